/*
 * Holds the eighteen views of the pending-order layout as final public fields, set only in the
 * constructor. They form two parallel groups of nine, pending price and limit price. Each group
 * has add and subtract icons, an edit field, two shadow layouts, a line, a tips text, a distance
 * text and a label.
 */
package trade.order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.lihang.ShadowLayout;

public abstract class PendingOrderBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView limitAddIcon;

  @NonNull
  public final ImageView limitSubIcon;

  @NonNull
  public final ImageView pendingPriceAddIcon;

  @NonNull
  public final ImageView pendingPriceSubIcon;

  @NonNull
  public final TextView limitDistanceText;

  @NonNull
  public final View limitLine;

  @NonNull
  public final TextView limitPriceTipsText;

  @NonNull
  public final TextView pendingDistanceText;

  @NonNull
  public final NumberSemiBoldEditText pendingLimitPriceEdit;

  /**
   * The two Layout fields come from the pendingOrderPriceLay and pendingLimitPriceLay ids, while
   * the two Shadow fields come from slPendingPrice and slLimitPrice. All four are ShadowLayouts,
   * so only the subclass's choice of slot tells them apart.
   */
  @NonNull
  public final ShadowLayout pendingLimitPriceLayout;

  @NonNull
  public final View pendingLine;

  @NonNull
  public final ShadowLayout pendingPriceLayout;

  @NonNull
  public final NumberSemiBoldEditText pendingPriceEdit;

  @NonNull
  public final TextView pendingPriceTipsText;

  @NonNull
  public final ShadowLayout limitPriceShadow;

  @NonNull
  public final ShadowLayout pendingPriceShadow;

  /**
   * These two labels are the only fields PendingOrderBinding.executeBindings() writes, giving each
   * one localized text from its own key.
   */
  @NonNull
  public final TextView pendingLimitPriceLabel;

  @NonNull
  public final TextView pendingOrderPriceLabel;

  /**
   * The parameter order must match the cast list in PendingOrderBinding. Neighbours of the same
   * type, such as the four ImageViews or the four ShadowLayouts, swap silently if reordered.
   */
  public PendingOrderBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView limitAddIcon, ImageView limitSubIcon, ImageView pendingPriceAddIcon,
      ImageView pendingPriceSubIcon, TextView limitDistanceText, View limitLine,
      TextView limitPriceTipsText, TextView pendingDistanceText,
      NumberSemiBoldEditText pendingLimitPriceEdit, ShadowLayout pendingLimitPriceLayout,
      View pendingLine, ShadowLayout pendingPriceLayout, NumberSemiBoldEditText pendingPriceEdit,
      TextView pendingPriceTipsText, ShadowLayout limitPriceShadow,
      ShadowLayout pendingPriceShadow, TextView pendingLimitPriceLabel,
      TextView pendingOrderPriceLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.limitAddIcon = limitAddIcon;
    this.limitSubIcon = limitSubIcon;
    this.pendingPriceAddIcon = pendingPriceAddIcon;
    this.pendingPriceSubIcon = pendingPriceSubIcon;
    this.limitDistanceText = limitDistanceText;
    this.limitLine = limitLine;
    this.limitPriceTipsText = limitPriceTipsText;
    this.pendingDistanceText = pendingDistanceText;
    this.pendingLimitPriceEdit = pendingLimitPriceEdit;
    this.pendingLimitPriceLayout = pendingLimitPriceLayout;
    this.pendingLine = pendingLine;
    this.pendingPriceLayout = pendingPriceLayout;
    this.pendingPriceEdit = pendingPriceEdit;
    this.pendingPriceTipsText = pendingPriceTipsText;
    this.limitPriceShadow = limitPriceShadow;
    this.pendingPriceShadow = pendingPriceShadow;
    this.pendingLimitPriceLabel = pendingLimitPriceLabel;
    this.pendingOrderPriceLabel = pendingOrderPriceLabel;
  }
}
