/*
 * Binds the detail screen: it fills symbol and price texts from a SymbolInfo, sets fixed labels
 * from localization keys, and routes five click listeners to FutureDetailActivity methods. Each
 * setter stores its variable, sets its dirty bit and requests a rebind. executeBindings snapshots
 * and clears dirtyFlags, runs the label-and-listener block when bit 2 is set, and runs the
 * symbol-text block when bit 1 or bit 2 is set. invalidateAll sets only bit 2, which still
 * refreshes the texts because the 0x6 mask includes it. Clicks reach onClick, which reads activity
 * at click time and skips the call while it is null.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.dorvoFen.weight.textview.NumberSemiBoldTextView;
import com.selraren.business.bean.SymbolInfo;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.BindingClickListener;
import app.text.TextLocalizer;
import app.util.DecimalMath;
import variables.BR;
import trade.markets.markets.R;
import trade.markets.markets.activity.FutureDetailActivity;
import trade.markets.markets.weight.DetailAnalysisNewsView;
import trade.markets.markets.weight.DetailAnalysisView;
import trade.markets.markets.weight.DetailPricePerformanceView;
import trade.markets.markets.weight.DetailSymbolInfoView;
import trade.markets.markets.weight.DetailTradeEmotionView;
import trade.markets.markets.weight.DetailTradeStrategyView;

public class FutureDetailBindingImpl extends FutureDetailBinding implements BindingClickListener.ClickHandler {

    /**
     * The constructor sizes the mapped array at 63 slots. Slots 20 to 62 hold views found by id,
     * and slots 0 to 19 hold the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    // bit 0: activity, bit 1: symbolInfo, bit 2: static texts and listeners
    public long dirtyFlags;

    /**
     * Tagged slot 1, and clicking it calls showProductSwitchDialog on the activity.
     */
    public final LinearLayout priceAlertLayout;

    public final TextView closingLabel;

    public final TextView yesterdayCloseText;

    public final TextView lowLabel;

    public final TextView lowPriceText;

    public final TextView lotsLabel;

    /**
     * Tagged slot 15, and its click calls createOrder(0, -1) on the activity.
     */
    public final ImageView subLotsButton;

    /**
     * Tagged slot 3, which shows symbolInfo.getSymbol() as-is, unlike the price texts, which pass
     * through DecimalMath.
     */
    public final TextView symbolNameText;

    /**
     * Tagged slot 4, and its click calls onOrderButtonClick on the activity.
     */
    public final RelativeLayout predictButtonLayout;

    public final TextView updateTimeLabel;

    public final TextView openingLabel;

    public final TextView openingPriceText;

    public final TextView highLabel;

    public final TextView highPriceText;

    /**
     * Each listener below is built once in the constructor and attached in executeBindings only
     * when bit 2 is set. Repeated invalidateAll calls therefore reattach the same objects.
     */
    public final View.OnClickListener buyClickListener;

    public final View.OnClickListener openDetailListener;

    public final View.OnClickListener predictClickListener;

    public final View.OnClickListener subLotsClickListener;

    public final View.OnClickListener sellClickListener;

    static {
        viewIdIndexMap.put(R.id.llTop, 20);
        viewIdIndexMap.put(R.id.titleBar, 21);
        viewIdIndexMap.put(R.id.mBackIcon, 22);
        viewIdIndexMap.put(R.id.symbolIcon, 23);
        viewIdIndexMap.put(R.id.forexSymbolIcon, 24);
        viewIdIndexMap.put(R.id.orderCount, 25);
        viewIdIndexMap.put(R.id.predictIcon, 26);
        viewIdIndexMap.put(R.id.collectIcon, 27);
        viewIdIndexMap.put(R.id.mTradingPriceView, 28);
        viewIdIndexMap.put(R.id.symbolPrice, 29);
        viewIdIndexMap.put(R.id.mChangeLayout, 30);
        viewIdIndexMap.put(R.id.riseChange, 31);
        viewIdIndexMap.put(R.id.riseChangePercent, 32);
        viewIdIndexMap.put(R.id.updateTimeLay, 33);
        viewIdIndexMap.put(R.id.updateTime, 34);
        viewIdIndexMap.put(R.id.bottomConstraintLay, 35);
        viewIdIndexMap.put(R.id.bottomLay1, 36);
        viewIdIndexMap.put(R.id.bottomLay2, 37);
        viewIdIndexMap.put(R.id.bottomLay4, 38);
        viewIdIndexMap.put(R.id.bottomLay3, 39);
        viewIdIndexMap.put(R.id.mMagicIndicator, 40);
        viewIdIndexMap.put(R.id.mAllContentView, 41);
        viewIdIndexMap.put(R.id.mMainScrollView, 42);
        viewIdIndexMap.put(R.id.mContentView, 43);
        viewIdIndexMap.put(R.id.mKlineContainer, 44);
        viewIdIndexMap.put(R.id.mTradeEmotionView, 45);
        viewIdIndexMap.put(R.id.mPriceShowView, 46);
        viewIdIndexMap.put(R.id.mStrategyView, 47);
        viewIdIndexMap.put(R.id.mAnalysisView, 48);
        viewIdIndexMap.put(R.id.mAnalysisNewsView, 49);
        viewIdIndexMap.put(R.id.mDetailSymbolView, 50);
        viewIdIndexMap.put(R.id.flCurrentDown, 51);
        viewIdIndexMap.put(R.id.ivCountDown, 52);
        viewIdIndexMap.put(R.id.tvCurrentDown, 53);
        viewIdIndexMap.put(R.id.tradeLay, 54);
        viewIdIndexMap.put(R.id.subLots, 55);
        viewIdIndexMap.put(R.id.fastOrderLots, 56);
        viewIdIndexMap.put(R.id.addLots, 57);
        viewIdIndexMap.put(R.id.bottomLay, 58);
        viewIdIndexMap.put(R.id.rlTradBtn, 59);
        viewIdIndexMap.put(R.id.sellPrice, 60);
        viewIdIndexMap.put(R.id.buyPrice, 61);
        viewIdIndexMap.put(R.id.differenceContentTv, 62);
    }

    public FutureDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 63 slots: the highest mapped index, 62, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, null, viewIdIndexMap));
    }

    public FutureDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly. For example, slot 0
        // (the root) becomes bottomTradeLayout and slot 57 becomes addLotsIcon, and swapping two
        // entries of the same type would compile but bind the wrong views.
        super(bindingComponent, root, 0, (ImageView)bindings[57], (LinearLayout)bindings[35], (LinearLayout)bindings[58], (LinearLayout)bindings[36], (LinearLayout)bindings[37], (LinearLayout)bindings[39], (LinearLayout)bindings[38], (TextView)bindings[61], (TextView)bindings[19], (ImageView)bindings[27], (TextView)bindings[62], (NumberSemiBoldEditText)bindings[56], (LinearLayout)bindings[51], (ImageView)bindings[24], (ImageView)bindings[52], (LinearLayout)bindings[20], (FrameLayout)bindings[41], (DetailAnalysisNewsView)bindings[49], (DetailAnalysisView)bindings[48], (ImageView)bindings[22], (RelativeLayout)bindings[18], (LinearLayout)bindings[30], (LinearLayout)bindings[43], (DetailSymbolInfoView)bindings[50], (FrameLayout)bindings[44], (MagicIndicator)bindings[40], (NestedScrollView)bindings[42], (DetailPricePerformanceView)bindings[46], (RelativeLayout)bindings[16], (DetailTradeStrategyView)bindings[47], (DetailTradeEmotionView)bindings[45], (LinearLayout)bindings[28], (TextView)bindings[25], (ImageView)bindings[26], (TextView)bindings[31], (TextView)bindings[32], (RelativeLayout)bindings[59], (RelativeLayout)bindings[0], (TextView)bindings[60], (TextView)bindings[17], (ImageView)bindings[55], (TextView)bindings[2], (ImageView)bindings[23], (NumberSemiBoldTextView)bindings[29], (LinearLayout)bindings[21], (FrameLayout)bindings[54], (TextView)bindings[53], (TextView)bindings[34], (LinearLayout)bindings[33]);
        // Replaced by invalidateAll at the end of this constructor, so the first pass sees 0x4.
        dirtyFlags = -1L;
        // Clearing the tags on views 0 to 19 removes the binding markers that mapBindings used to
        // locate them.
        this.buyLabel.setTag(null);
        this.buyButtonLayout.setTag(null);
        this.sellButtonLayout.setTag(null);
        this.priceAlertLayout = (LinearLayout)bindings[1];
        this.priceAlertLayout.setTag(null);
        this.closingLabel = (TextView)bindings[10];
        this.closingLabel.setTag(null);
        this.yesterdayCloseText = (TextView)bindings[11];
        this.yesterdayCloseText.setTag(null);
        this.lowLabel = (TextView)bindings[12];
        this.lowLabel.setTag(null);
        this.lowPriceText = (TextView)bindings[13];
        this.lowPriceText.setTag(null);
        this.lotsLabel = (TextView)bindings[14];
        this.lotsLabel.setTag(null);
        this.subLotsButton = (ImageView)bindings[15];
        this.subLotsButton.setTag(null);
        this.symbolNameText = (TextView)bindings[3];
        this.symbolNameText.setTag(null);
        this.predictButtonLayout = (RelativeLayout)bindings[4];
        this.predictButtonLayout.setTag(null);
        this.updateTimeLabel = (TextView)bindings[5];
        this.updateTimeLabel.setTag(null);
        this.openingLabel = (TextView)bindings[6];
        this.openingLabel.setTag(null);
        this.openingPriceText = (TextView)bindings[7];
        this.openingPriceText.setTag(null);
        this.highLabel = (TextView)bindings[8];
        this.highLabel.setTag(null);
        this.highPriceText = (TextView)bindings[9];
        this.highPriceText.setTag(null);
        this.bottomTradeLayout.setTag(null);
        this.sellLabel.setTag(null);
        this.symbolDescriptionText.setTag(null);
        setRootTag(root);
        // The numbers given to the listeners match the case labels in onClick: 1 price alert, 2
        // predict, 3 sub lots, 4 sell and 5 buy.
        buyClickListener = new BindingClickListener(this, 5);
        openDetailListener = new BindingClickListener(this, 1);
        predictClickListener = new BindingClickListener(this, 2);
        subLotsClickListener = new BindingClickListener(this, 3);
        sellClickListener = new BindingClickListener(this, 4);
        // Comes after the listener fields are assigned, because the pass it schedules attaches
        // those fields to the views.
        invalidateAll();
    }

    @Override
    public void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
        // Setting bit 1 makes the next executeBindings recompute and set the symbol and price
        // texts without touching the labels or listeners.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.symbolInfo);
        super.requestRebind();
    }

    @Override
    public void setActivity(FutureDetailActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // No branch of executeBindings tests bit 0, so the rebind requested here changes no
            // views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean activity__notNull = false;
        // An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
        case 1: {
            FutureDetailActivity activity = this.activity;
            // The activity is copied into a local before the null test, so the method is called on
            // the same reference that was checked.
            activity__notNull = (activity != null);
            if (activity__notNull) {
                activity.showProductSwitchDialog();
            }
            break;
        }
        case 2: {
            FutureDetailActivity activity = this.activity;
            activity__notNull = (activity != null);
            if (activity__notNull) {
                activity.onOrderButtonClick();
            }
            break;
        }
        case 3: {
            FutureDetailActivity activity = this.activity;
            activity__notNull = (activity != null);
            if (activity__notNull) {
                // Cases 3 to 5 each call createOrder with their own fixed pair: (0, -1) here, (1,
                // 1) for sell and (1, 0) for buy.
                activity.createOrder(0, -1);
            }
            break;
        }
        case 4: {
            FutureDetailActivity activity = this.activity;
            activity__notNull = (activity != null);
            if (activity__notNull) {
                activity.createOrder(1, 1);
            }
            break;
        }
        case 5: {
            FutureDetailActivity activity = this.activity;
            activity__notNull = (activity != null);
            if (activity__notNull) {
                activity.createOrder(1, 0);
            }
            break;
        }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String highString = null;
        java.lang.String symbol = null;
        int digits = 0;
        java.lang.String yesterdayCloseString = null;
        java.lang.String lowString = null;
        java.lang.String openString = null;
        java.lang.String symbolDesc = null;
        java.lang.String yesterdayCloseFormatted = null;
        java.lang.String openFormatted = null;
        java.lang.String lowFormatted = null;
        java.lang.String highFormatted = null;
        // Read once, so every getter below works on the same object even if setSymbolInfo runs
        // during this pass.
        com.selraren.business.bean.SymbolInfo symbolInfo = this.symbolInfo;

        // Example: after setSymbolInfo the flags are 0x2. Since 0x2 & 0x6 is nonzero the texts are
        // recomputed, while 0x2 & 0x4 is zero, so the labels and listeners are left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // When symbolInfo is null, the strings stay null and digits stays 0. The
                // formatting calls still run with those values, and their results are then set on
                // the views.
                if (symbolInfo != null) {
                    // read symbolInfo.symbol
                    symbol = symbolInfo.getSymbol();
                    // read symbolInfo.open
                    openString = symbolInfo.getOpen();
                    // read symbolInfo.symbolDesc
                    symbolDesc = symbolInfo.getSymbolDesc();
                    // read symbolInfo.low
                    lowString = symbolInfo.getLow();
                    // read symbolInfo.yesterdayClose
                    yesterdayCloseString = symbolInfo.getYesterdayClose();
                    // read symbolInfo.digits
                    digits = symbolInfo.getDigits();
                    // read symbolInfo.high
                    highString = symbolInfo.getHigh();
                }


                // read DecimalMath.formatDecimal(symbolInfo.yesterdayClose, symbolInfo.digits)
                yesterdayCloseFormatted = DecimalMath.formatDecimal(yesterdayCloseString, digits);
                // read DecimalMath.formatDecimal(symbolInfo.open, symbolInfo.digits)
                openFormatted = DecimalMath.formatDecimal(openString, digits);
                // read DecimalMath.formatDecimal(symbolInfo.low, symbolInfo.digits)
                lowFormatted = DecimalMath.formatDecimal(lowString, digits);
                // read DecimalMath.formatDecimal(symbolInfo.high, symbolInfo.digits)
                highFormatted = DecimalMath.formatDecimal(highString, digits);
        }
        // Runs only on the first pass or after invalidateAll. It localizes the fixed labels and
        // attaches all five listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            TextLocalizer.setTextLocalized(this.buyLabel, "buy");
            this.buyButtonLayout.setOnClickListener(this.buyClickListener);
            this.sellButtonLayout.setOnClickListener(this.sellClickListener);
            this.priceAlertLayout.setOnClickListener(this.openDetailListener);
            TextLocalizer.setTextLocalized(this.closingLabel, "closing");
            TextLocalizer.setTextLocalized(this.lowLabel, "low");
            TextLocalizer.setTextLocalized(this.lotsLabel, "lots");
            this.subLotsButton.setOnClickListener(this.subLotsClickListener);
            this.predictButtonLayout.setOnClickListener(this.predictClickListener);
            TextLocalizer.setTextLocalized(this.updateTimeLabel, "update_time");
            TextLocalizer.setTextLocalized(this.openingLabel, "opening");
            TextLocalizer.setTextLocalized(this.highLabel, "high");
            TextLocalizer.setTextLocalized(this.sellLabel, "sell");
        }
        // Uses the same 0x6 test as the computation block above, so every value set here was
        // computed in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.yesterdayCloseText, yesterdayCloseFormatted);
            TextViewBindingAdapter.setText(this.lowPriceText, lowFormatted);
            TextViewBindingAdapter.setText(this.symbolNameText, symbol);
            TextViewBindingAdapter.setText(this.openingPriceText, openFormatted);
            TextViewBindingAdapter.setText(this.highPriceText, highFormatted);
            TextViewBindingAdapter.setText(this.symbolDescriptionText, symbolDesc);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when any bit is set, including bit 0 from setActivity, even though that
            // bit updates no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x4 alone rather than every bit. Because the text block tests 0x6, this still
            // refreshes the symbol texts, while bit 0 stays clear.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes by BR id to the typed setters. A value of the wrong type makes the cast throw
        // ClassCastException, and an unknown id returns false.
        if (BR.symbolInfo == variableId) {
            setSymbolInfo((SymbolInfo) variable);
            return true;
        }
        if (BR.activity == variableId) {
            setActivity((FutureDetailActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are registered
        // and none can report a change.
        return false;
    }
}
