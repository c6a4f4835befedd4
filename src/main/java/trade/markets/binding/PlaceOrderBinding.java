/*
 * Binds the order-placement layout: it maps 31 view slots, hands 30 of them to
 * PlaceOrderBaseBinding, writes localized labels and wires buy and sell taps to the activity.
 * Construction ends with invalidateAll, which sets flag 0x2 and requests a rebind; the next
 * executeBindings attaches the two listeners and sets six texts. setActivity stores mActivity and
 * sets 0x1, which changes no view. onClick reads mActivity at tap time and calls selectBuy or
 * selectSell, skipping the call when it is null.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import variables.BR;
import callback.BindingClickListener;
import app.text.TextLocalizer;
import trade.markets.markets.R;

public class PlaceOrderBinding extends PlaceOrderBaseBinding implements BindingClickListener.ClickHandler {

    /**
     * Slots 9 to 30 come from view ids; slots 0 to 8 are the nine tagged views whose tags the
     * constructor clears.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.conTitle, 9);
        VIEW_IDS.put(R.id.ivFinish, 10);
        VIEW_IDS.put(R.id.tvTitle, 11);
        VIEW_IDS.put(R.id.placeScro, 12);
        VIEW_IDS.put(R.id.tvSellPrice, 13);
        VIEW_IDS.put(R.id.tvBuyPrice, 14);
        VIEW_IDS.put(R.id.slCount, 15);
        VIEW_IDS.put(R.id.tradeAmount, 16);
        VIEW_IDS.put(R.id.slOrderCount, 17);
        VIEW_IDS.put(R.id.orderCountEt, 18);
        VIEW_IDS.put(R.id.ivVolumeSub, 19);
        VIEW_IDS.put(R.id.volumeLine, 20);
        VIEW_IDS.put(R.id.ivVolumeAdd, 21);
        VIEW_IDS.put(R.id.linOrderCount, 22);
        VIEW_IDS.put(R.id.tradePlaceView, 23);
        VIEW_IDS.put(R.id.tradeLay, 24);
        VIEW_IDS.put(R.id.llMarginLevel, 25);
        VIEW_IDS.put(R.id.tvMargin, 26);
        VIEW_IDS.put(R.id.marginPercent, 27);
        VIEW_IDS.put(R.id.llAmount, 28);
        VIEW_IDS.put(R.id.marginPrice, 29);
        VIEW_IDS.put(R.id.slTransaction, 30);
    }
    // views
    @NonNull
    public final TextView marginLevelLabel;
    // listeners
    public final android.view.View.OnClickListener buyClickListener;
    public final android.view.View.OnClickListener sellClickListener;

    /**
     * mapBindings fills 31 slots, one more than the largest index used, 30.
     */
    public PlaceOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, VIEW_IDS));
    }
    /**
     * Arguments are positional and many share TextView or LinearLayout, so this order must match
     * PlaceOrderBaseBinding's constructor exactly; a swap still compiles.
     */
    public PlaceOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (com.dorvoFen.weight.textview.NumberSemiBoldEditText) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lihang.ShadowLayout) bindings[15]
            , (com.lihang.ShadowLayout) bindings[17]
            , (com.lihang.ShadowLayout) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[24]
            , (com.dorvoFen.weight.CreateOrderView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (com.dorvoFen.weight.textview.NumberTextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (com.dorvoFen.weight.textview.NumberTextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[20]
            );
        // These nine calls cover every tagged slot, 0 through 8, including marginLevelLabel, which
        // is kept in this subclass.
        this.buyLayout.setTag(null);
        this.volumeLayout.setTag(null);
        this.marginLevelLabel = (android.widget.TextView) bindings[7];
        this.marginLevelLabel.setTag(null);
        this.marginLabel.setTag(null);
        this.bottomBar.setTag(null);
        this.spreadLabel.setTag(null);
        this.commissionLabel.setTag(null);
        this.tipLabel.setTag(null);
        this.errorLabel.setTag(null);
        setRootTag(root);
        // listeners
        buyClickListener = new BindingClickListener(this, 2);
        // Index 1 is sell and index 2 is buy, matching onClick: a tap on buyLayout runs case 2 and
        // activity.selectBuy().
        sellClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, which executeBindings ignores anyway.
                mDirtyFlags = 0x2L;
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
    public void setActivity(@Nullable trade.markets.markets.activity.PlaceOrderActivity Activity) {
        // Stored before the flag is raised, so any tap after this call uses the new activity; null
        // is allowed and makes both taps no-ops.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    @Override
    public final void onClick(int index, android.view.View callbackArg_0) {
        switch(index) {
            case 1: {
                // localize variables for thread safety
                // activity
                trade.markets.markets.activity.PlaceOrderActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                // mActivity is read once into a local, so the null check and the call see the same
                // object even if setActivity runs concurrently.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.selectSell();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                trade.markets.markets.activity.PlaceOrderActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.selectBuy();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are taken and cleared under the lock and views are updated outside it, so bits set
        // during the pass wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-refresh bit causes work; with just 0x1 from setActivity the pass ends
        // here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buyLayout.setOnClickListener(buyClickListener);
            // volumeLayout gets the listener with index 1, so a tap on it calls selectSell.
            this.volumeLayout.setOnClickListener(sellClickListener);
            TextLocalizer.setTextLocalized(this.marginLevelLabel, "margin_level_after_trading");
            TextLocalizer.setTextLocalized(this.marginLabel, "sell_Limit");
            TextLocalizer.setTextLocalized(this.spreadLabel, "buy");
            // commissionLabel and tipLabel both get the key sell; each label shows whatever
            // TextLocalizer resolves for its key.
            TextLocalizer.setTextLocalized(this.commissionLabel, "sell");
            TextLocalizer.setTextLocalized(this.tipLabel, "sell");
            TextLocalizer.setTextLocalized(this.errorLabel, "trade_amount");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the activity variable is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (BR.activity == variableId) {
            setActivity((trade.markets.markets.activity.PlaceOrderActivity) variable);
            return true;
        }
        return false;
    }

    /**
     * Field count 0 was passed to the base, so there is no observed field to report on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
