/*
 * Binds a quote row layout: its ConstraintLayout root is kept here and its seven other views go to
 * BaseQuoteBinding. Nothing is bound from data, so executeBindings only clears the dirty flag that
 * invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import trade.markets.home.R;

public class QuoteItemBinding extends BaseQuoteBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 1 to 7 come from ids, and slot 0, the root, is found by tag. The star image sits
        // in slot 7 but is passed fourth to the base constructor.
        VIEW_IDS.put(R.id.flIcon, 1);
        VIEW_IDS.put(R.id.ivIc, 2);
        VIEW_IDS.put(R.id.ivIcForex, 3);
        VIEW_IDS.put(R.id.tvDesc, 4);
        VIEW_IDS.put(R.id.tvName, 5);
        VIEW_IDS.put(R.id.tvIncrease, 6);
        VIEW_IDS.put(R.id.ivStar, 7);
    }
    // views
    public final ConstraintLayout root;

    public QuoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    public QuoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        // views
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 and schedules a rebind, which then only clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so the pass only clears the flags under the same lock
        // invalidateAll takes.
        synchronized (this) {
            mDirtyFlags = 0;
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

    // dirty flag
    public    long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout has no variables, so every id is refused with false and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
