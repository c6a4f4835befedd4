/*
 * Binds a capture layout with a ConstraintLayout root that contains the barcode surface and the
 * viewfinder. The second constructor fills a three-slot array with mapBindings, hands slots 1 and
 * 2 to the parent, keeps slot 0 as the root, and then marks the binding dirty. The layout has no
 * variables and sets no text, so executeBindings only clears the flag and setVariable refuses
 * every id.
 */
package trade.chart.databinding;

import android.view.View;

public class CaptureBindingImpl extends CaptureBinding  {

    /**
     * Maps layout ids to slots in the array that mapBindings fills; slot 0 is the root, so
     * numbering starts at 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(trade.markets.web.R.id.zxing_barcode_surface, 1);
        sViewsWithIds.put(trade.markets.web.R.id.zxing_viewfinder_view, 2);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array length is 3: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public CaptureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.journeyapps.barcodescanner.BarcodeView) bindings[1]
            , (com.selraren.web.CustomViewfinderView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so the root view can be traced back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for "everything"; requestRebind then schedules
                // executeBindings.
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
