// Stand-in for Aliyun HttpDNS: the result of a lookup.
package com.alibaba.sdk.android.httpdns;

/** A host and the addresses known for it (empty while none are). */
public class HTTPDNSResult {
    private final String host;
    private final String[] ips;

    HTTPDNSResult(String host, String[] ips) {
        this.host = host;
        this.ips = ips;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }
}
