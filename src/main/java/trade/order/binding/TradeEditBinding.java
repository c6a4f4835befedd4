/*
 * Data-binding class for an edit-panel layout whose root is a ConstraintLayout. mapBindings fills
 * a 10-slot array using a 9-entry id table, and the constructor casts each slot, including the
 * root in slot 0, into TradeEditBindingBase. Unlike the other bindings here, it accepts one
 * variable: BR.fragment is routed through setVariable to setFragment, which stores the fragment.
 * The dirty flags follow the usual cycle: invalidateAll sets bit 0x2 and requests a rebind,
 * executeBindings clears the flags, and hasPendingBindings reports any non-zero value.
 */
package trade.order.binding;

import variables.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import trade.markets.trade.R;
import trade.markets.trade.fragment.TradeEditFragment;
import trade.markets.trade.weight.TradeCloseView;
import trade.markets.trade.weight.TradePendingPriceSetView;
import trade.markets.trade.weight.TradeStopSetView;

public class TradeEditBinding extends TradeEditBindingBase {
    /**
     * Maps ids to slots 1 through 9. The custom price, stop and close views sit in slots 5, 6 and
     * 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleContainer, 1);
        sViewsWithIds.put(R.id.tvTypeTitle, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.contentContainer, 4);
        sViewsWithIds.put(R.id.priceSetView, 5);
        sViewsWithIds.put(R.id.stopSetView, 6);
        sViewsWithIds.put(R.id.closeView, 7);
        sViewsWithIds.put(R.id.slSave, 8);
        sViewsWithIds.put(R.id.tvSave, 9);
    }
    public long mDirtyFlags = -1L;

    public TradeEditBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 slots are the root plus the nine table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public TradeEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes bindings[0], the root, as the base's rootLayout argument. Here the root is a
        // ConstraintLayout field in the base class rather than a field of this subclass.
        super(bindingComponent, root, 0
            , (TradeCloseView) bindings[7]
            , (NestedScrollView) bindings[4]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TradePendingPriceSetView) bindings[5]
            , (ShadowLayout) bindings[8]
            , (TradeStopSetView) bindings[6]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[2]
            );
        // Uses the base field assigned by the super call above, so that call must complete first.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(TradeEditFragment Fragment) {
        // Only stores the reference. It sets no dirty bit and requests no rebind, and
        // executeBindings in this class never reads the fragment.
        this.mFragment = Fragment;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Uses bit 0x2 rather than 0x1. Any non-zero value still makes hasPendingBindings
            // return true.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the fragment variable. The cast on the next line throws ClassCastException
        // if a non-fragment object arrives under this id, and every other id returns false.
        if (BR.fragment == variableId) {
            setFragment((TradeEditFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
