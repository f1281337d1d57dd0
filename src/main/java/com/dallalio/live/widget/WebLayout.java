/*
 * Inflates a SmartRefreshLayout from layout_web once in the constructor and finds the WebView
 * inside it; both getters hand AgentWeb those same two instances on every call.
 */
package com.dallalio.live.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dallalio.live.R;

/**
 * 可下拉刷新的网页布局：SmartRefreshLayout 包着 WebView，交给 AgentWeb 使用
 */
public class WebLayout implements IWebLayout<WebView, SmartRefreshLayout> {

    private final SmartRefreshLayout mRefreshLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.layout_web, null);
        // findViewById returns null if the inflated layout has no view with that id.
        mWebView = mRefreshLayout.findViewById(R.id.webView);
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return mRefreshLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
