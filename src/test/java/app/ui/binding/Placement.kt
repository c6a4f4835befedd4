package app.ui.binding

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/**
 * The faults of [view]'s shown tree in its window ([screen]): a view with one of [ids] that has
 * something to show but no size, or lies outside the window outside a scrolling parent; two
 * siblings on one another in a linear, relative or constraint layout (frame-like parents stack
 * them by design; a picture that covers its parent is its backdrop). [strict] is the check of
 * sheets, dialogs, banners and list rows: there every view with something to show counts, two
 * siblings on one another in a frame that holds texts are a fault too, and so is a row as high
 * (or, across, as wide) as its list of more than one row. In either check a container or a view
 * with something to show that the code listens to (a click listener, a group's checked-change
 * listener) has a size to tap, and a listened group holds its radio buttons.
 */
internal fun misplaced(view: View, screen: Rect, ids: Set<String>, scrolled: Boolean, strict: Boolean = false): List<String> {
    val faults = ArrayList<String>()
    if ((strict || view.idName() in ids) && view.hasContent()) {
        val at = view.inWindow()
        if (view.width == 0 || view.height == 0) faults += "${view.label()} has no size"
        else if (!scrolled && !screen.contains(at)) faults += "${view.label()} lies off the screen at ${listOf(at.left, at.top)}"
    } else if (view.listened() && (view is ViewGroup || view.hasContent()) && (view.width == 0 || view.height == 0)) faults += "${view.label()} is listened to but has no size"
    if (view is RadioGroup && view.listened() && view.all().none { it is RadioButton }) faults += "${view.label()} is listened to but holds no radio buttons"
    if (view !is ViewGroup) return faults
    val shown = view.children.filter { it.visibility == View.VISIBLE }.toList()
    val frameOfTexts = strict && view is FrameLayout && view !is ScrollView && view !is NestedScrollView && view !is HorizontalScrollView && shown.any { it is TextView }
    if (view is LinearLayout || view is RelativeLayout || view is ConstraintLayout || frameOfTexts) {
        // A picture that covers its whole parent is the parent's backdrop, under the rest by design.
        val sized = shown.filter { it.width > 0 && it.height > 0 && !(it is ImageView && it.width == view.width && it.height == view.height) }
        for ((i, a) in sized.withIndex()) for (b in sized.drop(i + 1)) {
            if (Rect.intersects(Rect(a.left, a.top, a.right, a.bottom), Rect(b.left, b.top, b.right, b.bottom))) faults += "${a.label()} and ${b.label()} overlap in ${view.label()}"
        }
    }
    if (strict && view is RecyclerView && (view.adapter?.itemCount ?: 0) > 1 && view.width > 0 && view.height > 0) {
        val down = view.layoutManager?.canScrollVertically() == true
        shown.filter { if (down) it.height >= view.height else it.width >= view.width }.forEach { faults += "a row of ${view.label()} is as ${if (down) "high" else "wide"} as its list" }
    }
    val scrolls = scrolled || view is ScrollView || view is NestedScrollView || view is HorizontalScrollView || view is RecyclerView || view is AbsListView || view is ViewPager || view is WebView
    shown.forEach { faults += misplaced(it, screen, ids, scrolls, strict) }
    return faults
}

/** Whether the view has something to show: an input or box, a text, a picture, a shown child. */
internal fun View.hasContent() = when (this) {
    is EditText, is CompoundButton -> true
    is TextView -> text.isNotEmpty() || !hint.isNullOrEmpty() || compoundDrawables.any { it != null }
    is ImageView -> drawable != null
    is ViewGroup -> children.any { it.visibility == View.VISIBLE }
    else -> true
}

/** Whether the code listens to the view: a click listener, or a radio group's checked-change listener. */
internal fun View.listened() = hasOnClickListeners() ||
    (this is RadioGroup && RadioGroup::class.java.getDeclaredField("mOnCheckedChangeListener").apply { isAccessible = true }.get(this) != null)

/** The view's resource id name; none for views without one or with an id the code made. */
internal fun View.idName(): String? = if (id != View.NO_ID) runCatching { resources.getResourceEntryName(id) }.getOrNull() else null

internal fun View.label(): String = idName() ?: "${javaClass.simpleName}#${(parent as? ViewGroup)?.indexOfChild(this)}"

/** Where the view lies in its window. */
internal fun View.inWindow(): Rect = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

/** The view and every view under it. */
internal fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.all() } ?: emptySequence())
