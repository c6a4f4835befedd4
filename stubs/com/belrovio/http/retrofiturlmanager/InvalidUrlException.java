// Stand-in for RetrofitUrlManager's InvalidUrlException (the library is not served): app.url.UrlUtils throws it.
package com.belrovio.http.retrofiturlmanager;

/** Thrown for a URL that OkHttp can't parse. */
public class InvalidUrlException extends RuntimeException {
    public InvalidUrlException(String url) {
        super("You've configured an invalid url : " + (url == null || url.isEmpty() ? "EMPTY_OR_NULL_URL" : url));
    }
}
