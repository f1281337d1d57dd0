package com.dallalio.live.ui.activity;

/**
 * 主播中心（MyLiveActivity）的"房管"入口：就是房管列表 ManageListActivity
 */
public class HostFunctionActivity extends ManageListActivity {
}
