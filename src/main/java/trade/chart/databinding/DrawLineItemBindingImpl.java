/*
 * Binds one row of the line-drawing list. The second constructor maps the icon and name views by
 * id into slots 1 and 2 of a three-slot array, with the LinearLayout root in slot 0, then marks
 * the binding dirty. No values are bound from the layout, so the rebind pass only clears the flag,
 * and setVariable and onFieldChange always return false.
 */
package trade.chart.databinding;

import android.view.View;

public class DrawLineItemBindingImpl extends DrawLineItemBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the constructor below: 1 is an ImageView and 2 is a
        // TextView.
        sViewsWithIds.put(trade.markets.web.R.id.drawLineIcon, 1);
        sViewsWithIds.put(trade.markets.web.R.id.drawLineName, 2);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public DrawLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the icon and the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public DrawLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind; with nothing to bind, this only makes
        // hasPendingBindings true until executeBindings runs.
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
        // Resets the flag under the same lock that invalidateAll and hasPendingBindings use.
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
