/*
 * Pages through prebuilt gift-grid views. Each page's View is also its key object, so
 * isViewFromObject compares by identity.
 */
package com.dallalio.live.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 礼物面板的分页：每页是一个已经建好的礼物网格 View
 */
public class ViewPageGridViewAdapter extends PagerAdapter {

    private List<View> mViews;

    public ViewPageGridViewAdapter(List<View> views) {
        this.mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The same View objects come back for the same positions, so each must be removed here: a
        // View that already has a parent cannot be added again.
        container.removeView((View) object);
    }
}
