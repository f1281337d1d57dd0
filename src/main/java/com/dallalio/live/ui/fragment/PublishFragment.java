package com.dallalio.live.ui.fragment;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseFragment;

/**
 * 底部中间的发布按钮（TabDb 第 2 个）。MainActivity 拦下这个 tab 的点击（去录制或登录），
 * 所以它从不被选中，只是占位。
 */
public class PublishFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }
}
