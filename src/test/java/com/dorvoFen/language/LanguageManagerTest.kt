package com.dorvoFen.language

import app.text.translate
import com.belrovio.base.BaseApplication
import com.selraren.business.bean.LanguageConfig
import com.selraren.business.bean.LanguageListItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The server's language pack goes through LanguageManager into Room's language tables, is read back
 * into the cache, and translate() answers from it: an unknown key falls back to the string
 * resource of that name, and to "" when there is none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LanguageManagerTest {

    @Test
    fun savedLanguagePackTranslatesKeys() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        BaseApplication.instance = app
        LanguageManager.insertLanguageConfig(
            app,
            LanguageConfig("zh_CN", listOf(LanguageListItem("confirm", "确定"), LanguageListItem("cancel", "取消")), 5L)
        )
        assertEquals("zh_CN", LanguageManager.getAppLanguageCode(app))
        assertEquals("确定", translate("confirm"))
        assertEquals(5L, LanguageManager.getLanguageUpdateTime("zh_CN"))

        // A second pack for the stored language overwrites its keys and keeps those it leaves out.
        LanguageManager.insertLanguageConfig(app, LanguageConfig("zh_CN", listOf(LanguageListItem("confirm", "好的")), 9L))
        assertEquals("好的", translate("confirm"))
        assertEquals("取消", translate("cancel"))
        assertEquals(9L, LanguageManager.getLanguageUpdateTime("zh_CN"))

        assertEquals("About us", translate("about_us"))
        assertEquals("", translate("no_such_key"))
    }
}
