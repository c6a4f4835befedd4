// Stand-in for AgentWeb: a builder that puts a WebView into a parent view and drives its lifecycle.
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * AgentWeb.with(activity).setAgentWebParent(..)...setWebView(..).createAgentWeb().ready().get():
 * the WebView (the given one, or a new one) goes into a frame added to the parent, with the
 * settings, clients and error view given. Without a client of the caller's, the error view shows
 * when the main frame fails to load and hides when a page starts loading. webCreator gives the WebView, webLifeCycle pauses and resumes
 * it.
 */
public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    /** Gives the hosted WebView. */
    public static class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    /** Pauses and resumes the hosted WebView with its screen. */
    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }
    }

    private final WebCreator webCreator;
    private final WebLifeCycle webLifeCycle;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
        webLifeCycle = new WebLifeCycle(webView);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public WebLifeCycle getWebLifeCycle() {
        return webLifeCycle;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The settings for one AgentWeb. */
    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private View errorView;
        private AbsAgentWebSettings settings;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private WebView webView;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The loading indicator's colour (and height); this stand-in shows no progress bar. */
        public Builder useDefaultIndicator(int color) {
            return this;
        }

        public Builder useDefaultIndicator(int color, int heightDp) {
            return this;
        }

        public Builder setMainFrameErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        /** JavaScript interfaces stay off unless the page adds them: both checks are kept. */
        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        /** Links to other apps: the WebView keeps every load itself. */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public Builder ready() {
            return this;
        }

        public AgentWeb get() {
            WebView view = webView != null ? webView : new WebView(activity);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
                frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
            }
            parent.addView(frame, layoutParams);
            final View error = errorView;
            view.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient() {
                @Override
                public void onPageStarted(WebView v, String url, Bitmap favicon) {
                    if (error != null) {
                        error.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError err) {
                    if (request.isForMainFrame() && error != null) {
                        error.setVisibility(View.VISIBLE);
                    }
                }
            });
            if (webChromeClient != null) {
                view.setWebChromeClient(webChromeClient);
            }
            AgentWeb agentWeb = new AgentWeb(view);
            if (settings != null) {
                settings.toSetting(view);
                settings.bindAgentWebSupport(agentWeb);
            }
            return agentWeb;
        }
    }
}
