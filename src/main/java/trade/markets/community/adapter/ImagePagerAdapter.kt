/*
 * Serves one `ImagePreviewFragment` per string in `imageList` to a `ViewPager2`. Pages are built
 * lazily by position, and the page count always equals the list size.
 */
package trade.markets.community.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import preview.ImagePreviewFragment

class ImagePagerAdapter(fragment: FragmentActivity, val imageList: List<String>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = imageList.size

    override fun createFragment(position: Int): Fragment {
        return ImagePreviewFragment.newInstance(imageList[position])
    }
}
