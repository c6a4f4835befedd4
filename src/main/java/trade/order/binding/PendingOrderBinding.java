/*
 * Binds the pending-order layout, a single ConstraintLayout root with a pending-price group and a
 * limit-price group, to typed fields. mapBindings fills nineteen slots: slots 3 to 18 come from
 * ids, slot 0 is the root kept in rootLayout, and slots 1 and 2 are the two labels. After the
 * constructor calls invalidateAll(), the next executeBindings() snapshots and clears the dirty
 * flag. When bit 0 was set, it then gives each label localized text from a fixed key through
 * TextLocalizer.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;

import app.text.TextLocalizer;
import trade.markets.trade.R;

public class PendingOrderBinding extends PendingOrderBindingBase {
  /**
   * Slots 0, 1 and 2 have no entry here; the constructor reads them as the root and the two
   * labels.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while bindings are pending
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.pendingOrderPriceLay, 3);
    sViewsWithIds.put(R.id.pendingPriceTips, 4);
    sViewsWithIds.put(R.id.slPendingPrice, 5);
    sViewsWithIds.put(R.id.pendingPriceEt, 6);
    sViewsWithIds.put(R.id.ivPendingPriceSub, 7);
    sViewsWithIds.put(R.id.pendingLine, 8);
    sViewsWithIds.put(R.id.ivPendingPriceAdd, 9);
    sViewsWithIds.put(R.id.pendingDistance, 10);
    sViewsWithIds.put(R.id.pendingLimitPriceLay, 11);
    sViewsWithIds.put(R.id.limitPriceTips, 12);
    sViewsWithIds.put(R.id.slLimitPrice, 13);
    sViewsWithIds.put(R.id.pendingLimitPriceEt, 14);
    sViewsWithIds.put(R.id.ivLimitSub, 15);
    sViewsWithIds.put(R.id.limitLine, 16);
    sViewsWithIds.put(R.id.ivLimitAdd, 17);
    sViewsWithIds.put(R.id.limitDistance, 18);
  }
  @NonNull
  public final ConstraintLayout rootLayout;

  public PendingOrderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is one more than the highest mapped slot, 18 for limitDistance.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }
  public PendingOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The last two casts read slot 2 as pendingLimitPriceLabel and slot 1 as
    // pendingOrderPriceLabel. Swapping them compiles but puts each label's text on the other view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[18]
        , (android.view.View) bindings[16]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (NumberSemiBoldEditText) bindings[14]
        , (com.lihang.ShadowLayout) bindings[11]
        , (android.view.View) bindings[8]
        , (com.lihang.ShadowLayout) bindings[3]
        , (NumberSemiBoldEditText) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (com.lihang.ShadowLayout) bindings[13]
        , (com.lihang.ShadowLayout) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // The root is this class's own field, so it is assigned once super() has returned.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.pendingLimitPriceLabel.setTag(null);
    this.pendingOrderPriceLabel.setTag(null);
    setRootTag(root);
    // Called after both labels are assigned, since executeBindings() writes to them.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Copy and reset under the lock, then update views outside it, so a invalidateAll() arriving meanwhile
      // is kept for the next pass.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    // Both the initial -1L and the 1 set by invalidateAll() have bit 0 on, so the labels are written on the
    // first pass either way.
    if ((dirtyFlagsLocal & 0x1L) != 0) {
      // With a flag of 0, as after a finished pass with no new invalidateAll(), 0 & 0x1L is 0 and
      // both labels keep their previous text.
      TextLocalizer.setTextLocalized(pendingLimitPriceLabel, "pending_limit_price");
      TextLocalizer.setTextLocalized(pendingOrderPriceLabel, "pending_order_price");
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings() resets the flag.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Leaves only bit 0 set, the one bit executeBindings() tests.
        dirtyFlags = 1;
    }
    // The flag is already 1 when the rebind is requested, so the pass it leads to finds bit 0 set.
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
