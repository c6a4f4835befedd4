/*
 * Binds the web screen. The second constructor maps seven views by id into slots 1–7 of an
 * eight-slot array and passes them, together with the LinearLayout root in slot 0, to the parent.
 * It then marks the binding dirty. No values are bound from the layout, so executeBindings only
 * clears the flag, and setVariable and onFieldChange always return false.
 */
package trade.chart.databinding;

import android.view.View;

public class WebActivityBindingImpl extends WebActivityBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1–7 in this order; slot 0 is the root that mapBindings fills itself.
        sViewsWithIds.put(trade.markets.web.R.id.mTitleBar, 1);
        sViewsWithIds.put(trade.markets.web.R.id.ivBack, 2);
        sViewsWithIds.put(trade.markets.web.R.id.ivClose, 3);
        sViewsWithIds.put(trade.markets.web.R.id.tvTitle, 4);
        sViewsWithIds.put(trade.markets.web.R.id.ivService, 5);
        sViewsWithIds.put(trade.markets.web.R.id.serviceRedDot, 6);
        sViewsWithIds.put(trade.markets.web.R.id.webContainer, 7);
    }

    public WebActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root and seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public WebActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slot numbers run 2, 3, 5, 1,
        // 0, 6, 4, 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Slot 0 went to the parent's rootView field, so the root's tag is cleared through that
        // field.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, which only clears the flag again.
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
        // Clears the flag under the lock that hasPendingBindings also takes.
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
