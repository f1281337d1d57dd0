package com.dallalio.live.ui.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;

/**
 * 实名认证（侧滑菜单，未认证或审核中时可进）：显示 SP "verified" 里的认证状态，
 * 0 或空 未认证，1 已认证，2 审核中，3 认证失败（与侧滑菜单的文案一致）。
 */
public class AuthActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("实名认证");
        TextView tvState = findViewById(R.id.tv_auth_state);
        String verified = SPUtils.getInstance().getString("verified");
        if ("1".equals(verified)) {
            tvState.setText("已认证");
        } else if ("2".equals(verified)) {
            tvState.setText("审核中");
        } else if ("3".equals(verified)) {
            tvState.setText("认证失败");
        } else {
            tvState.setText("未认证");
        }
    }
}
