package trade.markets.message.push

import android.content.Context
import com.belrovio.base.BaseApplication
import com.engagelab.privates.core.api.MTCorePrivatesApi
import com.engagelab.privates.push.api.MTPushPrivatesApi
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.hjq.language.LocaleContract
import com.selraren.business.bean.NotifyBean
import app.market.theme.AppConfigProvider
import app.api.NotifyApi
import app.network.ApiProvider
import app.util.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import zendesk.messaging.android.push.PushNotifications
import java.net.InetSocketAddress
import java.net.Socket

class PushManager private constructor() {
    companion object {
        /**
         * Synchronized lazy creation means concurrent first callers of instance all receive the
         * same single PushManager.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PushManager() }
        val instance by instanceLazy

        @JvmStatic
        @JvmName("instance")
        fun getInstance() = instance
    }
    /**
     * Set by init; switchPushChannel reads it, so calling that method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    /**
     * Last token sent for each channel; a new token is compared against it so an unchanged value
     * is not rebound, and switchPushChannel reuses it.
     */
    private var jgToken: String? = null
    private var fcmToken: String? = null

    /**
     * Result of the last successful bind: 1 after an EngageLab ("jg") bind, 2 after any other, and
     * 2 at start; configPushLanguage proceeds only while it is 1.
     */
    @Volatile
    private var bindState = 2

    /**
     * True from the start of a bind request until it succeeds or fails; switchPushChannel does
     * nothing while it is true.
     */
    @Volatile
    private var binding = false

    fun bindFcmToken(token: String) {
        // A null or empty stored token always rebinds; otherwise only a changed token does, e.g.
        // stored "a" with new "a" is skipped, while new "b" is stored and sent.
        if (fcmToken.isNullOrEmpty() || fcmToken != token) {
            fcmToken = token
            bindPushToken("fcm", token)
        }
    }

    fun bindJgToken(id: String) {
        // Same rule as bindFcmToken, applied to the EngageLab id.
        if (jgToken.isNullOrEmpty() || jgToken != id) {
            jgToken = id
            bindPushToken("jg", id)
        }
    }

    private fun bindPushToken(provider: String, token: String) {
        AppLogger.getLogger("PushManager").d("$provider token--->  $token")
        // This early call returns at once unless an earlier EngageLab bind already set bindState
        // to 1.
        if (provider == "jg") {
            configPushLanguage()
        }
        binding = true

        // The request runs on the IO dispatcher and this method returns immediately; callers see
        // the outcome only through bindState and binding.
        GlobalScope.launch(Dispatchers.IO) {
            val result = kotlin.runCatching {
                ApiProvider.createService(NotifyApi::class.java).bindPushToken(
                    token, provider
                )
            }
            result.onSuccess {
                bindState = when (provider) {
                    "jg" -> 1
                    "jg" -> 3
                    else -> 2
                }
                // Now that bindState is 1, the language configuration is actually sent.
                if (provider == "jg") {
                    configPushLanguage()
                }
                binding = false
                AppLogger.getLogger("PushManager").d("$provider " + "bindPushToken success")
            }
            result.onFailure {
                // On failure bindState keeps its previous value; only binding is reset, so
                // switchPushChannel can retry.
                binding = false
                AppLogger.getLogger("PushManager").d("$provider " + "bindPushToken failure ---> $it")
            }
        }
    }

    fun configPushLanguage() {
        if (bindState != 1 || jgToken.isNullOrEmpty()) {
            return
        }
        // Any app language other than the English one from LocaleContract maps to "zh-Hans".
        val language =
            if (AppConfigProvider.getLanguageCode() == LocaleContract.getEnglishLocale().language) "en" else "zh-Hans"
        MTPushPrivatesApi.configUserLanguage(
            BaseApplication.getInstance(),
            language
        )
    }

    fun init(context: Context) {
        this.mContext = context
        // Without Play Services FCM cannot work, so EngageLab is initialized directly.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            checkGoogleAndInit(context)
        } else {
            initJPush(context)
        }
    }

    private fun fetchFcmToken(context: Context) {
        // The token task completes asynchronously; on failure the EngageLab channel is started
        // instead, so the device still gets a push route.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                AppLogger.getLogger("PushManager")
                    .d("Fetching FCM registration token failed" + it.exception)
                initJPush(context)
                return@addOnCompleteListener
            }
            val token = it.result
            if (!token.isNullOrEmpty()) {
                bindFcmToken(token)
                // The same FCM token is also handed to Zendesk messaging so its notifications
                // arrive through FCM.
                PushNotifications.updatePushNotificationToken(token)
            }
        }
    }

    private fun initJPush(context: Context) {
        try {
            // Core settings are applied before MTPushPrivatesApi.init; the heartbeat is 3 * 60 *
            // 1000 = 180000 ms, three minutes.
            MTCorePrivatesApi.configDebugMode(context, false)
            MTCorePrivatesApi.configAppKey(context, "YOUR_ENGAGELAB_APP_KEY")
            MTCorePrivatesApi.configAppSiteName(context, "Singapore")
            MTCorePrivatesApi.configHeartbeatInterval(context, 3 * 60 * 1000L)
            MTPushPrivatesApi.init(context)
        } catch (ignore: Exception) {
            // Setup exceptions are only logged, and configPushLanguage below still runs.
            AppLogger.getLogger("PushService").w("HMS Core not available. Skipping Huawei Push initialization.")
        }
        configPushLanguage()
    }

    private fun checkGoogleAndInit(context: Context) {
        // Runs on GlobalScope's default dispatcher; only the socket work moves to IO, and the
        // channel is chosen after the probe returns.
        GlobalScope.launch {
            // Probe whether Google is reachable before choosing FCM over the EngageLab channel
            val result = withContext(Dispatchers.IO) {
                var socket: Socket? = null
                try {
                    socket = Socket()
                    val socketAddress = InetSocketAddress("www.google.com", 80)
                    // Any exception, including the 3000 ms timeout or a DNS failure, counts as
                    // unreachable.
                    socket.connect(socketAddress, 3000)
                    true
                } catch (e: Exception) {
                    false
                } finally {
                    // Closes the socket on both outcomes so the probe leaves no open connection.
                    if (socket != null && !socket.isClosed) {
                        socket.close()
                    }
                }
            }
            if (result) {
                fetchFcmToken(context)
            } else {
                initJPush(context)
            }
        }
    }

    fun markPushRead(notifyBean: NotifyBean) {
        AppLogger.getLogger("PushManager").d("pushMark  ---> $notifyBean")
        val msgPushId = notifyBean.msgPushId
        // Without a msgPushId nothing is sent; otherwise the body is the JSON {"msgPushId": id}.
        if (msgPushId != null) {
            val json = JSONObject().apply {
                put("msgPushId", msgPushId)
            }
            val toRequestBody = json.toString()
                .toRequestBody("application/json".toMediaType())
            // Fire-and-forget: the result is only logged and nothing is retried.
            GlobalScope.launch(Dispatchers.IO) {
                kotlin.runCatching {
                    ApiProvider.createService(NotifyApi::class.java)
                        .markMessagePushed(toRequestBody)
                }.onSuccess {
                    AppLogger.getLogger("PushManager").d("pushMark onSuccess ")
                }.onFailure {
                    AppLogger.getLogger("PushManager").d("pushMark onFailure ")
                }
            }
        }
    }

    /**
     * proxy false selects EngageLab and true selects FCM; an existing token is rebound straight
     * through bindPushToken, bypassing the unchanged-token check, while a missing one restarts
     * that channel's setup.
     */
    fun switchPushChannel(proxy: Boolean) {
        AppLogger.getLogger("PushManager").d("setProxyInfo  $proxy")
        if (binding) return
        if (!proxy) {
            if (jgToken.isNullOrEmpty()) {
                initJPush(mContext)
            } else {
                jgToken?.let { bindPushToken("jg", it) }
            }
        } else {
            if (fcmToken.isNullOrEmpty()) {
                checkGoogleAndInit(mContext)
            } else {
                fcmToken?.let { bindPushToken("fcm", it) }
            }
        }
    }
}
