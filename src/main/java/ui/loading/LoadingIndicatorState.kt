/*
 * Immutable loading-indicator settings, hidden by default with color 0, which as an ARGB int is
 * fully transparent.
 */
package ui.loading

import androidx.annotation.ColorInt

data class LoadingIndicatorState(
    val showLoadingIndicator: Boolean = false,
    @ColorInt val indicatorColor: Int = 0
)
