// Stand-in for Aliyun HttpDNS: HttpDnsLog.
package com.alibaba.sdk.android.httpdns.log;

/** Turns the SDK's logging on or off; this stand-in logs nothing. */
public final class HttpDnsLog {
    private HttpDnsLog() {
    }

    public static void enable(boolean enable) {
    }
}
