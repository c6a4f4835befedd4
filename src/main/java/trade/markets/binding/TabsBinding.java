/*
 * Maps a tabbed page of five views: the LinearLayout root in slot 0, kept here as backLayout, and
 * four views found by id in slots 1 to 4. The base receives them as back icon (1), indicator (3),
 * pager (4) and tab layout (2), an order that differs from slot order. The binding sets no texts,
 * listeners or variables; executeBindings only clears the flag that invalidateAll set in the
 * constructor.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trade.markets.markets.R;

public class TabsBinding extends AbstractTabsBinding  {

    /**
     * Ids map to slots 1 to 4; slot 0 is the tagged root and has no entry here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.ivBack, 1);
        VIEW_IDS.put(R.id.slTab, 2);
        VIEW_IDS.put(R.id.mMagicIndicator, 3);
        VIEW_IDS.put(R.id.mViewPager2, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout backLayout;

    public TabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }
    public TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.lihang.ShadowLayout) bindings[2]
            );
        this.backLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, so it is the only view whose tag is cleared.
        this.backLayout.setTag(null);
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
