/*
 * Holds ten views of the close-position layout as final public fields, set once by the
 * constructor. The root view is not kept here but in the subclass's rootLayout field.
 */
package trade.order.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class ClosePositionBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText closeNumEdit;

  @NonNull
  public final TextView addCloseNumIcon;

  @NonNull
  public final ShadowLayout confirmLayout;

  @NonNull
  public final TextView closeProfitText;

  @NonNull
  public final TextView closeProfitTitleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView hintLotsText;

  @NonNull
  public final TextView orderProfitText;

  @NonNull
  public final TextView orderProfitTitleText;

  @NonNull
  public final TextView subCloseNumIcon;

  /**
   * The parameter order is the one ClosePositionBinding passes its casts in, and it differs from
   * the field order. Eight of the parameters are TextViews, so a reordering compiles and swaps
   * views silently.
   */
  public ClosePositionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText closeNumEdit, TextView addCloseNumIcon, TextView subCloseNumIcon,
      ShadowLayout confirmLayout, TextView closeProfitText, TextView closeProfitTitleText,
      TextView confirmText, TextView hintLotsText, TextView orderProfitText,
      TextView orderProfitTitleText) {
    // The subclass passes 0 local fields, matching its onFieldChange(), which always returns
    // false.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeNumEdit = closeNumEdit;
    this.addCloseNumIcon = addCloseNumIcon;
    this.subCloseNumIcon = subCloseNumIcon;
    this.confirmLayout = confirmLayout;
    this.closeProfitText = closeProfitText;
    this.closeProfitTitleText = closeProfitTitleText;
    this.confirmText = confirmText;
    this.hintLotsText = hintLotsText;
    this.orderProfitText = orderProfitText;
    this.orderProfitTitleText = orderProfitTitleText;
  }
}
