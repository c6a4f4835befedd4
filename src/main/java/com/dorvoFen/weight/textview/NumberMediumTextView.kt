/*
 * A plain AppCompatTextView that adds no behaviour; @JvmOverloads generates the constructors used
 * by XML inflation.
 */
package com.dorvoFen.weight.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NumberMediumTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

}
