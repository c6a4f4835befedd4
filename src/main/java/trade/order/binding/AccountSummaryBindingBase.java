/*
 * Holds the thirteen views of the account-summary card as final public fields: an icon, a title
 * and a currency text, and three rows for equity, margin level and floating profit. Each row is a
 * layout with a value view and a title view. The constructor is the only place the fields are set.
 */
package trade.order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberTextView;
import com.lihang.ShadowLayout;

public abstract class AccountSummaryBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NumberTextView equityText;

  @NonNull
  public final LinearLayout equityRow;

  @NonNull
  public final TextView equityTitleText;

  @NonNull
  public final LinearLayout floatingRow;

  @NonNull
  public final NumberTextView floatingPnLText;

  @NonNull
  public final TextView floatingPnLTitleText;

  @NonNull
  public final LinearLayout marginRow;

  @NonNull
  public final NumberTextView marginLevelText;

  @NonNull
  public final TextView marginLevelTitleText;

  @NonNull
  public final ShadowLayout cardLayout;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order and must match the casts in
   * AccountSummaryBinding. The three LinearLayout rows and the many TextViews can be swapped
   * without a compile error.
   */
  public AccountSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout equityRow, LinearLayout floatingRow,
      LinearLayout marginRow, ShadowLayout cardLayout, TextView currencyText,
      TextView titleText, NumberTextView equityText, TextView equityTitleText,
      NumberTextView floatingPnLText, TextView floatingPnLTitleText,
      NumberTextView marginLevelText, TextView marginLevelTitleText) {
    // Receives 0 local fields from the subclass, which observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.equityText = equityText;
    this.equityRow = equityRow;
    this.equityTitleText = equityTitleText;
    this.floatingRow = floatingRow;
    this.floatingPnLText = floatingPnLText;
    this.floatingPnLTitleText = floatingPnLTitleText;
    this.marginRow = marginRow;
    this.marginLevelText = marginLevelText;
    this.marginLevelTitleText = marginLevelTitleText;
    this.cardLayout = cardLayout;
    this.currencyText = currencyText;
    this.titleText = titleText;
  }
}
