/*
 * Data-binding class for a main trade screen layout whose root is a LinearLayout. A nine-entry id
 * table lets mapBindings fill ten slots with the account-info views, app bar, switch icon and
 * container, order-creation view, tab indicator, divider and ViewPager2. The constructor casts
 * each slot into TradeMainBindingBase in that class's parameter order and keeps the root itself.
 * There are no variables: setVariable always returns false, invalidateAll sets flag 1 and requests
 * a rebind, and executeBindings clears it.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.dorvoFen.weight.TradeCreateOrderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.trade.R;
import trade.markets.trade.weight.TradeAccountInfoHideView;
import trade.markets.trade.weight.TradeAccountInfoView;

public class TradeMainBinding extends TradeMainBindingBase {
    /**
     * Slot numbers follow this table. For example, vpTrade maps to 9 and becomes viewPager, and
     * indicatorTrade maps to 7 and becomes indicator.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoView, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.hideInfoView, 3);
        sViewsWithIds.put(R.id.flAccountInfoSwitch, 4);
        sViewsWithIds.put(R.id.ivAccountInfoSwitch, 5);
        sViewsWithIds.put(R.id.tradePlaceView, 6);
        sViewsWithIds.put(R.id.indicatorTrade, 7);
        sViewsWithIds.put(R.id.viewLine, 8);
        sViewsWithIds.put(R.id.vpTrade, 9);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public TradeMainBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public TradeMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters: the app bar (slot 2) comes first and the info
        // view (slot 1) comes fifth.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[2]
            , (FrameLayout) bindings[4]
            , (TradeAccountInfoHideView) bindings[3]
            , (MagicIndicator) bindings[7]
            , (TradeAccountInfoView) bindings[1]
            , (ImageView) bindings[5]
            , (TradeCreateOrderView) bindings[6]
            , (View) bindings[8]
            , (ViewPager2) bindings[9]
            );
        // Slot 0 is the root LinearLayout, kept in this subclass.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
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
