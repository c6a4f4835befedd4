package trade.markets.message

import android.content.Intent
import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.runBlocking
import message.MessageServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import com.dorvoFen.base.TransparencyPageActivity
import com.dorvoFen.flutter.FlutterNavigation
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import trade.markets.message.notify.NotifyView
import trade.markets.message.push.PushManager
import trade.markets.message.push.PushMsgManager
import trade.markets.message.push.UserReceiver
import com.engagelab.privates.push.api.NotificationMessage
import androidx.core.os.bundleOf
import trade.markets.profile.StandInSession
import trade.markets.dlsm.anchorTask.AnchorTaskFlutter
import trade.markets.profile.activity.ApplyRecordActivity

/**
 * Push: the channel started from the start task binds its token with the stand-in; a notice shows
 * the in-app banner over the top screen, and a tap opens its target and marks it read; a push whose
 * message type is not a number is dropped.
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

    @Test
    fun aPushWithAnEmptyMessageTypeIsDropped() {
        val push = NotificationMessage("Maintenance", "Trading pauses at 22:00", bundleOf("msgPushId" to "p1", "msgType" to ""))
        UserReceiver().onNotificationClicked(RuntimeEnvironment.getApplication(), push)
        assertNull(UserReceiver().buildNotifyBean(push))
    }

    @Test
    fun noticeShowsTheBannerAndATapOpensItsTargetAndMarksItRead() {
        // The Flutter engine the start sets up: the push event to Flutter and the Flutter pages go through it.
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), AnchorTaskFlutter.FlutterBoostListener()) {}
        val host = Robolectric.buildActivity(ApplyRecordActivity::class.java).setup().get()
        StandInSession.backend.announce("Maintenance", "Trading pauses at 22:00", "dlsm://profile/accountList")
        val service = MessageServiceHolder.getService()!!
        val notice = runBlocking { service.getMessageFilter()() }.data!!.single()
        PushMsgManager.handleNotify(NotifyBean(notice.title, notice.content, notice.id, null, null, 4, null, null, null, null, 1, "dlsm://profile/accountList", null, null, null))

        val banner = Shadow.extract<ShadowWindowManagerImpl>(host.windowManager).views.filterIsInstance<NotifyView>().single()
        assertEquals("Maintenance", banner.findViewById<android.widget.TextView>(R.id.tvTitle).text)
        banner.performClick()
        // dlsm://profile/accountList is the Flutter page of the accounts, in its container.
        val opened: Intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(TransparencyPageActivity::class.java.name, opened.component!!.className)
        assertEquals(FlutterNavigation.ACCOUNT_LIST, opened.getStringExtra("url"))
        StandInSession.awaitUntil { runBlocking { service.getMessageHandler(true)() }.data!!.first { it.notifyType == 4 }.count == 0 }
    }
}
