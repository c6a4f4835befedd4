package pageradapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import trade.markets.home.fragment.HomeFragment
import trade.markets.markets.fragment.MarketsFragment
import trade.markets.trade.fragment.TradeFragment

/**
 * The main screen's three tabs: home, markets and trade. The pages are made with the adapter, so
 * the screen can reach each through getFragment before the pager has shown it.
 */
class MainPagerAdapter(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val fragments = listOf(HomeFragment(), MarketsFragment.newInstance(), TradeFragment())

    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun getFragment(position: Int): Fragment? =
        activity.supportFragmentManager.findFragmentByTag("f${getItemId(position)}") ?: fragments[position]
}
