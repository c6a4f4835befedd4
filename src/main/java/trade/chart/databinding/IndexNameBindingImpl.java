/*
 * Binds a row that holds a single name TextView. The second constructor maps that view by id into
 * slot 1 of a two-slot array, with the LinearLayout root in slot 0, then marks the binding dirty.
 * No text is bound from the layout, so executeBindings only clears the flag, and setVariable and
 * onFieldChange always return false.
 */
package trade.chart.databinding;

import android.view.View;

public class IndexNameBindingImpl extends IndexNameBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This layout reuses the indexName id that the index item row also maps, but here it lands
        // in slot 1 of a two-slot array.
        sViewsWithIds.put(trade.markets.web.R.id.indexName, 1);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public IndexNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public IndexNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, which only clears the flag.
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
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass; no views are changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
