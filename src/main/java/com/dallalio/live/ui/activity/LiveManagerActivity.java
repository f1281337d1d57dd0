package com.dallalio.live.ui.activity;

/**
 * 设置页的"直播间管理"：就是房管列表 ManageListActivity
 */
public class LiveManagerActivity extends ManageListActivity {
}
