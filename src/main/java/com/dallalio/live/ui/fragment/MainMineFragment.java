package com.dallalio.live.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;

/**
 * "我的" tab（TabDb 第 4 个）。页面、布局和行为都是 DemoMainMineFragment 的；这里只补上 MainActivity
 * 在侧滑菜单开合时要用的两样：能从 ui.activity 包读到的 mAppBarLayout，和 banAppBarScroll。
 * mViewPager 继承自父类（已是 public）。
 */
public class MainMineFragment extends DemoMainMineFragment {

    /**
     * The same AppBarLayout as the parent's (package-private) field, public for MainActivity.
     * Set when the view is bound, cleared with it.
     */
    public AppBarLayout mAppBarLayout;

    @Override
    protected void initView() {
        mAppBarLayout = super.mAppBarLayout;
        super.initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAppBarLayout = null;
    }

    /**
     * 侧滑菜单打开时禁止拖动顶部栏，关上后恢复。MainActivity 传入 !isRightSlideOpen。
     *
     * @param canScroll true 允许拖动折叠顶部栏
     */
    public void banAppBarScroll(boolean canScroll) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior == null) {
            // 还没测量过时默认 Behavior 尚未装上
            behavior = new AppBarLayout.Behavior();
            params.setBehavior(behavior);
        }
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return canScroll;
            }
        });
    }
}
