/*
 * Routes a WebView's loading. Asset URLs may be served from the app's assets. Each link is left to
 * WebView, passed to the screen or opened in another app. Page start, finish and main-frame errors
 * go to the listener.
 */
package com.brilaria.web

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import callback.WebViewListener

/**
 * The web screens' WebViewClient. Page loads go to [listener]; a link to one of the intercepted
 * hosts is handed to the screen, a link that is not http(s) opens in another app. With
 * [serveAssets], https://appassets.androidplatform.net/assets/ serves the app's assets.
 */
class WebClient(
    private val serveAssets: Boolean,
    private val listener: WebViewListener,
    private val interceptUrls: MutableList<String>
) : WebViewClient() {

    private var assetLoader: WebViewAssetLoader? = null

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (!serveAssets) return null
        // The loader is built on first use and kept. Requests outside its /assets/ path get null
        // and load normally.
        val loader = assetLoader ?: WebViewAssetLoader.Builder()
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(view.context))
            .build().also { assetLoader = it }
        return loader.shouldInterceptRequest(request.url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // A scheme such as tel or mailto goes to another app. Returning true keeps WebView from
        // loading it even when no app can open it.
        if (uri.scheme != "http" && uri.scheme != "https") {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        // Hosts must match exactly, against both the given list and the listener's, so a subdomain
        // is not caught by its parent host.
        if (uri.host in interceptUrls || uri.host in listener.getInterceptUrls()) {
            listener.onUrlOpen(uri.toString())
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        listener.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String) {
        listener.onPageFinished()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Failures of images, scripts and other sub-resources are not reported.
        if (request.isForMainFrame) {
            listener.onPageError(request.url.toString(), error.description.toString())
        }
    }
}
