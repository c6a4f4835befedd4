// Stand-in for Aliyun HttpDNS: RequestIpType.
package com.alibaba.sdk.android.httpdns;

/** Which addresses to resolve. */
public enum RequestIpType { v4, v6, both }
