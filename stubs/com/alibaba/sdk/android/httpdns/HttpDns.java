// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns): resolves through the system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** One HttpDnsService per account id. */
public final class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    private HttpDns() {
    }

    public static synchronized HttpDnsService getService(Context context, String accountId) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService();
            SERVICES.put(accountId, service);
        }
        return service;
    }

    /**
     * This stub drops the secret key, which Aliyun HttpDNS uses to sign requests.
     */
    public static HttpDnsService getService(Context context, String accountId, String secretKey) {
        return getService(context, accountId);
    }
}
