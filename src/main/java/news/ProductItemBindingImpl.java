/*
 * Maps a product row's root into four slots, passes the name, increase and sell views to the base
 * class and keeps the root ConstraintLayout. With no variables, its dirty flag only marks a
 * pending rebind, which executeBindings clears.
 */
package news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import trade.markets.news.R;

public class ProductItemBindingImpl extends ProductItemBinding {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.productName, 1);
    viewIds.put(R.id.tvSell, 2);
    viewIds.put(R.id.tvIncrease, 3);
  }

  /**
   * Starts with all bits set; invalidateAll in the constructor then narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  public ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (tvIncrease) is passed before slot 2 (tvSell) to match the base constructor's
    // increase-then-sell order.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports pending work whenever any dirty bit is set, which holds from construction until
   * executeBindings zeroes the flag.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
