// Stand-in for Aliyun HttpDNS: InitConfig.
package com.alibaba.sdk.android.httpdns;

/** Per-account settings; this stand-in resolves through the system DNS, so they have no effect. */
public class InitConfig {
    /** Collects the settings. */
    public static class Builder {
        public Builder setEnableCacheIp(boolean enable) {
            return this;
        }

        public Builder setTimeoutMillis(int timeoutMillis) {
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig();
        }
    }
}
