/*
 * Image view that loads a URL into itself with Glide, bound to the view's own context.
 */
package com.dallalio.live.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * 按图片地址加载自己内容的 ImageView（直播间加载中的背景图）
 */
public class LoadUrlImageView extends AppCompatImageView {

    public LoadUrlImageView(Context context) {
        super(context);
    }

    public LoadUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call targets this same view, so Glide replaces the earlier request.
     */
    public void setImageLoadUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
