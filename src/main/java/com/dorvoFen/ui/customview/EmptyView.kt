/*
 * Inflates a shared empty-state layout into this LinearLayout and keeps handles to its text and
 * image, so callers can change the message, its visibility, its left icon and the picture. Both
 * constructors run the same setup. A click on the text is passed on to a callback that can be set
 * at any time, because the listener reads the callback only when a click happens.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belrovio.base.ext.setLeftDrawable
import com.dorvoFen.R

/**
 * 状态类布局使用的自定义控件 [LinearLayout] 封装，统一状态类场景的UI样式
 *
 */
class EmptyView : LinearLayout {
    var emptyText: TextView?=null
    var emptyImage: ImageView?=null
    constructor(context: Context) : super(context) {
        initEmptyView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initEmptyView(context)
    }

    private fun initEmptyView(context: Context) {
        // With this view as the root, the layout's children are attached here and the returned
        // view is this layout itself, so the lookups below search its own children.
        val rootLayout= LayoutInflater.from(context).inflate(R.layout.view_common_empty,this)
        emptyText = rootLayout.findViewById(R.id.tvEmpty)
        emptyImage = rootLayout.findViewById(R.id.ivEmpty)
        // Until setClickListener is called, the callback is null and tapping the text does
        // nothing.
        emptyText?.setOnClickListener {
            clickListener?.invoke()
        }
    }

    private var clickListener: (() -> Unit)? = null

    /**
     * 点击事件监听，点击文案触发
     */
    fun setClickListener(clickListener: () -> Unit) {
        this.clickListener = clickListener
    }
    /**
     * 设置提示文案
     */
    fun setContent(content: String) {
        emptyText?.text = content
    }

    /**
     * 提示文案是否显示
     */
    fun setContentVisible(visible: Boolean) {
        if (visible) {
            emptyText?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden text takes no space in the layout.
            emptyText?.visibility = View.GONE
        }
    }

    /**
     * 提示文案左侧图标样式
     */
    fun setDrawableLeft(img: Int) {
        // Leaves the text unchanged if the text view was not found in the layout.
        if (emptyText != null) {
            emptyText!!.setLeftDrawable(img)
        }
    }

    fun setEmptyImg(content: Int) {
        emptyImage?.setImageResource(content)
    }
}
