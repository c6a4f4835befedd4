/*
 * Wraps a Locale so that equality, hashing and toString all go through its language tag from
 * LanguageTags. Two Locale objects that give the same tag therefore count as one item. The string
 * constructor parses through the current LocaleProviders provider.
 */
package locale

import java.util.Locale

class LocaleItem(private val mLocale: Locale) {

    constructor(languageTag: String) : this(LocaleProviders.get().parseLocale(languageTag))

    fun getLocale(): Locale {
        return mLocale
    }

    fun getLanguageTag(): String {
        return LanguageTags.toLanguageTag(mLocale)
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        val otherItem = other as? LocaleItem ?: return false
        if (this === other) {
            return true
        }
        return getLanguageTag() == otherItem.getLanguageTag()
    }

    override fun hashCode(): Int {
        return getLanguageTag().hashCode()
    }

    override fun toString(): String {
        return getLanguageTag()
    }

    companion object
}
