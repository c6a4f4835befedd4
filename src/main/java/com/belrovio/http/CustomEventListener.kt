/*
 * An OkHttp EventListener that records a call's DNS lookup and connection details in string
 * fields. When a connection attempt fails, it sends them as one log record through
 * AliyunLogProducerUtils. OkHttp reports dnsStart, dnsEnd and connectStart before connectEnd or
 * connectFailed, so the earlier fields are already filled when connectFailed uploads. The fields
 * are only overwritten, never cleared, so a record can carry values left from an earlier attempt
 * on the same instance.
 */
package com.belrovio.http

import com.belrovio.log.AliyunLogProducerUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

class CustomEventListener : EventListener() {

    private var httpAddress: String = ""

    private var dnsStart: String = ""

    private var dnsEnd: String = ""

    private var connectEnd: String = ""

    private var connectFail: String = ""


    fun upload() {
        // The fields are copied into the map on the calling thread before the coroutine starts, so
        // later events do not change this record.
        val fields = mapOf(
            "errorType" to "HttpDnsTest",
            "httpAddress" to httpAddress
            , "dnsStart" to dnsStart
            , "dnsEnd" to dnsEnd
            , "connectEnd" to connectEnd
            , "connectFail" to connectFail

        )
        // send runs in a GlobalScope coroutine, so the OkHttp event callback does not wait for it,
        // and no lifecycle cancels it.
        GlobalScope.launch {

            AliyunLogProducerUtils.send(
                "88888888",
                fields
            )
        }
    }



    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)

        // Recorded but not uploaded; only connectFailed triggers upload.
        connectEnd = "inetSocketAddress" + inetSocketAddress.address


    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)

        // The address's toString, usually "host/ip", is appended to the label.
        connectFail = "inetSocketAddress" + inetSocketAddress.address
        upload()

    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)

        // hostAddress is the textual IP only, without the port.
        httpAddress = inetSocketAddress.address.hostAddress

    }


    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)

        // The address list is appended using the list's toString.
        dnsEnd = "domainName:" + domainName + "&&   inetAddressList" + inetAddressList

    }


    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)

            dnsStart = domainName

    }

}
