/*
 * Binds a layout made of a HomeTopInfoSmallView and a Banner, and hands both to BaseBannerBinding
 * for callers to use. The layout binds no variables or expressions. The rebind cycle of
 * invalidateAll, requestRebind and executeBindings therefore only sets and clears one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

import trade.markets.home.weight.HomeTopInfoSmallView;

public class BannerBinding extends BaseBannerBinding  {

    /**
     * Null because no view here is looked up by id; both binding slots are filled from view tags.
     */
    public static final SparseIntArray VIEW_IDS = null;

    public BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Two slots: slot 0 holds the Banner and slot 1 the top-info view, as the next constructor
        // casts them.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, VIEW_IDS));
    }
    public BannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0],
                0
                , (HomeTopInfoSmallView) bindings[1]
                , (Banner) bindings[0]
        );
        // views
        this.topInfo.setTag(null);
        this.banner.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public    long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
