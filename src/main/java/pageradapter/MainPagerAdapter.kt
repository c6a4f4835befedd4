package pageradapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import trade.markets.home.fragment.HomeFragment
import trade.markets.markets.fragment.MarketsFragment
import trade.markets.trade.fragment.TradeFragment

/**
 * The main screen's three tabs: home, markets and trade. Each page made is kept, so the screen
 * can reach it through getFragment.
 */
class MainPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = SparseArray<Fragment>()

    override fun getItemCount() = 3

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> HomeFragment()
            1 -> MarketsFragment.newInstance()
            else -> TradeFragment()
        }
        fragments.put(position, fragment)
        return fragment
    }

    fun getFragment(position: Int): Fragment? = fragments.get(position)
}
