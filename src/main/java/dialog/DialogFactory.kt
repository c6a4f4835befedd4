package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ProgressBar

/**
 * Builds the loading dialog the base screens show while a request runs.
 */
object DialogFactory {

    /**
     * A spinner on a transparent window that the back key cannot close; null without a context.
     */
    fun createLoadingDialog(context: Context?): Dialog? {
        context ?: return null
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(ProgressBar(context))
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    fun create(activity: Activity): Dialog? = createLoadingDialog(activity)
}
