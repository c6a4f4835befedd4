/*
 * Abstract binding holder for a symbol search layout with a single RecyclerView, stored in a
 * public final field for the screen code to populate.
 */
package trade.markets.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SymbolSearchBinding extends ViewDataBinding {
  public final RecyclerView rvSymbol;

  public SymbolSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSymbol = rvSymbol;
  }
}
