/*
 * Connects a phone-binding layout to AbstractBindPhoneBinding. sViewsWithIds gives each view id an
 * array index, mapBindings fills the array, and the long constructor casts each slot to its field
 * type. One dirty flag is set by invalidateAll and cleared by executeBindings. No variables or
 * observed fields exist, so setVariable and onFieldChange always return false.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

import trade.markets.login.R;

public class BindPhoneBindingImpl extends AbstractBindPhoneBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Seventeen ids take indices 1 to 17, and index 0 holds the root, which mapBindings fills
    // without an entry in this map.
    sViewsWithIds.put(R.id.titleBindPhone, 1);
    sViewsWithIds.put(R.id.tvBindPhoneTips, 2);
    sViewsWithIds.put(R.id.slBindPhone, 3);
    sViewsWithIds.put(R.id.tvBindAreaCode, 4);
    sViewsWithIds.put(R.id.viewLine, 5);
    sViewsWithIds.put(R.id.etBindPhone, 6);
    sViewsWithIds.put(R.id.ivBindClear, 7);
    sViewsWithIds.put(R.id.slBindPsd, 8);
    sViewsWithIds.put(R.id.conPassword, 9);
    sViewsWithIds.put(R.id.etBindPassword, 10);
    sViewsWithIds.put(R.id.ivBindEyes, 11);
    sViewsWithIds.put(R.id.slCode, 12);
    sViewsWithIds.put(R.id.etBindPhoneCode, 13);
    sViewsWithIds.put(R.id.tvBindSendCode, 14);
    sViewsWithIds.put(R.id.tvPhoneConfirm, 15);
    sViewsWithIds.put(R.id.slPhoneImprovedLater, 16);
    sViewsWithIds.put(R.id.tvPhoneImprovedLater, 17);
  }

  /**
   * It is read from bindings[0], so the layout root must be a LinearLayout or the constructor's
   * cast fails.
   */
  public final LinearLayout rootLayout;

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public BindPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count is 18, seventeen ids plus the root, so the largest index, 17, fits.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  public BindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order: the twelfth, tvBindAreaCode, is
    // bindings[4], and the last, viewLine, is bindings[5] as a plain View. A local field count of
    // 0 means nothing is observed.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[9]
        , (EditText) bindings[10]
        , (EditText) bindings[6]
        , (EditText) bindings[13]
        , (ImageView) bindings[7]
        , (CheckBox) bindings[11]
        , (ShadowLayout) bindings[3]
        , (ShadowLayout) bindings[8]
        , (ShadowLayout) bindings[12]
        , (ShadowLayout) bindings[16]
        , (TitleBar) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[17]
        , (View) bindings[5]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() comes last so all fields are assigned before the dirty flag is set.
    invalidateAll();
  }

  // clears the dirty flags
  @Override
  public void executeBindings() {
    // Only the flag is reset to 0; no view property is written, and hasPendingBindings then
    // returns false.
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
    // requestRebind() is called outside the synchronized block, so this instance's lock is not held while it
    // runs.
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No change is ever reported, so field changes never trigger a rebind.
        return false;
    }
}
