/*
 * Data-binding class for an order-detail layout whose root is a LinearLayout. A static table
 * assigns each view id a slot number. The short constructor asks ViewDataBinding.mapBindings to
 * fill a 63-slot array from the inflated view tree, then the long constructor casts each slot and
 * hands it to OrderDetailBindingBase in that class's parameter order. After construction, state is
 * a single dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is non-zero. The layout declares no binding
 * variables, so no variable is accepted and no view is written during binding.
 */
package trade.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import trade.markets.trade.R;

public class OrderDetailBinding extends OrderDetailBindingBase {
    /**
     * Maps each layout view id to its slot in the bindings array, and mapBindings uses it to place
     * each found view. Slots run from 1 to 62 with no gaps, and slot 0 holds the root. For
     * example, R.id.tvSymbol maps to 3, so the constructor reads bindings[3] and passes it on as
     * symbolText.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clTitle, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvSymbol, 3);
        sViewsWithIds.put(R.id.tvNowPrice, 4);
        sViewsWithIds.put(R.id.tvMarket, 5);
        sViewsWithIds.put(R.id.llTradeAmount, 6);
        sViewsWithIds.put(R.id.tvProfit, 7);
        sViewsWithIds.put(R.id.tvTradAmount, 8);
        sViewsWithIds.put(R.id.llTradePrice, 9);
        sViewsWithIds.put(R.id.tvOpenPriceTitle, 10);
        sViewsWithIds.put(R.id.tvOpenPrice, 11);
        sViewsWithIds.put(R.id.tvClosePriceTitle, 12);
        sViewsWithIds.put(R.id.tvClosePrice, 13);
        sViewsWithIds.put(R.id.tvCloseTypeTitle, 14);
        sViewsWithIds.put(R.id.tvCloseType, 15);
        sViewsWithIds.put(R.id.llPending, 16);
        sViewsWithIds.put(R.id.tvPendingOrderTitle, 17);
        sViewsWithIds.put(R.id.tvPendingOrder, 18);
        sViewsWithIds.put(R.id.tvLimitPriceTitle, 19);
        sViewsWithIds.put(R.id.tvLimitPrice, 20);
        sViewsWithIds.put(R.id.tvPendingTypeTitle, 21);
        sViewsWithIds.put(R.id.tvPendingType, 22);
        sViewsWithIds.put(R.id.tvPendingVolumeTitle, 23);
        sViewsWithIds.put(R.id.tvPendingVolume, 24);
        sViewsWithIds.put(R.id.llInfo, 25);
        sViewsWithIds.put(R.id.tvOrderNumTitle, 26);
        sViewsWithIds.put(R.id.tvCopyOrder, 27);
        sViewsWithIds.put(R.id.tvOrderNum, 28);
        sViewsWithIds.put(R.id.tvPryBarTitle, 29);
        sViewsWithIds.put(R.id.tvPryBar, 30);
        sViewsWithIds.put(R.id.tvTakeProfitTitle, 31);
        sViewsWithIds.put(R.id.tvTakeProfit, 32);
        sViewsWithIds.put(R.id.tvStopLossTitle, 33);
        sViewsWithIds.put(R.id.tvStopLoss, 34);
        sViewsWithIds.put(R.id.tvInterestTitle, 35);
        sViewsWithIds.put(R.id.tvInterest, 36);
        sViewsWithIds.put(R.id.tvCommissionTitle, 37);
        sViewsWithIds.put(R.id.tvCommission, 38);
        sViewsWithIds.put(R.id.tvRemarkTitle, 39);
        sViewsWithIds.put(R.id.tvRemark, 40);
        sViewsWithIds.put(R.id.tvSwapTitle, 41);
        sViewsWithIds.put(R.id.tvSwap, 42);
        sViewsWithIds.put(R.id.tvOpenTimeTitle, 43);
        sViewsWithIds.put(R.id.tvOpenTime, 44);
        sViewsWithIds.put(R.id.tvCloseTimeTitle, 45);
        // The slot numbers follow this table, not the names, so tvOwn is 46 and tvCloseTime is 47.
        // Any renumbering has to be matched by the bindings[...] reads in the constructor.
        sViewsWithIds.put(R.id.tvOwn, 46);
        sViewsWithIds.put(R.id.tvCloseTime, 47);
        sViewsWithIds.put(R.id.clCopyLayout, 48);
        sViewsWithIds.put(R.id.tvCopyTitle, 49);
        sViewsWithIds.put(R.id.tvCopyTradeTitle, 50);
        sViewsWithIds.put(R.id.tvCopyTrade, 51);
        sViewsWithIds.put(R.id.tvCopyNumTitle, 52);
        sViewsWithIds.put(R.id.tvCopyNum, 53);
        sViewsWithIds.put(R.id.tvCopyCloseNumTitle, 54);
        sViewsWithIds.put(R.id.tvCopyCloseNum, 55);
        sViewsWithIds.put(R.id.llOperationBtn, 56);
        sViewsWithIds.put(R.id.slClose, 57);
        sViewsWithIds.put(R.id.tvClose, 58);
        sViewsWithIds.put(R.id.tvSet, 59);
        sViewsWithIds.put(R.id.slShare, 60);
        sViewsWithIds.put(R.id.tvShareOrder, 61);
        sViewsWithIds.put(R.id.tvRelease, 62);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    /**
     * The 63 is the array size: the root slot plus the 62 table entries. If an id is added to the
     * table, this count has to grow with it, or the new slot falls outside the array.
     */
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, null, sViewsWithIds));
    }
    /**
     * Argument order follows the base constructor's parameters, not slot order. bindings[48]
     * (clCopyLayout) comes first because copyLayout is the first parameter. Swapping two entries
     * either throws ClassCastException when the view types differ or silently stores the wrong
     * view in a field.
     */
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable objects are tracked. This matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[48]
            , (ConstraintLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[25]
            , (LinearLayout) bindings[56]
            , (ConstraintLayout) bindings[16]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (ShadowLayout) bindings[57]
            , (ShadowLayout) bindings[60]
            , (TextView) bindings[58]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[47]
            , (TextView) bindings[45]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[38]
            , (TextView) bindings[37]
            , (TextView) bindings[55]
            , (TextView) bindings[54]
            , (TextView) bindings[53]
            , (TextView) bindings[52]
            , (TextView) bindings[27]
            , (TextView) bindings[49]
            , (TextView) bindings[51]
            , (TextView) bindings[50]
            , (TextView) bindings[36]
            , (TextView) bindings[35]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[44]
            , (TextView) bindings[43]
            , (TextView) bindings[28]
            , (TextView) bindings[26]
            , (TextView) bindings[46]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[22]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[30]
            , (TextView) bindings[29]
            , (TextView) bindings[62]
            , (TextView) bindings[40]
            , (TextView) bindings[39]
            , (TextView) bindings[59]
            , (TextView) bindings[61]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[42]
            , (TextView) bindings[41]
            , (TextView) bindings[3]
            , (TextView) bindings[32]
            , (TextView) bindings[31]
            , (TextView) bindings[8]
            );
        // Slot 0 is the root view that mapBindings put there. The root reference lives in this
        // subclass rather than in the base.
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so the tag is cleared here.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so that a lookup from the view can find it
        // later.
        setRootTag(root);
        // Called last, after every field is assigned, so any scheduled rebind sees a fully built
        // object.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        // Only clears the flags. With no variables there is nothing to copy into views, so a
        // pending rebind simply marks the binding as clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock used by invalidateAll and executeBindings. A value
        // of 1, or the initial -1, returns true, and 0 returns false.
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
            // A single bit is enough because there are no variables whose changes need their own
            // bits.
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
