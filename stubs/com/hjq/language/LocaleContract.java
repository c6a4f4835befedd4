// Stand-in for MultiLanguages: LocaleContract.
package com.hjq.language;

import java.util.Locale;

/** Common locales. */
public class LocaleContract {
    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }

    public static Locale getChineseLocale() {
        return Locale.CHINESE;
    }

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }
}
