/*
 * Parses language tags into Locales and returns the device's current locale list as a
 * LocaleSnapshot of LocaleItems. getCurrent keeps the last LocaleList it saw, together with its
 * snapshot, under a lock. It rebuilds the snapshot only when the platform returns a different
 * LocaleList instance.
 */
package locale

import android.os.LocaleList
import android.util.Log

import androidx.compose.ui.text.platform.o_2
import androidx.compose.ui.text.platform.p_2

import java.util.ArrayList
import java.util.Locale

class AndroidLocaleProvider : LocaleProvider {
    private val lock: p_2 = o_2.a()
    private var lastLocaleList: LocaleList? = null
    private var cachedLocaleItems: LocaleSnapshot? = null

    override fun parseLocale(tag: String): Locale {
        val locale = Locale.forLanguageTag(tag)
        // A malformed tag such as "en_US" gives the undetermined locale. This is only logged, and
        // that locale is still returned.
        if (locale.toLanguageTag() == "und") {
            Log.e(
                LocaleLogTag.tag(),
                "The language tag $tag is not well-formed. Locale is resolved to Undetermined. Note that " +
                        "underscore '_' is not a valid subtag delimiter and must be replaced with " +
                        "'-'."
            )
        }
        return locale
    }

    override fun getCurrent(): LocaleSnapshot {
        val newLocaleList = LocaleList.getDefault()
        synchronized(lock) {
            val oldLocaleItems = cachedLocaleItems
            // The lists are compared by identity, not content, so an equal but new LocaleList
            // still rebuilds the snapshot.
            return if (oldLocaleItems != null && newLocaleList === lastLocaleList) {
                oldLocaleItems
            } else {
                val newLocale = ArrayList<LocaleItem>(newLocaleList.size())
                for (i in 0 until newLocaleList.size()) {
                    newLocale.add(LocaleItem(newLocaleList.get(i)))
                }
                val newLocaleItems = LocaleSnapshot(newLocale)
                lastLocaleList = newLocaleList
                cachedLocaleItems = newLocaleItems
                newLocaleItems
            }
        }
    }
}
