/*
 * Maps a login layout's views into AbstractLoginBinding. View ids are given array indices,
 * mapBindings fills the array, and the long constructor casts each slot into the base constructor.
 * A single dirty flag is set by invalidateAll and cleared by executeBindings. No variables or
 * observed fields exist, so setVariable and onFieldChange always return false.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.login.R;
import trade.markets.login.weight.EmailLoginView;
import trade.markets.login.weight.PhoneLoginView;

public class LoginBindingImpl extends AbstractLoginBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivBack, 1);
    sViewsWithIds.put(R.id.toRegister, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.registerPhone, 4);
    sViewsWithIds.put(R.id.indicatorTab, 5);
    sViewsWithIds.put(R.id.phoneLoginView, 6);
    sViewsWithIds.put(R.id.emailLoginView, 7);
    sViewsWithIds.put(R.id.tvLogin, 8);
    sViewsWithIds.put(R.id.cbAgreement, 9);
    sViewsWithIds.put(R.id.agreement, 10);
    sViewsWithIds.put(R.id.banner, 11);
    sViewsWithIds.put(R.id.rectangleIndicator, 12);
    // The layout id uses an underscore, yet its view reaches the camel-case field
    // constraintQuickLogin through index 13.
    sViewsWithIds.put(R.id.constraint_quick_login, 13);
    sViewsWithIds.put(R.id.lineLeft, 14);
    sViewsWithIds.put(R.id.quickLogin, 15);
    sViewsWithIds.put(R.id.lineRight, 16);
    sViewsWithIds.put(R.id.googleLogin, 17);
  }

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 18 slots: the root at index 0 plus seventeen ids at 1 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The fourth argument, rootLayout, is bindings[0] cast to LinearLayout, so the base class owns
    // the root field and this class declares none.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (Banner) bindings[11]
        , (CheckBox) bindings[9]
        , (LinearLayout) bindings[0]
        , (ConstraintLayout) bindings[13]
        , (EmailLoginView) bindings[7]
        , (ImageView) bindings[17]
        , (MagicIndicator) bindings[5]
        , (ImageView) bindings[1]
        , (View) bindings[14]
        , (View) bindings[16]
        , (PhoneLoginView) bindings[6]
        , (TextView) bindings[15]
        , (RectangleIndicator) bindings[12]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        );
    // This refers to the inherited rootLayout, which the super call has already assigned from
    // bindings[0].
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() runs last so every field is assigned before the flag is set and requestRebind() is called.
    invalidateAll();
  }

  // clears the dirty flags
  @Override
  public void executeBindings() {
    synchronized(this) {
        // No expression is evaluated, so resetting the flag to 0 is the whole pass and ends the
        // pending state.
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
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this never requests a rebind.
        return false;
    }
}
