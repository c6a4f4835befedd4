// Stand-in for AgentWeb: IAgentWebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Applies settings to a WebView and gives its WebSettings back. */
public interface IAgentWebSettings<T extends WebSettings> {
    IAgentWebSettings<?> toSetting(WebView webView);

    T getWebSettings();
}
