/*
 * Launch screen that reads an incoming deep link and push payload, forwards to the next screen and
 * then finishes itself. onCreate fills deepLinkData through handleDeepLink and notifyData through
 * parseNotifyFromIntent, and launchNext later reads both to choose MainActivity or SplashActivity
 * and to attach one of them as an extra. When shouldUseSplash holds, the system splash is
 * installed before super.onCreate and checkJump delays the jump by 300 ms, with the jumped flag
 * keeping it to one launch. Otherwise checkJump launches at once. onNewIntent only refreshes
 * deepLinkData.
 */
package trade.markets.dlsm.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import app.text.AppCacheStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.belrovio.base.ext.gson
import com.selraren.business.bean.DeepLinkBean
import com.selraren.business.bean.NotifyBean
import app.ui.binding.BaseDataBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.prefs.ReferralPrefs
import trade.markets.dlsm.R
import app.util.ActivityStack
import app.util.AppLogger
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 开屏页
 */
@Route(path = "/main/start")
class StartActivity : Activity() {

    private lateinit var mBinding: BaseDataBinding
    /**
     * Read in onCreate from the "extra" JSON. When non-null it takes precedence over deepLinkData
     * as the extra that launchNext attaches.
     */
    private var notifyData: NotifyBean? = null // 推送消息打开
    /**
     * Referral links return from handleDeepLink before reaching this field, so they leave it
     * unchanged. Any other URI sets it, even when its routerPath is empty.
     */
    private var deepLinkData: DeepLinkBean? = null // 深链直接跳转

    private var splashScreen: SplashScreen? = null
    /**
     * Gates the system splash path, together with API level, and the fade exit in finish. False
     * means the fade animation is applied.
     */
    private var splashEnabled = false
    /**
     * Read by the splash keep-on-screen condition; while it is true the system splash stays
     * visible.
     */
    private var keepSplash = AtomicBoolean(true)
    /**
     * Only consulted in splash mode, where both the exit listener and the direct call in onCreate
     * can reach launchNext.
     */
    private var jumped = AtomicBoolean(false)

    /**
     * Subclassing TypeToken captures NotifyBean as the generic type that Gson needs at runtime.
     */
    class NotifyBeanTypeToken : TypeToken<NotifyBean>()

    /**
     * In splash mode it waits 300 ms on the main thread and launches only if no jump has happened
     * yet. Otherwise it launches synchronously.
     */
    private fun checkJump() {
        if (shouldUseSplash()) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300L)
                if (!jumped.get()) {
                    launchNext()
                }
            }
        } else {
            launchNext()
        }
    }

    /**
     * True only on API 31 (VERSION_CODES.S) or later and only when splashEnabled is set.
     */
    private fun shouldUseSplash(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && splashEnabled
    }

    override fun finish() {
        super.finish()
        // 不使用新版开屏动画时，替换退出动画
        if (!splashEnabled) {
           // The pair's first element is the entering animation and its second the exiting one.
           // Both branches pass them in that order.
           val animRes = com.belrovio.R.anim.fade_in to com.belrovio.R.anim.fade_out
            // API 34 and later use overrideActivityTransition for the close transition; older
            // levels fall back to the deprecated overridePendingTransition.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE,animRes.first,animRes.second)
            } else {
                @Suppress("DEPRECATION")
                this.overridePendingTransition(animRes.first,animRes.second)
            }
        }
    }

    private fun parseNotifyFromIntent(): NotifyBean? {
        var pushData: NotifyBean? = null
        intent?.extras?.let {
            // A missing or non-String value gives null. Gson returns null for null input, so
            // pushData stays null.
            val extraJSON = it["extra"] as? String
            try {
                val type = NotifyBeanTypeToken().type
                pushData = gson.fromJson(extraJSON, type)
            } catch (e: Throwable) {
                // Malformed JSON is only printed, so the method returns null and the launch
                // continues as if no push arrived.
                e.printStackTrace()
            }
        }
        return pushData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash theme to take
        // effect.
        if (shouldUseSplash()) {
            splashScreen = installSplashScreen()
        }

        ImmersionBar.with(this, false).apply {
            statusBarColor(com.dorvoFen.R.color.transparent)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
            init()
        }

        super.onCreate(savedInstanceState)
        // Resets the cached K-line history to an empty JSON array each time this screen is
        // created.
        AppCacheStore.klineHistoryData = "[]"
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_start)
        setContentView(mBinding.root)

        // Both payloads must be parsed before the splash decision below, which reads them.
        handleDeepLink(intent)
        this.notifyData = parseNotifyFromIntent()

        if (shouldUseSplash()) {
            // When MainActivity already exists and a push arrived, or any deep link is present,
            // the splash animation is skipped: the jump is scheduled and onCreate returns.
            if ((ActivityStack.getInstance()
                    .hasActivity(MainActivity::class.java) && notifyData != null)
                || deepLinkData != null
            ) {
                checkJump()
                return
            } else {
                if (shouldUseSplash()) {
                    splashScreen?.apply {
                        // The splash view is removed first and only then is the jump triggered.
                        setOnExitAnimationListener { splash ->
                            // 当Splash完成退出动画时执行跳转
                            splash.remove()
                            checkJump()
                        }
                        setKeepOnScreenCondition { keepSplash.get() }
                    }
                }
            }
        }

        // Without splash this launches immediately. In splash mode it also starts the delayed
        // launch, racing the exit listener.
        checkJump()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only deepLinkData is refreshed here. notifyData is not re-read and no launch is started.
        handleDeepLink(intent)
    }

    private fun launchNext() {
        // 线程安全的标记位，防止重复跳转
        if (shouldUseSplash()) {
            // Once jumped is set, any later call returns without starting another activity.
            if (jumped.get()) return
            jumped.compareAndSet(false, true)
        }

        // For example, a deep link with MainActivity on the stack goes straight to MainActivity. A
        // push alone, or a deep link on cold start, goes to SplashActivity.
        val target = if (
            deepLinkData != null
            && ActivityStack.getInstance().hasActivity(MainActivity::class.java)
        ) {
            Intent(this, MainActivity::class.java)
        } else {
            Intent(this, SplashActivity::class.java)
        }
        // Only one extra is attached, and the push payload wins when both are present.
        if (notifyData != null) {
            target.putExtra("push_notify_data", notifyData)
        } else if (deepLinkData != null) {
            target.putExtra("deep_link_from", deepLinkData)
        }
        startActivity(target)
        // This calls the overridden finish, which applies the fade transition when splash is
        // disabled.
        finish()
    }

    private fun handleDeepLink(intent: Intent?) {
        intent?.data?.let { uri ->
            val mediaSource = uri.getQueryParameter("media_source") ?: ""
            // A missing media_source is stored as an empty string, which overwrites any earlier
            // value.
            ReferralPrefs.mediaSource = mediaSource
            AppLogger.getLogger("DeepLink").info(uri.toString())

            uri.getQueryParameter("deep_link_value")?.let {
                // For economic_calendar a bean with an empty routerPath is stored and the appRoute
                // lookup is skipped. Unmatched values or a missing deep_link_value fall through to
                // appRoute.
                when (it) {
                    "economic_calendar" -> {
                        deepLinkData = DeepLinkBean(
                            formType = "economic_calendar",
                            routerPath = ""
                        )
                        return
                    }

                    "ib_openaccount", "invite_friends" -> {
                        // Absent referral parameters are saved as empty strings, and deepLinkData
                        // is not set for these links.
                        val type = uri.getQueryParameter("referral_type")
                        val value = uri.getQueryParameter("referral_value")
                        ReferralPrefs.run {
                            referralType = type ?: ""
                            referralValue = value ?: ""
                        }
                        return
                    }
                }
            }

            // A missing appRoute still yields a bean, with an empty routerPath.
            val destinationRoute = uri.getQueryParameter("appRoute")
            deepLinkData = DeepLinkBean(
                formType = "intent_with_router",
                routerPath = destinationRoute ?: ""
            )
        }
    }

}
