/*
 * Static tables for a five-slot tab bar, where index i of every array describes tab i: its label,
 * normal icon, alternate icon, selected icon, Lottie asset name and fragment class. The middle
 * slot (index 2) has an empty label, a transparent colour in place of icons and an empty animation
 * name, and it pairs with PublishFragment. Each call builds a new array, and all arrays must keep
 * the same length and order.
 */
package com.dallalio.live.ui.fragment;

import com.dallalio.live.R;

public class TabDb {


    public static String[] getTabsTxt() {
        String[] tabs = {"首页", "直播", "", "消息", "我的"};
        return tabs;
    }

    public static int[] getTabsImg() {
        int[] tabsImg = {R.mipmap.tabbar_icon_home_default, R.mipmap.tabbar_icon_lb_default_1,
                R.color.transparent,
                R.mipmap.tabbar_icon_live_default_1,
                R.mipmap.tabbar_icon_mine_default_1};
        return tabsImg;
    }

    /**
     * Alternate icon set in which both the first slot and the middle slot use the transparent
     * colour.
     */
    public static int[] getTabsFullImg() {
        int[] tabsImg = {R.color.transparent, R.mipmap.tabbar_icon_lb_default_2,
                R.color.transparent,
                R.mipmap.tabbar_icon_live_default_2,
                R.mipmap.tabbar_icon_mine_default_2};
        return tabsImg;
    }

    //高亮
    public static int[] getTabsImgLight() {
        int[] tabsSelectedImg = {R.mipmap.tabbar_icon_home_selected, R.mipmap.tabbar_icon_lb_selected,
                R.color.transparent,
                R.mipmap.tabbar_icon_live_selected,
                R.mipmap.tabbar_icon_mine_selected};
        return tabsSelectedImg;
    }

    //动画
    public static String[] getTabsLottie() {
        String[] tabsLottie = {"home_animation.json", "follow_animation.json", "",
                "startlive_animation.json",
                "my_animation.json"};
        return tabsLottie;
    }


    /**
     * Fragment classes in tab order; index 2 is the slot that the other tables leave without a
     * label or icon.
     */
    public static Class[] getFragments() {
        Class[] fragments = {MainPagerFragment.class, MainLiveFragment.class,
                PublishFragment.class,
                MessageFragment.class,
                MainMineFragment.class};
        return fragments;
    }


}
