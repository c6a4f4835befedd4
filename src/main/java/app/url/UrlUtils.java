/*
 * Provides two fail-fast checks: a null test with a caller-supplied message, and URL parsing that
 * throws InvalidUrlException instead of returning null.
 */
package app.url;

import com.belrovio.http.retrofiturlmanager.InvalidUrlException;

import okhttp3.HttpUrl;

public abstract class UrlUtils {
    public static Object requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static HttpUrl parseHttpUrl(String url) {
        // HttpUrl.parse returns null for strings that are not well-formed http or https URLs,
        // which is the case turned into an exception below.
        HttpUrl parse = HttpUrl.parse(url);
        if (parse == null) {
            throw new InvalidUrlException(url);
        }
        return parse;
    }
}
