/*
 * Turns an inflated balance layout, possibly with several roots, into typed view fields and binds
 * no data variables. mapBindings fills a twelve-slot array. The second constructor casts each slot
 * into a base-class field, clears the tags of the two card views, tags the roots and marks the
 * binding dirty. The dirty flag is the state these methods share: invalidateAll() sets it and
 * requests a rebind, and executeBindings() clears it without writing any view.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.weight.textview.NumberTextView;

import trade.markets.trade.R;

public class AccountBalanceBinding extends AccountBalanceBindingBase {
  /**
   * Slots 0 and 1 have no entry here; the constructor reads them as the two cards.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while bindings are pending
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.tvBalance, 2);
    sViewsWithIds.put(R.id.tvFreeMargin, 3);
    sViewsWithIds.put(R.id.tvBalanceTitle, 4);
    sViewsWithIds.put(R.id.tvFreeMarginTitle, 5);
    sViewsWithIds.put(R.id.tvMarginLevelP, 6);
    sViewsWithIds.put(R.id.tvCredit, 7);
    sViewsWithIds.put(R.id.tvMarginLevelPTitle, 8);
    sViewsWithIds.put(R.id.tvCreditTitle, 9);
    sViewsWithIds.put(R.id.tvWithdrawal, 10);
    sViewsWithIds.put(R.id.tvControls, 11);
  }

  public AccountBalanceBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // The count 12 makes the array one longer than the highest slot in the map, 11 for tvControls,
    // so every index read below exists.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 12, null, sViewsWithIds));
  }
  public AccountBalanceBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot order is not field order: slot 1 goes to balanceCard and slot 0 to freeMarginCard.
    // Several fields share a type, so a slot moved in the id map still compiles but lands in the
    // wrong field.
    super(bindingComponent, roots[0], 0
        , (com.lihang.ShadowLayout) bindings[1]
        , (com.lihang.ShadowLayout) bindings[0]
        , (NumberTextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (NumberTextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (NumberTextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (NumberTextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        );
    this.balanceCard.setTag(null);
    this.freeMarginCard.setTag(null);
    setRootTag(roots);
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
        // Sets the flag to 1 so hasPendingBindings() reports pending until executeBindings() clears it.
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
