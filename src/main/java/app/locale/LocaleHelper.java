/*
 * Bridges Android resources and configuration to a LocaleSource. On construction it registers a
 * resolver that fetches a string resource by name, optionally under another locale. parseLocale
 * turns tags such as zh_Hant_TW into Locale objects, lookupLocale picks the best supported locale
 * for the device's locale list, and applyLocales pushes a Configuration's locales into the source.
 */
package app.locale;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.localization.LocaleSource;

public class LocaleHelper {
    public final Context context;
    public final LocaleSource localeSource;

    /**
     * Created by a field initializer, so it exists before the constructor registers it. It reads
     * context when called, not when created.
     */
    public final LocaleSource.ResourceResolver resourceResolver = new LocaleSource.ResourceResolver() {
        @Override
        public String resolve(String key, @Nullable String localeName) {
            Context ctx = context;
            // A null localeName means the current configuration. Otherwise a copy of that
            // configuration, set to the parsed locale, yields a temporary context whose resources
            // use that locale.
            if (localeName != null) {
                java.util.Locale locale = parseLocale(localeName);
                Configuration config = new Configuration(context.getResources().getConfiguration());
                config.setLocale(locale);
                ctx = context.createConfigurationContext(config);
            }
            String pkg = context.getPackageName();
            // getIdentifier returns 0 for an unknown name. The check below turns that into a null
            // result instead of calling getString with an invalid id, which would throw
            // Resources.NotFoundException.
            @SuppressLint("DiscouragedApi") int id = ctx.getResources().getIdentifier(key, "string", pkg);
            return (id != 0) ? ctx.getResources().getString(id) : null;
        }

    };

    public LocaleHelper(Context context, LocaleSource localeSource) {
        this.context = context;
        this.localeSource = localeSource;
        localeSource.registerResolver(resourceResolver);
    }

    public static Locale parseLocale(String name) {
        // Underscores become hyphens. Limit -1 keeps trailing empty parts, so "en-" gives [en,
        // ""], and the empty part fails the region length check. A null name fails here.
        String[] parts = name.replace('_', '-').split("-", -1);
        String language = parts[0];
        String script = "";
        String region = "";
        int index = 1;
        // A four-letter second part is taken as the script and moves the region check to the next
        // part. Example: zh_Hant_TW gives script Hant and region TW; en_US gives no script and
        // region US.
        if (parts.length > 1 && parts[1].length() == 4) {
            script = parts[1];
            index = 2;
        }
        // Only a part of 2 or 3 characters counts as a region; any other length leaves the region
        // empty.
        if (parts.length > index && parts[index].length() >= 2 && parts[index].length() <= 3) {
            region = parts[index];
        }
        if (!script.isEmpty()) {
            // Locale.Builder validates every subtag and throws IllformedLocaleException on an
            // ill-formed one.
            return new Locale.Builder().setLanguage(language).setScript(script).setRegion(region).build();
        }
        // With no script, the third constructor argument is the variant, and it receives the empty
        // script string.
        return new java.util.Locale(language, region, script);
    }

    @Nullable
    public Locale lookupLocale(@Nullable List<Locale> supported) {
        // Null is returned only here. Any non-empty list yields one of its own elements.
        if (supported == null || supported.isEmpty()) {
            return null;
        }

        List<Locale.LanguageRange> ranges = new ArrayList<>();
        LocaleList localeList = context.getResources().getConfiguration().getLocales();
        int size = localeList.size();

        // Ranges are appended in the device's preference order, so earlier device locales are
        // tried before later ones by Locale.lookup.
        for (int i = 0; i < size; i++) {
            Locale loc = localeList.get(i);

            String lang = loc.getLanguage();

            // 有script，加上script
            String full = lang;
            if (!loc.getScript().isEmpty()) {
                full += "-" + loc.getScript();
            }

            // 有country，加上country
            if (!loc.getCountry().isEmpty()) {
                full += "-" + loc.getCountry();
            }

            // ① 完整：zh-Hant-TW / zh-CN / zh-Hans-CN
            ranges.add(new Locale.LanguageRange(full));

            // ② 语言：zh
            ranges.add(new Locale.LanguageRange(loc.getLanguage()));

            // ③ 通配：zh-*
            ranges.add(new Locale.LanguageRange(loc.getLanguage() + "-*"));
        }

        Locale lookup = Locale.lookup(ranges, supported);
        // When no range matches, the first supported locale is the fallback.
        return (lookup != null) ? lookup : supported.get(0);
    }



    /**
     * Copies the locales in their configured priority order and hands the whole list to the
     * source.
     */
    public void applyLocales(Configuration config) {
        List<java.util.Locale> locales = new java.util.ArrayList<>();
        LocaleList localeList = config.getLocales();
        for (int i = 0; i < localeList.size(); i++) {
            locales.add(localeList.get(i));
        }
        localeSource.setLocales(locales);
    }

}
