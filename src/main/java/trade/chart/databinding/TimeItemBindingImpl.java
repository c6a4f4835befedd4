/*
 * Binds one time-interval row. The second constructor maps the container, name text and select
 * icon by id into slots 1–3 of a four-slot array, with the LinearLayout root in slot 0, then marks
 * the binding dirty. Nothing is bound from the layout, so executeBindings only clears the flag,
 * and setVariable and onFieldChange always return false.
 */
package trade.chart.databinding;

import android.view.View;

public class TimeItemBindingImpl extends TimeItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(trade.markets.web.R.id.indexTimeView, 1);
        sViewsWithIds.put(trade.markets.web.R.id.timeName, 2);
        // The select icon is slot 3, but the parent takes it second, before the name text in slot
        // 2.
        sViewsWithIds.put(trade.markets.web.R.id.selectIcon, 3);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public TimeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    public TimeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests one rebind pass, which only resets the flag.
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
        // With no bound expressions, the pass just clears the flag under the lock.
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
