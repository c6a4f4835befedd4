/*
 * Adapts HttpDnsResolver to OkHttp's Dns interface, so a client's hostname lookups go through
 * HttpDns with system fallback.
 */
package com.belrovio.http

import android.content.Context
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

class HttpDnsDns(
    var context: Context
) : Dns {

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        return HttpDnsResolver.lookupHosts(context, hostname)
    }


}
