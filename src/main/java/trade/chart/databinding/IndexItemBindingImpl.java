/*
 * Binds one indicator list row. The second constructor maps the ShadowLayout and the name text by
 * id into slots 1 and 2 of a three-slot array, with the LinearLayout root in slot 0, then marks
 * the binding dirty. No expressions are bound, so executeBindings only clears the flag, and the
 * variable and field-change hooks always return false.
 */
package trade.chart.databinding;

import android.view.View;

public class IndexItemBindingImpl extends IndexItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The order of these ids sets the slot numbers the constructor casts: 1 is a ShadowLayout
        // and 2 is a TextView.
        sViewsWithIds.put(trade.markets.web.R.id.indexItemView, 1);
        sViewsWithIds.put(trade.markets.web.R.id.indexName, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public IndexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public IndexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with one pending rebind that only clears the flag.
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
        // No views are written here; the lock only guards the flag reset.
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
