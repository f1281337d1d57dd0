/*
 * Bottom dialog, half the screen tall, with two tabbed pages for one room: a rank list and an
 * online-user list, both built from the "room_id" argument. onCreateView inflates and binds the
 * layout. onStart sizes the window, then builds the tab titles from a string array, the indicator
 * strip and the pager. The indicator and the pager are tied together, so swiping moves the tab
 * highlight and tapping a tab moves the pager.
 */
package com.dallalio.live.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseFragment;
import com.dallalio.live.ui.adapter.TitlePagerAdapter;
import com.dallalio.live.ui.fragment.OnlineUserFragment;
import com.dallalio.live.ui.fragment.SingleRankFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Extends the support DialogFragment directly, so the dialog comes from the default creation path
 * and is styled later in onStart.
 */
public class RoomRankDialogFragment extends DialogFragment {


    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab titles read in initView; the navigator adapter counts and labels tabs from this list and
     * reports zero tabs while it is null.
     */
    private List<String> mDataList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_rank_dialog, container, false);
        // Binding here makes magicIndicator and viewpager available by onStart, which uses both.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist by onStart, which is why window setup lives here rather
        // than in onCreateView.
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // 修改动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置dialog宽度充满全屏
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer half of the screen height; e.g. on a 1920-pixel-tall screen the dialog is 960
        // pixels tall.
        wlp.height = ScreenUtils.getScreenHeight() / 2;
        window.setAttributes(wlp);
        // onStart runs each time the fragment starts, so returning to it repeats initView and
        // builds a new navigator and adapter.
        initView();
    }

    private void initView() {
        // Must be set before initMagicIndicator so getCount sees the titles; the pager adapter
        // reads the same array again for its own titles.
        mDataList = Arrays.asList(getResources().getStringArray(R.array.tab_room_rank));
        initMagicIndicator();
        String room_id = getArguments().getString("room_id");

        List<BaseFragment> fragments = new ArrayList<>();
        // Insertion order sets page order: index 0 is the rank page and index 1 the online users,
        // and tab title i must match page i.
        fragments.add(SingleRankFragment.newInstance(room_id));
        fragments.add(OnlineUserFragment.newInstance(room_id));

        // The child fragment manager ties the pages to this dialog rather than to the host
        // activity.
        viewpager.setAdapter(new TitlePagerAdapter(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.tab_room_rank)));

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs evenly across the strip width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Jumps the pager to this title's index, captured through the final
                        // parameter.
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @SuppressLint("ResourceType")
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Sizes are converted from dp, so the 2 dp by 19 dp bar with 5 dp corners keeps
                // its look across densities; the two interpolators move the bar's ends at
                // different rates as it slides.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 19));
                indicator.setRoundRadius(UIUtil.dip2px(context, 5));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.main_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Existing page listeners are cleared before ViewPagerHelper.bind adds its own, so a later
        // onStart does not leave several indicators listening to the pager.
        viewpager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

}
