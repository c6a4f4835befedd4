/*
 * Keeps final references to the main trade screen's views, each set once by the constructor from
 * the arguments TradeMainBinding casts out of its bindings array. Parameter order is fixed, and
 * the subclass must pass views in exactly this order.
 */
package trade.order.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoFen.weight.TradeCreateOrderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.trade.weight.TradeAccountInfoHideView;
import trade.markets.trade.weight.TradeAccountInfoView;

public abstract class TradeMainBindingBase extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    /**
     * Receives flAccountInfoSwitch (slot 4). The icon inside it, accountInfoSwitchIcon, comes from
     * ivAccountInfoSwitch (slot 5).
     */
    public final FrameLayout accountInfoSwitchLayout;
    /**
     * hideInfoView and infoView come from hideInfoView (slot 3) and infoView (slot 1).
     */
    public final TradeAccountInfoHideView hideInfoView;
    public final MagicIndicator indicator;
    public final TradeAccountInfoView infoView;
    public final ImageView accountInfoSwitchIcon;
    /**
     * Receives tradePlaceView (slot 6), typed as TradeCreateOrderView.
     */
    public final TradeCreateOrderView tradePlaceView;
    /**
     * Receives viewLine (slot 8) as a plain View.
     */
    public final View dividerLine;
    public final ViewPager2 viewPager;
public TradeMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, FrameLayout accountInfoSwitchLayout,
        TradeAccountInfoHideView hideInfoView, MagicIndicator indicator,
        TradeAccountInfoView infoView, ImageView accountInfoSwitchIcon,
        TradeCreateOrderView tradePlaceView, View dividerLine, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.accountInfoSwitchLayout = accountInfoSwitchLayout;
    this.hideInfoView = hideInfoView;
    this.indicator = indicator;
    this.infoView = infoView;
    this.accountInfoSwitchIcon = accountInfoSwitchIcon;
    this.tradePlaceView = tradePlaceView;
    this.dividerLine = dividerLine;
    this.viewPager = viewPager;
}

}
