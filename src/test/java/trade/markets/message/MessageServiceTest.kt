/*
 * Checks the message service that MessageServiceHolder returns, with a user logged in through
 * StandInSession. After one notice is posted, the handler's count for notifyType 4 is 1 and the
 * filter lists exactly that notice. Marking the notice read through MessageUtils must bring that
 * count back to 0.
 */
package trade.markets.message

import app.prefs.ShadowMMKV
import com.belrovio.base.BaseApplication
import com.selraren.business.bean.NotifyBean
import kotlinx.coroutines.runBlocking
import message.MessageServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import trade.markets.message.utils.MessageUtils
import trade.markets.profile.StandInSession

/**
 * The message service found by its route counts a user's unread notices by type and lists the new
 * ones; a notice read through MessageUtils leaves the count.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class, shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class MessageServiceTest {

    @Test
    fun countsUnreadNoticesAndDropsARead() {
        StandInSession.start()
        StandInSession.logIn("mia@example.org")
        StandInSession.backend.announce("Maintenance", "Trading pauses at 22:00", "dlsm://news/newsConsultation")
        val service = MessageServiceHolder.getService()!!
        // Runs the suspending handler on the test thread and takes the count of the entry whose
        // notifyType is 4; first throws if no such entry comes back.
        fun unreadAnnouncements() = runBlocking { service.getMessageHandler(true)() }.data!!.first { it.notifyType == 4 }.count

        assertEquals(1, unreadAnnouncements())
        // single throws unless the filter returns exactly one notice.
        val notice = runBlocking { service.getMessageFilter()() }.data!!.single()
        assertEquals("Maintenance", notice.title)

        // The bean carries the notice's title, content and id with notifyType 4, the same type the
        // count is read under.
        MessageUtils.markMessageRead(NotifyBean(notice.title, notice.content, notice.id, null, null, 4, null, null, null, null, 1, null, null, null, null))
        // The count is polled until it reaches 0 instead of being asserted once, so the read mark
        // may land after markMessageRead returns.
        StandInSession.awaitUntil { unreadAnnouncements() == 0 }
    }
}
