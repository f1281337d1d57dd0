/* Stand-in for AgentWeb 4.x IWebLayout (not served): a ready-made layout holding the WebView;
   AgentWeb adds getLayout() to its parent and drives getWebView(). */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {

    V getLayout();

    T getWebView();
}
