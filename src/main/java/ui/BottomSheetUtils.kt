/*
 * Configures BottomSheetDialog instances as fully expanded, non-draggable sheets with rounded top
 * corners. Both public extensions throw IllegalStateException for any other Dialog type.
 * setupBottomSheetDialog also registers a global layout listener. That listener calls
 * adjustHeightToWindow, which re-sizes the sheet whenever the window's visible height changes, and
 * the dialog's dismiss listener removes it. expandBottomSheet only sets the height to MATCH_PARENT
 * once and adds no listener.
 */
package ui

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

fun Dialog.setupBottomSheetDialog(
    cornerRadius: Int = 30,
    isSkipCollapsed: Boolean = true,
    heightRatio: Double = 1.0,
) {
    if (this is BottomSheetDialog) {
        // The 640 dp width cap is converted to pixels with the system density; at density 2.0 it
        // becomes 1280 px.
        val maxWidth = (640 * Resources.getSystem().displayMetrics.density).toInt()
        val bottomSheet = this.findViewById<ViewGroup>(R.id.design_bottom_sheet)
        // Holds the last visible height seen by the listener. It starts at 0, so the first layout
        // pass always applies a size.
        val previousHeight = Ref.IntRef()

        val globalLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                // Runs on every global layout pass, for example when the keyboard resizes the
                // visible frame; adjustHeightToWindow skips work if the height is unchanged.
                adjustHeightToWindow(bottomSheet, previousHeight, heightRatio, maxWidth)
            }

        bottomSheet?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        bottomSheet?.clipToOutline = true
        bottomSheet?.outlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View,
                    outline: Outline,
                ) {
                    // The outline extends cornerRadius pixels below the view, so the bottom
                    // corners fall outside the view and only the top corners appear rounded.
                    outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
                }
            }

        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        this.behavior.isDraggable = false
        this.behavior.skipCollapsed = isSkipCollapsed

        // Setting this replaces any dismiss listener set earlier on the dialog.
        this.setOnDismissListener { di ->
            removeLayoutListener(bottomSheet, globalLayoutListener)
        }
    } else {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }
}

// 调整高度的函数
private fun adjustHeightToWindow(
    bottomSheet: ViewGroup?,
    previousHeight: Ref.IntRef,
    heightRatio: Double,
    maxWidth: Int,
) {
    val rect = Rect()
    bottomSheet?.rootView?.getWindowVisibleDisplayFrame(rect)
    // Visible window height, which shrinks while the keyboard or system bars cover part of the
    // window.
    val currentHeight = rect.bottom - rect.top

    // 只有在高度变化时才进行调整
    if (currentHeight != previousHeight.element) {
        previousHeight.element = currentHeight
        val newHeight = currentHeight
        bottomSheet?.let {
            (it.layoutParams as ViewGroup.LayoutParams).apply {
                // For a visible height of 2000 px and heightRatio 0.8, the sheet height becomes
                // 1600 px; the fraction is truncated by toInt.
                height = (newHeight * heightRatio).toInt()
                // When the visible frame is wider than the cap, for example 2400 px against 1280
                // px, the width is fixed at the cap; otherwise the sheet fills the parent.
                width = if (rect.width() > maxWidth) maxWidth else ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = this
            }
        }
    }
}

// 移除布局监听器的函数
private fun removeLayoutListener(
    bottomSheet: ViewGroup?,
    globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener,
) {
    bottomSheet?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
}

fun Dialog.expandBottomSheet(
    cornerRadius: Int = 30,
    isSkipCollapsed: Boolean = true,
) {
    if (this is BottomSheetDialog) {
        val bottomSheet = this.findViewById<ViewGroup>(R.id.design_bottom_sheet)

        bottomSheet?.let { sheet ->
            (sheet.layoutParams as ViewGroup.LayoutParams).also {
                // The height is fixed at MATCH_PARENT here and is not recomputed when the window
                // resizes.
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                sheet.layoutParams = it
            }
        }
        bottomSheet?.clipToOutline = true
        bottomSheet?.outlineProvider =
            object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View,
                    outline: Outline,
                ) {
                    outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
                }
            }
        this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        this.behavior.isDraggable = false
        this.behavior.skipCollapsed = isSkipCollapsed
    } else {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }
}
