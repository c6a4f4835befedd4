/*
 * Runs the launch screen: it picks an API domain, requests the splash ad, and then moves forward
 * through app config, account and profile results. Each of these results goes to a LiveData
 * observer registered in initData, and each observer passes it to an inline RequestCallback. The
 * success and error paths meet again at showAdOrGoNext. That method either shows the ad with a
 * skip countdown or opens the next screen right away. The fields adData, isClickAd and the timer
 * are shared across these steps and decide which screen is opened and what it receives.
 */
package trade.markets.dlsm.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.domain.DomainRepository
import app.network.ApiConfig
import app.prefs.AppPrefs
import request.RequestCallback
import app.result.Result2
import app.text.translate
import app.ui.binding.SplashAdBinding
import user.UserManager
import app.util.AppLogger
import com.belrovio.R.anim
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.loadImageWithPlaceholder
import com.belrovio.base.ext.toJson
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.http.HttpDnsResolver
import com.belrovio.http.findFirstAvailableDomain
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R.color
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.enumType.AdContentTypeEnum
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AdDataBean
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.DeepLinkBean
import com.selraren.business.bean.NotifyBean
import com.selraren.business.bean.UserInfo
import kotlinx.coroutines.launch
import trade.markets.dlsm.R.drawable
import trade.markets.dlsm.R.layout
import trade.markets.dlsm.viewmodel.SplashViewModel

@SuppressLint("CustomSplashScreen")
class SplashActivity : DLSMBaseActivity<SplashAdBinding, SplashViewModel>() {

    /**
     * Read once from the launch intent in initView and passed on to MainActivity unchanged. It
     * takes priority over the deep link and the ad click.
     */
    private var pushNotifyData: NotifyBean? = null
    private var fromDeepLinks: DeepLinkBean? = null
    /**
     * The first splash-type ad from the ad response. It stays null when the request fails or
     * returns no match, and every later step then skips ad display.
     */
    private var adData: AdDataBean? = null

    /**
     * Created lazily by startCountdown and reused. Both skip and ad click finish it early by
     * calling onFinish themselves.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isClickAd = false
    /**
     * Set to true only when the ad request ends, whether it succeeds or fails. showAdIfReady does
     * nothing before that.
     */
    private var isMinDelayTimerFinished = false
    /**
     * Sets both the first label value and the timer length: 3 gives a 3000 ms countdown.
     */
    private var skipInSeconds = 3

    /**
     * The base immersion setting is turned off before super.onCreate. The bars are then set up
     * here: a transparent status bar with dark text and a white navigation bar with non-dark
     * icons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setImmersionEnabled(false)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarColor(color.transparent)
            statusBarDarkFont(true)
            navigationBarColor(color.white)
            navigationBarDarkIcon(false)
            init()
        }
    }

    override fun getLayoutId(): Int = layout.activity_splash

    /**
     * Both extras may be absent, which leaves the fields null. gotoNextScreen then simply attaches
     * nothing for them.
     */
    override fun initView() {
        // 取出推送数据
        pushNotifyData = getParcelableExtraCompat(intent, "push_notify_data", NotifyBean::class.java)
        // 取出应用内跳转数据
        fromDeepLinks = getParcelableExtraCompat(intent, "deep_link_from", DeepLinkBean::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // 请求过程中不切换页面加载状态
        val needLoading = false
        // 监听启动页ALL广告数据请求
        viewModel.allAdLiveData.observe(this, Observer { result ->
            val callback = object : RequestCallback<List<AdDataBean>?>() {
                // Whether the ad request succeeds or fails, the flow continues through
                // onMinDelayElapsed, so a failed ad never blocks startup.
                override fun onSuccess(list: List<AdDataBean>?) {
                    super.onSuccess(list)
                    // Only an ad whose adType equals the SPLASH enum value is used. A null list or
                    // a list with no match leaves adData null.
                    adData = list?.firstOrNull { it.adType == AdContentTypeEnum.SPLASH.value }
                    onMinDelayElapsed()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    onMinDelayElapsed()
                }
            }
            // needLoading is false, so the view-status calls in these branches never run. An error
            // shows only a toast and then follows the onError path.
            when (result) {
                is Result2.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }

                is Result2.Loading -> {
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is Result2.Success -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    // onComplete runs before onSuccess on every branch, which matches the order
                    // used in the error branch.
                    callback.onSuccess(result.data)
                }
            }
        })
        // 监听启动页动态配置请求
        viewModel.getAppConfigLiveData().observe(this, Observer { result ->
            val callback = object : RequestCallback<AppConfig>() {
                // The config is applied only on success. After that, success and error both branch
                // on login state in the same way.
                override fun onSuccess(appConfig: AppConfig?) {
                    super.onSuccess(appConfig)
                    viewModel.applyAppConfig(appConfig)
                    // A logged-out user skips the account and profile requests completely.
                    if (!UserManager.isLoggedIn()) {
                        // 检查是否符合展示广告或到下一页的条件
                        showAdOrGoNext()
                        return
                    }
                    // 检查登录状态
                    checkLoginStatus()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    if (!UserManager.isLoggedIn()) {
                        // 检查是否符合展示广告或到下一页的条件
                        showAdOrGoNext()
                        return
                    }
                    // 检查登录状态
                    checkLoginStatus()
                }
            }
            when (result) {
                is Result2.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }

                is Result2.Loading -> {
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is Result2.Success -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }
            }
        })
        // 监听启动页账户资产请求
        viewModel.getAccountLiveData().observe(this, Observer { result ->
            val callback = object : RequestCallback<AccountInfo>() {
                // The account is saved first, and the profile is then requested. showAdOrGoNext
                // for this chain runs from the profile observer and not from here.
                override fun onSuccess(accountInfo: AccountInfo?) {
                    super.onSuccess(accountInfo)
                    viewModel.saveAccountInfo(accountInfo)
                    viewModel.fetchProfile()
                }

                // If the account request fails, the profile step is skipped and the flow goes
                // straight on.
                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // 检查是否符合展示广告或到下一页的条件
                    showAdOrGoNext()
                }
            }
            when (result) {
                is Result2.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }

                is Result2.Loading -> {
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is Result2.Success -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }
            }
        })
        // 监听启动页资料请求
        viewModel.getProfileLiveData().observe(this, Observer { result ->
            val callback = object : RequestCallback<UserInfo?>() {
                // A null profile is not saved, but the flow continues in either case.
                override fun onSuccess(profile: UserInfo?) {
                    super.onSuccess(profile)
                    profile?.let {
                        viewModel.saveUserInfo(it)
                    }
                    // 检查是否符合展示广告或到下一页的条件
                    showAdOrGoNext()
                }

                override fun onError(code: Int, message: String?) {
                    super.onError(code, message)
                    // 检查是否符合展示广告或到下一页的条件
                    showAdOrGoNext()
                }
            }
            when (result) {
                is Result2.Error -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.ERROR)
                    }
                    callback.onError(result.error.errorCode, result.error.errorMsg)
                    ToastHelper.showShortError(result.error.errorMsg)
                }

                is Result2.Loading -> {
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.LOADING)
                    }
                }

                is Result2.Success -> {
                    callback.onComplete()
                    if (needLoading) {
                        onViewStatusChanged(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(result.data)
                }
            }
        })

        // 带协程的主请求逻辑
        lifecycleScope.launch {
            // The domain is picked before any request. The base URL is set and DNS is pre-resolved
            // before fetchAllAd, so the ad request starts only after the chosen domain is in
            // place.
            val urls = DomainRepository.getApiDomains()
            val fast = findFirstAvailableDomain(urls)
            val newBase = "https://$fast/"
            ApiConfig.setBaseUrl(newBase)
            HttpDnsResolver.preResolve(BaseApplication.appContext, "https://$fast")
            viewModel.fetchAllAd()
            AppLogger.tag("FastDomains").info(fast.toString())
        }
    }

    // 检查是否符合展示广告或到下一页的条件
    private fun showAdOrGoNext() {
        // With an ad, the skip button shows "skip" plus the number of seconds, for example
        // "skip3", and navigation waits for the countdown. Without an ad, the next screen opens at
        // once.
        if (adData != null) {
            mBinding.shadowLayout.visibility = View.VISIBLE
            mBinding.slGoogle.visibility = View.VISIBLE
            // This label is replaced on each tick by startCountdown.
            mBinding.textLabel.text = translate("skip") + skipInSeconds
            mBinding.slGoogle.setOnClickListener {
                skipAd()
            }
            startCountdown()
        } else {
            gotoNextScreen()
        }
    }

    // 广告数据请求结束后的回调
    private fun onMinDelayElapsed() {
        // Sets the flag first, because showAdIfReady checks it.
        isMinDelayTimerFinished = true
        showAdIfReady()
    }

    // 有广告时展示广告图，然后请求下一步数据
    private fun showAdIfReady() {
        // Here the ad image replaces the logo name, and taps on the ad area are wired to clickAd.
        // The language request runs whether or not an ad exists.
        if (isMinDelayTimerFinished) {
            if (adData != null) {
                mBinding.logo.visibility = View.VISIBLE
                mBinding.logoName.visibility = View.GONE
                // bg_splash is the placeholder shown while the ad image loads.
                mBinding.logo.loadImageWithPlaceholder(adData!!.fileUrl, drawable.bg_splash)
                mBinding.shadowLayout.setOnClickListener {
                    clickAd()
                }
            }
            viewModel.fetchAppLanguage()
        }
    }

    // 检查登录状态
    private fun checkLoginStatus() {
        // Logged-in users go on to the account request. Others go straight to the ad-or-next
        // check.
        if (UserManager.isLoggedIn()) {
            viewModel.fetchAccount()
        } else {
            // 检查是否符合展示广告或到下一页的条件
            showAdOrGoNext()
        }
    }

    /**
     * 跳过和广告点击都会触发跳转
     */
    private fun gotoNextScreen() {
        // finish() sets isFinishing. This turns any second call, such as the timer firing after a
        // skip, into a no-op, so only one next screen is started.
        if (isFinishing || isDestroyed) return
        // On first install, GuideActivity opens with none of the extras below.
        val intent: Intent = if (AppPrefs.firstInstall) {
            Intent(this, GuideActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java).apply {
                // At most one extra is attached, chosen by priority: push data first, then the
                // deep link, then the clicked ad as JSON. For example, if both push data and an ad
                // click exist, only the push data is sent.
                when {
                    pushNotifyData != null -> {
                        putExtra("push_notify_data", pushNotifyData)
                    }
                    fromDeepLinks != null -> {
                        putExtra("deep_link_from", fromDeepLinks)
                    }
                    isClickAd && adData != null -> {
                        putExtra("splashClickAd", adData?.toJson())
                    }
                }
            }
        }
        startActivity(intent)
        finish()
    }

    // 点击广告跳转
    private fun clickAd() {
        // The click is reported by ad id. isClickAd makes gotoNextScreen attach the ad.
        viewModel.clickAd(adData!!.id.toString())
        isClickAd = true
        // onFinish is called by hand so that navigation happens now, and cancel then stops the
        // real timer from firing again. If the countdown has not been created yet, neither call
        // runs, so the click is only recorded and is sent along when navigation happens later.
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
    }

    // 跳过广告跳转
    private fun skipAd() {
        // Skipping moves on in the same way as a click, but without reporting or attaching the ad.
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
    }

    // 开始跳过倒计时，结束后跳转
    private fun startCountdown() {
        // The timer is created only once, so calling this again restarts the same timer instead of
        // stacking several.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer((skipInSeconds * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Seconds are rounded up for display. With 2,990 ms left this gives 2 + 1,
                    // shown as "skip3", and with 1,200 ms left it shows "skip2".
                    mBinding.textLabel.text = translate("skip") + (millisUntilFinished / 1000 + 1)
                }

                // When the countdown ends naturally, this opens the next screen. Skip and click
                // also call it directly.
                override fun onFinish() {
                    gotoNextScreen()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Cancelling here stops ticks and onFinish from touching the binding or navigating after
        // the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Every exit from this screen uses the fade animations. API 34 and newer use
     * overrideActivityTransition as a close transition, and older versions use
     * overridePendingTransition.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                anim.fade_in,
                anim.fade_out
            )
        } else {
            @Suppress("DEPRECATION") overridePendingTransition(
                anim.fade_in,
                anim.fade_out
            )
        }
    }

}
