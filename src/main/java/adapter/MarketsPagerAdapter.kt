/*
 * Supplies one MarketsItemFragment per product type to a ViewPager2, built from the symbolType at
 * the same index of productList, whose size sets the page count.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selraren.business.bean.ProductSymbolTypeBean
import trade.markets.markets.fragment.MarketsItemFragment

class MarketsPagerAdapter(fragment: Fragment, val productList: List<ProductSymbolTypeBean>) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return MarketsItemFragment.newInstance(productList[position].symbolType)
    }

    override fun getItemCount(): Int {
        return productList.size
    }
}
