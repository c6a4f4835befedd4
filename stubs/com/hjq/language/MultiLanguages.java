// Stand-in for MultiLanguages (com.hjq.language): the app's locale, kept in preferences.
package com.hjq.language;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The locale the app shows, chosen with setAppLanguage and kept in preferences; until one is
 * chosen it is the system's. attach wraps a base Context in it, updateAppLanguage applies it to a
 * Context's resources. The listener hears app and system locale changes.
 */
public final class MultiLanguages {
    private static final String PREFS = "language_setting";
    private static Application application;
    private static OnLanguageListener listener;
    private static Locale systemLocale = Locale.getDefault();

    private MultiLanguages() {
    }

    /** Starts watching the system locale; the flag is kept without effect. */
    public static void init(Application app, boolean flag) {
        application = app;
        systemLocale = app.getResources().getConfiguration().getLocales().get(0);
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale newLocale = newConfig.getLocales().get(0);
                if (!newLocale.equals(systemLocale)) {
                    Locale old = systemLocale;
                    systemLocale = newLocale;
                    if (listener != null) {
                        listener.onSystemLocaleChange(old, newLocale);
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static void setOnLanguageListener(OnLanguageListener languageListener) {
        listener = languageListener;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Locale getAppLanguage(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString("language", null);
        return language == null ? systemLocale : new Locale(language, prefs.getString("country", ""));
    }

    /** Chooses the app's locale and applies it; false when it was already the one. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage(context);
        prefs(context).edit().putString("language", locale.getLanguage()).putString("country", locale.getCountry()).apply();
        updateAppLanguage(context);
        if (application != null) {
            updateAppLanguage(application);
        }
        if (old.equals(locale)) {
            return false;
        }
        if (listener != null) {
            listener.onAppLocaleChange(old, locale);
        }
        return true;
    }

    /** A Context whose resources use the app's locale. */
    public static Context attach(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        Locale locale = getAppLanguage(context);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    public static void updateAppLanguage(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = getAppLanguage(context);
        if (!locale.equals(config.getLocales().get(0))) {
            config.setLocales(new LocaleList(locale));
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    public static boolean equalsLanguage(Locale a, Locale b) {
        return a.getLanguage().equals(b.getLanguage());
    }

    public static boolean equalsCountry(Locale a, Locale b) {
        return equalsLanguage(a, b) && a.getCountry().equals(b.getCountry());
    }
}
