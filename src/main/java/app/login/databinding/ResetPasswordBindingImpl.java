package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.databinding.DataBindingComponent;

import trade.markets.login.R;
import trade.markets.login.weight.EmailReSetPwView;
import trade.markets.login.weight.PhoneResetPwView;

public class ResetPasswordBindingImpl extends AbstractResetPasswordBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    // Index 0 is the root, held by the inherited rootLayout field, so the six ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.indicatorTab, 3);
    sViewsWithIds.put(R.id.viewEmail, 4);
    sViewsWithIds.put(R.id.viewPhone, 5);
    sViewsWithIds.put(R.id.tvConfirm, 6);
  }

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Size 7 is one root slot plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  public ResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the layout's view class, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (MagicIndicator) bindings[3]
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (EmailReSetPwView) bindings[4]
        , (PhoneResetPwView) bindings[5]
        );
    // rootLayout is the inherited field that super() set from bindings[0]. This line relies on
    // that assignment having run.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() runs last so all fields are assigned before the flag is set and requestRebind() is called.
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
