/*
 * Declares the edit panel's views as final fields assigned once by the constructor, plus a mutable
 * fragment reference that subclasses set through the abstract setFragment. TradeEditBinding calls
 * this constructor with views cast from its bindings array in parameter order, and it implements
 * setFragment by storing into mFragment.
 */
package trade.order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import trade.markets.trade.fragment.TradeEditFragment;
import trade.markets.trade.weight.TradeCloseView;
import trade.markets.trade.weight.TradePendingPriceSetView;
import trade.markets.trade.weight.TradeStopSetView;

public abstract class TradeEditBindingBase extends ViewDataBinding {
    public final TradeCloseView closeView;
    public final NestedScrollView contentContainer;
    public final ImageView closeIcon;
    /**
     * Unlike the other binding bases, this class keeps the root view itself, filled from slot 0.
     */
    public final ConstraintLayout rootLayout;
    public final TradePendingPriceSetView priceSetView;
    public final ShadowLayout saveButton;
    public final TradeStopSetView stopSetView;
    public final RelativeLayout titleContainer;
    public final TextView saveText;
    public final TextView typeTitleText;
    /**
     * The only non-final field. It is null until setFragment or setVariable(BR.fragment, ...)
     * assigns it.
     */
    public TradeEditFragment mFragment;
public TradeEditBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TradeCloseView closeView, NestedScrollView contentContainer, ImageView closeIcon,
        ConstraintLayout rootLayout, TradePendingPriceSetView priceSetView, ShadowLayout saveButton,
        TradeStopSetView stopSetView, RelativeLayout titleContainer, TextView saveText,
        TextView typeTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeView = closeView;
    this.contentContainer = contentContainer;
    this.closeIcon = closeIcon;
    this.rootLayout = rootLayout;
    this.priceSetView = priceSetView;
    this.saveButton = saveButton;
    this.stopSetView = stopSetView;
    this.titleContainer = titleContainer;
    this.saveText = saveText;
    this.typeTitleText = typeTitleText;
}

/**
 * Subclasses implement this, and setVariable routes BR.fragment to it.
 */
public abstract void setFragment(TradeEditFragment fragment);

}
