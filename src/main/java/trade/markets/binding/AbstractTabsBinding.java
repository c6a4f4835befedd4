/*
 * Typed holder for a tabbed page: the back icon, the tab indicator, the ViewPager2 and the shadow
 * layout around the tabs. TabsBinding passes these positionally, with the indicator and pager
 * ahead of the tab layout, and the constructor stores each by name.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class
    AbstractTabsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final com.lihang.ShadowLayout tabLayout;

    public AbstractTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backIcon
        , net.lucode.hackware.magicindicator.MagicIndicator magicIndicator
        , androidx.viewpager2.widget.ViewPager2 viewPager
        , com.lihang.ShadowLayout tabLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
