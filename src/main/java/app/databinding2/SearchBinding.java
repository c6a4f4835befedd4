/*
 * Binds a search screen. A 6-slot array from mapBindings holds the root LinearLayout in slot 0 and
 * the id-mapped views in slots 1 to 5. The constructor casts those views and hands them to
 * SearchListBaseBinding. The views are only exposed, and executeBindings just clears the dirty
 * flag set by invalidateAll.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

public class SearchBinding extends SearchListBaseBinding {

  /**
   * For example, R.id.edSearch is slot 2 and is cast to FilterEditText, and R.id.mEmptyView is
   * slot 5 and is cast to LinearLayout.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.slSearch, 1);
    sViewsWithIds.put(R.id.edSearch, 2);
    sViewsWithIds.put(R.id.mMagicIndicator, 3);
    sViewsWithIds.put(R.id.rvSearch, 4);
    sViewsWithIds.put(R.id.mEmptyView, 5);
  }
  // views
  public final android.widget.LinearLayout rootLayout2;

  public long dirtyFlags = -1L;


  public SearchBinding(DataBindingComponent bi, View root) {
    this(bi, root, ViewDataBinding.mapBindings(bi, root, 6, null, sViewsWithIds));
  }
  public SearchBinding(DataBindingComponent bi, android.view.View root, Object[] bindings) {
    // The argument order (slots 2, 5, 3, 4, 1) has to match the SearchListBaseBinding
    // constructor's parameter order. Each cast must also match the real view class, or
    // construction fails with ClassCastException.
    super(bi, root, 0
        , (com.belrovio.weight.inputfilters.FilterEditText) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.lihang.ShadowLayout) bindings[1]
        );
    this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
    this.rootLayout2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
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
