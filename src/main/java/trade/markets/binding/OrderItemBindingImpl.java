/*
 * Resolves an order row's nine slots by view ID, with the root at slot 0, and hands the other
 * eight to OrderItemBinding. Nothing is data-bound. invalidateAll raises bit 0x1 and requests a
 * pass, and executeBindings clears it; that flag is all hasPendingBindings observes.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import trade.markets.markets.R;

public class OrderItemBindingImpl extends OrderItemBinding {

    // views
    @Nullable
    public final LinearLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    /**
     * Slots 1 to 8 come from these IDs. The array length of 9 passed to mapBindings must stay one
     * above the highest slot.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.tvOrderType, 1);
        sViewIds.put(R.id.tvLots, 2);
        sViewIds.put(R.id.tvOrderPriceTitle, 3);
        sViewIds.put(R.id.tvOrderPrice, 4);
        sViewIds.put(R.id.tvIncreaseLay, 5);
        sViewIds.put(R.id.tvIncreaseTitle, 6);
        sViewIds.put(R.id.tvIncrease, 7);
        sViewIds.put(R.id.line, 8);
    }


    public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameters, not slot order: the divider in slot 8 comes first
        // and the order-type text in slot 1 comes last.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // True from construction until the first pass runs, and again after every invalidateAll
        // until the next pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
