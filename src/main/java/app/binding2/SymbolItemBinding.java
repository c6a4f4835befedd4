/*
 * Data binding for a symbol row whose layout sets nothing at bind time. The constructor maps three
 * slots, passes tvSymbol and tvTop to the base class, clears the root's binding tag and calls
 * invalidateAll. executeBindings only resets mDirtyFlags under the lock, so a rebind changes no
 * view and just makes hasPendingBindings report false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trade.markets.community.R;

public class SymbolItemBinding extends AbstractSymbolItemBinding {
    /**
     * Only tvTop (slot 1) and tvSymbol (slot 2) are mapped by id; slot 0, the LinearLayout root,
     * is found through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        sViewsWithIds = localSparseIntArray;
        localSparseIntArray.put(R.id.tvTop, 1);
        localSparseIntArray.put(R.id.tvSymbol, 2);
    }

    public SymbolItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public SymbolItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The base parameters are ordered (tvSymbol, tvTop), so the slots are passed in reverse
        // numeric order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        rootLayout = ((LinearLayout) bindings[0]);
        rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
