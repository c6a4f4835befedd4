/*
 * Holds the views of a tabbed screen: a close image, a content container, a MagicIndicator tab
 * strip inside a ShadowLayout, and a ViewPager2 for the pages. MainTabBinding supplies them
 * positionally through the constructor, and the fields are final so they stay fixed for the
 * binding's life.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MainTabBaseBinding extends ViewDataBinding {
    public final ImageView closeImage;
    public final ConstraintLayout contentLayout;
    public final MagicIndicator magicIndicator;
    public final ShadowLayout tabLayout;
    public final ViewPager2 viewPager;

    public MainTabBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeImage, ConstraintLayout contentLayout, MagicIndicator magicIndicator,
        ShadowLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.contentLayout = contentLayout;
        this.magicIndicator = magicIndicator;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
