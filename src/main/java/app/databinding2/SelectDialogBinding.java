/*
 * Binds a dialog made of a list and a cancel view. mapBindings fills 3 slots: the root
 * LinearLayout in slot 0, and the id-mapped R.id.selectRv and R.id.cancelTv in slots 1 and 2.
 * Nothing is bound, so executeBindings only clears the flag that invalidateAll sets.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

public class SelectDialogBinding extends SelectDialogBaseBinding {

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.selectRv, 1);
    sViewsWithIds.put(R.id.cancelTv, 2);
  }
  // views
  public final android.widget.LinearLayout rootLayout;

  public long dirtyFlags = -1L;


  public SelectDialogBinding(DataBindingComponent bi, View root) {
    this(bi, root, ViewDataBinding.mapBindings(bi, root, 3, null, sViewsWithIds));
  }
  public SelectDialogBinding(DataBindingComponent bi, android.view.View root, Object[] bindings) {
    // The base constructor takes the cancel view first, so slot 2 is passed before slot 1.
    super(bi, root, 0
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // This is the only effect of a rebind here; it makes hasPendingBindings false.
        dirtyFlags = 0L;
    }
  }

  /**
   * Checks if any dirty flags are set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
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
