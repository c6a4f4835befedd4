/*
 * Concrete data binding for a position row. mapBindings fills a sixteen-slot array, the slots are
 * cast into the base class's fifteen views, and the LinearLayout root is kept here as rootLayout.
 * After the binding tags are cleared, invalidateAll sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, for bit 0x1, sends five
 * label keys to TextLocalizer. The binding has no variables or observed fields.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.TextLocalizer;
import trade.markets.community.R;

public class PositionItemBinding extends AbstractPositionBinding {
    /**
     * Slots 0 to 5 are missing from this map. mapBindings finds the root, tvPnl, tvOpeningPrice,
     * tvMarketPrice, tvTakeProfit and tvStopLoss by binding tag; these are the same views whose
     * tags are cleared and whose text is localized below.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sViewsWithIds = localSparseIntArray;
        localSparseIntArray.put(R.id.tvName, 6);
        localSparseIntArray.put(R.id.tvType, 7);
        localSparseIntArray.put(R.id.ivSelect, 8);
        localSparseIntArray.put(R.id.rlProfit, 9);
        localSparseIntArray.put(R.id.tvProfit, 10);
        localSparseIntArray.put(R.id.tvOpenPrice, 11);
        localSparseIntArray.put(R.id.tvNowPrice, 12);
        localSparseIntArray.put(R.id.tvLimit, 13);
        localSparseIntArray.put(R.id.tvLoss, 14);
        localSparseIntArray.put(R.id.tvTime, 15);
    }

    public PositionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public PositionItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slots map to the base constructor's parameter order, for example bindings[13] becomes
        // tvLimit and bindings[4] becomes tvTakeProfit. Renumbering an id slot or a tag index
        // means updating both sViewsWithIds and this call.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (RelativeLayout) bindings[9], (TextView) bindings[13], (TextView) bindings[4], (TextView) bindings[14], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[15], (TextView) bindings[7]);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        tvTakeProfit.setTag(null);
        tvStopLoss.setTag(null);
        tvMarketPrice.setTag(null);
        tvOpeningPrice.setTag(null);
        tvPnl.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags under one lock keeps a concurrent invalidateAll from being
        // lost. It either lands before the copy and is handled in this pass, or lands after the
        // zeroing and leaves 0x1 set along with its own requestRebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(tvTakeProfit, "tp");
            TextLocalizer.setTextLocalized(tvStopLoss, "sl");
            TextLocalizer.setTextLocalized(tvMarketPrice, "market_price");
            TextLocalizer.setTextLocalized(tvOpeningPrice, "opening_price");
            TextLocalizer.setTextLocalized(tvPnl, "pnl");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
