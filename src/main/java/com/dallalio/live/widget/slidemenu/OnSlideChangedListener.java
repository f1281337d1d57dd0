package com.dallalio.live.widget.slidemenu;

/**
 * 侧滑菜单开关状态变化的回调
 */
public interface OnSlideChangedListener {

    /**
     * @param isOpened         是否有菜单打开
     * @param isRightSlideOpen 右侧菜单是否打开
     */
    void onSlideChanged(SlideMenuLayout slideMenuLayout, boolean isOpened, boolean isRightSlideOpen);
}
