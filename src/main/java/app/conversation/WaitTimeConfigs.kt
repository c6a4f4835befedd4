/*
 * Checks a WaitTimeConfig's feature flags, alone or against the wait-time and queue values
 * reported for a conversation.
 */
package app.conversation

fun WaitTimeConfig.isWaitTimeOrQueuePositionEnabled(): Boolean =
    waitTimeEnabled || queuePositionEnabled

/**
 * True only when a feature is enabled and any of the four values is non-null; with wait time on,
 * all four null gives false.
 */
fun WaitTimeConfig.isConsistent(
    waitTime: Long?,
    waitTimeBeforeWelcomeMessage: Long?,
    queuePosition: Int?,
    totalQueueLength: Int?
): Boolean {
    return when {
        isWaitTimeOrQueuePositionEnabled().not() -> false
        (waitTimeEnabled &&
                waitTime == null && waitTimeBeforeWelcomeMessage == null &&
                queuePositionEnabled.not()) -> {
            false
        }
        (queuePositionEnabled &&
                queuePosition == null && totalQueueLength == null &&
                waitTimeEnabled.not()) -> {
            false
        }
        else -> (waitTime != null || waitTimeBeforeWelcomeMessage != null) || (
            queuePosition != null || totalQueueLength != null
        )
    }
}
