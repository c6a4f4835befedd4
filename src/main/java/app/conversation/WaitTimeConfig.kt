/*
 * Plain settings holder for wait-time and queue-position display and queue polling.
 */
package app.conversation

data class WaitTimeConfig(
    val waitTimeEnabled: Boolean,
    val queuePositionEnabled: Boolean,
    val onlyDecreasingQueue: Boolean,
    val waitTimeOverride: Int?,
    val queuePollingInterval: Int
)
