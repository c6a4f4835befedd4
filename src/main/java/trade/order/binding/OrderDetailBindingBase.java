/*
 * Holds final references to the order-detail screen's views so callers can reach them without
 * calling findViewById. The only code is a constructor that forwards the binding component, root
 * and local-field count to ViewDataBinding and then stores each view argument in the field of the
 * same name. OrderDetailBinding is the concrete subclass that looks the views up and passes them
 * in. Parameter order here matches field declaration order, and every call site must follow it
 * exactly, because most parameters share the TextView type and a misordered argument compiles but
 * lands in the wrong field.
 */
package trade.order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class OrderDetailBindingBase extends ViewDataBinding {
    /**
     * Receives the view with id clCopyLayout (slot 48), together with its title and its
     * copy-trade, copy-count and copy-close-count text views.
     */
    public final ConstraintLayout copyLayout;
    public final ConstraintLayout titleLayout;
    /**
     * Receives ivBack (slot 2).
     */
    public final ImageView backImage;
    /**
     * Receives the view with id llInfo (slot 25), which is cast to ConstraintLayout. The same
     * holds for pendingLayout (llPending) and tradePriceLayout (llTradePrice), so those layout
     * elements have to be ConstraintLayouts despite their id prefix.
     */
    public final ConstraintLayout infoLayout;
    /**
     * Receives llOperationBtn (slot 56), the row that holds the close and share ShadowLayouts
     * (slots 57 and 60).
     */
    public final LinearLayout operationLayout;
    public final ConstraintLayout pendingLayout;
    public final LinearLayout tradeAmountLayout;
    public final ConstraintLayout tradePriceLayout;
    /**
     * closeButton and shareButton come from slClose and slShare. Their text views, closeText
     * (tvClose, 58) and shareOrderText (tvShareOrder, 61), are separate fields.
     */
    public final ShadowLayout closeButton;
    public final ShadowLayout shareButton;
    public final TextView closeText;
    public final TextView closePriceText;
    public final TextView closePriceTitle;
    public final TextView closeTimeText;
    public final TextView closeTimeTitle;
    public final TextView closeTypeText;
    public final TextView closeTypeTitle;
    public final TextView commissionText;
    public final TextView commissionTitle;
    public final TextView copyCloseNumText;
    public final TextView copyCloseNumTitle;
    public final TextView copyNumText;
    public final TextView copyNumTitle;
    /**
     * Receives tvCopyOrder (slot 27), which is a different view from copyTitle (tvCopyTitle, 49)
     * and copyTradeText (tvCopyTrade, 51).
     */
    public final TextView copyOrderText;
    public final TextView copyTitle;
    public final TextView copyTradeText;
    public final TextView copyTradeTitle;
    public final TextView interestText;
    public final TextView interestTitle;
    public final TextView limitPriceText;
    public final TextView limitPriceTitle;
    /**
     * Receives the view with id tvMarket (slot 5) cast to ImageView. That layout element must
     * therefore be an ImageView, or construction throws ClassCastException.
     */
    public final ImageView marketIcon;
    public final TextView nowPriceText;
    public final TextView openPriceText;
    public final TextView openPriceTitle;
    public final TextView openTimeText;
    public final TextView openTimeTitle;
    public final TextView orderNumText;
    public final TextView orderNumTitle;
    /**
     * Receives tvOwn (slot 46), which sits in the slot table between the close-time title and the
     * close-time text.
     */
    public final TextView ownText;
    public final TextView pendingOrderText;
    public final TextView pendingOrderTitle;
    public final TextView pendingTypeText;
    public final TextView pendingTypeTitle;
    public final TextView pendingVolumeText;
    public final TextView pendingVolumeTitle;
    public final TextView profitText;
    /**
     * pryBarText and pryBarTitle come from tvPryBar and tvPryBarTitle (slots 30 and 29).
     */
    public final TextView pryBarText;
    public final TextView pryBarTitle;
    /**
     * releaseText comes from tvRelease (slot 62), the highest slot. setText, declared further
     * down, comes from tvSet (slot 59).
     */
    public final TextView releaseText;
    public final TextView remarkText;
    public final TextView remarkTitle;
    public final TextView setText;
    public final TextView shareOrderText;
    public final TextView stopLossText;
    public final TextView stopLossTitle;
    public final TextView swapText;
    public final TextView swapTitle;
    public final TextView symbolText;
    public final TextView takeProfitText;
    public final TextView takeProfitTitle;
    /**
     * Receives tvTradAmount (slot 8). The field keeps the id's spelling.
     */
    public final TextView tradAmountText;
/**
 * Takes one argument per field, in declaration order. Because all the fields are final, this is
 * the only place they are set, and they cannot be replaced after construction.
 */
public OrderDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout copyLayout, ConstraintLayout titleLayout, ImageView backImage,
        ConstraintLayout infoLayout, LinearLayout operationLayout, ConstraintLayout pendingLayout,
        LinearLayout tradeAmountLayout, ConstraintLayout tradePriceLayout,
        ShadowLayout closeButton, ShadowLayout shareButton, TextView closeText,
        TextView closePriceText, TextView closePriceTitle, TextView closeTimeText,
        TextView closeTimeTitle, TextView closeTypeText, TextView closeTypeTitle,
        TextView commissionText, TextView commissionTitle, TextView copyCloseNumText,
        TextView copyCloseNumTitle, TextView copyNumText, TextView copyNumTitle,
        TextView copyOrderText, TextView copyTitle, TextView copyTradeText,
        TextView copyTradeTitle, TextView interestText, TextView interestTitle,
        TextView limitPriceText, TextView limitPriceTitle, ImageView marketIcon,
        TextView nowPriceText, TextView openPriceText, TextView openPriceTitle,
        TextView openTimeText, TextView openTimeTitle, TextView orderNumText, TextView orderNumTitle,
        TextView ownText, TextView pendingOrderText, TextView pendingOrderTitle,
        TextView pendingTypeText, TextView pendingTypeTitle, TextView pendingVolumeText,
        TextView pendingVolumeTitle, TextView profitText, TextView pryBarText, TextView pryBarTitle,
        TextView releaseText, TextView remarkText, TextView remarkTitle, TextView setText,
        TextView shareOrderText, TextView stopLossText, TextView stopLossTitle, TextView swapText,
        TextView swapTitle, TextView symbolText, TextView takeProfitText, TextView takeProfitTitle,
        TextView tradAmountText) {
    // Must run before the field assignments. The local-field count passed by the subclass is 0, so
    // the base class tracks no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.copyLayout = copyLayout;
    this.titleLayout = titleLayout;
    this.backImage = backImage;
    this.infoLayout = infoLayout;
    this.operationLayout = operationLayout;
    this.pendingLayout = pendingLayout;
    this.tradeAmountLayout = tradeAmountLayout;
    this.tradePriceLayout = tradePriceLayout;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.closeText = closeText;
    this.closePriceText = closePriceText;
    this.closePriceTitle = closePriceTitle;
    this.closeTimeText = closeTimeText;
    this.closeTimeTitle = closeTimeTitle;
    this.closeTypeText = closeTypeText;
    this.closeTypeTitle = closeTypeTitle;
    this.commissionText = commissionText;
    this.commissionTitle = commissionTitle;
    this.copyCloseNumText = copyCloseNumText;
    this.copyCloseNumTitle = copyCloseNumTitle;
    this.copyNumText = copyNumText;
    this.copyNumTitle = copyNumTitle;
    this.copyOrderText = copyOrderText;
    this.copyTitle = copyTitle;
    this.copyTradeText = copyTradeText;
    this.copyTradeTitle = copyTradeTitle;
    this.interestText = interestText;
    this.interestTitle = interestTitle;
    this.limitPriceText = limitPriceText;
    this.limitPriceTitle = limitPriceTitle;
    this.marketIcon = marketIcon;
    this.nowPriceText = nowPriceText;
    this.openPriceText = openPriceText;
    this.openPriceTitle = openPriceTitle;
    this.openTimeText = openTimeText;
    this.openTimeTitle = openTimeTitle;
    this.orderNumText = orderNumText;
    this.orderNumTitle = orderNumTitle;
    this.ownText = ownText;
    this.pendingOrderText = pendingOrderText;
    this.pendingOrderTitle = pendingOrderTitle;
    this.pendingTypeText = pendingTypeText;
    this.pendingTypeTitle = pendingTypeTitle;
    this.pendingVolumeText = pendingVolumeText;
    this.pendingVolumeTitle = pendingVolumeTitle;
    this.profitText = profitText;
    this.pryBarText = pryBarText;
    this.pryBarTitle = pryBarTitle;
    this.releaseText = releaseText;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.setText = setText;
    this.shareOrderText = shareOrderText;
    this.stopLossText = stopLossText;
    this.stopLossTitle = stopLossTitle;
    this.swapText = swapText;
    this.swapTitle = swapTitle;
    this.symbolText = symbolText;
    this.takeProfitText = takeProfitText;
    this.takeProfitTitle = takeProfitTitle;
    this.tradAmountText = tradAmountText;
}

}
