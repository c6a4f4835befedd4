/*
 * Main-thread startup task that initializes MultiLanguages and installs a listener for locale
 * changes, then logs the elapsed milliseconds.
 */
package trade.markets.dlsm.anchorTask

import com.belrovio.base.BaseApplication
import com.hjq.language.MultiLanguages
import com.hjq.language.OnLanguageListener
import com.xj.anchortask.library.AnchorTask
import trade.markets.message.push.PushManager
import app.util.ActivityStack
import app.util.AppLogger
import java.util.Locale

class AnchorTaskMultiLanguages : AnchorTask("task_name_multi_languages") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        val startTime = System.currentTimeMillis()
        MultiLanguages.init(BaseApplication.instance, false)
        MultiLanguages.setOnLanguageListener(LanguageChangeListener())
        val call = System.currentTimeMillis() - startTime
        AppLogger.getLogger("AnchorTask").debug("TASK_NAME_MULTI_LANGUAGES: $call")
    }

    class LanguageChangeListener : OnLanguageListener {
        /**
         * App-level locale changes are ignored; only system locale changes trigger work.
         */
        override fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale) {}
        override fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale) {
            // The push language is reconfigured first. Then every activity held by ActivityStack
            // is recreated, so each page reloads its resources in the new locale.
            PushManager.getInstance().configPushLanguage()
            // 通知各页面处理语言变化
            val activities = ActivityStack.getInstance().activities
            activities.forEach { it.recreate() }
        }
    }

}
