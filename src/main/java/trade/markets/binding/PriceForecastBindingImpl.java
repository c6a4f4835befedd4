/*
 * Binds a price forecast layout onto PagerBinding with no variables: a 4-slot mapping supplies an
 * ImageView, a TextView and a ViewPager2 to the base, and the only binding work is setting
 * titleText to localized text once the dirty bit set in the constructor is consumed.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;

import trade.markets.markets.R;

/**
 * Binding implementation for PriceForecast layout
 */
public class PriceForecastBindingImpl extends PagerBinding  {

    /**
     * Slots 0 and 1 are tagged views; ids take slots 2 and 3.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.closeView, 2);
        viewIdMap.put(R.id.mViewPager2, 3);
    }
    
    // views
    public final LinearLayout rootLayout;

    public PriceForecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    public PriceForecastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PagerBinding's parameter order (ImageView, TextView, ViewPager2), not
        // slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // titleText, a PagerBinding field, has its binding tag cleared like the root's.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // After the first pass the flags stay zero, so the title is rewritten only if
        // invalidateAll is called again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.text.TextLocalizer.setTextLocalized(this.titleText, "price_increase_forecast");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
