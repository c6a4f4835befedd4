/*
 * Connects a WebView's chrome events to the screen. File choosing, new windows and window closing
 * pass to the listener, and permission requests are put to the user in a dialog.
 */
package com.brilaria.web

import android.app.AlertDialog
import android.net.Uri
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import callback.CallBackListener

/**
 * The web screens' WebChromeClient: hands the page's file chooser, permission requests, new
 * windows (opened outside) and window closing to [listener].
 */
class AgentChromeClient(
    private val activity: FragmentActivity,
    private val listener: CallBackListener
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        listener.onFileChooser(fileChooserParams.mode, filePathCallback)
        // Returning true tells WebView the chooser is handled, so filePathCallback must later
        // receive a value from the listener, null on cancel.
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // The dialog is shown on the UI thread. Cancelling it denies the request, so the request
        // is not left without an answer.
        activity.runOnUiThread {
            AlertDialog.Builder(activity)
                .setMessage("${request.origin} wants to use: ${request.resources.joinToString()}")
                .setPositiveButton(android.R.string.ok) { _, _ -> request.grant(request.resources) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> request.deny() }
                .setOnCancelListener { request.deny() }
                .show()
        }
        listener.onPermissionResult()
    }

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val url = view.hitTestResult.extra ?: return false
        listener.onOpenExternal(url)
        // Returning false means WebView makes no new window. The URL of the pressed link, read
        // from the hit test, goes outside instead, and a press on no link is ignored.
        return false
    }

    override fun onCloseWindow(window: WebView) {
        listener.onFinish()
    }
}
