/*
 * Resolves hostnames to IPv4 addresses through the HttpDns SDK, and falls back to OkHttp's system
 * resolver when the SDK gives nothing usable. lookupHosts fetches the service on each call and
 * uses the non-blocking query, whose result may carry no IPs. preResolve registers one host for
 * advance resolution by the same service.
 */
package com.belrovio.http

import android.content.Context
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.InitConfig
import com.alibaba.sdk.android.httpdns.RequestIpType
import com.alibaba.sdk.android.httpdns.log.HttpDnsLog
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

object HttpDnsResolver {
    fun lookupHosts(mContext: Context, host: String): List<InetAddress> {
        HttpDnsLog.enable(false)
        InitConfig.Builder()
            .setEnableCacheIp(true)
            .setTimeoutMillis(3000)
            .buildFor("YOUR_HTTPDNS_ACCOUNT_ID")
        //初始化服务
        val httpDnsService = HttpDns.getService(mContext, "YOUR_HTTPDNS_ACCOUNT_ID", "YOUR_HTTPDNS_SECRET_KEY")
        //非阻塞请求域名解析接口
        val httpdnsResult =
            httpDnsService.getHttpDnsResultForHostSyncNonBlocking(host, RequestIpType.v4)
        val inetAddresses: MutableList<InetAddress> = ArrayList()
        // If any IP string fails to parse, the loop stops and only the addresses parsed so far are
        // kept. A non-empty partial list is still returned.
        try {
            if (httpdnsResult.ips != null) {
                for (ipv4 in httpdnsResult.ips) {
                    val address = InetAddress.getByName(ipv4)
                    inetAddresses.add(address)
                }
            }
        } catch (ex: UnknownHostException) {

        }
        // An empty list, whether from no IPs or an early parse failure, hands the host to
        // Dns.SYSTEM, which throws UnknownHostException if that also fails.
        return if (inetAddresses.isEmpty()) {
            Dns.SYSTEM.lookup(host)
        } else inetAddresses
    }
     fun preResolve(mContext: Context,host: String){
        HttpDns.getService(mContext,"YOUR_HTTPDNS_ACCOUNT_ID")
            .setPreResolveHosts(arrayListOf(host))
    }
}
