/*
 * Returns the device's primary system locale. On Android 13 and later it asks LocaleManager for
 * the system locales; on older versions, or when that service is unavailable, it reads the system
 * resources' configuration; both paths take the first entry of the locale list.
 */
package app.util;

import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public abstract class LocaleUtils
{
    public static Locale getPrimaryLocale(Configuration configuration)
    {
        return configuration.getLocales().get(0);
    }

    public static Locale getCurrentLocale(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            final LocaleManager localeManager = context.getSystemService(LocaleManager.class);
            if (localeManager != null)
            {
                return localeManager.getSystemLocales().get(0);
            }
        }
        return getPrimaryLocale(Resources.getSystem().getConfiguration());
    }
}
