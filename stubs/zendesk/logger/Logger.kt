// Stand-in for the Zendesk messaging SDK's public API: Logger.
package zendesk.logger

/** The SDK's logging switch (h). */
object Logger {
    var isLoggable = false
        private set

    @JvmStatic
    fun h(enabled: Boolean) {
        isLoggable = enabled
    }
}
