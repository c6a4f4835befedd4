/*
 * Binds a symbol detail layout to one SymbolInfo. mapBindings sorts the views into 50 slots, 43
 * tagged (0 to 42) and seven id-mapped (43 to 49); eight go to SymbolDetailBinding and this class
 * keeps the root and 41 texts. Two dirty bits drive executeBindings: setSymbolInfo sets bit 0
 * (0x1) and invalidateAll sets bit 1 (0x2). Bit 1 localizes 24 labels, while either bit re-reads
 * all 18 SymbolInfo getters and writes 18 value texts. The constructor calls invalidateAll, so the
 * first pass fills labels and values together.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import variables.BR;
import com.selraren.business.bean.SymbolInfo;

import trade.markets.markets.R;

/**
 * Binding implementation for SymbolDetail layout
 */
public class SymbolDetailBindingImpl extends SymbolDetailBinding  {

    /**
     * Ids take slots 43 to 49 after the tagged slots. R.id.titleBar lands in slot 43 and becomes
     * titleBar; R.id.tvTradeTime lands in 48 and becomes tradeTimeView, and R.id.tradeTime lands
     * in 49 and becomes tradeTimeLayout.
     */
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.titleBar, 43);
        viewIdMap.put(R.id.linMargin, 44);
        viewIdMap.put(R.id.marginPercentContent, 45);
        viewIdMap.put(R.id.linProfit, 46);
        viewIdMap.put(R.id.mThreeSwap, 47);
        viewIdMap.put(R.id.tvTradeTime, 48);
        viewIdMap.put(R.id.tradeTime, 49);
    }
    
    // views
    public final LinearLayout rootLayout;
    /**
     * Fields ending in Label, and productRulesTitle, are written only when bit 1 is set; fields
     * ending in Value are written from symbolInfo whenever either bit is set.
     */
    public final TextView productRulesTitle;
    public final TextView marginCurrencyLabel;
    public final TextView marginCurrencyValue;
    public final TextView marginCalcLabel;
    public final TextView marginModelValue;
    public final TextView marginPercentageLabel;
    public final TextView initialMarginLabel;
    public final TextView initialMarginValue;
    public final TextView hedgedMarginLabel;
    public final TextView marginLockValue;
    public final TextView profitCurrencyLabel;
    public final TextView spreadLabel;
    public final TextView profitCurrencyValue;
    public final TextView plCalcLabel;
    public final TextView stopLossModelValue;
    public final TextView tradeLabel;
    public final TextView tradeModeValue;
    public final TextView executionModeLabel;
    public final TextView executionModeValue;
    public final TextView gtcOrderLabel;
    public final TextView gtcValue;
    public final TextView minVolumeLabel;
    public final TextView floatLabel;
    public final TextView minVolumeValue;
    public final TextView maxVolumeLabel;
    public final TextView maxVolumeValue;
    public final TextView volumeStepLabel;
    public final TextView volumeStepValue;
    public final TextView swapTypeLabel;
    public final TextView swapModelValue;
    public final TextView swapLongLabel;
    public final TextView swapBuyValue;
    public final TextView swapShortLabel;
    public final TextView digitsLabel;
    public final TextView swapSellValue;
    public final TextView threeDaySwapLabel;
    public final TextView digitsValue;
    public final TextView contractSizeLabel;
    public final TextView contractSizeValue;
    public final TextView stopLossLevelLabel;
    public final TextView stopsLevelValue;

    public SymbolDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 50 entries, slots 0 to 49. A null slot casts without error, but the
        // setTag call made on it below would throw a NullPointerException, so every tagged view
        // must be present in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, null, viewIdMap));
    }
    public SymbolDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: slot 42, the only tagged view
        // among them, becomes tradeSessionsView, and slots 43 to 49 fill the rest.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (com.dorvoFen.ui.customview.TitleBar) bindings[43]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            );
        // Slots 1 to 41 are all TextViews kept here; each carried a binding tag that is cleared as
        // soon as the view is held, with the root handled the same way first.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productRulesTitle = (android.widget.TextView) bindings[1];
        this.productRulesTitle.setTag(null);
        this.marginCurrencyLabel = (android.widget.TextView) bindings[10];
        this.marginCurrencyLabel.setTag(null);
        this.marginCurrencyValue = (android.widget.TextView) bindings[11];
        this.marginCurrencyValue.setTag(null);
        this.marginCalcLabel = (android.widget.TextView) bindings[12];
        this.marginCalcLabel.setTag(null);
        this.marginModelValue = (android.widget.TextView) bindings[13];
        this.marginModelValue.setTag(null);
        this.marginPercentageLabel = (android.widget.TextView) bindings[14];
        this.marginPercentageLabel.setTag(null);
        this.initialMarginLabel = (android.widget.TextView) bindings[15];
        this.initialMarginLabel.setTag(null);
        this.initialMarginValue = (android.widget.TextView) bindings[16];
        this.initialMarginValue.setTag(null);
        this.hedgedMarginLabel = (android.widget.TextView) bindings[17];
        this.hedgedMarginLabel.setTag(null);
        this.marginLockValue = (android.widget.TextView) bindings[18];
        this.marginLockValue.setTag(null);
        this.profitCurrencyLabel = (android.widget.TextView) bindings[19];
        this.profitCurrencyLabel.setTag(null);
        this.spreadLabel = (android.widget.TextView) bindings[2];
        this.spreadLabel.setTag(null);
        this.profitCurrencyValue = (android.widget.TextView) bindings[20];
        this.profitCurrencyValue.setTag(null);
        this.plCalcLabel = (android.widget.TextView) bindings[21];
        this.plCalcLabel.setTag(null);
        this.stopLossModelValue = (android.widget.TextView) bindings[22];
        this.stopLossModelValue.setTag(null);
        this.tradeLabel = (android.widget.TextView) bindings[23];
        this.tradeLabel.setTag(null);
        this.tradeModeValue = (android.widget.TextView) bindings[24];
        this.tradeModeValue.setTag(null);
        this.executionModeLabel = (android.widget.TextView) bindings[25];
        this.executionModeLabel.setTag(null);
        this.executionModeValue = (android.widget.TextView) bindings[26];
        this.executionModeValue.setTag(null);
        this.gtcOrderLabel = (android.widget.TextView) bindings[27];
        this.gtcOrderLabel.setTag(null);
        this.gtcValue = (android.widget.TextView) bindings[28];
        this.gtcValue.setTag(null);
        this.minVolumeLabel = (android.widget.TextView) bindings[29];
        this.minVolumeLabel.setTag(null);
        this.floatLabel = (android.widget.TextView) bindings[3];
        this.floatLabel.setTag(null);
        this.minVolumeValue = (android.widget.TextView) bindings[30];
        this.minVolumeValue.setTag(null);
        this.maxVolumeLabel = (android.widget.TextView) bindings[31];
        this.maxVolumeLabel.setTag(null);
        this.maxVolumeValue = (android.widget.TextView) bindings[32];
        this.maxVolumeValue.setTag(null);
        this.volumeStepLabel = (android.widget.TextView) bindings[33];
        this.volumeStepLabel.setTag(null);
        this.volumeStepValue = (android.widget.TextView) bindings[34];
        this.volumeStepValue.setTag(null);
        this.swapTypeLabel = (android.widget.TextView) bindings[35];
        this.swapTypeLabel.setTag(null);
        this.swapModelValue = (android.widget.TextView) bindings[36];
        this.swapModelValue.setTag(null);
        this.swapLongLabel = (android.widget.TextView) bindings[37];
        this.swapLongLabel.setTag(null);
        this.swapBuyValue = (android.widget.TextView) bindings[38];
        this.swapBuyValue.setTag(null);
        this.swapShortLabel = (android.widget.TextView) bindings[39];
        this.swapShortLabel.setTag(null);
        this.digitsLabel = (android.widget.TextView) bindings[4];
        this.digitsLabel.setTag(null);
        this.swapSellValue = (android.widget.TextView) bindings[40];
        this.swapSellValue.setTag(null);
        this.threeDaySwapLabel = (android.widget.TextView) bindings[41];
        this.threeDaySwapLabel.setTag(null);
        this.digitsValue = (android.widget.TextView) bindings[5];
        this.digitsValue.setTag(null);
        this.contractSizeLabel = (android.widget.TextView) bindings[6];
        this.contractSizeLabel.setTag(null);
        this.contractSizeValue = (android.widget.TextView) bindings[7];
        this.contractSizeValue.setTag(null);
        this.stopLossLevelLabel = (android.widget.TextView) bindings[8];
        this.stopLossLevelLabel.setTag(null);
        this.stopsLevelValue = (android.widget.TextView) bindings[9];
        this.stopsLevelValue.setTag(null);
        // tradeSessionsView is the one base view that was tagged, so it is the one base view whose
        // tag is cleared; it also gets a localized label.
        this.tradeSessionsView.setTag(null);
        // setRootTag links root to this binding; invalidateAll then requests the first pass, and a
        // setSymbolInfo call made before that pass runs is handled in the same pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, so a pending bit 0 is dropped; values are
                // still refreshed, because executeBindings re-reads symbolInfo whenever either bit
                // is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Either bit, 0x1 or 0x2, counts as pending work until executeBindings clears both.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.symbolInfo is accepted and its value is cast to SymbolInfo, so a value of
        // another type under that id throws ClassCastException; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
            if (BR.symbolInfo == variableId) {
                setSymbolInfo((SymbolInfo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSymbolInfo(SymbolInfo symbolInfo) {
        // The field is written before bit 0 is set, so a pass that sees the bit also reads the new
        // object; observers of BR.symbolInfo are then notified and a rebind requested. Null is
        // accepted like any other value.
        this.symbolInfo = symbolInfo;
        synchronized(this) {
            // OR keeps bit 1 if invalidateAll is still pending, so labels and values are then
            // written in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.symbolInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so a change made inside a SymbolInfo is not shown until
        // setSymbolInfo or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock; bits set after the snapshot request another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null and digits as 0, so a pass with a null symbolInfo still
        // writes defined values below.
        java.lang.String symbolInfoGetMarginInit = null;
        java.lang.String symbolInfoGetStopLossModel = null;
        java.lang.String symbolInfoGetProfitCurrency = null;
        java.lang.String symbolInfoGetExecutionMode = null;
        java.lang.String symbolInfoGetGtc = null;
        java.lang.String symbolInfoGetMarginLock = null;
        java.lang.String symbolInfoGetTradeMode = null;
        java.lang.String symbolInfoGetMinVolume = null;
        java.lang.String symbolInfoGetMaxVolume = null;
        java.lang.String symbolInfoGetStepVolume = null;
        java.lang.String symbolInfoGetSwapModel = null;
        java.lang.String symbolInfoGetSwapBuy = null;
        java.lang.String symbolInfoGetSwapSell = null;
        java.lang.String symbolInfoGetMarginCurrency = null;
        int symbolInfoGetDigits = 0;
        java.lang.String symbolInfoGetContractSize = null;
        java.lang.String symbolInfoGetStopsLevel = null;
        java.lang.String symbolInfoGetMarginModel = null;
        // The field is read once into a local, so a setSymbolInfo call during this pass does not
        // mix two objects; it sets bit 0 and gets its own pass.
        com.selraren.business.bean.SymbolInfo symbolInfo = this.symbolInfo;
        java.lang.String symbolInfoGetDigitsJavaLangObjectNullString = null;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 0x2, so the getters run on that pass
        // too; setSymbolInfo leaves 0x1, which also passes this test.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null symbolInfo no getter runs, every string stays null and digits stays
                // 0. The digits text is built after this check, so digits 5 becomes "5" and a null
                // symbolInfo gives "0".
                if (symbolInfo != null) {
                    // read symbolInfo.marginInit
                    symbolInfoGetMarginInit = symbolInfo.getMarginInit();
                    // read symbolInfo.stopLossModel
                    symbolInfoGetStopLossModel = symbolInfo.getStopLossModel();
                    // read symbolInfo.profitCurrency
                    symbolInfoGetProfitCurrency = symbolInfo.getProfitCurrency();
                    // read symbolInfo.executionMode
                    symbolInfoGetExecutionMode = symbolInfo.getExecutionMode();
                    // read symbolInfo.gtc
                    symbolInfoGetGtc = symbolInfo.getGtc();
                    // read symbolInfo.marginLock
                    symbolInfoGetMarginLock = symbolInfo.getMarginLock();
                    // read symbolInfo.tradeMode
                    symbolInfoGetTradeMode = symbolInfo.getTradeMode();
                    // read symbolInfo.minVolume
                    symbolInfoGetMinVolume = symbolInfo.getMinVolume();
                    // read symbolInfo.maxVolume
                    symbolInfoGetMaxVolume = symbolInfo.getMaxVolume();
                    // read symbolInfo.stepVolume
                    symbolInfoGetStepVolume = symbolInfo.getStepVolume();
                    // read symbolInfo.swapModel
                    symbolInfoGetSwapModel = symbolInfo.getSwapModel();
                    // read symbolInfo.swapBuy
                    symbolInfoGetSwapBuy = symbolInfo.getSwapBuy();
                    // read symbolInfo.swapSell
                    symbolInfoGetSwapSell = symbolInfo.getSwapSell();
                    // read symbolInfo.marginCurrency
                    symbolInfoGetMarginCurrency = symbolInfo.getMarginCurrency();
                    // read symbolInfo.digits
                    symbolInfoGetDigits = symbolInfo.getDigits();
                    // read symbolInfo.contractSize
                    symbolInfoGetContractSize = symbolInfo.getContractSize();
                    // read symbolInfo.stopsLevel
                    symbolInfoGetStopsLevel = symbolInfo.getStopsLevel();
                    // read symbolInfo.marginModel
                    symbolInfoGetMarginModel = symbolInfo.getMarginModel();
                }
            // read (symbolInfo.digits)+("")
            symbolInfoGetDigitsJavaLangObjectNullString = (symbolInfoGetDigits) + ("");
        }
        // Only bit 1 localizes labels: after setSymbolInfo the flags are 0x1, and 0x1 & 0x2 = 0,
        // so a new symbol leaves the label texts as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            app.text.TextLocalizer.setTextLocalized(this.productRulesTitle, "product_rules");
            app.text.TextLocalizer.setTextLocalized(this.marginCurrencyLabel, "margin_currency");
            app.text.TextLocalizer.setTextLocalized(this.marginCalcLabel, "trade_margin_calculation");
            app.text.TextLocalizer.setTextLocalized(this.marginPercentageLabel, "margin_percentage");
            app.text.TextLocalizer.setTextLocalized(this.initialMarginLabel, "initial_margin");
            app.text.TextLocalizer.setTextLocalized(this.hedgedMarginLabel, "hedged_margin");
            app.text.TextLocalizer.setTextLocalized(this.profitCurrencyLabel, "profit_currency");
            app.text.TextLocalizer.setTextLocalized(this.spreadLabel, "spread");
            app.text.TextLocalizer.setTextLocalized(this.plCalcLabel, "pl_calculation");
            app.text.TextLocalizer.setTextLocalized(this.tradeLabel, "trade");
            app.text.TextLocalizer.setTextLocalized(this.executionModeLabel, "execution_mode");
            app.text.TextLocalizer.setTextLocalized(this.gtcOrderLabel, "gtc_order");
            app.text.TextLocalizer.setTextLocalized(this.minVolumeLabel, "min_volume");
            app.text.TextLocalizer.setTextLocalized(this.floatLabel, "float");
            app.text.TextLocalizer.setTextLocalized(this.maxVolumeLabel, "max_volume");
            app.text.TextLocalizer.setTextLocalized(this.volumeStepLabel, "volume_step");
            app.text.TextLocalizer.setTextLocalized(this.swapTypeLabel, "swap_type");
            app.text.TextLocalizer.setTextLocalized(this.swapLongLabel, "swap_long");
            app.text.TextLocalizer.setTextLocalized(this.swapShortLabel, "swap_short");
            app.text.TextLocalizer.setTextLocalized(this.digitsLabel, "digits");
            app.text.TextLocalizer.setTextLocalized(this.threeDaySwapLabel, "three_day_swap");
            app.text.TextLocalizer.setTextLocalized(this.contractSizeLabel, "contract_size");
            app.text.TextLocalizer.setTextLocalized(this.stopLossLevelLabel, "stop_loss_level");
            app.text.TextLocalizer.setTextLocalized(this.tradeSessionsView, "trade_sessions");
        }
        // Same 0x3 test as the read block, so values read above are written in the same pass.
        // TextViewBindingAdapter.setText skips the write when the new text equals the current one.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marginCurrencyValue, symbolInfoGetMarginCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marginModelValue, symbolInfoGetMarginModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initialMarginValue, symbolInfoGetMarginInit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marginLockValue, symbolInfoGetMarginLock);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profitCurrencyValue, symbolInfoGetProfitCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopLossModelValue, symbolInfoGetStopLossModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradeModeValue, symbolInfoGetTradeMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.executionModeValue, symbolInfoGetExecutionMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gtcValue, symbolInfoGetGtc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minVolumeValue, symbolInfoGetMinVolume);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxVolumeValue, symbolInfoGetMaxVolume);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeStepValue, symbolInfoGetStepVolume);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapModelValue, symbolInfoGetSwapModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapBuyValue, symbolInfoGetSwapBuy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.swapSellValue, symbolInfoGetSwapSell);
            // digitsValue is the one value text that never gets null, since it takes the converted
            // int rather than a getter's string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digitsValue, symbolInfoGetDigitsJavaLangObjectNullString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contractSizeValue, symbolInfoGetContractSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stopsLevelValue, symbolInfoGetStopsLevel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): symbolInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
