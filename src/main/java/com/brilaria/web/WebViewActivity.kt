/*
 * Hosts a web page in an AgentWeb-backed BridgeWebView and answers the page's bridge requests with
 * native features: calendar events, picking, saving and sharing images, QR scanning, face
 * verification, account switching and title bar styling. initView reads the intent extras, sets up
 * back handling and only then calls initWebView, which hands WebViewManager three listener objects
 * whose callbacks route into this activity. Requests that need a permission, another activity or a
 * network round trip store their bridge callbackId (and any event data) in fields, and the
 * permission callback, onActivityResult or a view-model observer later replies through
 * BridgeWebView.sendResponse. Because a single callbackId field serves every request, only one
 * request can be pending at a time. The back arrow, the back key and the API 33+ back callback all
 * end in handleBack, which decides between finishing, asking the page to step back and showing an
 * exit dialog.
 */
package com.brilaria.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.face.api.ZIMFacade
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.toJson
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.bridge.BridgeWebView
import com.belrovio.log.AliyunLogProducerUtils
import com.google.gson.reflect.TypeToken
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.just.agentweb.AgentWeb
import com.dorvoFen.R as LibConfigR
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.dialog.PhotoSelectDialog
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AliyunOssMetaInfo
import com.selraren.business.bean.CalendarBean
import com.selraren.business.bean.FaceVerifyResult
import com.selraren.business.bean.UserUpdate
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.socket.SocketManager
import callback.CallBackListener
import callback.JsCallBack
import callback.WebViewListener
import config.UrlConfig
import app.util.ActivityStack
import app.util.AppLogger
import app.util.Validator
import trade.chart.databinding.WebActivityBinding
import app.liveevent.AccountEvents
import app.liveevent.UserEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import pub.devrel.easypermissions.AppSettingsDialog
import request.RequestCallback
import account.AccountManager
import user.UserManager
import app.result.Result2 as ResultState
import trade.markets.web.R
import app.text.UiUtils
import util.saveToAlbum
import zendesk.android.Zendesk

@Route(path = "/web/webAct", extras = 200)
class WebViewActivity : DLSMBaseActivity<WebActivityBinding, WebViewModel>() {

    /**
     * Assigned only in initWebView, which initView reaches; lifecycle overrides and every bridge
     * reply read it, and reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var agentWeb: AgentWeb

    /**
     * Set true in onPageError once WebViewManager.reLoadConfig has produced a non-empty fallback
     * URL that is then loaded.
     */
    private var loadFailed: Boolean = false
    /**
     * Base64 image text from the page's save request; saveImgAndShare decodes it.
     */
    private var imgData = ""
    /**
     * Base64 image text from the page's select request; justSaveImg decodes it.
     */
    private var imgBase64 = ""
    /**
     * URL most recently prepared for the WebView, with WebViewManager params added or replaced by
     * the main page URL when intercepted; updateServiceButton and confirmExit read it.
     */
    private var currentUrl = ""
    /**
     * Read from the "isRegister" extra; it shows the close button, is passed to initAgentWeb, and
     * ExitConfirmListener uses it to choose whether to open the main screen.
     */
    private var isRegister = false
    /**
     * True when the handled start URL contains UrlConfig.openAccountUrl; then back asks the page
     * for "goLastStep", the close button gets a confirm dialog and onDestroy posts an account
     * refresh.
     */
    private var isInterceptPage = false

    // 拦截URL集合
    private var interceptUrls = arrayListOf<String>()

    // 返回时是否直接关闭页面
    private var finishOnBack = true
    /**
     * When "1", back on an allowed host shows a confirm dialog instead of calling the page's
     * goBack; the page sets it through onExitStatus and the first dialog option resets it to "0".
     */
    private var exitStatus = "0"
    /**
     * Kept so onDestroy can unregister the same callback instance on API 33+.
     */
    private var backCallback: OnBackInvokedCallback? = null
    /**
     * Set by onPageError for reloadable URLs and not reset here, so after one failure every later
     * page finish leaves finishOnBack true.
     */
    private var pageFailed = false
    /**
     * Account chosen by the page for face verification, stored before the camera permission
     * request.
     */
    private var pendingAccount: AccountInfo? = null
    /**
     * Account fetched by getAccountInfo; it is saved and broadcast only after changeAccount later
     * succeeds.
     */
    private var changedAccountInfo: AccountInfo? = null
    // 页面标题
    private var pageTitle: String = ""

    /**
     * Bundle from the "h5_params" extra, passed unchanged to initAgentWeb.
     */
    private var h5Params: Bundle? = null

    private val calendarQueryCode = 102 // 查询日历权限
    private val calendarAddCode = 103 // 添加日历权限
    private val calendarDeleteCode = 104 // 删除日历权限
    /**
     * Event the page asked to add; sendCalendarEventResponse needs it and clears it after
     * replying.
     */
    var calendarEvent: CalendarBean? = null
    /**
     * Event id the page asked to delete; sendCalendarDeleteResponse needs it and clears it after
     * replying.
     */
    var calendarEventId: Long? = null
    /**
     * Bridge callback id of the pending request, shared by calendar, scan and account-switch
     * requests; calendar and scan replies set it back to null.
     */
    var callbackId: String? = null

    /**
     * Without both a pending event id and a callbackId this returns without replying; otherwise it
     * replies with CalendarReminderUtils.deleteEvent's result when permitted or -1L when not, then
     * clears both fields so a later permission result cannot answer again.
     */
    fun sendCalendarDeleteResponse(havePermission: Boolean) {
        val eventId = calendarEventId ?: return
        if (callbackId == null) {
            return
        }
        (agentWeb.webCreator.webView as BridgeWebView).sendResponse(if (havePermission) CalendarReminderUtils.deleteEvent(this, eventId) else -1L, callbackId)
        calendarEventId = null
        callbackId = null
    }

    /**
     * Replies with the id from CalendarReminderUtils.insertEvent when permitted, or -1L otherwise,
     * and returns without replying if no event or callbackId is pending.
     */
    fun sendCalendarEventResponse(havePermission: Boolean) {
        val eventBean = calendarEvent ?: return
        if (callbackId == null) {
            return
        }
        val view = agentWeb.webCreator.webView as BridgeWebView
        val eventResult = if (havePermission) {
            // For an eventTitle of "Meeting" the title becomes "Meeting-" followed by the
            // translated "dlsm_slogan" text; the description is the translated "slogan" text, a
            // newline and the event's url.
            val title = "${eventBean.eventTitle}-${UiUtils.translate("dlsm_slogan")}"
            val description = "${UiUtils.translate("slogan")}\n${eventBean.url}"
            CalendarReminderUtils.insertEvent(this, eventBean.eventId, title, description, eventBean.eventTime)
        } else {
            -1L
        }
        view.sendResponse(eventResult, callbackId)
        calendarEvent = null
        callbackId = null
    }


    private val scanRequestCode = 203 //扫码请求码

    /**
     * Copies every pixel into an ARGB int array, so a 1080x1920 bitmap needs 2,073,600 ints, about
     * 8.3 MB, then tries to read a QR code and returns its text or null.
     */
    private fun decodeQrCode(bitmap: Bitmap): String? {
        var result: String? = null
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        val source = RGBLuminanceSource(width, height, pixels)
        var reader: QRCodeReader? = null
        var resultValue: com.google.zxing.Result? = null

        if (resultValue == null) {
            try {
                // HybridBinarizer is tried first; QRCodeReader.decode throws when no code is
                // found, and the exception is caught so the next attempt can run.
                val binaryBitmap1 = BinaryBitmap(HybridBinarizer(source))
                reader = QRCodeReader()
                resultValue = reader.decode(binaryBitmap1)
                Log.e("tag", "result=${resultValue?.text}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // GlobalHistogramBinarizer is tried on the same luminance source only when the hybrid pass
        // produced no result; if both throw, the method returns null.
        if (resultValue == null) {
            try {
                val binaryBitmap2 = BinaryBitmap(GlobalHistogramBinarizer(source))
                reader = QRCodeReader()
                resultValue = reader.decode(binaryBitmap2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (resultValue != null) {
            result = resultValue.text
        }
        return result
    }

    /**
     * Reloads the main page only for an update with type "3" and status "2" and a current URL that
     * WebViewManager.shouldReloadConfig accepts; a null URL is checked as an empty string.
     */
    override fun onUserUpdated(userUpdate: UserUpdate) {
        super.onUserUpdated(userUpdate)
        val url = agentWeb.webCreator.webView.url
        if (userUpdate.type == "3" && userUpdate.status == "2" && WebViewManager.shouldReloadConfig(url.orEmpty())) {
            webReloadUrl(UrlConfig.getMainPageUrl())
        }
    }

    /**
     * 打开服务窗口
     */
    private fun openServiceChat(view: View) {
        UserManager.getUserInfo()?.token
        // zendesk 打开服务界面
        Zendesk.instance.messaging.showMessaging(BaseApplication.appContext, Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    /**
     * 初始化WebView
     */
    private fun initWebView() {
        // 检查webUrl是否是需要拦截的链接,如果是则进行本地处理,否则加载当前链接
        currentUrl = if (isInterceptUrl(currentUrl)) {
            // Relies on initView having filled interceptUrls before this runs; an intercepted
            // start URL becomes the main page, any other gets WebViewManager's params.
            UrlConfig.getMainPageUrl()
        } else {
            WebViewManager.addParamsToUrl(currentUrl)
        }
        // 设置标题
        pageTitle = WebViewManager.extractTitleFromUrl(intent, currentUrl)
        binding.titleText.text = pageTitle
        // 初始化AgentWeb
        agentWeb = WebViewManager.initAgentWeb(
            this,
            binding.webContainer,
            currentUrl,
            pageTitle,
            interceptUrls,
            h5Params,
            object : WebViewListener {
                // After a clean load back is passed to the page; after any failure the next back
                // finishes the activity.
                override fun onPageFinished() {
                    finishOnBack = pageFailed
                }

                // Only URLs that WebViewManager.shouldReLoad accepts are handled: the error is
                // logged, the failure recorded and a fallback from reLoadConfig loaded; a null or
                // empty fallback leaves the failed page shown.
                override fun onPageError(url: String, errorMsg: String) {
                    if (WebViewManager.shouldReLoad(url)) {
                        aliyunLogSend(errorMsg)
                        pageFailed = true
                        val reloadUrl = WebViewManager.reLoadConfig(url)
                        if (!reloadUrl.isNullOrEmpty()) {
                            loadFailed = true
                            webReloadUrl(reloadUrl)
                        }
                    }
                }

                // Links the page opens go through webReloadUrl, so intercept checks and params
                // apply to them too.
                override fun onUrlOpen(url: String) {
                    webReloadUrl(url)
                }

                // Returns the live field, so a list the page later sends through onInterceptUrls
                // is what the listener sees.
                override fun getInterceptUrls(): ArrayList<String> = interceptUrls
            },
            object : JsCallBack {
                // If the account is already active the reply 1 is sent at once; otherwise the
                // callbackId is stored and the chain getAccountInfo, then changeAccount, runs
                // through the observers in initData, the last of which sends the reply.
                override fun onChangeAccount(account: String, serverId: String, callbackId: String) {
                    super.onChangeAccount(account, serverId, callbackId)
                    if (account == AccountManager.getAccountInfo()?.account) {
                        (agentWeb.webCreator.webView as BridgeWebView).sendResponse(1, callbackId)
                    } else {
                        this@WebViewActivity.callbackId = callbackId
                        viewModel.getAccountInfo(account, serverId)
                    }
                }

                // Runs on the UI thread because it changes views; a visible bar uses a transparent
                // status bar with dark font, and a hidden bar uses transparent with light font for
                // statusBarStyle 0 and white with dark font for any other value.
                override fun setTitleBarVisible(statusBarStyle: Int, visible: Boolean) {
                    runOnUiThread {
                        if (visible) {
                            binding.titleBar.visibility = View.VISIBLE
                            ImmersionBar.with(this@WebViewActivity, false).apply {
                                statusBarColor(LibConfigR.color.transparent)
                                statusBarDarkFont(true)
                                init()
                            }
                        } else {
                            binding.titleBar.visibility = View.GONE
                            ImmersionBar.with(this@WebViewActivity, false).apply {
                                if (statusBarStyle == 0) {
                                    statusBarColor(LibConfigR.color.transparent)
                                    statusBarDarkFont(false)
                                } else {
                                    statusBarColor(LibConfigR.color.white)
                                    statusBarDarkFont(true)
                                }
                                init()
                            }
                        }
                    }
                }

                // Replaces the list reference, so every later isInterceptUrl and webReloadUrl call
                // uses the page's list.
                override fun onInterceptUrls(urls: ArrayList<String>) {
                    interceptUrls = urls
                }

                override fun onOpenUrl(url: String) {
                    webReloadUrl(url)
                }

                override fun setTitle(title: String) {
                    // The title view is set on the main dispatcher inside lifecycleScope, so the
                    // update is dropped once the activity's lifecycle is destroyed.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Main) { binding.titleText.text = title }
                    }
                }

                override fun onSelectImage(imgData: String) {
                    imgBase64 = imgData
                    // isSave true with isSelect false ends in justSaveImg, which only writes the
                    // image to the album.
                    chooseOrSaveImage(true, false)
                }

                override fun onSaveImage(imgData: String) {
                    this@WebViewActivity.imgData = imgData
                    // Both flags false ends in saveImgAndShare, which writes the image and then
                    // opens a share sheet.
                    chooseOrSaveImage(false, false)
                }

                // Checks the permission without prompting; handleActivityPermission routes to
                // onCalendarPermissionGranted, which replies with calendar ids or "[]".
                override fun onCalendarQuery(callbackId: String) {
                    this@WebViewActivity.callbackId = callbackId
                    val havePermission = XXPermissions.isGranted(
                        this@WebViewActivity,
                        Permission.READ_CALENDAR,
                        Permission.WRITE_CALENDAR
                    )
                    handleActivityPermission(havePermission, calendarQueryCode)
                }

                // Prompts for the calendar group; the reply is sent from
                // sendCalendarDeleteResponse once the permission result arrives.
                override fun onCalendarDelete(eventId: Long, callbackId: String) {
                    this@WebViewActivity.callbackId = callbackId
                    calendarEventId = eventId
                    requestCalendarPermissionForResult(calendarDeleteCode)
                }

                // The id is stored before requesting the camera permission; the scan result comes
                // back in onActivityResult under scanRequestCode.
                override fun onScanRequest(callbackId: String) {
                    runOnUiThread {
                        this@WebViewActivity.callbackId = callbackId
                        requestScanPermission()
                    }
                }

                override fun onExitStatus(status: String) {
                    runOnUiThread {
                        // Later read by handleBack and showExitDialog; only "1" changes their
                        // behaviour.
                        exitStatus = status
                    }
                }

                override fun onAccountSelected(account: AccountInfo) {
                    pendingAccount = account
                    // Passing false makes openCameraForAccount start face verification instead of
                    // a photo capture.
                    openCameraForAccount(account, false)
                }

                override fun onCalendarAddRequest(calendar: CalendarBean, callbackId: String) {
                    calendarEvent = calendar
                    this@WebViewActivity.callbackId = callbackId
                    // The reply is sent from sendCalendarEventResponse once the permission result
                    // arrives.
                    requestCalendarPermissionForResult(calendarAddCode)
                }
            },
            object : CallBackListener {
                override fun onPermissionResult() {}

                override fun onFileChooser(type: Int, callback: ValueCallback<Array<Uri>>?) {
                    // Keeps the WebView's file callback so onActivityResult can answer it; a
                    // dismiss without a choice answers it with an empty array, which lets the
                    // page's chooser finish.
                    filePathCallback = callback
                    loadingDialog = PhotoSelectDialog(this@WebViewActivity)
                    loadingDialog?.showWithListener(object : PhotoSelectDialog.PhotoSelectListener {
                        override fun onAlbumSelected() {
                            chooseOrSaveImage(false, true)
                        }

                        override fun onCameraSelected() {
                            openCameraForAccount(null, true)
                        }
                    })
                    loadingDialog?.setOnDismissListener {
                        filePathCallback?.onReceiveValue(emptyArray())
                    }
                }

                // ACTION_VIEW hands the URL to another app; when none can handle it the error is
                // logged and the activity stays open.
                override fun onOpenExternal(url: String) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppLogger.logError(null, "没有可用的浏览器")
                    }
                }

                override fun onFinish() {
                    finish()
                }
            },
            isRegister,
        )
    }

    /**
     * Applies the same intercept-or-add-params rule as initWebView, stores the result in
     * currentUrl and loads it on the main dispatcher, so bridge callbacks may call it from any
     * thread.
     */
    private fun webReloadUrl(url: String) {
        updateServiceButton()
        currentUrl = if (isInterceptUrl(url)) UrlConfig.getMainPageUrl() else WebViewManager.addParamsToUrl(url)
        lifecycleScope.launch {
            withContext(Dispatchers.Main) { agentWeb.webCreator.webView.loadUrl(currentUrl) }
        }
    }

    /**
     * The button and its unread red dot appear only when WebViewManager.isServiceVisible accepts
     * currentUrl; the dot follows AppPrefs.userUnreadMessage and the click listener is set again
     * on each call.
     */
    fun updateServiceButton() {
        val isDlsm = WebViewManager.isServiceVisible(currentUrl)
        if (isDlsm) {
            binding.serviceButton.visibility = View.VISIBLE
            binding.serviceRedDot.visibility = if (AppPrefs.userUnreadMessage) View.VISIBLE else View.GONE
            binding.serviceButton.setOnClickListener { openServiceChat(it) }
        } else {
            binding.serviceButton.visibility = View.GONE
        }
    }

    private fun onBackClick(view: View) {
        handleBack()
    }

    private fun onCloseClick(view: View) {
        // Only the first option (index 0) acts, through ExitConfirmListener; any other choice
        // leaves the page open.
        DialogUtils.showThreeFourthDialog(
            ActivityStack.getInstance().currentActivity(),
            UiUtils.translate("opening_account_quitting"),
            UiUtils.translate("open_account_leave"),
            UiUtils.translate("open_account_continue"),
            UiUtils.translate("open_account_walk"),
            17,
            false,
            ExitConfirmListener(this)
        )
    }

    /**
     * On the main page the activity finishes at once; elsewhere option 0 resets exitStatus to "0"
     * and reruns handleBack, which then reaches the page's goBack handler instead of showing this
     * dialog again.
     */
    private fun confirmExit() {
        if (currentUrl.contains(UrlConfig.getMainPageUrl())) {
            finish()
        } else {
            DialogUtils.showThreeFourthDialog(
                ActivityStack.getInstance().currentActivity(),
                UiUtils.translate("deposit_quitting"),
                UiUtils.translate("deposit_leave"),
                UiUtils.translate("deposit_continue"),
                UiUtils.translate("deposit_walk"),
                17,
                false,
                object : DialogUtils.OptionListener {
                    override fun onOptionSelected(index: Int) {
                        if (index == 0) {
                            exitStatus = "0"
                            handleBackPress()
                        }
                    }
                }
            )
        }
    }

    /**
     * A null URL finishes; on an allowed host the order is finishOnBack, then the open-account
     * page's "goLastStep", then the confirm dialog when exitStatus is "1", then the page's
     * "goBack"; a deposit URL shows the exit dialog; any other page steps back through WebView
     * history.
     */
    private fun handleBack() {
        var url = agentWeb.webCreator.webView.url
        val view = agentWeb.webCreator.webView as BridgeWebView
        if (url != null) {
            if (WebViewManager.isAllowedHost(url)) {
                if (finishOnBack) {
                    finish()
                } else if (isInterceptPage) {
                    view.callHandler("goLastStep", "") { ignoreResultFirst(it) }
                } else {
                    if (exitStatus == "1") {
                        confirmExit()
                    } else {
                        view.callHandler("goBack", "") { ignoreResultSecond(it) }
                    }
                }
            } else if (url.contains(UrlConfig.getDepositUrl())) {
                showExitDialog()
            } else {
                if (view.canGoBack()) {
                    val copyBackForwardList = view.copyBackForwardList()
                    // Steps back two history entries only when the current index is above 2, e.g.
                    // index 3 goes to index 1; at index 2 or lower the exit dialog is shown
                    // instead.
                    if (copyBackForwardList.currentIndex > 2) {
                        view.goBackOrForward(-2)
                    } else {
                        showExitDialog()
                    }
                } else {
                    showExitDialog()
                }
            }
        } else {
            finish()
        }
    }

    /**
     * No-op handlers for callHandler; the page's answer to goLastStep and goBack is ignored.
     */
    private fun ignoreResultFirst(it: String) = Unit
    private fun ignoreResultSecond(it: String) = Unit
    /**
     * 拦截返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key so the default handling does not finish the
        // activity behind handleBack's decision.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 检查是否为拦截链接
     */
    private fun isInterceptUrl(url: String): Boolean {
        // With an empty list it returns false without calling getHost2; otherwise the reduced URL
        // must equal one list entry exactly.
        if (interceptUrls.isNotEmpty()) {
            val cleanUrl = WebViewManager.getHost2(url)
            return interceptUrls.contains(cleanUrl)
        }
        return false
    }

    private fun justSaveImg() {
        // Returns silently when the base64 text cannot be decoded; the album write runs on the IO
        // dispatcher and the success toast on the main one.
        val picBitMap = ImageHelper.decodeBase64(imgBase64) ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val fileName = "dlsmImg${System.currentTimeMillis()}.jpg"
            picBitMap.saveToAlbum(this@WebViewActivity, fileName, null)
            withContext(Dispatchers.Main) {
                ToastHelper.showSuccess(UiUtils.translate("save_success"))
            }
        }
    }

    private fun saveImgAndShare() {
        // The file name carries the current milliseconds so findImageUri can look up exactly the
        // file just written before sharing it on the main dispatcher.
        val picBitMap = ImageHelper.decodeBase64(imgData) ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            val fileName = "shareImg${System.currentTimeMillis()}.jpg"
            picBitMap.saveToAlbum(this@WebViewActivity, fileName, null)
            val uri = ImageHelper.findImageUri(fileName)
            withContext(Dispatchers.Main) {
                ImageHelper.shareImage(this@WebViewActivity, uri)
            }
        }
    }

    // 请求日历权限
    private fun requestCalendarPermissionForResult(eventCode: Int) {
        // onGranted passes the all flag, so a partial grant is reported as no permission; a
        // permanent denial also opens a settings dialog before false is reported.
        XXPermissions.with(this)
            .permission(*Permission.Group.CALENDAR)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    handleActivityPermission(all, eventCode)
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        // 用户选择了"不再询问"，提示开启日历权限
                        AppSettingsDialog.Builder(this@WebViewActivity).setTitle(UiUtils.translate("permission_application")).setRationale(UiUtils.translate("apply_for_calendar_permission")).setNegativeButton(UiUtils.translate("later")).setPositiveButton(UiUtils.translate("agree")).build().show()
                    }
                    handleActivityPermission(false, eventCode)
                }
            })
    }

    /**
     * With isJustOpenCamera the camera writes a photo for the WebView file chooser; otherwise,
     * with an account, face verification starts; nothing happens unless every requested permission
     * is granted.
     */
    private fun openCameraForAccount(accountInfo: AccountInfo?, isJustOpenCamera: Boolean) {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        if (isJustOpenCamera) {
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            if (intent.resolveActivity(packageManager) != null) {
                                val file = ImageHelper.createImageFile(this@WebViewActivity)
                                if (file != null) {
                                    // The FileProvider authority is the package name plus
                                    // ".FileProvider"; the same Uri is kept in selectPictureUri
                                    // because the camera returns no data and onActivityResult
                                    // answers with it.
                                    selectPictureUri = FileProvider.getUriForFile(
                                        this@WebViewActivity,
                                        "$packageName.FileProvider",
                                        file
                                    )
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, selectPictureUri)
                                    startActivityForResult(intent, cameraRequestCode)
                                }
                            }
                        } else if (accountInfo != null) {
                            // ZIMFacade meta info is parsed from JSON; a parse failure or null
                            // result skips verification, while success leads to the
                            // faceVerifyResult observer loading the returned certify_url.
                            ZIMFacade.install(this@WebViewActivity)
                            val metaInfos = ZIMFacade.getMetaInfos(this@WebViewActivity)
                            val type = object : TypeToken<AliyunOssMetaInfo>() {}.type
                            val metaInfo = try {
                                getGson().fromJson<AliyunOssMetaInfo>(metaInfos, type)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                null
                            }
                            if (metaInfo != null) {
                                viewModel.faceVerify(metaInfo, accountInfo)
                            }
                        }
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        AppSettingsDialog.Builder(this@WebViewActivity).setTitle(UiUtils.translate("permission_application")).setRationale(UiUtils.translate("obtain_camera_permissions")).setNegativeButton(UiUtils.translate("later")).setPositiveButton(UiUtils.translate("agree")).build().show()
                    }
                }
            })
    }

    /**
     * isSelect picks an image for the page, using ACTION_PICK_IMAGES from API 33 and ACTION_PICK
     * before; otherwise isSave chooses between justSaveImg and saveImgAndShare.
     */
    private fun chooseOrSaveImage(isSave: Boolean, isSelect: Boolean) {
        if (isSelect) {
            if (Build.VERSION.SDK_INT >= 33) {
                startActivityForResult(
                    Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*"),
                    albumRequestCode
                )
            } else {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResult(intent, albumRequestCode)
            }
        } else {
            // Below Android Q the write storage permission must be granted first; from Q on the
            // save runs without a prompt.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            if (all) {
                                if (isSave) justSaveImg() else saveImgAndShare()
                            }
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            if (never) {
                                AppSettingsDialog.Builder(this@WebViewActivity).setTitle(UiUtils.translate("permission_application")).setRationale(UiUtils.translate("apply_for_album_permission")).setNegativeButton(UiUtils.translate("later")).setPositiveButton(UiUtils.translate("agree")).build().show()
                            }
                        }
                    })
            } else {
                if (isSave) justSaveImg() else saveImgAndShare()
            }
        }
    }

    private fun requestScanPermission() {
        // On a full camera grant the ARouter scanner screen opens for a result under
        // scanRequestCode; a denial sends no reply to the page.
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        ARouter.getInstance().build("/web/scanner")
                            .navigation(this@WebViewActivity, scanRequestCode)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        AppSettingsDialog.Builder(this@WebViewActivity).setTitle(UiUtils.translate("permission_application")).setRationale(UiUtils.translate("scan_permissions_tips")).setNegativeButton(UiUtils.translate("later")).setPositiveButton(UiUtils.translate("agree")).build().show()
                    }
                }
            })
    }

    /**
     * Photo source dialog shown by onFileChooser; onActivityResult removes its dismiss listener
     * before dismissing it.
     */
    var loadingDialog: PhotoSelectDialog? = null
    /**
     * Set before the camera starts or from the album result; the camera branch of onActivityResult
     * reads it.
     */
    private lateinit var selectPictureUri: Uri
    private val cameraRequestCode = 201
    private val albumRequestCode = 202
    /**
     * Answered exactly once per result path in onActivityResult and then cleared to null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removing the dismiss listener first stops it from answering the file callback with an
        // empty array just before the real result is delivered.
        loadingDialog?.setOnDismissListener(null)
        loadingDialog?.dismiss()
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // 处理相机拍摄返回结果
                filePathCallback?.onReceiveValue(arrayOf(selectPictureUri))
                filePathCallback = null
            } else if (requestCode == albumRequestCode) {
                // 处理相册选择返回结果
                selectPictureUri = if (data?.data != null) {
                    data.data!!
                } else {
                    Uri.EMPTY
                }
                filePathCallback?.onReceiveValue(arrayOf(selectPictureUri))
                filePathCallback = null
            } else if (requestCode == scanRequestCode) { //扫码获取 二维码
                val result = agentWeb.webCreator.webView as BridgeWebView
                var resultString = ""
                // A returned image Uri is decoded and searched for a QR code; otherwise the
                // "SCAN_RESULT" string extra is used; if neither yields text the page receives an
                // empty string.
                if (data?.data != null) {
                    val imgBitmap = contentResolver.openInputStream(data.data!!)?.use { BitmapFactory.decodeStream(it) }
                    val text = imgBitmap?.let { decodeQrCode(it) }
                    resultString = text ?: ""
                } else if (data != null) {
                    resultString = data.getStringExtra("SCAN_RESULT") ?: ""
                }
                result.sendResponse(resultString, callbackId)
                callbackId = null
            }
        } else {
            // Any result other than RESULT_OK answers a pending file chooser with an empty array.
            filePathCallback?.onReceiveValue(arrayOf())
            filePathCallback = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate; the status and navigation bars are then styled here:
        // transparent status bar with dark font, white navigation bar with dark icons.
        setImmersionEnabled(false)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarColor(LibConfigR.color.transparent)
            navigationBarDarkIcon(true)
            navigationBarColor(LibConfigR.color.white)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onResume() {
        // WebView timers and page activity are resumed and paused together with the activity.
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    /**
     * Destroys the WebView, posts an account refresh for the open-account page, unregisters the
     * API 33+ back callback and clears any OAuth params.
     */
    override fun onDestroy() {
        super.onDestroy()
        agentWeb.webCreator.webView.destroy()
        if (isInterceptPage) {
            AccountEvents.postAccountRefresh(AccountManager.getAccountInfo())
        }
        if (Build.VERSION.SDK_INT >= 33) {
            backCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
        }
        // 清理OAuth参数
        if (AccountManager.getOAuthParamsBean() != null) {
            AccountManager.setOAuthParamsBean(null)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun initData() {
        // Face verification success loads the returned certify_url through webReloadUrl.
        val faceVerifyListener = object : RequestCallback<FaceVerifyResult>() {
            override fun onSuccess(data: FaceVerifyResult?) {
                super.onSuccess(data)
                currentUrl = data?.certify_url!!
                webReloadUrl(WebViewManager.addParamsToUrl(currentUrl))
            }
        }
        // Only Success and Error states are handled; other states of the result are ignored.
        viewModel.faceVerifyResult.observe(this) { state ->
            when (state) {
                is ResultState.Success -> {
                    faceVerifyListener.onComplete()
                    faceVerifyListener.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    faceVerifyListener.onComplete()
                    faceVerifyListener.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.showError(state.error.errorMsg)
                }
                else -> {}
            }
        }
        // Once the login status reports true the activity finishes.
        UserEvents.observeLoginStatus(this) {
            if (it == true) {
                finish()
            }
        }
        UserEvents.observeUnreadMessage(this) {
            // The red dot shows only while the service button itself is visible and an unread
            // message exists.
            binding.serviceRedDot.visibility =
                if (binding.serviceButton.visibility == View.VISIBLE && it == true) View.VISIBLE else View.GONE
        }
        // Second step of an account switch: the fetched account is kept and changeAccount is
        // requested with its account and serverId.
        val accountListener = object : RequestCallback<AccountInfo>() {
            override fun onSuccess(data: AccountInfo?) {
                super.onSuccess(data)
                changedAccountInfo = data
                if (data != null) {
                    viewModel.changeAccount(data.account, data.serverId)
                }
            }
        }
        viewModel.accountInfoResult.observe(this) { state ->
            when (state) {
                is ResultState.Success -> {
                    accountListener.onComplete()
                    accountListener.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    accountListener.onComplete()
                    accountListener.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.showError(state.error.errorMsg)
                }
                else -> {}
            }
        }
        // Final step of an account switch: the kept account is saved and broadcast, the socket
        // restarted and the page answered with 1; an error only shows a toast.
        viewModel.changeAccountResult.observe(this) { state ->
            when (state) {
                is ResultState.Success -> {
                    val info = changedAccountInfo
                    if (info != null) {
                        AccountManager.saveAccountInfo(info)
                        AccountEvents.postAccountRefresh(info)
                        SocketManager.getInstance().restart()
                        GlobalEventManager.onAccountSwitched()
                        (agentWeb.webCreator.webView as BridgeWebView).sendResponse(1, callbackId)
                    }
                }
                is ResultState.Error -> {
                    ToastHelper.showError(state.error.errorMsg)
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        // Clears the hosts WebViewManager has visited before any URL of this page is loaded.
        refreshConfig()
        // The string template turns a missing "webUrl" extra into the text "null", which is then
        // passed to handleUrl.
        val webUrl = "${intent.getStringExtra("webUrl")}"
        currentUrl = webUrl
        // 处理网页URL
        currentUrl = WebViewManager.handleUrl(currentUrl)
        interceptUrls = intent.getStringArrayListExtra("interceptUrl") ?: arrayListOf()
        isRegister = intent.getBooleanExtra("isRegister", false)
        // Checked on the handled URL, so it follows whatever WebViewManager.handleUrl returned.
        isInterceptPage = currentUrl.contains(UrlConfig.openAccountUrl)
        h5Params = intent.getBundleExtra("h5_params")
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.closeButton.visibility = if (isRegister || isInterceptPage) View.VISIBLE else View.GONE
        if (isInterceptPage) {
            binding.closeButton.setOnClickListener { onCloseClick(it) }
        }
        updateServiceButton()

        // From API 33 system back gestures go through handleBack as well.
        if (Build.VERSION.SDK_INT >= 33) {
            val callback = OnBackInvokedCallback { handleBackPress() }
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            backCallback = callback
        }

        // Runs last because it reads interceptUrls, isRegister and h5Params set above.
        initWebView()
    }

    /** A new page starts the host rotation of WebViewManager over. */
    private fun refreshConfig() {
        WebViewManager.visitedHosts.clear()
    }

    private fun handleBackPress() {
        handleBack()
    }

    private fun showExitDialog() {
        val url = agentWeb.webCreator.webView.url
        // A confirm dialog is shown when exitStatus is "1"; on a deposit URL option 0 finishes;
        // any other page finishes at once.
        if (exitStatus == "1") {
            showExitConfirmDialog()
        } else if (url != null && url.contains(UrlConfig.getDepositUrl())) {
            DialogUtils.showThreeFourthDialog(
                ActivityStack.getInstance().currentActivity(),
                UiUtils.translate("deposit_quitting"),
                UiUtils.translate("deposit_leave"),
                UiUtils.translate("deposit_continue"),
                UiUtils.translate("deposit_walk"),
                17,
                false,
                object : DialogUtils.OptionListener {
                    override fun onOptionSelected(index: Int) {
                        if (index == 0) {
                            finish()
                        }
                    }
                }
            )
        } else {
            finish()
        }
    }

    /**
     * Option 0 resets exitStatus to "0" and reruns handleBack, so the second pass no longer shows
     * this dialog.
     */
    private fun showExitConfirmDialog() {
        DialogUtils.showThreeFourthDialog(
            ActivityStack.getInstance().currentActivity(),
            UiUtils.translate("deposit_quitting"),
            UiUtils.translate("deposit_leave"),
            UiUtils.translate("deposit_continue"),
            UiUtils.translate("deposit_walk"),
            17,
            false,
            object : DialogUtils.OptionListener {
                override fun onOptionSelected(index: Int) {
                    if (index == 0) {
                        exitStatus = "0"
                        handleBackPress()
                    }
                }
            }
        )
    }

    /**
     * 上报网页加载错误日志
     */
    private fun aliyunLogSend(msg: String) {
        // Sends the user id with the error message tagged as a "web" error, from a coroutine in
        // lifecycleScope.
        lifecycleScope.launch {
            val uid = UserManager.getUserId()
            AliyunLogProducerUtils.send(uid, mapOf("errorMsg" to msg, "errorType" to "web"))
        }
    }

    // 按请求码分发权限结果
    fun handleActivityPermission(havePermission: Boolean, requestCode: Int) {
        // Request codes other than the three calendar codes are ignored.
        when (requestCode) {
            calendarQueryCode -> {
                onCalendarPermissionGranted(havePermission)
            }
            calendarAddCode -> {
                sendCalendarEventResponse(havePermission)
            }
            calendarDeleteCode -> {
                sendCalendarDeleteResponse(havePermission)
            }
        }
    }

    /**
     * Replies with the JSON of CalendarReminderUtils.findCalendarId when permitted or "[]" when
     * not, and skips the reply while an add request holds calendarEvent.
     */
    private fun onCalendarPermissionGranted(havePermission: Boolean) {
        // 确保这不是添加/删除事件的回调
        if (calendarEvent == null && callbackId != null) {
            (agentWeb.webCreator.webView as BridgeWebView).sendResponse(if (havePermission) toJson(CalendarReminderUtils.findCalendarId(this)) else "[]", callbackId)
            callbackId = null
        }
    }

    /**
     * Option 0 opens the main screen only for a registration flow with a non-blank token, then
     * resets global events, posts an account refresh and finishes the activity.
     */
    private inner class ExitConfirmListener(private val activity: WebViewActivity) : DialogUtils.OptionListener {
        override fun onOptionSelected(index: Int) {
            if (index == 0) {
                if (activity.isRegister && !Validator.isBlankText(UserManager.getToken())) {
                    ARouter.getInstance().build("/main/mainAct").navigation()
                }
                GlobalEventManager.reset()
                AccountEvents.postAccountRefresh(AccountManager.getAccountInfo())
                activity.finish()
            }
        }
    }
}
