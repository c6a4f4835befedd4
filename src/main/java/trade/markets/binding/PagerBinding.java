/*
 * Holds an icon, a title text and a ViewPager2 for a pager layout, with no binding logic of its
 * own. The constructor stores the three views it is given and hands the rest to ViewDataBinding.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final TextView titleText;

    public final ViewPager2 viewPager;

    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, TextView titleText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

}
