package app.text

import android.widget.EditText
import android.widget.TextView

/**
 * The control shows the result of UiUtils.translate(key), never the raw key itself.
 */
object TextLocalizer {

    /**
     * bind hint text
     * @param tv:目标控件
     * @param localText:key
     */
    @JvmStatic
    fun setHintText(tv: EditText, localText: String) {
        tv.hint = UiUtils.translate(localText)
    }

    /**
     * bind text
     * @param tv:目标控件
     * @param localText:key
     */
    @JvmStatic
    fun setTextLocalized(tv: TextView, localText: String) {
        tv.text = UiUtils.translate(localText)
    }

}
