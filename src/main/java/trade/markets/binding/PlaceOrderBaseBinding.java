/*
 * Declares the views of the order-placing screen together with a field for the screen's activity.
 * The views include buy and sell panels, a volume input, stop-loss and take-profit rows, price,
 * bid/ask and fee labels, a bottom bar and a dialog container. A subclass passes every view
 * through the single positional constructor and must implement setActivity. The views are final
 * and fixed after construction, leaving mActivity as the only field that can change later.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.CreateOrderView;
import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.dorvoFen.weight.textview.NumberTextView;
import com.lihang.ShadowLayout;

import trade.markets.markets.activity.PlaceOrderActivity;

public abstract class PlaceOrderBaseBinding extends ViewDataBinding {
    /**
     * The constructor leaves this null, and this class never writes it, so code reading it must
     * allow for null until something such as a setActivity implementation assigns it.
     */
    public PlaceOrderActivity mActivity;
    public final ConstraintLayout rootLayout;
    public final ImageView backImage;
    public final ImageView closeImage;
    public final ImageView helpImage;
    public final LinearLayout buyLayout;
    public final LinearLayout sellLayout;
    public final LinearLayout volumeLayout;
    public final LinearLayout stopLossLayout;
    public final LinearLayout takeProfitLayout;
    public final TextView priceLabel;
    public final TextView symbolLabel;
    public final NumberSemiBoldEditText volumeInput;
    public final TextView marginLabel;
    public final NestedScrollView scrollView;
    public final RelativeLayout bottomBar;
    public final ShadowLayout buyShadow;
    public final ShadowLayout sellShadow;
    public final ShadowLayout confirmShadow;
    public final TextView totalLabel;
    public final FrameLayout dialogContainer;
    public final CreateOrderView orderView;
    public final TextView spreadLabel;
    public final NumberTextView bidNumber;
    public final TextView askLabel;
    public final TextView commissionLabel;
    public final NumberTextView askNumber;
    public final TextView expiryLabel;
    public final TextView tipLabel;
    public final TextView errorLabel;
    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View divider;

    /**
     * There are many positional arguments, several of the same type (TextView, LinearLayout,
     * ImageView, ShadowLayout, NumberTextView). A subclass that swaps two of a kind still compiles
     * but puts a view in the wrong field, so this argument order is part of the contract.
     */
    public PlaceOrderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView backImage, ImageView closeImage, ImageView helpImage,
        LinearLayout buyLayout, LinearLayout sellLayout, LinearLayout volumeLayout,
        LinearLayout stopLossLayout, LinearLayout takeProfitLayout, TextView priceLabel,
        TextView symbolLabel, NumberSemiBoldEditText volumeInput, TextView marginLabel,
        NestedScrollView scrollView, RelativeLayout bottomBar, ShadowLayout buyShadow,
        ShadowLayout sellShadow, ShadowLayout confirmShadow, TextView totalLabel,
        FrameLayout dialogContainer, CreateOrderView orderView, TextView spreadLabel,
        NumberTextView bidNumber, TextView askLabel, TextView commissionLabel,
        NumberTextView askNumber, TextView expiryLabel, TextView tipLabel, TextView errorLabel,
        View divider) {
        // The local field count tells ViewDataBinding how many observable fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.helpImage = helpImage;
        this.buyLayout = buyLayout;
        this.sellLayout = sellLayout;
        this.volumeLayout = volumeLayout;
        this.stopLossLayout = stopLossLayout;
        this.takeProfitLayout = takeProfitLayout;
        this.priceLabel = priceLabel;
        this.symbolLabel = symbolLabel;
        this.volumeInput = volumeInput;
        this.marginLabel = marginLabel;
        this.scrollView = scrollView;
        this.bottomBar = bottomBar;
        this.buyShadow = buyShadow;
        this.sellShadow = sellShadow;
        this.confirmShadow = confirmShadow;
        this.totalLabel = totalLabel;
        this.dialogContainer = dialogContainer;
        this.orderView = orderView;
        this.spreadLabel = spreadLabel;
        this.bidNumber = bidNumber;
        this.askLabel = askLabel;
        this.commissionLabel = commissionLabel;
        this.askNumber = askNumber;
        this.expiryLabel = expiryLabel;
        this.tipLabel = tipLabel;
        this.errorLabel = errorLabel;
        this.divider = divider;
    }

    /**
     * Left to the concrete binding; this class itself never writes mActivity.
     */
    public abstract void setActivity(PlaceOrderActivity activity);
}
