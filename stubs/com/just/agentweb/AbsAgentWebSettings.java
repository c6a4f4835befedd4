// Stand-in for AgentWeb: AbsAgentWebSettings.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Default WebView settings (JavaScript, DOM storage, wide viewport, no zoom controls);
 * subclasses adjust them in toSetting and get the AgentWeb in bindAgentWebSupport.
 */
public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {
    private WebSettings settings;

    @Override
    public IAgentWebSettings<?> toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return settings;
    }

    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
