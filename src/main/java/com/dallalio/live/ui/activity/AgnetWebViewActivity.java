/*
 * Reads title and url from the launch intent in initView, passes the url to a JsbridgeWebFragment
 * through a Bundle and adds the fragment to the container. The back key is offered to that
 * fragment first. A null title becomes an empty toolbar title.
 */
package com.dallalio.live.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dallalio.live.R;
import com.dallalio.live.agentWebFile.JsbridgeWebFragment;
import com.dallalio.live.base.BaseActivity;

/**
 * 带标题栏的网页（JsToJumpUtil 打开 http/https 链接）。
 * Intent：url 网址，title 标题
 */
public class AgnetWebViewActivity extends BaseActivity {

    private JsbridgeWebFragment mWebFragment;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_agent_web;
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        setUpBackToolbar(title == null ? "" : title);

        Bundle bundle = new Bundle();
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
            // The fragment consumed the key, so the activity neither finishes nor passes the key
            // on. Otherwise the default back handling runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
