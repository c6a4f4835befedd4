package com.belrovio.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A ViewPager2 adapter over a fixed list of fragments, one page each, in list order.
 */
class PagerFragmentAdapter : FragmentStateAdapter {
    constructor(activity: FragmentActivity) : super(activity)

    /** Pages kept in the child fragment manager of [fragment]. */
    constructor(fragment: Fragment) : super(fragment)

    private val fragments = ArrayList<Fragment>()

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    fun getFragment(position: Int): Fragment = fragments[position]

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        fragments.any { it.hashCode().toLong() == itemId }
}
