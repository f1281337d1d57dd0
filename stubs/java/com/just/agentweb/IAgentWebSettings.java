/* Stand-in for AgentWeb 4.x IAgentWebSettings (not served): applies settings to the WebView and
   gives access to its WebSettings. */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {

    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
