// Stand-in for MagicIndicator: ViewPagerHelper.
package net.lucode.hackware.magicindicator;

import androidx.viewpager2.widget.ViewPager2;

/** Makes a MagicIndicator follow a ViewPager2's scrolling and selection. */
public class ViewPagerHelper {
    /**
     * Binds a ViewPager2 here, where MagicIndicator's helper binds a ViewPager through
     * addOnPageChangeListener.
     */
    public static void bind(final MagicIndicator indicator, ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }
}
