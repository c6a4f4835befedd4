/*
 * Exposes the single list view of a future-order layout; the subclass finds it and this
 * constructor only stores it in a final field.
 */
package trade.markets.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

public abstract class FutureOrderBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView futureOrderList;

  public FutureOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView futureOrderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.futureOrderList = futureOrderList;
  }
}
