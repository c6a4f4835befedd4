/*
 * Binds the main screen layout. mapBindings fills a 15-slot array: the root DrawerLayout comes
 * from tagged slot 0 and the other fourteen views come from the id table, and all fifteen go to
 * the base class. There are no variables or expressions, so executeBindings only clears the dirty
 * flags. invalidateAll still sets bit 0x1 and requests a rebind, so hasPendingBindings reports
 * work until that pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import trade.markets.dlsm.R;

public class MainBinding extends MainBindingBase {

    /**
     * Slots 1 to 14 are located through these ids because those views carry no binding tags; only
     * slot 0, the root, is tagged.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    public MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter list, not slot numbers: contentView is
        // slot 1, the root is slot 0, drawerMenu is slot 14, and the rest follow the same pattern.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (DrawerLayout) bindings[0]
                , (FrameLayout) bindings[14]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[12]
                , (ImageView) bindings[4]
                , (ViewPager2) bindings[2]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[13]
        );
        this.mDirtyFlags = -1L;
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.mainVp, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.tabHome, 5);
        sViewsWithIds.put(R.id.ivHome, 6);
        sViewsWithIds.put(R.id.tvHome, 7);
        sViewsWithIds.put(R.id.tabMarkets, 8);
        sViewsWithIds.put(R.id.ivMarkets, 9);
        sViewsWithIds.put(R.id.tvMarkets, 10);
        sViewsWithIds.put(R.id.tabTrade, 11);
        sViewsWithIds.put(R.id.ivTrade, 12);
        sViewsWithIds.put(R.id.tvTrade, 13);
        sViewsWithIds.put(R.id.drawerMenu, 14);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this pass only clears the flags; hasPendingBindings then
            // returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
