/*
 * Sizes a PopupWindow from its subclass: at construction the init block takes the content view,
 * width and height from three abstract methods.
 */
package popup

import android.content.Context
import android.view.View
import android.widget.PopupWindow

/**
 * A PopupWindow whose subclass supplies the content view and the size.
 */
abstract class BasePopup(val context: Context) : PopupWindow(context) {
    protected val screenWidth: Int = context.resources.displayMetrics.widthPixels
    protected val screenHeight: Int = context.resources.displayMetrics.heightPixels

    /**
     * These overrides run inside the base constructor, before any subclass property is set;
     * screenWidth and screenHeight are already set by then.
     */
    init {
        contentView = createContentView()
        width = getPopupWidth()
        height = getPopupHeight()
    }

    abstract fun createContentView(): View

    abstract fun getPopupWidth(): Int

    abstract fun getPopupHeight(): Int
}
