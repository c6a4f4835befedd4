/*
 * Binds the close-position layout, which has a single root, to typed fields and binds no data
 * variables. mapBindings fills eleven slots: ten come from view ids and slot 0 holds the root. The
 * second constructor hands the ten id views to the base class and keeps the root LinearLayout in
 * its own rootLayout field. invalidateAll() sets the dirty flag and requests a rebind, and
 * executeBindings() clears it without writing any view.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import trade.markets.trade.R;

public class ClosePositionBinding extends ClosePositionBindingBase {
  /**
   * Slot 0 has no entry; the constructor takes it as rootLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while bindings are pending
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.tvHintLots, 1);
    sViewsWithIds.put(R.id.etCloseNum, 2);
    sViewsWithIds.put(R.id.ivSubCloseNum, 3);
    sViewsWithIds.put(R.id.ivAddCloseNum, 4);
    sViewsWithIds.put(R.id.slConfirm, 5);
    sViewsWithIds.put(R.id.tvConfirm, 6);
    sViewsWithIds.put(R.id.tvCloseProfitTitle, 7);
    sViewsWithIds.put(R.id.tvCloseProfit, 8);
    sViewsWithIds.put(R.id.tvOrderProfitTitle, 9);
    sViewsWithIds.put(R.id.tvOrderProfit, 10);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public ClosePositionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }
  public ClosePositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the class of the view in the layout, or constructing the binding throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.lihang.ShadowLayout) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    // rootLayout belongs to this class rather than the base, so it can only be assigned after
    // super() returns. Its tag is then cleared like that of any other view without an id entry.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
