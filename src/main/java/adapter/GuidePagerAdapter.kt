/*
 * Supplies the first-run guide's pages to a ViewPager2; FragmentStateAdapter builds each fragment
 * from its position when it is shown.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import guide.GuideFragment

/**
 * The four pages of the first-run guide.
 */
class GuidePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * The count is fixed, so positions run 0 to 3.
     */
    override fun getItemCount() = 4

    /**
     * Each page comes from GuideFragment.newInstance with its position.
     */
    override fun createFragment(position: Int): Fragment = GuideFragment.newInstance(position)
}
