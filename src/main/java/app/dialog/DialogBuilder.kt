package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager

/**
 * Builds the app's content dialogs: a view in a full-width window at the given gravity.
 */
object DialogBuilder {

    /**
     * @param backgroundRes the window background, a colour or drawable resource
     * @param cancelOutside whether a tap outside the dialog closes it
     * @param animStyle a window animation style, or 0 for none
     * @param cancelable whether the back key closes it
     */
    fun createDialog(
        context: Context,
        view: View,
        gravity: Int,
        backgroundRes: Int,
        cancelOutside: Boolean,
        animStyle: Int,
        cancelable: Boolean
    ): Dialog = BaseDialog(context).apply {
        setContentView(view)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelOutside)
        window?.apply {
            setBackgroundDrawableResource(backgroundRes)
            setGravity(gravity)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            if (animStyle != 0) setWindowAnimations(animStyle)
        }
    }
}
