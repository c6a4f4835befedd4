/*
 * Builds the bar in code inside a RelativeLayout: the back icon pinned to the start, the title
 * centred and a horizontal row of action views pinned to the end. The icon's image and visibility
 * come from XML attributes, while its click, the title and the actions are set later by the
 * screen. addAction appends text actions to the row, whereas setRightButton first empties it and
 * puts a single icon or text button there.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.belrovio.base.ext.dp
import com.dorvoFen.R

/**
 * The screens' title bar: a back icon on the left, the title in the middle and optional actions on
 * the right. The back icon follows the CustomTitleView attributes LeftImage and LeftIconShow.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val leftImage = ImageView(context)
    private val titleText = TextView(context)
    private val rightLayout = LinearLayout(context)
    /**
     * Shared by the title, which copies it once at creation, and by the text actions.
     * setActionTextColor later changes only the actions.
     */
    private var actionTextColor = context.getColor(R.color.color_1D2029)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleView)
        // Without the attributes the icon is ic_back and visible. The typed array is recycled
        // right after reading.
        leftImage.setImageResource(a.getResourceId(R.styleable.CustomTitleView_LeftImage, R.drawable.ic_back))
        leftImage.visibility = if (a.getBoolean(R.styleable.CustomTitleView_LeftIconShow, true)) VISIBLE else GONE
        a.recycle()
        val padding = 12f.dp
        // The 12dp padding makes the icon's touch area larger than its image.
        leftImage.setPadding(padding, padding, padding, padding)
        addView(leftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_START)
            addRule(CENTER_VERTICAL)
        })
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleText.setTextColor(actionTextColor)
        titleText.maxLines = 1
        addView(titleText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // Centred on the full width of the bar, not on the space between the icon and the
            // actions.
            addRule(CENTER_IN_PARENT)
        })
        rightLayout.gravity = Gravity.CENTER_VERTICAL
        addView(rightLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_END)
            addRule(CENTER_VERTICAL)
        })
        minimumHeight = 44f.dp
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title
    }

    fun setTitleColor(color: Int) = titleText.setTextColor(color)

    fun setLeftImageResource(resId: Int) = leftImage.setImageResource(resId)

    /**
     * The icon has no click of its own, so pressing it does nothing until a listener is set here.
     */
    fun setLeftImgClickListen(listener: (View) -> Unit) = leftImage.setOnClickListener { listener(it) }

    /** The colour, as a resource, of the text actions, those already added included. */
    fun setActionTextColor(@ColorRes colorRes: Int) {
        actionTextColor = context.getColor(colorRes)
        // Image buttons in the row fail the cast and keep their look.
        for (i in 0 until rightLayout.childCount) {
            (rightLayout.getChildAt(i) as? TextView)?.setTextColor(actionTextColor)
        }
    }

    /** Adds a text action at the right end. */
    fun addAction(action: TextAction) {
        val view = TextView(context)
        view.text = action.text
        view.setTextColor(actionTextColor)
        view.setPadding(12f.dp, 0, 12f.dp, 0)
        view.gravity = Gravity.CENTER
        view.setOnClickListener { action.performAction(it) }
        // Each call adds one more view after the existing ones, so actions appear in the order of
        // the calls.
        rightLayout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    /** Sets the right button, an icon when the action has one, otherwise its text. */
    fun setRightButton(action: RightAction) {
        // Empties the row first, so any text actions added before are dropped.
        rightLayout.removeAllViews()
        // An iconRes of 0 means no icon, so the text is shown instead.
        val view: View = if (action.iconRes() != 0) {
            ImageView(context).apply { setImageResource(action.iconRes()) }
        } else {
            TextView(context).apply {
                text = action.text()
                setTextColor(actionTextColor)
                gravity = Gravity.CENTER
            }
        }
        view.setPadding(12f.dp, 0, 12f.dp, 0)
        view.setOnClickListener { action.onClick(it) }
        rightLayout.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    /** A text action; performAction runs on its click. */
    abstract class TextAction(val text: String) {
        abstract fun performAction(mActionView: View)
    }

    interface RightAction {
        fun onClick(view: View?)
        fun iconRes(): Int
        fun text(): String
    }
}
