/*
 * Binds an item layout with no variables: mapBindings yields seven slots, the four id-mapped views
 * go to PredictItemBinding, and this class keeps the root and two tagged texts. invalidateAll in
 * the constructor sets the one dirty bit, and the following executeBindings clears it and writes
 * localized text into those two texts.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import trade.markets.markets.R;

/**
 * Binding implementation for PredictItem layout
 */
public class PredictItemBindingImpl extends PredictItemBinding  {

    /**
     * Ids take slots 3 to 6 after tagged slots 0 to 2; slot 6, R.id.deletePredict, is passed on as
     * the ShadowLayout.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.predictDirection, 3);
        viewIdMap.put(R.id.predictPrice, 4);
        viewIdMap.put(R.id.predictTime, 5);
        viewIdMap.put(R.id.deletePredict, 6);
    }
    
    // views
    public final LinearLayout rootLayout;
    public final TextView monitoringView;
    public final TextView deleteLabel;

    public PredictItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 7 entries, slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    public PredictItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lihang.ShadowLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.dorvoFen.weight.textview.NumberSemiBoldTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root and both texts carry binding tags, which are cleared once the views are held.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.monitoringView = (android.widget.TextView) bindings[1];
        this.monitoringView.setTag(null);
        this.deleteLabel = (android.widget.TextView) bindings[2];
        this.deleteLabel.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and answers true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear the flags under the lock; a second pass with no invalidateAll in
        // between writes nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.text.TextLocalizer.setTextLocalized(this.monitoringView, "monitoring");
            app.text.TextLocalizer.setTextLocalized(this.deleteLabel, "del");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
