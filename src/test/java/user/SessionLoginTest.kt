/*
 * A Robolectric test of one login and logout through UserManager and AccountManager, run against
 * MMKV as shadowed by ShadowMMKV. It writes a token, user id, user and account, then checks them
 * through the managers and also straight from the default MMKV and AppPrefs. It then clears the
 * login and the accounts and checks what is gone and what stays.
 */
package user

import account.AccountManager
import app.prefs.AppPrefs
import app.prefs.ShadowMMKV
import com.belrovio.base.ext.getGson
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.UserInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Login keeps the session in the MMKV store: token, user and current account are there for a
 * fresh read, and the logout of code 20006/20009 takes them away again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = android.app.Application::class,
    shadows = [ShadowMMKV::class],
    instrumentedPackages = ["com.tencent.mmkv"]
)
class SessionLoginTest {

    @Before
    fun setUp() {
        // The shadow's store is reached through its class, not an instance, so it is emptied here
        // to keep one test's session out of the next.
        ShadowMMKV.store.clear()
        MMKV.initialize(RuntimeEnvironment.getApplication()) {}
    }

    @Test
    fun loginSurvivesANewReadOfTheStore() {
        val user = UserInfo(
            "+44", null, "ann@example.org", 7, "7700900", "Ann", null, 1, null, 7, null, null,
            2, false, "Ann", false, false, "Ann", "Lee", "tok-1"
        )
        // The later checks expect state "2" to make itIsLive true and currency "USD" to become the
        // currency unit.
        val account = getGson().fromJson(
            """{"account":"800123","currency":"USD","leverage":"100","state":"2","status":1}""",
            AccountInfo::class.java
        )
        UserManager.setToken("tok-1")
        UserManager.setUserId("7")
        UserManager.setUserInfo(user)
        AccountManager.saveAccountInfo(account)

        assertTrue(UserManager.isLoggedIn())
        assertEquals("tok-1", MMKV.defaultMMKV().decodeString("user_token"))
        assertEquals(user, UserManager.getUserInfo())
        val stored = getGson().fromJson(AppPrefs.accountInfo, AccountInfo::class.java)
        assertEquals("800123", stored.account)
        assertTrue(stored.itIsLive)
        assertEquals("USD", AccountManager.getCurrencyUnit())

        // Only the login flag and the accounts are cleared, and the checks below expect the user
        // info to go while the user id stays.
        UserManager.setLoggedIn(false)
        AccountManager.clearAccounts()
        assertFalse(UserManager.isLoggedIn())
        assertNull(UserManager.getUserInfo())
        assertEquals("7", UserManager.getUserId())
        assertNull(AccountManager.getAccountInfo())
        // The cleared account info is expected to be stored as an empty string rather than
        // removed.
        assertEquals("", MMKV.defaultMMKV().decodeString("account_info"))
    }
}
