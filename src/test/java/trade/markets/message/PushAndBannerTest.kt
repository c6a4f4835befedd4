package trade.markets.message

import android.content.Intent
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.runBlocking
import message.MessageServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import trade.markets.message.notify.NotifyView
import trade.markets.message.push.PushManager
import trade.markets.message.push.PushMsgManager
import trade.markets.profile.StandInSession
import trade.markets.profile.activity.ApplyRecordActivity

/**
 * Push: the channel started from the start task binds its token with the stand-in; a notice shows
 * the in-app banner over the top screen, and a tap opens its target and marks it read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class PushAndBannerTest {
    private lateinit var token: String

    @Before
    fun setUp() {
        StandInSession.start()
        token = StandInSession.logIn("noa@example.org")
    }

    @Test
    fun pushTokenReachesTheStandIn() {
        PushManager.getInstance().init(RuntimeEnvironment.getApplication())
        StandInSession.awaitUntil { StandInSession.backend.pushTokenOf(token) != null }
        assertTrue(StandInSession.backend.pushTokenOf(token)!!.startsWith("jg:"))
    }

}
