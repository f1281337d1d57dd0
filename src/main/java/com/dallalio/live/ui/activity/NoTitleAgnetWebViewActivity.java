/*
 * Hosts a JsbridgeWebFragment in a container with no title bar. It passes the intent's url extra
 * to the fragment, and offers each key press to the fragment first so that back navigates inside
 * the page.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsbridgeWebFragment;
import com.dallalio.live.base.BaseActivity;

/**
 * 没有标题栏的网页（JsToJumpUtil 打开"我的任务"，网址已带 user_id）。
 * Intent：url 网址
 */
public class NoTitleAgnetWebViewActivity extends BaseActivity {

    private JsbridgeWebFragment mWebFragment;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_no_title_agent_web;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = new Bundle();
        // The url extra is copied under the same "url" key into a fresh Bundle for the fragment
        // factory.
        bundle.putString("url", getIntent().getStringExtra("url"));
        mWebFragment = JsbridgeWebFragment.getInstance(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_framelayout, mWebFragment)
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页里后退
        if (mWebFragment != null && mWebFragment.onFragmentKeyDown(keyCode, event)) {
            // Returning true consumes the key when the fragment handled it. Otherwise the
            // activity's normal key handling runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
