package com.belrovio.base.ext

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp and screen helpers. They read the system display metrics, so they need no Context.
 */
private val metrics get() = Resources.getSystem().displayMetrics

/** dp to pixels, as a Float for paint widths and text sizes. */
fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

/** dp to whole pixels, for offsets and layout sizes. */
@JvmName("dpToPxInt")
fun Float.dpToPx(): Int = dpToPx(this).toInt()

fun dp(dp: Float): Int = dpToPx(dp).toInt()

val Float.dp: Int get() = dp(this)

fun dp2px(dp: Float): Int = dp(dp)

fun dimen(dp: Float): Float = dpToPx(dp)

fun dimenPx(dp: Float): Int = dp(dp)

fun screenWidth(): Int = metrics.widthPixels

fun screenHeight(): Int = metrics.heightPixels

fun getScreenWidth(): Int = screenWidth()

fun Int.dpToPx(): Int = toFloat().dpToPx()

@JvmName("dp2pxInt")
fun Float.dp2px(): Int = dp(this)
