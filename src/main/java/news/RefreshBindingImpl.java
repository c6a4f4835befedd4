/*
 * Maps a refresh indicator's root into three slots: slot 0 is the root ConstraintLayout, slot 1
 * refreshImg and slot 2 tvUpdating. It requests a rebind on construction, but executeBindings only
 * clears the dirty flag, as no variables or observed fields exist.
 */
package news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import trade.markets.news.R;

public class RefreshBindingImpl extends RefreshBinding {
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.refreshImg, 1);
    viewIds.put(R.id.tvUpdating, 2);
  }

  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public RefreshBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  public RefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root layout's view tag before setRootTag records this binding on root.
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

  /**
   * Every variable id is accepted and the value dropped, so callers get true even for ids this
   * layout never uses.
   */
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
