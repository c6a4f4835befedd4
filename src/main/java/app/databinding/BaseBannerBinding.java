/*
 * Stores the two views of a banner layout, a top-info view and a Banner, as final fields. The
 * constructor sets them once, and they are never replaced or null-checked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import trade.markets.home.weight.HomeTopInfoSmallView;

public abstract class BaseBannerBinding extends ViewDataBinding {
    public BaseBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, HomeTopInfoSmallView topInfo, Banner banner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topInfo = topInfo;
        this.banner = banner;
    }

    public final HomeTopInfoSmallView topInfo;
    public final Banner banner;



}
