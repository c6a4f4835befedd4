/*
 * Concrete binding for the price-range layout, which can have more than one root view. mapBindings
 * scans all roots into an 11-slot array: slots 0 to 6 are tagged views and slots 7 to 10 come from
 * ids. The first root serves as the binding root. When the single dirty bit is set,
 * executeBindings passes the three radio buttons and three labels to TextLocalizer with their
 * string keys.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import trade.markets.markets.R;

public class TimeRangeBindingImpl extends TimeRangeBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mTimeRG, 7);
    sViewsWithIds.put(R.id.mNowPriceSeekBar, 8);
    sViewsWithIds.put(R.id.lowPrice, 9);
    sViewsWithIds.put(R.id.highPrice, 10);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public final LinearLayout llRoot;

  public final TextView tvPriceRange;

  public final TextView tvLowestPrice;

  public final TextView tvHighestPrice;

  public TimeRangeBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
    // The array length 11 covers index 10, the highest-price text found through R.id.highPrice.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 11, null, sViewsWithIds));
  }

  public TimeRangeBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings
      ) {
    // roots[0] serves as the binding root, so the array must not be empty. The radio buttons come
    // from slots 4, 2 and 3 to match the parent's day, five-minute and hour order.
    super(bindingComponent, roots[0], 0, (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9], (android.widget.RadioButton) bindings[4], (android.widget.RadioButton) bindings[2], (android.widget.RadioButton) bindings[3], (com.dorvoFen.ui.customview.seekbar.SignSeekBar) bindings[8], (android.widget.RadioGroup) bindings[7]);
    this.rbDay.setTag(null);
    this.rbFiveMin.setTag(null);
    this.rbHour.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvPriceRange = (android.widget.TextView) bindings[1];
    this.tvPriceRange.setTag(null);
    this.tvLowestPrice = (android.widget.TextView) bindings[5];
    this.tvLowestPrice.setTag(null);
    this.tvHighestPrice = (android.widget.TextView) bindings[6];
    this.tvHighestPrice.setTag(null);
    // Every root view, not just the first, is tagged with this binding, so any of them can be
    // mapped back to it.
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      // All six texts are fixed keys with no bound variable, so they are applied only after
      // invalidateAll, which the constructor calls once.
      if ((dirtyFlags & 0x1L) != 0) {
        TextLocalizer.setTextLocalized(this.rbDay, "day");
        TextLocalizer.setTextLocalized(this.rbFiveMin, "five_min");
        TextLocalizer.setTextLocalized(this.rbHour, "hour");
        TextLocalizer.setTextLocalized(this.tvPriceRange, "price_range");
        TextLocalizer.setTextLocalized(this.tvLowestPrice, "lowest_price");
        TextLocalizer.setTextLocalized(this.tvHighestPrice, "highest_price");
    }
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
