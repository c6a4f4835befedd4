/*
 * View holder that fills its binding through DataBindingUtil only when the item view's tag is a
 * String, leaving the binding null for any other item view.
 */
package com.belrovio.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder
import androidx.viewbinding.ViewBinding

class BaseDataBindingHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {
    private var binding: VB? = null

    fun getViewBinding(): VB? = binding

    val viewBinding: VB? @JvmName("viewBinding") get() = binding

    init {
        if ((view.tag != null) && (view.tag is String))
            binding = DataBindingUtil.bind<ViewDataBinding>(view) as VB?
    }
}
