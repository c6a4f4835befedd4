/*
 * Scales the queue polling interval by the retry policy; for example, base 10 with multiplier 2
 * and regular 3 gives 60.
 */
package app.conversation

internal fun Config.getWaitTimeBase() = integration.waitTimeConfig.queuePollingInterval
internal fun Config.calculateWaitTime(waitTimeBase: Int) =
    waitTimeBase * restRetryPolicy.backoffMultiplier * restRetryPolicy.regular
