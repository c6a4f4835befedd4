package com.belrovio.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import android.widget.TextView

/**
 * A TextSwitcher that makes its own two text views, so setText and setCurrentText work as soon as
 * it is inflated.
 */
class UnicornTextSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {

    init {
        setFactory { TextView(context).apply { maxLines = 1 } }
    }
}
