/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package trade.markets.markets.activity

import kotlinx.coroutines.delay

internal suspend fun delayInitViewStep() {
    delay(1000) // Đợi 1 giây
}
