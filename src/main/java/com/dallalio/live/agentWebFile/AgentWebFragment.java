/*
 * Base fragment for a web page shown through AgentWeb. It inflates a fixed layout, reads the
 * target address from its arguments, and passes resume, pause and destroy on to mAgentWeb's web
 * lifecycle. mAgentWeb is not assigned in this class, and every use checks it for null first, so
 * these calls and key handling do nothing until it is set.
 */
package com.dallalio.live.agentWebFile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.dallalio.live.R;

/**
 * 网页 Fragment 基类：页面地址取参数 "url"，子类在 onViewCreated 里用 AgentWeb 建网页，
 * 页面加载完成时回调 loadComplete()；返回键先在网页里后退。
 */
public class AgentWebFragment extends Fragment implements FragmentKeyDown {

    protected AgentWeb mAgentWeb;

    /**
     * 进度到 100 即页面加载完成
     */
    protected WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                loadComplete();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb, container, false);
    }

    /**
     * 要打开的网址
     */
    public String getUrl() {
        // Returns an empty string both when no arguments were set and when "url" is absent or
        // null, so callers never get null.
        return getArguments() == null ? "" : getArguments().getString("url", "");
    }

    /**
     * WebView 设置：JavaScript、DOM storage、自适应屏幕
     */
    public IAgentWebSettings getSettings() {
        return AbsAgentWebSettings.getInstance();
    }

    /**
     * 网页建好后初始化其余的视图，子类按需重写
     */
    protected void initView(View view) {
    }

    /**
     * 页面加载完成
     */
    protected void loadComplete() {
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // With no AgentWeb this returns false, so the host handles the key itself.
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onResume() {
        // The web view is resumed before the fragment's own onResume runs.
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // The web view is paused and destroyed before the superclass calls, mirroring the order in
        // onResume.
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
