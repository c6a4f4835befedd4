package eventbus

/**
 * Where and how the socket connects: its url, its request headers, and whether it takes the safe
 * path ("/safe/socket.io" with a signed query).
 */
interface SocketConfig {

    fun getBaseUrl(): String

    fun getHeader(): HashMap<String, List<String>>

    fun isEnabled(): Boolean
}
