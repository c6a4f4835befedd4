/*
 * Holds a product row's name, sell and increase TextViews, assigned in the constructor after
 * ViewDataBinding is set up.
 */
package news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView productNameText;

  @NonNull
  public final TextView sellText;

  @NonNull
  public final TextView increaseText;

  /**
   * Increase comes before sell here, unlike the field order, so callers must pass them in this
   * order.
   */
  public ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView productNameText, TextView increaseText, TextView sellText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productNameText = productNameText;
    this.sellText = sellText;
    this.increaseText = increaseText;
  }
}
