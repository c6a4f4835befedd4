/*
 * Binds an area-code row: mapBindings finds the two text views by id and the constructor keeps
 * them as fields. The binding has no variables, so a rebind only clears the dirty flag.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trade.markets.login.R;

/**
 * Binding of an area-code row (item_area_code): holds the views by id; nothing is bound.
 */
public class ItemAreaCodeBinding extends ViewDataBinding {

  /**
   * Gives each view id its index in the three-slot array that mapBindings fills; the constructor
   * reads slots 1 and 2 back.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvAreaCode, 1);
    sViewsWithIds.put(R.id.tvName, 2);
  }

  public final TextView tvAreaCode;

  public final TextView tvName;

  /**
   * Starts at -1, so the binding counts as pending until the constructor's invalidateAll sets it
   * to 1.
   */
  public long mDirtyFlags = -1;

  public ItemAreaCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public ItemAreaCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvAreaCode = (TextView) bindings[1];
    this.tvName = (TextView) bindings[2];
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, after which executeBindings resets the flag to 0.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Nothing is bindable, so every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
