/*
 * Shows a bottom-anchored dialog with a wheel picker over dataList and preselects the entry equal
 * to currentData. initView inflates the layout, sizes the window and maps list positions to picker
 * values 1..size. onPickerValueChanged keeps selectedData and selectedIndex in step with the
 * wheel. onConfirmClick hands that pair to the listener, then dismisses. Cancel and outside
 * touches close the dialog without calling the listener.
 */
package picker

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrovio.base.ext.screenHeight
import com.belrovio.customview.NumberPicker
import com.dorvoFen.R

class NumberPickerDialog(context: FragmentActivity, currentData: String, private val dataList: Array<String>, private val listener: OnValueSelectedListener) : Dialog(context) {
    interface OnValueSelectedListener {
        fun onSelected(newValue: String, index: Int)
    }
    /**
     * Starts as currentData and changes only when the picker reports a move, so confirming without
     * scrolling returns currentData.
     */
    private var selectedData: String = currentData
    private lateinit var numberPicker: NumberPicker
    private var selectedIndex = 0

    init {
        initView(context)
    }

    fun initView(context: FragmentActivity) {
        val contentView = LayoutInflater.from(context).inflate(R.layout.view_product_select_popuwindow, null)
        setContentView(contentView)
        window?.attributes = window?.attributes?.apply {
            width = FrameLayout.LayoutParams.MATCH_PARENT
            // Integer division runs first, so a 1920-pixel screen gives 1920 / 5 * 2 = 768.
            height = screenHeight() /5 *2
        }
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.dialogAnimBottom)
            setBackgroundDrawableResource(R.color.transparent)
        }
        setCanceledOnTouchOutside(true)
        numberPicker = contentView.findViewById(R.id.symbolPicker)
        contentView.findViewById<TextView>(R.id.mCancelTv).setOnClickListener(this::onCancelClick)
        contentView.findViewById<TextView>(R.id.mConfirmTv).setOnClickListener(this::onConfirmClick)

        // With an empty list the picker is left unconfigured and selectedIndex stays 0.
        if(dataList.isNotEmpty()){
            // picker values are 1-based positions in dataList
            var defaultIndex = 1
            // The loop has no break, so with duplicates the last match wins. For example,
            // currentData at index 2 gives defaultIndex 3, and no match leaves it at 1.
            dataList.forEachIndexed { index, value ->
                if(value == selectedData){
                    defaultIndex = index + 1
                }
            }
            with(numberPicker){
                setDisplayedValues(dataList)
                value = defaultIndex
                order = 0
                minValue = 1
                maxValue = dataList.size
                setOnValueChangedListener(this@NumberPickerDialog::onPickerValueChanged)
            }
            selectedIndex = defaultIndex - 1
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // selectedIndex is the dataList index of the picker's current value.
        listener.onSelected(selectedData,selectedIndex)
        dismiss()
    }

    private fun onPickerValueChanged(picker : NumberPicker,oldVal:Int,newVal:Int){
        // newVal lies in 1..dataList.size, so newVal 3 maps to dataList[2].
        selectedData = dataList[newVal-1]
        selectedIndex = newVal - 1
    }
}
