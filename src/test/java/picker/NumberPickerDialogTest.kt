package picker

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belrovio.customview.NumberPicker
import com.dorvoFen.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pickers set their value before their bounds: the value must survive until the bounds clamp
 * it, and a drag must step through the values in the picker's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumberPickerDialogTest {

    private fun drag(picker: NumberPicker, rows: Int) {
        val rowHeight = 40 * picker.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0))
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10f, 100f - rows * rowHeight, 0))
    }

    @Test
    fun dialogPreselectsTheCurrentEntryAndConfirmsTheOnePickedByDragging() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var picked: Pair<String, Int>? = null
        val dialog = NumberPickerDialog(activity, "C", arrayOf("A", "B", "C"),
            object : NumberPickerDialog.OnValueSelectedListener {
                override fun onSelected(newValue: String, index: Int) {
                    picked = newValue to index
                }
            })
        dialog.show()
        val picker = dialog.findViewById<NumberPicker>(R.id.symbolPicker)
        assertEquals(3, picker.value)
        // Confirmed without a move, the shown entry comes back with its list index.
        dialog.findViewById<TextView>(R.id.mConfirmTv).performClick()
        assertEquals("C" to 2, picked)

        // Order 0: the smaller values lie above, so dragging down one row brings "B" up.
        dialog.show()
        drag(picker, -1)
        assertEquals(2, picker.value)
        dialog.findViewById<TextView>(R.id.mConfirmTv).performClick()
        assertEquals("B" to 1, picked)
    }

    @Test
    fun dateValueIsCappedByALaterMaximumAndOrderOneRunsDownwards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picker = NumberPicker(activity)
        picker.setOrder(1)
        picker.setValue(31)
        picker.setMinValue(1)
        picker.setMaxValue(16)
        assertEquals(16, picker.value)

        var change: Pair<Int, Int>? = null
        picker.setOnValueChangedListener { _, oldVal, newVal -> change = oldVal to newVal }
        // Order 1: the smaller values lie below, so dragging up one row steps back a day.
        drag(picker, 1)
        assertEquals(16 to 15, change)
        assertEquals(15, picker.value)
        // A drag past the end stops at the bound.
        drag(picker, -3)
        assertEquals(16, picker.value)
    }
}
