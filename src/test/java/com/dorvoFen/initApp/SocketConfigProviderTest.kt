/*
 * A domain list naming only a port where nothing listens leaves getBaseUrl with the fixed socket
 * host and query.
 */
package com.dorvoFen.initApp

import app.text.AppCacheStore
import com.belrovio.base.BaseApplication
import com.tencent.mmkv.MMKV
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The socket's url when the domain check finds no server answering. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class SocketConfigProviderTest {
    @Test
    fun aDomainListNamingNoServerGivesTheFallbackSocketHost() {
        MMKV.initialize(RuntimeEnvironment.getApplication()) {}
        // Port 0 binds a free port, and closing the socket right away leaves nothing listening on
        // it.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The single entry names that closed port, so no server answers during the domain check.
        AppCacheStore.domainUrls = """[{"domainName":"localhost:$closedPort","type":2}]"""

        assertEquals("wss://socket.trading.example/?socketSource=1&socketVersion=1.1", SocketConfigProvider.getInstance().getBaseUrl())
    }
}
