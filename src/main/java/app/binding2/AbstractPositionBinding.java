/*
 * Base data-binding type for a position row. It holds final references to fifteen views that the
 * constructor assigns once, before any subclass code runs. The superclass receives the binding
 * component, root and local field count. PositionItemBinding casts each slot of its bindings array
 * and passes it in this constructor's parameter order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPositionBinding extends ViewDataBinding {
    public final ImageView ivSelect;

    public final RelativeLayout rlProfit;

    public final TextView tvLimit;

    public final TextView tvLoss;

    public final TextView tvMarketPrice;

    public final TextView tvName;

    public final TextView tvNowPrice;

    public final TextView tvOpenPrice;

    public final TextView tvOpeningPrice;

    public final TextView tvPnl;

    public final TextView tvProfit;

    public final TextView tvStopLoss;

    public final TextView tvTakeProfit;

    public final TextView tvTime;

    public final TextView tvType;

    /**
     * Callers follow this parameter order, not the field order. The neighbouring parameters are
     * all TextViews, so passing two of them in swapped order still compiles and binds the wrong
     * view.
     */
    public AbstractPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final ImageView ivSelect, final RelativeLayout rlProfit, final TextView tvLimit,
            final TextView tvTakeProfit, final TextView tvLoss, final TextView tvStopLoss,
            final TextView tvName, final TextView tvNowPrice, final TextView tvMarketPrice,
            final TextView tvOpenPrice, final TextView tvOpeningPrice, final TextView tvProfit,
            final TextView tvPnl, final TextView tvTime, final TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelect = ivSelect;
        this.rlProfit = rlProfit;
        this.tvLimit = tvLimit;
        this.tvTakeProfit = tvTakeProfit;
        this.tvLoss = tvLoss;
        this.tvStopLoss = tvStopLoss;
        this.tvName = tvName;
        this.tvNowPrice = tvNowPrice;
        this.tvMarketPrice = tvMarketPrice;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpeningPrice = tvOpeningPrice;
        this.tvProfit = tvProfit;
        this.tvPnl = tvPnl;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }
}
