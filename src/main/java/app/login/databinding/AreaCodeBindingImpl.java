package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

import trade.markets.login.R;

public class AreaCodeBindingImpl extends AbstractAreaCodeBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    // Index 0 is kept for the root view, so ids start at 1. Every index must stay below the array
    // size passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivAreaCodeBack, 1);
    sViewsWithIds.put(R.id.slSearch, 2);
    sViewsWithIds.put(R.id.etSearch, 3);
    sViewsWithIds.put(R.id.rvAreaCode, 4);
  }

  public final ConstraintLayout rootLayout;

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public AreaCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 5 covers the root at index 0 plus four ids at 1 to 4. A new id needs a new index and a
    // larger count here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public AreaCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (EditText) bindings[3]
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[4]
        , (ShadowLayout) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  // clears the dirty flags
  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  // tells whether any binding is still dirty
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // marks all bindings dirty before rebinding
  @Override
  public void invalidateAll() {
    synchronized(this) {
          // One bit is enough because hasPendingBindings() only tests for non-zero. The initial -1 also reads as
          // pending until executeBindings() clears it.
          mDirtyFlags = 0x1L;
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
