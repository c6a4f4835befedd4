package app.conversation

import java.util.concurrent.TimeUnit

/**
 * Timing settings for retrying REST requests.
 *
 * @param timeUnit the [TimeUnit] of the time values
 * @param backoffMultiplier backoff multiplier between retries
 * @param maxRetries maximum number of retries
 */
data class RestRetryPolicy(
    val regular: Int = 60,
    val aggressive: Int = 15,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int = 2,
    val maxRetries: Int = 5
)
