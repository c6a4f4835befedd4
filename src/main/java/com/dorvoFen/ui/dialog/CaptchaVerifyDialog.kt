/*
 * Shows a centred, non-cancelable-by-outside-touch dialog whose web view loads a verification page
 * and hands the page's result back through a JavaScript bridge. A custom WebViewClient swaps a
 * Lottie loading animation for the page once it finishes, and sends load, HTTP and SSL failures to
 * a remote log. Main-frame failures move the page to the next H5 domain not tried yet, and
 * `verifiedHosts` records every host:port already tried. When no domain is left, a toast is shown
 * and the dialog closes. Dismissing cancels the logging scope and destroys the web view, so the
 * dialog cannot be reused after that.
 */
package com.dorvoFen.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.domain.DomainRepository
import app.market.theme.AppConfigProvider
import app.text.UiUtils
import com.airbnb.lottie.LottieAnimationView
import com.belrovio.base.ext.toJson
import com.belrovio.customview.ToastHelper
import com.belrovio.log.AliyunLogProducerUtils
import com.dorvoFen.R
import com.dorvoFen.initApp.AppInitHelper
import config.UrlConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import user.UserManager

class CaptchaVerifyDialog(context: Context) : Dialog(context) {

    /**
     * Runs on the main dispatcher and is used only for log sends; dismiss cancels it, so failures
     * reported after that are not sent.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private var webView: WebView? = null

    /**
     * Holds "host:port" entries that have already failed. It is never cleared, so each H5 domain
     * is tried at most once for the life of the dialog.
     */
    private val verifiedHosts = ArrayList<String>()

    /**
     * Must be set through setVerifyListener before the page calls getVerifyResult, or reading this
     * lateinit throws.
     */
    private lateinit var onCloseListener: VerifyListener

    init {
        initView(context)
    }

    fun setVerifyListener(stateListener: VerifyListener) {
        this@CaptchaVerifyDialog.onCloseListener = stateListener
    }

    fun initView(mContext: Context) {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_captchaverify, null)
        setContentView(view)

        //调整dialog背景大小
        val dialogWindow = this.window
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        dialogWindow?.setGravity(Gravity.CENTER)
        dialogWindow?.setBackgroundDrawableResource(R.color.transparent)

        webView = view.findViewById(R.id.webCaptcha)
        val loadingView = view.findViewById<LottieAnimationView>(R.id.loadingView)
        loadingView.setAnimation("loading.json")
        loadingView.playAnimation()
        view.findViewById<ImageView>(R.id.close).setOnClickListener { onCloseClick(it) }

        setCanceledOnTouchOutside(false)

        webView?.settings?.apply {
            // Replaces the whole default user agent string instead of appending to it.
            userAgentString = "TradeAndroid"
            javaScriptEnabled = true//允许加载js
            domStorageEnabled = true//支持localStorage
            useWideViewPort = true
            builtInZoomControls = false//隐藏缩放按钮
            cacheMode = WebSettings.LOAD_DEFAULT  //加载优先级
        }
        webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        webView?.webChromeClient = WebChromeClient()
        webView?.webViewClient = CaptchaWebViewClient(loadingView, this)

        // The language code is appended as the raw query string, for example base + "?en".
        // Fallback URLs keep this query, because resolveUrl only changes host and port.
        webView?.loadUrl(UrlConfig.baseUrl + "?" + AppConfigProvider.getLanguageCode())
        webView?.addJavascriptInterface(JsBridge(), "testInterface")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Shows the loading animation while a page loads and hides it when the page finishes. Every
     * error is logged, and the failure handling is left to the dialog.
     */
    class CaptchaWebViewClient(
        private val loadingView: LottieAnimationView,
        private val dialog: CaptchaVerifyDialog
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Makes the web view visible on every finished load, including loads that ended in an
            // error.
            dialog.webView?.isVisible = true
            loadingView.isGone = true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingView.isVisible = true
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            dialog.aliyunLogSend("${error?.errorCode}||${error?.description}")
            // Only main-frame failures switch domains; failures of sub-resources are logged and
            // otherwise ignored.
            if (request?.isForMainFrame == true) {
                dialog.handlePageError(view, loadingView)
            }
        }

        override fun onReceivedHttpError(
            view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?
        ) {
            dialog.aliyunLogSend(errorResponse.toJson().toString())
            if (request?.isForMainFrame == true) {
                dialog.handlePageError(view, loadingView)
            }
        }

        /**
         * Any SSL error counts as a page failure, whichever frame it came from.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            dialog.aliyunLogSend("$error")
            dialog.handlePageError(view, loadingView)
        }
    }

    /**
     * Hides the loader, then either loads the same page on the next untried domain or gives up
     * with a toast and dismisses.
     */
    private fun handlePageError(view: WebView?, loadingView: ImageView) {
        loadingView.isGone = true
        // A null URL becomes the string "null", which does not parse, so resolveUrl returns "" and
        // the dialog closes.
        val url = resolveUrl(view?.url.toString())
        if (url.isNotEmpty()) {
            webView?.loadUrl(url)
        } else {
            ToastHelper.showShortToast(UiUtils.translate("load_fail"))
            dismiss()
        }
    }

    private fun aliyunLogSend(msg: String) {
        scope.launch {
            AliyunLogProducerUtils.send(
                UserManager.getUserId(),
                mapOf("errorMsg" to msg, "errorType" to "CaptchaWeb")
            )
        }
    }

    private fun resolveUrl(baseUrl: String): String {
        val hosts = DomainRepository.getH5Domains() as ArrayList<String>
        val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: return ""
        val verifiedHost = "${baseHttpUrl.host}:${baseHttpUrl.port}"
        if (verifiedHosts.contains(verifiedHost).not()) {
            verifiedHosts.add(verifiedHost)
        }
        // 取第一个尚未尝试过的域名
        val currentHost = hosts.firstOrNull { host ->
            verifiedHosts.none { it == host || it.startsWith("$host:") }
        } ?: return ""
        val currentHttpUrl = "https://$currentHost".toHttpUrlOrNull()
        val resolveUrl = if (currentHttpUrl != null) {
            baseHttpUrl.newBuilder()
                .encodedPath(baseHttpUrl.encodedPath)
                .host(currentHttpUrl.host)
                .port(currentHttpUrl.port)
                .build()
                .toString()
        } else {
            ""
        }
        AppInitHelper.openUrl(currentHttpUrl.toString())
        return resolveUrl
    }

    /**
     * Runs for the close button, the bridge result and fallback exhaustion alike, and tears down
     * the scope and web view each time.
     */
    override fun dismiss() {
        super.dismiss()
        scope.cancel()
        webView?.destroy()
        webView = null
    }

    /**
     * Receives the string the page passes to getVerifyResult, unchanged.
     */
    interface VerifyListener {
        fun onVerified(msg: String)
    }

    /**
     * The result is handled on the main thread: dismiss destroys the web view and clears the
     * reference, then the listener gets the result.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getVerifyResult(msg: String) {
            // 接受到人机校验的数据，回调结果并释放webView资源
            Handler(Looper.getMainLooper()).post {
                dismiss()
                onCloseListener.onVerified(msg)
            }
        }
    }
}
