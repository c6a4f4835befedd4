package com.belrovio.customview.bridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that talks with its page over the "WebViewJavascriptBridge" object.
 * <p>
 * Page to app: the page calls a method of the added {@link BaseJavascriptInterface} with its data
 * and a callback id; the app answers with {@link #sendResponse}, which hands the data to
 * {@code WebViewJavascriptBridge.onResponse(callbackId, data)} in the page.
 * <p>
 * App to page: {@link #callHandler} keeps the callback under a new id and hands
 * {@code {handlerName, data, callbackId}} to {@code WebViewJavascriptBridge.onCall(message)};
 * the page answers by calling {@code response(callbackId, data)} on the interface.
 */
public class BridgeWebView extends WebView {

    /** Hears the page's answer to a {@link #callHandler} call. */
    public interface OnBridgeCallback {
        void onCallBack(String data);
    }

    private final Map<String, Object> callbacks = Collections.synchronizedMap(new HashMap<>());
    private Gson gson = new Gson();
    private long uniqueId;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The callbacks waiting for the page's answer, by callback id. */
    public Map<String, Object> getCallbacks() {
        return callbacks;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    /** Calls the page's handler with data; callback hears the page's answer. */
    public void callHandler(String handlerName, String data, OnBridgeCallback callback) {
        String callbackId = "native_cb_" + (++uniqueId);
        if (callback != null) {
            callbacks.put(callbackId, callback);
        }
        Map<String, String> message = new HashMap<>();
        message.put("handlerName", handlerName);
        message.put("data", data);
        message.put("callbackId", callbackId);
        dispatch("onCall(" + gson.toJson(message) + ")");
    }

    /** Answers the page's call with the given callback id. */
    public void sendResponse(Object data, String callbackId) {
        dispatch("onResponse(" + gson.toJson(callbackId) + "," + gson.toJson(data) + ")");
    }

    private void dispatch(String call) {
        String script = "window.WebViewJavascriptBridge && WebViewJavascriptBridge." + call;
        post(() -> evaluateJavascript(script, null));
    }

    /**
     * The object the page sees as "WebViewJavascriptBridge". Subclasses add the page's calls as
     * {@code @JavascriptInterface} methods taking (data, callbackId).
     */
    public abstract static class BaseJavascriptInterface {
        private final Map<?, ?> callbacks;

        public BaseJavascriptInterface(Map<?, ?> callbacks) {
            this.callbacks = callbacks;
        }

        /** A message the page sends with no handler name; returns the answer. */
        @JavascriptInterface
        public abstract String send(String data);

        /** The page's answer to a {@link BridgeWebView#callHandler} call. */
        @JavascriptInterface
        public void response(String callbackId, String data) {
            Object callback = callbacks == null ? null : callbacks.remove(callbackId);
            if (callback instanceof OnBridgeCallback) {
                ((OnBridgeCallback) callback).onCallBack(data);
            }
        }
    }
}
