/*
 * Creates the selectable row's binding from a RelativeLayout root with two ID-located children in
 * slots 1 and 2. There are no data expressions. Construction raises bit 0x1 and requests a pass,
 * and executeBindings only clears it, after which hasPendingBindings returns false.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import trade.markets.markets.R;

public class SelectItemBindingImpl extends SelectItemBinding {

    // views
    @Nullable
    public final RelativeLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.tvContent, 1);
        sViewIds.put(R.id.ivSelect, 2);
    }


    public SelectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }public SelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon from slot 2 precedes the text from slot 1, matching the base parameter order
        // rather than the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 must be a RelativeLayout; a different root type in the layout would make this
        // cast throw.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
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
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
