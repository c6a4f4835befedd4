/*
 * Maps a registration layout's views into AbstractRegisterBinding. Each view id gets an array
 * index, mapBindings fills the array, and each slot is cast into the base constructor. One dirty
 * flag marks pending work: invalidateAll sets it and executeBindings clears it. Nothing is bound
 * or observed, so setVariable and onFieldChange always return false.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import trade.markets.login.R;
import trade.markets.login.weight.PhoneLoginView;

public class RegisterBindingImpl extends AbstractRegisterBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.toLogin, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    // emailTab and phoneTab take indices 4 and 5 and reach the base as its sixth and twelfth
    // arguments.
    sViewsWithIds.put(R.id.emailTab, 4);
    sViewsWithIds.put(R.id.phoneTab, 5);
    sViewsWithIds.put(R.id.phoneLoginView, 6);
    sViewsWithIds.put(R.id.tvLogin, 7);
    sViewsWithIds.put(R.id.cbAgreement, 8);
    sViewsWithIds.put(R.id.agreement, 9);
    sViewsWithIds.put(R.id.banner, 10);
    sViewsWithIds.put(R.id.rectangleIndicator, 11);
    sViewsWithIds.put(R.id.constraint_quick_login, 12);
    sViewsWithIds.put(R.id.lineLeft, 13);
    sViewsWithIds.put(R.id.quickLogin, 14);
    sViewsWithIds.put(R.id.lineRight, 15);
    sViewsWithIds.put(R.id.googleLogin, 16);
  }

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public RegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 17 slots: the root at 0 plus sixteen ids at 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  public RegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed. The root LinearLayout at bindings[0]
    // goes in as the fourth argument, so the base class owns rootLayout.
    super(bindingComponent, root, 0
        , (TextView) bindings[9]
        , (Banner) bindings[10]
        , (CheckBox) bindings[8]
        , (LinearLayout) bindings[0]
        , (ConstraintLayout) bindings[12]
        , (TextView) bindings[4]
        , (ImageView) bindings[16]
        , (ImageView) bindings[1]
        , (View) bindings[13]
        , (View) bindings[15]
        , (PhoneLoginView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[14]
        , (RectangleIndicator) bindings[11]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[3]
        );
    // This is the inherited rootLayout, already assigned by the super call; its tag is cleared
    // before setRootTag attaches this binding to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() runs last so all fields are assigned before the flag is set and requestRebind() is called.
    invalidateAll();
  }

  // clears the dirty flags
  @Override
  public void executeBindings() {
    synchronized(this) {
        // Resetting the flag to 0 is the whole pass, because no view property is bound.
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
          // This overwrites any value, including the initial -1, with 1, and requestRebind then
          // schedules the pass that clears it.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change is ever reported.
        return false;
    }
}
