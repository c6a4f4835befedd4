/*
 * Sets an EditText's input filters from XML attributes: the constructor reads a max length and a
 * type code, then installs the matching filter set. Calling applyFilters later replaces that set,
 * keeping the length limit first and the emoticon block last.
 */
package com.belrovio.weight.inputfilters

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.belrovio.R
import filter.EnumInputFilter

class FilterEditText(context: Context, attrs: AttributeSet) :AppCompatEditText(context, attrs){
    /**
     * Stays -1 unless the maxLengths attribute is set, and values of zero or below add no length
     * filter.
     */
    var maxLength = -1
    init {
        readAttributes(context, attrs)
    }

    fun applyFilters(vararg mFilter: InputFilter) {
        var mFilters = arrayOf<InputFilter>()
        if (maxLength > 0) {
            mFilters += InputFilter.LengthFilter(maxLength)
        }
        mFilters += mFilter
        mFilters += EnumInputFilter(InputFilterEnum.NoEmoticon)
        // Assigning filters replaces the whole array, so any filters set earlier are dropped.
        filters = mFilters
     }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FilterEditText)
        maxLength = a.getInt(R.styleable.FilterEditText_maxLengths, -1)
        // Defaults to 3, which falls to the else branch.
        val typeFilter = a.getInt(R.styleable.FilterEditText_type, 3)
        a.recycle()
        // attribute values: 0 number, 1 character, 2 number and character, anything else only blocks emoticons
        when (typeFilter) {
            0 -> {
                applyFilters(EnumInputFilter(InputFilterEnum.Number))
            }

            1 -> {
                applyFilters(EnumInputFilter(InputFilterEnum.Character))
            }

            2 -> {
                applyFilters(EnumInputFilter(InputFilterEnum.NumberChar))
            }

            else -> {
                var mFilters = arrayOf<InputFilter>()
                mFilters += EnumInputFilter(InputFilterEnum.NoEmoticon)
                if (maxLength > 0) {
                    mFilters += InputFilter.LengthFilter(maxLength)
                }
                filters = mFilters
            }
        }
    }
}
