/*
 * Pads a view by system window insets on API 35 and higher. applyInsetPadding installs an
 * OnApplyWindowInsetsListener, and each time insets are dispatched, applyInsets sets one padding
 * edge per requested InsetType.
 */
package ui

import android.os.Build
import android.view.View
import android.view.WindowInsets
import zendesk.core.ui.android.internal.xml.InsetType

fun View.applyInsetPadding(vararg insetType: InsetType) {
    // Below API 35 no listener is installed and the view keeps its existing padding.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
    setOnApplyWindowInsetsListener { v, insets ->
        val windowInsets = insets.applyInsets(insetType, v)
        // The insets are returned unchanged, so they are not consumed here.
        windowInsets
    }
}

private fun WindowInsets.applyInsets(
    insetType: Array<out InsetType>,
    view: View,
): WindowInsets {
    val isKeyboardOpen = isVisible(WindowInsets.Type.ime())
    insetType.forEach {
        when (it) {
            InsetType.TOP ->
                getInsets(WindowInsets.Type.statusBars()).top.let { topInset ->
                    view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
                }
            // While the keyboard is visible, the bottom padding equals the keyboard inset;
            // otherwise it falls back to the system bars' bottom inset.
            InsetType.BOTTOM ->
                isKeyboardOpen.takeIf { it }?.let {
                    getInsets(WindowInsets.Type.ime()).bottom.let { stableBottomInset ->
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, stableBottomInset)
                    }
                } ?: getInsets(WindowInsets.Type.systemBars()).bottom.let { bottomInset ->
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
                }
            InsetType.HORIZONTAL -> {
                // One value is used for both sides: with a 90 px left cutout and a 0 px right bar,
                // both sides get 90 px.
                val horizontalInset =
                    maxOf(
                        getInsets(WindowInsets.Type.systemBars()).left,
                        getInsets(WindowInsets.Type.systemBars()).right,
                        getInsets(WindowInsets.Type.displayCutout()).left,
                        getInsets(WindowInsets.Type.displayCutout()).right,
                    )
                // Relative padding puts the same inset at start and end, so layout direction does
                // not change the result.
                view.setPaddingRelative(horizontalInset, view.paddingTop, horizontalInset, view.paddingBottom)
            }
            else -> {}
        }
    }
    return this
}
