/*
 * Binds a small layout whose root is a ShadowLayout. mapBindings fills a 4-slot array, and the id
 * table places the title, close icon and list in slots 1 to 3, which the constructor casts into
 * the base class. Nothing is ever written to the views, so executeBindings only clears the dirty
 * flag that invalidateAll set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

public class OrderTypeBinding2 extends OrderTypeBaseBinding2 {

  /**
   * Id-to-slot table. For example, R.id.ivClose maps to slot 2, which becomes closeIcon, and
   * R.id.orderTypeRv maps to slot 3, which becomes orderTypeList.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tvOrderType, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.orderTypeRv, 3);
  }
  // views
  public final com.lihang.ShadowLayout rootLayout;

  public long dirtyFlags = -1L;


  public OrderTypeBinding2(DataBindingComponent bi, View root) {
    this(bi, root, ViewDataBinding.mapBindings(bi, root, 4, null, sViewsWithIds));
  }
  public OrderTypeBinding2(DataBindingComponent bi, android.view.View root, Object[] bindings) {
    super(bi, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // With no bound expressions, consuming the flag is all this pass does. Afterwards
    // hasPendingBindings returns false until the next invalidateAll.
    synchronized(this) {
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
