/*
 * Binds an email-binding layout to AbstractBindEmailBinding by giving each view id an array index,
 * casting each filled slot to its field type and tracking one dirty flag. The short constructor
 * calls mapBindings and hands the array to the long constructor, which ends by requesting a
 * rebind. Nothing is bound or observed, so setVariable and onFieldChange always return false.
 */
package app.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

import trade.markets.login.R;

public class BindEmailBindingImpl extends AbstractBindEmailBinding {

  // view ids mapped to their index in the bindings array
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBindEmail, 1);
    sViewsWithIds.put(R.id.tvBindEmilTips, 2);
    sViewsWithIds.put(R.id.slBindEmail, 3);
    sViewsWithIds.put(R.id.etBindEmail, 4);
    sViewsWithIds.put(R.id.slBindPsd, 5);
    sViewsWithIds.put(R.id.conPassword, 6);
    sViewsWithIds.put(R.id.etBindPassword, 7);
    sViewsWithIds.put(R.id.ivBindEyes, 8);
    sViewsWithIds.put(R.id.tvBindConfirm, 9);
    sViewsWithIds.put(R.id.slImprovedLater, 10);
    sViewsWithIds.put(R.id.tvEmailImprovedLater, 11);
  }

  /**
   * This is filled from bindings[0], so the layout root must be a LinearLayout for the cast to
   * succeed.
   */
  public final LinearLayout rootLayout;

  // non-zero while bindings are pending
  public long mDirtyFlags = -1;

  public BindEmailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count is 12: the root at index 0 plus eleven mapped ids at 1 to 11, so the array reaches
    // the highest index, 11. Null means there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  public BindEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed. Arguments follow the base constructor's
    // order, not index order: conPassword takes bindings[6] and etBindEmail takes bindings[4].
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[6]
        , (EditText) bindings[4]
        , (EditText) bindings[7]
        , (CheckBox) bindings[8]
        , (ShadowLayout) bindings[3]
        , (ShadowLayout) bindings[5]
        , (ShadowLayout) bindings[10]
        , (TitleBar) bindings[1]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (TextView) bindings[11]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll() comes last so all fields are assigned before the flag is set and requestRebind() is called.
    invalidateAll();
  }

  // clears the dirty flags
  @Override
  public void executeBindings() {
    // No expression is evaluated, so the whole pass is resetting the flag to 0, after which
    // hasPendingBindings returns false.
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
    // Any earlier value, including the initial -1, is replaced by 1.
    synchronized(this) {
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // It returns false for every id, because no variable is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is reported and no rebind follows.
        return false;
    }
}
