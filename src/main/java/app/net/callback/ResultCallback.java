/*
 * Callback for a request's raw response with its url and params, success, and three kinds of
 * error.
 */
package app.net.callback;

public interface ResultCallback {

    void onResponse(String result, String url, String params);

    void onSuccess();

    void onError(String code, String errorMsg);

    void onServerError(String code, String errorMsg);

    void onCodeError(int code, String errorMsg);
}
