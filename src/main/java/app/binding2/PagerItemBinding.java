/*
 * Binds a pager item layout. vpBigImage, tvIndex and downLoad fill slots 1 to 3 and reach
 * ImageTextPagerBinding as viewPager, titleText and downLoad; slot 0 is the root. Nothing is bound
 * by expression, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import trade.markets.community.R;

public class PagerItemBinding extends ImageTextPagerBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_MAP.put(R.id.vpBigImage, 1);
        VIEW_ID_MAP.put(R.id.tvIndex, 2);
        VIEW_ID_MAP.put(R.id.downLoad, 3);
    }

    public PagerItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // 4 slots: the root plus three mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_MAP));
    }

    public PagerItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The slots go in reversed order: the base takes slot 3 first, then 2, then 1, to match
        // its image, text, pager parameter order.
        super(dataBindingComponent, view, 0, (ImageView) objArr[3], (TextView) objArr[2], (ViewPager2) objArr[1]);
        // All bits are set here, then invalidateAll narrows them to 1 and requests the first pass.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to write; clearing makes hasPendingBindings return false until the next
            // invalidateAll.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so never a rebind.
        return false;
    }
}
