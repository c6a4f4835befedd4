/*
 * Binds one position row, a ConstraintLayout root with name, status, volume, price, profit, time
 * and close views, to typed fields and binds no data variables. mapBindings fills seventeen slots:
 * slots 1 to 16 come from ids and slot 0 is the root. The second constructor passes all of them,
 * root included, to the base class. The dirty flag only records that invalidateAll() requested a
 * rebind; executeBindings() clears it and writes nothing, so nothing in this class sets the row's
 * contents.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.weight.textview.NumberMediumTextView;
import com.dorvoFen.weight.textview.NumberSemiBoldTextView;

import trade.markets.trade.R;

public class PositionItemBinding extends PositionItemBindingBase {
  /**
   * Slot 0 has no entry; it is the root, passed to the base class as rootLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while bindings are pending
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.tvCloseStatus, 2);
    sViewsWithIds.put(R.id.tvStop, 3);
    sViewsWithIds.put(R.id.tvCopyOrder, 4);
    sViewsWithIds.put(R.id.tvTag, 5);
    sViewsWithIds.put(R.id.tv_status, 6);
    sViewsWithIds.put(R.id.tvVolume, 7);
    sViewsWithIds.put(R.id.tv_lot, 8);
    sViewsWithIds.put(R.id.constraintRange, 9);
    sViewsWithIds.put(R.id.tvOpenPrice, 10);
    sViewsWithIds.put(R.id.ivProfit, 11);
    sViewsWithIds.put(R.id.tvNowPrice, 12);
    sViewsWithIds.put(R.id.tvProfit, 13);
    sViewsWithIds.put(R.id.view, 14);
    sViewsWithIds.put(R.id.tvTime, 15);
    sViewsWithIds.put(R.id.tvClose, 16);
  }

  public PositionItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is one more than the highest mapped slot, 16 for tvClose.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }
  public PositionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 14 comes from the id named view and becomes dividerView, typed only as View. The two
    // ConstraintLayouts, slot 9 and then slot 0, must stay in that order to reach constraintRange
    // and rootLayout.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (NumberMediumTextView) bindings[12]
        , (NumberMediumTextView) bindings[10]
        , (NumberSemiBoldTextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (NumberSemiBoldTextView) bindings[7]
        , (android.view.View) bindings[14]
        );
    // Unlike the other single-root bindings here, rootLayout is a base-class field, so it is
    // already set when this line runs.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that executeBindings() and invalidateAll() write under. It returns true from construction
      // until executeBindings() resets the flag.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flag to 1 so hasPendingBindings() reports pending until the next executeBindings().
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
