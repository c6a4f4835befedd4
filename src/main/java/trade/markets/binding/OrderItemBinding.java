/*
 * Keeps final references to the eight views of an order row: order type, lots, price title and
 * value, the increase title, value and container, and a divider. The subclass supplies them by
 * position, and the constructor only stores them.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView lotsText;

  @NonNull
  public final TextView orderPriceValue;

  @NonNull
  public final TextView orderTypeText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView increaseValue;

  @NonNull
  public final TextView orderPriceTitle;

  @NonNull
  public final LinearLayout increaseLayout;

  @NonNull
  public final TextView increaseTitle;

  /**
   * Several TextView parameters sit side by side, so a caller that swaps two of them still
   * compiles but binds the wrong views.
   */
  public OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TextView increaseValue, LinearLayout increaseLayout, TextView increaseTitle,
      TextView lotsText, TextView orderPriceValue, TextView orderPriceTitle, TextView orderTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.increaseValue = increaseValue;
    this.increaseLayout = increaseLayout;
    this.increaseTitle = increaseTitle;
    this.lotsText = lotsText;
    this.orderPriceValue = orderPriceValue;
    this.orderPriceTitle = orderPriceTitle;
    this.orderTypeText = orderTypeText;
  }
}
