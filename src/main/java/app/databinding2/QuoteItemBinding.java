/*
 * Binds one quote row. mapBindings fills a 14-slot array from the id table, with slot 0 holding
 * the root LinearLayout, and the constructor casts slots 1 to 13 into QuoteItemBaseBinding. No
 * texts are bound, so each rebind only clears the dirty flag. invalidateAll in the constructor
 * still schedules that first pass.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

public class QuoteItemBinding extends QuoteItemBaseBinding {

  /**
   * Every view except the root is found by id. For example, R.id.tvBuy is slot 13 and becomes
   * buyPriceText, and R.id.tvSell is slot 10 and becomes sellPriceText.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.llInfo, 1);
    sViewsWithIds.put(R.id.ivIc, 2);
    sViewsWithIds.put(R.id.ivIcForex, 3);
    sViewsWithIds.put(R.id.tvDesc, 4);
    sViewsWithIds.put(R.id.tvName, 5);
    sViewsWithIds.put(R.id.tvChg, 6);
    sViewsWithIds.put(R.id.tvState, 7);
    sViewsWithIds.put(R.id.tvTime, 8);
    sViewsWithIds.put(R.id.slSell, 9);
    sViewsWithIds.put(R.id.tvSell, 10);
    sViewsWithIds.put(R.id.tvSpread, 11);
    sViewsWithIds.put(R.id.slBuy, 12);
    sViewsWithIds.put(R.id.tvBuy, 13);
  }
  // views
  public final android.widget.LinearLayout rootLayout;

  /**
   * Starts at -1, is reset to 1 by invalidateAll in the constructor, and is set to 0 by
   * executeBindings.
   */
  public long dirtyFlags = -1L;


  public QuoteItemBinding(DataBindingComponent bi, View root) {
    this(bi, root, ViewDataBinding.mapBindings(bi, root, 14, null, sViewsWithIds));
  }
  public QuoteItemBinding(DataBindingComponent bi, android.view.View root, Object[] bindings) {
    super(bi, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (com.lihang.ShadowLayout) bindings[12]
        , (com.lihang.ShadowLayout) bindings[9]
        , (com.dorvoFen.weight.textview.NumberSemiBoldTextView) bindings[13]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.dorvoFen.weight.textview.NumberSemiBoldTextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears any binding tag left on the root layout before setRootTag stores the binding itself
    // on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so clearing the flag under the lock is the whole
        // pass.
        dirtyFlags = 0L;
    }
  }

  /**
   * Checks if any dirty flags are set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is rejected; onFieldChange likewise never
        // requests a rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
