/*
 * Abstract binding holder for a symbol accuracy row that shows an index, a symbol name and an
 * accuracy value inside a content container. The views are handed in by a subclass and kept in
 * public final fields for callers to fill.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SymbolAccuracyBinding extends ViewDataBinding {
  public final LinearLayout llContent;

  public final TextView mItemAccuracy;

  public final TextView mItemIndex;

  public final TextView mItemSymbolName;

  /**
   * Arguments are assigned in order to the same-named fields.
   */
  public SymbolAccuracyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TextView mItemAccuracy, TextView mItemIndex,
      TextView mItemSymbolName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.mItemAccuracy = mItemAccuracy;
    this.mItemIndex = mItemIndex;
    this.mItemSymbolName = mItemSymbolName;
  }
}
