package com.dallalio.live.ui.activity;

import com.dallalio.live.R;
import com.dallalio.live.base.BaseActivity;

/**
 * 直播间管理（设置页）。只有标题：房管名单在 ManageListActivity（侧滑菜单）。
 */
public class LiveManagerActivity extends BaseActivity {

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar("直播间管理");
    }
}
