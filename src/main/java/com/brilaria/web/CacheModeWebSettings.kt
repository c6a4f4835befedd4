/*
 * Supplies AgentWeb settings that keep the base class setup and then set the cache mode to
 * LOAD_DEFAULT. The AgentWeb binding hook does nothing.
 */
package com.brilaria.web

import android.webkit.WebSettings
import android.webkit.WebView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class CacheModeWebSettings : AbsAgentWebSettings() {
    override fun bindAgentWebSupport(agentWeb: AgentWeb) {

    }

    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
        val webSettings = super.toSetting(webView)
        // 设置缓存模式为默认
        webSettings.webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)
        return webSettings
    }
}
