/*
 * Runs a timed four-step network diagnosis and then shows one of three outcomes, each with its own
 * action button. Tapping the start button (onRetryClick) starts the spinners and a 50 s
 * CountDownTimer that ticks every 500 ms. At ticks 10 and 30 the tick handler checks device
 * connectivity, at tick 50 it pings three public sites on an IO coroutine, and at tick 70 it asks
 * the view model for the product list, whose observer callback settles step four. The pass flags
 * and errorList are shared by the tick handler, pingUrl and the product-list callbacks. When the
 * timer finishes, onFinish wraps errorList and the incoming error text into checkResult, and
 * updateResultView picks the outcome from the four flags.
 */
package trade.markets.dlsm.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import app.ui.binding.NetworkCheckBindingBase
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.toJson
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.customview.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.ui.customview.TitleBar
import com.dorvoFen.ui.dialog.NetworkHelpDialog
import app.event.HttpExceptionBus
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.HttpErrorData
import netmonitor.NetworkUtils
import com.lxj.xpopup.XPopup
import request.RequestCallback
import app.text.AppCacheStore
import app.text.translate as getString2
import app.text.setTextByKey as setI18nText
import trade.markets.dlsm.viewmodel.CheckNetWorkViewModel
import app.util.AppLogger

@Route(path = "/main/networkCheckAct")
class NetWorkErrorCheckActivity :
    DLSMBaseActivity<NetworkCheckBindingBase, CheckNetWorkViewModel>() {

    override fun getLayoutId(): Int {
        return trade.markets.dlsm.R.layout.activity_network_check
    }

    /**
     * Created only on the first start and reused for every retry, where start() runs it again from
     * the full 50 s.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Used as top padding on the root, because the full-screen transparent status bar otherwise
     * overlaps the content.
     */
    var statusBarHeight: Int = 0

    //变量
    var tickCount = 0
    /**
     * Spinner for the large progress image, separate from the four per-step spinners; created in
     * initView and cancelled in onFinish.
     */
    lateinit var loadingAnim: RotateAnimation
    /**
     * Holds the latest connectivity snapshot: set in initEvents, then overwritten at ticks 10 and
     * 30.
     */
    var networkAvailable = false
    /**
     * Each pass flag keeps its last value until its tick or callback writes it again, and
     * updateResultView reads all four.
     */
    var firstCheckPassed = false
    var secondCheckPassed = false
    var thirdCheckPassed = false
    var fourthCheckPassed = false
    /**
     * Millisecond timestamp taken at tick 70; the product-list callbacks subtract it to get the
     * request duration.
     */
    var startTime = 0L
    /**
     * Gates the early finish: the timer is finished ahead of time only when this equals 2 and
     * productListDone is true.
     */
    var retryCount = 0
    /**
     * Set on the main thread once fetchProductList returns inside the tick-70 coroutine.
     */
    var productListDone = false

    /**
     * Step-3 probe targets; at least two of the three must answer HTTP 200 for the step to pass.
     */
    var urls = arrayListOf(
        "https://www.aliyun.com/",
        "https://www.sina.com.cn/",
        "https://mail.163.com/"
    )

    /**
     * Collects request records from pingUrl and the product-list callbacks in arrival order;
     * onFinish wraps it into checkResult.
     */
    var errorList = java.util.ArrayList<ErrorListUrl>()
    var httpConnectError = ""
    /**
     * Assigned only in onFinish. The listeners that read it are installed by updateResultView
     * right after that assignment, so a click never finds it uninitialized.
     */
    lateinit var checkResult: ErrorResult

    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionEnabled(false)
        super.onCreate(savedInstanceState)
        // Full screen with a transparent status bar means content draws under the bar, which
        // initEvents offsets with padding.
        ImmersionBar.with(this, false).apply {
            fullScreen(true)
            transparentStatusBar()
            navigationBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            init()
        }
    }

    override fun initEvents() {
        statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        mBinding.root.setPadding(0, statusBarHeight, 0, 0)
        // The string template turns a missing "http_connect_error" extra into the text "null"
        // rather than a null value.
        httpConnectError = "${intent.getStringExtra("http_connect_error")}"
        networkAvailable = NetworkUtils.isOnline(this)
    }

    /**
     * Its data-class toString, such as "ErrorResult(errorMsg=..., requestList=[...])", is the text
     * stored in AppCacheStore.networkCheckInfo.
     */
    data class ErrorResult(var errorMsg: String, var requestList: List<ErrorListUrl>)

    /**
     * httpTime is whole seconds for pings but milliseconds for the product-list request. code is
     * the HTTP status, "-100" for a ping exception, or the callback's error code.
     */
    data class ErrorListUrl(
        var url: String,
        var msg: String,
        var code: String,
        var httpTime: String
    )

    /**
     * Picks the outcome: both connectivity checks passed with all four passing, both passed with
     * step 3 or 4 failing, or a connectivity check failing; then rebinds the button.
     */
    fun updateResultView(){
        if (firstCheckPassed && secondCheckPassed) {
            //受限
            if (!(thirdCheckPassed && fourthCheckPassed)) {
                // Restricted case: online but a ping or product-list step failed. The result is
                // cached and sent, the check layout stays visible, and the button submits.
                AppCacheStore.networkCheckInfo = checkResult.toString()

                viewModel.sendNetWorkResult(AppCacheStore.networkCheckInfo)
                mBinding.startTestingLabel.setI18nText("one_click_feedback")
                mBinding.startTestingLabel.setOnClickListener {
                    onSubmitClick(it)
                }
            }

            // All four steps passed: shows the success layout, and the button reports through
            // onReportClick.
            if (firstCheckPassed && secondCheckPassed && thirdCheckPassed && fourthCheckPassed) {
                AppCacheStore.networkCheckInfo = checkResult.toString()
                mBinding.checkContentLayout.visibility = View.GONE
                mBinding.checkResultRightLayout.visibility = View.VISIBLE
                mBinding.startTestingLabel.setI18nText("one_click_feedback")
                mBinding.startTestingLabel.setOnClickListener {
                    onReportClick(it)
                }
            }
        } else {
            //未联网
            AppCacheStore.networkCheckInfo = checkResult.toString()

            // Offline case: shows the error layout and sends the button to system settings.
            mBinding.checkContentLayout.visibility = View.GONE
            mBinding.checkResultErrorLayout.visibility = View.VISIBLE
            mBinding.startTestingLabel.setI18nText("go_set")
            mBinding.startTestingLabel.setOnClickListener {
                openNetworkSettings(it)
            }
        }
    }

    /**
     * Blocking call that the tick-50 coroutine runs on Dispatchers.IO. It returns true only for
     * HTTP 200, and records a success or a failure with a non-null exception message.
     */
    fun pingUrl(serverUrl: String): Boolean {
        var httpConn: HttpURLConnection? = null
        var t1 = 0L
        try {
            val url = URL(serverUrl)
            httpConn = url.openConnection() as HttpURLConnection
            // Each phase is capped at 3 s, so an unreachable host fails quickly instead of
            // stalling the sequential step-3 loop.
            httpConn.connectTimeout = 3000
            httpConn.readTimeout = 3000
            httpConn.requestMethod = "GET"
            t1 = System.currentTimeMillis()
            httpConn.connect()
            val responseCode = httpConn.responseCode
            // A non-200 reply returns false without adding any record.
            return if (responseCode != HttpURLConnection.HTTP_OK) {
                false
            } else {
                val t2 = System.currentTimeMillis()
                // Integer division truncates: 2350 ms becomes 2, and any reply under one second is
                // recorded as 0.
                val httpTime = (t2 - t1) / 1000
                // The add is posted to the main thread, so errorList is not appended from the IO
                // thread here.
                runOnUiThread {
                    errorList.add(
                        ErrorListUrl(
                            serverUrl,
                            "Connect",
                            responseCode.toString(),
                            httpTime.toString()
                        )
                    )
                }
                true
            }
        } catch (e: Exception) {
            val t2 = System.currentTimeMillis()
            val httpTime = (t2 - t1) / 1000
            var message = e.message
            // An exception with a null message leaves no record, only the stack trace.
            if (message != null) {
                // Messages longer than 1000 characters are cut to their first 999.
                if (message!!.length > 1000) {
                    message = message!!.substring(0, 999)
                }
                val disconnectMsg = "Disconnect:$message"
                runOnUiThread {
                    errorList.add(
                        ErrorListUrl(
                            serverUrl,
                            disconnectMsg,
                            "-100",
                            httpTime.toString()
                        )
                    )
                }
            }
            e.printStackTrace()
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            httpConn?.disconnect()
        }
        return false
    }

    /**
     * Gives each step icon its own spinner, so each tick cancels one without stopping the others.
     * This must run before the timer, because ticks 10, 30 and 50 call cancel on the view's
     * animation without a null check.
     */
    fun startLoadingAnimations() {
        val loadingAnim1 = createRotateAnimation()
        val loadingAnim2 = createRotateAnimation()
        val loadingAnim3 = createRotateAnimation()
        val loadingAnim4 = createRotateAnimation()

        mBinding.networkStep1Icon.setImageResource(R.drawable.icon_check_network_loading)
        mBinding.networkStep2Icon.setImageResource(R.drawable.icon_check_network_loading)
        mBinding.networkStep3Icon.setImageResource(R.drawable.icon_check_network_loading)
        mBinding.networkStep4Icon.setImageResource(R.drawable.icon_check_network_loading)

        mBinding.networkStep1Icon.animation = loadingAnim1
        mBinding.networkStep2Icon.animation = loadingAnim2
        mBinding.networkStep3Icon.animation = loadingAnim3
        mBinding.networkStep4Icon.animation = loadingAnim4

        loadingAnim1.startNow()
        loadingAnim2.startNow()
        loadingAnim3.startNow()
        loadingAnim4.startNow()
    }

    fun startCountDown() {
        if (countDownTimer == null) {
            // 50 000 ms / 500 ms gives about 100 ticks. The first onTick fires immediately on
            // start, so tick n arrives roughly (n-1)×0.5 s in; for example, tick 70 lands near
            // 34.5 s.
            countDownTimer = object : CountDownTimer(50 * 1000, 500) {
                @SuppressLint("SetTextI18n")
                override fun onTick(leftMillis: Long) {
                    tickCount++
                    when (tickCount) {
                        // Step 1, about 4.5 s in: a connectivity check that stops the first
                        // spinner.
                        10 -> {
                            networkAvailable = NetworkUtils.isOnline(this@NetWorkErrorCheckActivity)
                            mBinding.networkStep1Icon.animation.cancel()

                            if (networkAvailable) {
                                firstCheckPassed = true
                                mBinding.networkStep1Icon.setImageResource(R.drawable.icon_network_right)
                            } else {
                                firstCheckPassed = false
                                mBinding.networkStep1Icon.setImageResource(R.drawable.icon_network_error)
                            }
                        }

                        // Step 2 repeats the connectivity check about ten seconds later.
                        30 -> {
                            networkAvailable = NetworkUtils.isOnline(this@NetWorkErrorCheckActivity)

                            mBinding.networkStep2Icon.animation.cancel()
                            if (networkAvailable) {
                                secondCheckPassed = true
                                mBinding.networkStep2Icon.setImageResource(R.drawable.icon_network_right)
                            } else {
                                secondCheckPassed = false
                                mBinding.networkStep2Icon.setImageResource(R.drawable.icon_network_error)
                            }
                        }

                        50 -> {
                            val s = mBinding.networkStep3Icon.animation
                            s.cancel()

                            // The timer keeps ticking while the pings run; the icon and flag are
                            // applied back on the main thread.
                            lifecycleScope.launch(Dispatchers.IO) {
                                var successCount = 0

                                // The null array only supplies indices; the three pings run one
                                // after another.
                                arrayOfNulls<Boolean>(urls.size).forEachIndexed { index, s ->
                                    if (pingUrl(urls[index])) {
                                        successCount++
                                    }
                                }
                                withContext(Dispatchers.Main) {
                                    // Two of three is enough, so a single unreachable site doesn't
                                    // fail the step.
                                    if (successCount >= 2) {
                                        mBinding.networkStep3Icon.setImageResource(R.drawable.icon_network_right)
                                        thirdCheckPassed = true
                                    } else {
                                        mBinding.networkStep3Icon.setImageResource(R.drawable.icon_network_error)
                                        thirdCheckPassed = false
                                    }
                                }
                            }
                        }

                        70 -> {
                            val s = mBinding.networkStep4Icon.animation
                            s?.cancel()

                            startTime = System.currentTimeMillis()

                            lifecycleScope.launch(Dispatchers.IO) {
                                viewModel.fetchProductList()
                                withContext(Dispatchers.Main) {
                                    productListDone = true
                                    // Here onFinish refers to the timer object's own onFinish,
                                    // called early once the product list has returned.
                                    if (retryCount == 2) {
                                        onFinish()
                                    }
                                }
                            }
                        }
                    }

                    // Shows the raw tick count, which ends near 100; onFinish then sets "100"
                    // explicitly.
                    mBinding.progressLabel.text = tickCount.toString()

                }

                // Can be reached from the timer, the tick-70 coroutine or the product-list
                // callbacks. Each call rebuilds checkResult from the current errorList and
                // re-renders, and the cancel at the end stops any remaining ticks after an early
                // finish.
                override fun onFinish() {
                    runOnUiThread {
                        checkResult = ErrorResult(httpConnectError, errorList)

                        loadingAnim.cancel()
                        mBinding.progressLabel.text = "100"
                        mBinding.checkProgressImage.setImageResource(R.drawable.img_check_network_result)
                        mBinding.startTestingLabel.isEnabled = true
                        mBinding.startTestingLabel.setBackgroundResource(R.drawable.shape_0156fc_radius_26)

                        updateResultView()

                        countDownTimer?.cancel()
                    }
                }
            }
        }

        countDownTimer?.start()
    }


    override fun initView() {
        loadingAnim = createRotateAnimation()
        mBinding.titleBar.setTitle("network_detection".getString2())
        mBinding.titleBar.setLeftImgClickListen { onBackClick(it) }
        mBinding.titleBar.setActionTextColor(R.color.color_1D2029)
        mBinding.titleBar.addAction(object : TitleBar.TextAction("sc_view_help".getString2()) {
            override fun performAction(mActionView: View) {
                XPopup.Builder(this@NetWorkErrorCheckActivity)
                    .asCustom(NetworkHelpDialog(this@NetWorkErrorCheckActivity))
                    .show()
            }
        })

        // Initial action that starts the check; updateResultView replaces this listener once a
        // result is shown.
        mBinding.startTestingLabel.setOnClickListener {
            onRetryClick(it)
        }

        observeViewModel()
    }

    /**
     * Spins the view a full turn about its center every 800 ms, linearly, and repeats until
     * cancelled.
     */
    fun createRotateAnimation(): RotateAnimation {
        val rotateAnim = RotateAnimation(
            0f, 360f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnim.repeatMode = Animation.RESTART
        rotateAnim.repeatCount = Animation.INFINITE
        rotateAnim.duration = 800L
        rotateAnim.interpolator = LinearInterpolator()
        rotateAnim.setAnimationListener(RotateAnimationListener())
        return rotateAnim
    }

    fun observeViewModel() {
        val callback = object : RequestCallback<Any>() {
            override fun onComplete() {
                super.onComplete()
                val t2 = System.currentTimeMillis()

                // Milliseconds here. For example, 12 400 ms shows "12" in red, since it is not
                // under 10 000.
                val httpTime = (t2 - startTime)
                errorList.add(
                    ErrorListUrl(
                        "ProductList",
                        "Connect",
                        "200",
                        httpTime.toString()
                    )
                )
                // Marks step 4 from the response itself, independent of productListDone.
                fourthCheckPassed = true
                mBinding.networkStep4Icon.setImageResource(R.drawable.icon_network_right)

                mBinding.networkTimeLabel.text = (httpTime / 1000).toString()
                if (httpTime < 10 * 1000) {
                    mBinding.networkTimeLabel.setTextColor(R.color.color_00BD85.getColor2())
                } else {
                    mBinding.networkTimeLabel.setTextColor(R.color.color_F64D54.getColor2())
                }

                // Finishes early only if the tick-70 coroutine has already marked the fetch as
                // done.
                if (retryCount == 2 && productListDone) {
                    countDownTimer?.onFinish()
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                super.onError(errorCode, message)
                val t2 = System.currentTimeMillis()

                val httpTime = (t2 - startTime)
                errorList.add(
                    ErrorListUrl(
                        "ProductList",
                        "Connect",
                        errorCode.toString(),
                        httpTime.toString()
                    )
                )
                // Still records the duration, tagged with the error code instead of "200".
                fourthCheckPassed = false
                mBinding.networkStep4Icon.setImageResource(R.drawable.icon_network_error)

                if (retryCount == 2 && productListDone) {
                    countDownTimer?.onFinish()
                }
            }
        }
        // The product-list result arrives through callback; network-result updates go to
        // ErrorObserver.
        viewModel.getProductList().vmObserverDefault(this, false, callback)

        val checkStatusObserver = ErrorObserver()
        viewModel.getNetworkResult().vmObserverDefault(this, false, checkStatusObserver)
    }

    fun openNetworkSettings(view: View) {
        // Logs the result as JSON before leaving for the top-level system Settings screen.
        AppLogger.logInfo("NetWorkErrorCheck" + checkResult.toJson())
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    fun onSubmitClick(view: View) {
        ToastHelper.showShortToast("submitted_successfully".getString2())
        finish()
    }

    fun onReportClick(view: View) {
        // Posts HttpErrorData(1, "") to HttpExceptionBus before logging the result and closing.
        HttpExceptionBus.postHttpException(HttpErrorData(1, ""))

        AppLogger.logInfo("NetWorkErrorCheck   " + checkResult)
        ToastHelper.showShortToast("submitted_successfully".getString2())
        finish()
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onRetryClick(view: View) {
        // Resetting the count lets ticks 10, 30, 50 and 70 fire again on this run.
        tickCount = 0

        mBinding.checkProgressImage.setImageResource(R.drawable.img_check_network_progress)
        mBinding.checkProgressImage.animation = loadingAnim
        loadingAnim.startNow()

        startLoadingAnimations()
        startCountDown()

        // Disabled until onFinish re-enables it, so a second run can't start mid-check.
        mBinding.startTestingLabel.isEnabled = false
        mBinding.startTestingLabel.setBackgroundResource(R.drawable.shape_acc7fb_radius_26)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops ticks from touching the binding after destroy; lifecycleScope coroutines end with
        // the lifecycle.
        countDownTimer?.cancel()
    }
}
