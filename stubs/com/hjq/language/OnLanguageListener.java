// Stand-in for MultiLanguages: OnLanguageListener.
package com.hjq.language;

import java.util.Locale;

/** Told when the app's chosen locale or the system locale changes. */
public interface OnLanguageListener {
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}
