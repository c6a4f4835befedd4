/*
 * Abstract binding holder for an order list item, with change and delete icons and price, title,
 * subtitle, time and tips texts. It adds an editMode variable that the subclass turns into the
 * visibility of the title and subtitle.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderItemBinding2 extends ViewDataBinding {
  public final ImageView ivChange;

  public final ImageView ivDelete;

  public final TextView tvPrice;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final TextView tvTime;

  public final TextView tvTips;

  /**
   * Last value given to setEditMode. It may be null, which the subclass reads as 0.
   */
  public Integer mEditMode;

  public OrderItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivChange, ImageView ivDelete, TextView tvPrice, TextView tvSubtitle,
      TextView tvTitle, TextView tvTime, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivChange = ivChange;
    this.ivDelete = ivDelete;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  /**
   * Implementations store the value and schedule a rebind; they are not expected to update the
   * views at once.
   */
  public abstract void setEditMode(Integer editMode);
}
