/*
 * Concrete binding for the symbol search layout. mapBindings places the root FrameLayout in slot 0
 * by tag and the RecyclerView in slot 1 by id. No text or variable is bound, so a binding pass
 * only resets the dirty flags.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import trade.markets.markets.R;

public class SymbolSearchBindingImpl extends SymbolSearchBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvSymbol, 1);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public final FrameLayout flRoot;

  public SymbolSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array length 2 matches the highest mapped index, 1, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  public SymbolSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    this.flRoot = (android.widget.FrameLayout) bindings[0];
    this.flRoot.setTag(null);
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
  public void executeBindings() {
    // Nothing depends on the flags, so they are reset without being read, and the binding counts
    // as up to date afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
