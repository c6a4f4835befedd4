/*
 * Binds a layout that has no data expressions. The constructor finds the list by ID and marks the
 * binding dirty, and each later bind only clears the flag. As a result, hasPendingBindings reports
 * true only between invalidateAll and the next executeBindings.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import trade.markets.markets.R;

public class FutureOrderBindingImpl extends FutureOrderBinding {

    // views
    @Nullable
    public final LinearLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // The list sits in slot 1 and the root in slot 0, which is why mapBindings is asked for
        // two slots.
        sViewIds.put(R.id.futureOrderRv, 1);
    }


    public FutureOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewIds));
    }public FutureOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; the list was found by ID.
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
            // Nothing is bound, so the pass only resets the flag, and hasPendingBindings then
            // returns false.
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
