/*
 * Binds the line-drawing panel. The second constructor maps the content area and the list by id
 * into slots 1 and 2 of a three-slot array, with the root in slot 0, then marks the binding dirty.
 * No text or variables are bound, so executeBindings only clears the flag, and setVariable and
 * onFieldChange return false.
 */
package trade.chart.databinding;

import android.view.View;

public class DrawLineBindingImpl extends DrawLineBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The content view takes slot 1 and the list takes slot 2; slot 0 is the root.
        sViewsWithIds.put(trade.markets.web.R.id.mDrawLineContentView, 1);
        sViewsWithIds.put(trade.markets.web.R.id.drawLineRv, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public DrawLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public DrawLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the list first, so slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, which does nothing beyond resetting the
        // flag.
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
        synchronized(this) {
            // Nothing is bound to the views, so clearing the flag is the whole pass;
            // hasPendingBindings then reports false.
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
