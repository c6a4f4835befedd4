package com.belrovio.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a plain list, one data-binding layout per row. A subclass names the
 * layout of each position and binds the row; a click on a row goes to the listener, if any.
 */
abstract class SimpleListAdapter(
    val context: Context,
    private val itemListener: Listener? = null
) : RecyclerView.Adapter<SimpleListAdapter.Holder>() {

    val mDatas = ArrayList<Any?>()

    /** Replaces the rows; null clears them. */
    open fun setData(datas: List<*>?) {
        mDatas.clear()
        datas?.let { mDatas.addAll(it) }
        notifyDataSetChanged()
    }

    /** Appends a page of rows. */
    fun addData(datas: List<*>) {
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    abstract fun getLayoutId(position: Int): Int

    abstract fun bindItem(binding: ViewDataBinding?, item: Any?, position: Int)

    // The layout id doubles as the view type, so rows of one layout share holders.
    override fun getItemViewType(position: Int): Int = getLayoutId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindItem(holder.binding, mDatas[position], position)
        itemListener?.let { l -> holder.itemView.setOnClickListener { l.onItemClick(holder.binding, mDatas[position], position) } }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = mDatas.size

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** A click on a row, or on a view inside it. */
    fun interface Listener {
        fun onItemClick(binding: ViewDataBinding?, item: Any?, position: Int)
    }
}
