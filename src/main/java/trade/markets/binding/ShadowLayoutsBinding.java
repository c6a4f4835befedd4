/*
 * Abstract binding base that stores views for OrderResultBinding: three ShadowLayout containers,
 * the order info and check-order texts, a result icon and a tip text. This constructor only
 * assigns them.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ShadowLayoutsBinding extends ViewDataBinding {
    public final ShadowLayout checkOrderLayout;

    public final TextView checkOrderText;

    public final ShadowLayout closeLayout;

    public final TextView orderInfoText;

    public final ShadowLayout orderInfoLayout;

    public final ImageView orderResultIcon;

    public final TextView orderResultTip;

    /**
     * The seven arguments are set by position, and three are ShadowLayouts while three are
     * TextViews, so a swapped pair still compiles.
     */
    public ShadowLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ShadowLayout checkOrderLayout, TextView checkOrderText,
                                ShadowLayout closeLayout, TextView orderInfoText, ShadowLayout orderInfoLayout,
                                ImageView orderResultIcon, TextView orderResultTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkOrderLayout = checkOrderLayout;
        this.checkOrderText = checkOrderText;
        this.closeLayout = closeLayout;
        this.orderInfoText = orderInfoText;
        this.orderInfoLayout = orderInfoLayout;
        this.orderResultIcon = orderResultIcon;
        this.orderResultTip = orderResultTip;
    }
}
