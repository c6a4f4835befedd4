/*
 * Holds the seventeen views of a position row, root included, as final public fields, set once in
 * the constructor from the casts that PositionItemBinding supplies.
 */
package trade.order.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberMediumTextView;
import com.dorvoFen.weight.textview.NumberSemiBoldTextView;

public abstract class PositionItemBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView closeStatusText;

  @NonNull
  public final TextView copyOrderText;

  /**
   * constraintRange is a second ConstraintLayout in the row, separate from rootLayout. Both have
   * the same type and differ only by the slot they come from.
   */
  @NonNull
  public final ConstraintLayout constraintRange;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView profitIcon;

  @NonNull
  public final TextView lotText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NumberMediumTextView nowPriceText;

  @NonNull
  public final NumberMediumTextView openPriceText;

  /**
   * rootLayout lives here rather than in the subclass, unlike the other single-root bindings in
   * this package.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NumberSemiBoldTextView profitText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView stopText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final NumberSemiBoldTextView volumeText;

  /**
   * dividerView is the last parameter even though it is declared mid-list, and most parameters are
   * TextViews. The argument order in PositionItemBinding is therefore what decides which view each
   * field holds.
   */
  public PositionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRange, ConstraintLayout rootLayout, ImageView profitIcon,
      TextView closeText, TextView closeStatusText, TextView copyOrderText, TextView lotText,
      TextView nameText, NumberMediumTextView nowPriceText, NumberMediumTextView openPriceText,
      NumberSemiBoldTextView profitText, TextView statusText, TextView stopText, TextView tagText,
      TextView timeText, NumberSemiBoldTextView volumeText, View dividerView) {
    // The subclass passes 0 local fields, matching its onFieldChange(), which always returns
    // false.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRange = constraintRange;
    this.rootLayout = rootLayout;
    this.profitIcon = profitIcon;
    this.closeText = closeText;
    this.closeStatusText = closeStatusText;
    this.copyOrderText = copyOrderText;
    this.lotText = lotText;
    this.nameText = nameText;
    this.nowPriceText = nowPriceText;
    this.openPriceText = openPriceText;
    this.profitText = profitText;
    this.statusText = statusText;
    this.stopText = stopText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.volumeText = volumeText;
    this.dividerView = dividerView;
  }
}
