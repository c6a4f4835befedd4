/*
 * Holds the twelve views of the balance layout as final public fields, so callers can reach them
 * without id lookups. The constructor is the only place they are written, in whatever order the
 * subclass passes the views.
 */
package trade.order.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberTextView;
import com.lihang.ShadowLayout;

public abstract class AccountBalanceBindingBase extends ViewDataBinding {
  @NonNull
  public final ShadowLayout balanceCard;

  @NonNull
  public final NumberTextView balanceText;

  @NonNull
  public final TextView balanceTitleText;

  @NonNull
  public final TextView controlsText;

  @NonNull
  public final NumberTextView creditText;

  @NonNull
  public final TextView creditTitleText;

  @NonNull
  public final ShadowLayout freeMarginCard;

  @NonNull
  public final NumberTextView freeMarginText;

  @NonNull
  public final TextView freeMarginTitleText;

  @NonNull
  public final NumberTextView marginLevelText;

  @NonNull
  public final TextView marginLevelTitleText;

  @NonNull
  public final TextView withdrawalText;

  /**
   * The parameters follow a different order from the field declarations and must line up with the
   * cast list in AccountBalanceBinding. Most neighbouring parameters share a type, so a reordering
   * compiles and silently swaps views.
   */
  public AccountBalanceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ShadowLayout balanceCard, ShadowLayout freeMarginCard, NumberTextView balanceText,
      TextView balanceTitleText, TextView controlsText, NumberTextView creditText,
      TextView creditTitleText, NumberTextView freeMarginText, TextView freeMarginTitleText,
      NumberTextView marginLevelText, TextView marginLevelTitleText, TextView withdrawalText) {
    // The subclass passes 0 local fields, which matches its onFieldChange() that observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceCard = balanceCard;
    this.balanceText = balanceText;
    this.balanceTitleText = balanceTitleText;
    this.controlsText = controlsText;
    this.creditText = creditText;
    this.creditTitleText = creditTitleText;
    this.freeMarginCard = freeMarginCard;
    this.freeMarginText = freeMarginText;
    this.freeMarginTitleText = freeMarginTitleText;
    this.marginLevelText = marginLevelText;
    this.marginLevelTitleText = marginLevelTitleText;
    this.withdrawalText = withdrawalText;
  }
}
