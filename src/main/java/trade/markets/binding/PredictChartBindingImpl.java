/*
 * Binds a chart layout that has no variables: mapBindings sorts the inflated views into 16 slots,
 * eleven go to PredictChartBinding, and this class keeps the root and four labels. One dirty bit
 * drives everything: the constructor sets it through invalidateAll, and the requested
 * executeBindings clears it and writes localized text into five views. Nothing sets the bit again
 * unless invalidateAll is called.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import trade.markets.markets.R;

/**
 * Binding implementation for PredictChart layout
 */
public class PredictChartBindingImpl extends PredictChartBinding  {

    /**
     * Ids take slots 6 to 15, after tagged slots 0 to 5; for example R.id.ivShare lands in slot 9,
     * which the constructor passes on as shareView.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.mTimeSelect, 6);
        viewIdMap.put(R.id.mTimeStartSelect, 7);
        viewIdMap.put(R.id.mTimeEndSelect, 8);
        viewIdMap.put(R.id.ivShare, 9);
        viewIdMap.put(R.id.mContentView, 10);
        viewIdMap.put(R.id.mKlineChartMainView, 11);
        viewIdMap.put(R.id.mLineChart, 12);
        viewIdMap.put(R.id.kLineNoDataTv, 13);
        viewIdMap.put(R.id.mTopFiveLay, 14);
        viewIdMap.put(R.id.mTopFivePrediction, 15);
    }
    
    // views
    public final LinearLayout rootLayout;
    public final TextView accuracyLabel;
    public final TextView countLabel;
    public final TextView dataNullLabel;
    public final TextView predictingProductsTopLabel;

    public PredictChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns 16 entries, indexed 0 to 15, for the constructor
        // below to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewIdMap));
    }
    public PredictChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order; slot 1 is the only tagged
        // view handed to the base, as allProductsView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belrovio.customview.charting.charts.LineChart) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // Tagged views have their binding tags cleared once they are held; setRootTag then links
        // the root to this binding.
        this.allProductsView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accuracyLabel = (android.widget.TextView) bindings[2];
        this.accuracyLabel.setTag(null);
        this.countLabel = (android.widget.TextView) bindings[3];
        this.countLabel.setTag(null);
        this.dataNullLabel = (android.widget.TextView) bindings[4];
        this.dataNullLabel.setTag(null);
        this.predictingProductsTopLabel = (android.widget.TextView) bindings[5];
        this.predictingProductsTopLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0 rather than OR-ing it in; it is the only bit executeBindings
                // reads.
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
        // No observables are tracked, so only invalidateAll schedules another pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock: an invalidateAll that follows the snapshot sets the bit
        // again and requests a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Each view gets its text from TextLocalizer by string key, so changing a key here
            // changes only what that one view shows.
            app.text.TextLocalizer.setTextLocalized(this.allProductsView, "all_products");
            app.text.TextLocalizer.setTextLocalized(this.accuracyLabel, "accuracy");
            app.text.TextLocalizer.setTextLocalized(this.countLabel, "count");
            app.text.TextLocalizer.setTextLocalized(this.dataNullLabel, "data_null");
            app.text.TextLocalizer.setTextLocalized(this.predictingProductsTopLabel, "predicting_products_top");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
