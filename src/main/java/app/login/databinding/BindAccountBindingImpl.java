package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lihang.ShadowLayout;

import trade.markets.login.R;

public class BindAccountBindingImpl extends AbstractBindAccountBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    // Ids take indices 1 to 7. Index 0 is the root ConstraintLayout, which is why rootLayout is
    // read from bindings[0].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.jump, 3);
    sViewsWithIds.put(R.id.bindTip, 4);
    sViewsWithIds.put(R.id.slBind, 5);
    sViewsWithIds.put(R.id.btnBindAccount, 6);
    sViewsWithIds.put(R.id.registerAccount, 7);
  }

  public final ConstraintLayout rootLayout;

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public BindAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 8 is one root slot plus seven ids. It must exceed the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public BindAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so the indices jump around: bindTip comes
    // first but sits at index 4.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[7]
        , (ShadowLayout) bindings[5]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() is called last so every field, rootLayout included, is assigned before the flag is set
    // and requestRebind() runs.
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
