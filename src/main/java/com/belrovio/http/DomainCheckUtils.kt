package com.belrovio.http

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only the first domain to answer 200 wins. An empty list, or no winner within 3000 ms, returns
 * null.
 */
suspend fun findFirstAvailableDomain(domains: List<String>): String? = coroutineScope {
    val found = CompletableDeferred<String>()
    val cancelled = AtomicBoolean(false)

    val scope = CoroutineScope(Dispatchers.IO)
    val jobs = domains.map { domain ->
        scope.async {
            if (cancelled.get()) return@async // 已完成，跳过

            val available = checkDomainAvailable(domain)

            // compareAndSet flips the flag only for the first available probe. For example, if b
            // answers 200 at 400 ms and a at 900 ms, only b completes found and a's result is
            // dropped.
            if (available && cancelled.compareAndSet(false, true)) {
                found.complete(domain)
            }
        }
    }

    val result = try {
        withTimeoutOrNull(3000) {
            found.await()
        }
    } finally {
        jobs.forEach { it.cancel() } // 关键：取消剩余的协程
    }
    result
}
suspend fun checkDomainAvailable(domain: String): Boolean {
    return try {
        val url = URL("https://$domain/check")
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 3000
            connection.readTimeout = 3000
            connection.requestMethod = "GET"
            connection.connect()
            // Any other status, including redirects, counts as unavailable. Thrown errors, such as
            // a timeout or a malformed host, reach the catch and also give false.
            connection.responseCode == 200
        } finally {
            connection.disconnect()
        }
    } catch (e: Exception) {
        false
    }
}

/** The receiver form of [findFirstAvailableDomain]. */
@JvmName("findFirstAvailableDomainOf")
suspend fun List<String>.findFirstAvailableDomain(): String? = findFirstAvailableDomain(this)
