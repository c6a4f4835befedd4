package trade.markets.appupdate.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The horizontal progress bar of the update dialog.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
