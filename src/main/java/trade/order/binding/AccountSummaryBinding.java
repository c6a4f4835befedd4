/*
 * Turns an inflated account-summary layout, possibly with several roots, into typed view fields
 * and binds no data variables. mapBindings fills a thirteen-slot array in which only slots 6 to 12
 * come from view ids. The second constructor casts every slot into a base-class field and clears
 * the tags of the six views in slots 0 to 5. invalidateAll() marks the binding dirty and requests
 * a rebind, and executeBindings() only clears that mark.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.weight.textview.NumberTextView;

import trade.markets.trade.R;

public class AccountSummaryBinding extends AccountSummaryBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Non-zero while bindings are pending
  public long dirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.tvCurrency, 6);
    sViewsWithIds.put(R.id.tvEquity, 7);
    sViewsWithIds.put(R.id.tvEquityTitle, 8);
    sViewsWithIds.put(R.id.tvMarginLevel, 9);
    sViewsWithIds.put(R.id.tvMarginLevelTitle, 10);
    sViewsWithIds.put(R.id.tvFloatingPnL, 11);
    sViewsWithIds.put(R.id.tvFloatingPnLTitle, 12);
  }

  public AccountSummaryBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // 13 is one more than the highest mapped slot, 12 for tvFloatingPnLTitle.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 13, null, sViewsWithIds));
  }
  public AccountSummaryBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Slot 4 becomes marginRow and slot 5 becomes floatingRow; both are LinearLayouts, so
    // exchanging them compiles but binds the wrong row.
    super(bindingComponent, roots[0], 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.lihang.ShadowLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[0]
        , (NumberTextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (NumberTextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (NumberTextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        );
    // These six views are exactly slots 0 to 5, the ones with no id in sViewsWithIds.
    this.iconView.setTag(null);
    this.equityRow.setTag(null);
    this.marginRow.setTag(null);
    this.floatingRow.setTag(null);
    this.cardLayout.setTag(null);
    this.titleText.setTag(null);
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
        // Sets the flag to 1 so hasPendingBindings() reports pending until the next executeBindings() clears it.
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
