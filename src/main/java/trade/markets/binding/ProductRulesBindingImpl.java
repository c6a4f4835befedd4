/*
 * Shows a trading symbol's rules. Fixed captions come from TextLocalizer keys, and value fields
 * come from the getters of the SymbolInfo held in symbolInfo. The first constructor scans the
 * scroll view into 49 slots; the second casts them, clears binding tags, stores the binding on the
 * root and requests a pass. executeBindings snapshots the dirty bits and reads every getter once
 * into locals. It then writes captions when bit 0x2 is set, and values when either bit of 0x3 is
 * set. The flag field, guarded by the instance lock, is the only state invalidateAll,
 * hasPendingBindings and executeBindings share.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.selraren.business.bean.SymbolInfo;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.text.TextLocalizer;
import trade.markets.markets.R;

public class ProductRulesBindingImpl extends ProductRulesBinding {

    // views
    @Nullable
    public final NestedScrollView scrollRoot;
    /**
     * Slots 1 to 42 are located by binding tags rather than IDs, and each gets a field here except
     * slot 42, which the base class stores as tradeSessionsLabel. The fields are declared in an
     * order that does not follow slot order.
     */
    @NonNull
    public final TextView productRulesTitle;
    @NonNull
    public final TextView marginCurrencyLabel;
    @NonNull
    public final TextView marginCurrencyValue;
    @NonNull
    public final TextView tradeMarginCalcLabel;
    @NonNull
    public final TextView tradeMarginCalcValue;
    /**
     * Receives only a caption: executeBindings writes no text to marginPercentContent, the view
     * found by ID in slot 44.
     */
    @NonNull
    public final TextView marginPercentageLabel;
    @NonNull
    public final TextView initialMarginLabel;
    @NonNull
    public final TextView initialMarginValue;
    @NonNull
    public final TextView hedgedMarginLabel;
    @NonNull
    public final TextView hedgedMarginValue;
    @NonNull
    public final TextView profitCurrencyLabel;
    /**
     * Occupies slot 2 although it is declared among the profit fields. It gets a caption, and no
     * value view is written for it in this class.
     */
    @NonNull
    public final TextView spreadLabel;
    @NonNull
    public final TextView profitCurrencyValue;
    @NonNull
    public final TextView plCalculationLabel;
    @NonNull
    public final TextView plCalculationValue;
    @NonNull
    public final TextView tradeLabel;
    @NonNull
    public final TextView tradeValue;
    @NonNull
    public final TextView executionModeLabel;
    @NonNull
    public final TextView executionModeValue;
    @NonNull
    public final TextView gtcOrderLabel;
    @NonNull
    public final TextView gtcOrderValue;
    @NonNull
    public final TextView minVolumeLabel;
    /**
     * Slot 3; like spreadLabel and threeDaySwapLabel, it receives a caption but no paired value in
     * this class.
     */
    @NonNull
    public final TextView floatLabel;
    @NonNull
    public final TextView minVolumeValue;
    @NonNull
    public final TextView maxVolumeLabel;
    @NonNull
    public final TextView maxVolumeValue;
    @NonNull
    public final TextView volumeStepLabel;
    @NonNull
    public final TextView volumeStepValue;
    @NonNull
    public final TextView swapTypeLabel;
    @NonNull
    public final TextView swapTypeValue;
    @NonNull
    public final TextView swapLongLabel;
    @NonNull
    public final TextView swapLongValue;
    @NonNull
    public final TextView swapShortLabel;
    @NonNull
    public final TextView digitsLabel;
    @NonNull
    public final TextView swapShortValue;
    /**
     * Gets a caption in executeBindings, while mThreeSwap, the ID-found view in slot 46, gets no
     * text there.
     */
    @NonNull
    public final TextView threeDaySwapLabel;
    @NonNull
    public final TextView digitsValue;
    @NonNull
    public final TextView contractSizeLabel;
    @NonNull
    public final TextView contractSizeValue;
    @NonNull
    public final TextView stopLossLevelLabel;
    @NonNull
    public final TextView stopLossLevelValue;
    // dirty flag
    public long mDirtyFlags = -1;

    /**
     * Only slots 43 to 48 are found by ID; slots 1 to 42 come from binding tags in the layout, and
     * slot 0 is the scroll root. With 48 as the top slot, mapBindings needs an array of 49.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.linMargin, 43);
        sViewIds.put(R.id.marginPercentContent, 44);
        sViewIds.put(R.id.linProfit, 45);
        sViewIds.put(R.id.mThreeSwap, 46);
        // tvTradeTime fills slot 47, passed to the base as tradeTimeLabel, and tradeTime fills
        // slot 48, passed as tradeTimeLayout.
        sViewIds.put(R.id.tvTradeTime, 47);
        sViewIds.put(R.id.tradeTime, 48);
    }


    public ProductRulesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 49 must stay one above the highest slot used below; a smaller array
        // would make the casts at 43 to 48 index out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, null, sViewIds));
    }

    public ProductRulesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments go in its parameter order, slots 43, 45, 46, 44, 48, 42 and 47. Slot 42
        // is the only tagged view among them, which is why only tradeSessionsLabel has its tag
        // cleared later.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[44]
                , (android.widget.LinearLayout) bindings[48]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[47]
        );
        // Slot 0 is a NestedScrollView; the layout's root type must match or this cast throws.
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // Each tagged view has its binding tag cleared once it is captured. Views listed in
        // sViewIds carry no binding tag and are skipped.
        this.productRulesTitle = (android.widget.TextView) bindings[1];
        this.productRulesTitle.setTag(null);
        this.marginCurrencyLabel = (android.widget.TextView) bindings[10];
        this.marginCurrencyLabel.setTag(null);
        this.marginCurrencyValue = (android.widget.TextView) bindings[11];
        this.marginCurrencyValue.setTag(null);
        this.tradeMarginCalcLabel = (android.widget.TextView) bindings[12];
        this.tradeMarginCalcLabel.setTag(null);
        this.tradeMarginCalcValue = (android.widget.TextView) bindings[13];
        this.tradeMarginCalcValue.setTag(null);
        this.marginPercentageLabel = (android.widget.TextView) bindings[14];
        this.marginPercentageLabel.setTag(null);
        this.initialMarginLabel = (android.widget.TextView) bindings[15];
        this.initialMarginLabel.setTag(null);
        this.initialMarginValue = (android.widget.TextView) bindings[16];
        this.initialMarginValue.setTag(null);
        this.hedgedMarginLabel = (android.widget.TextView) bindings[17];
        this.hedgedMarginLabel.setTag(null);
        this.hedgedMarginValue = (android.widget.TextView) bindings[18];
        this.hedgedMarginValue.setTag(null);
        this.profitCurrencyLabel = (android.widget.TextView) bindings[19];
        this.profitCurrencyLabel.setTag(null);
        this.spreadLabel = (android.widget.TextView) bindings[2];
        this.spreadLabel.setTag(null);
        this.profitCurrencyValue = (android.widget.TextView) bindings[20];
        this.profitCurrencyValue.setTag(null);
        this.plCalculationLabel = (android.widget.TextView) bindings[21];
        this.plCalculationLabel.setTag(null);
        this.plCalculationValue = (android.widget.TextView) bindings[22];
        this.plCalculationValue.setTag(null);
        this.tradeLabel = (android.widget.TextView) bindings[23];
        this.tradeLabel.setTag(null);
        this.tradeValue = (android.widget.TextView) bindings[24];
        this.tradeValue.setTag(null);
        this.executionModeLabel = (android.widget.TextView) bindings[25];
        this.executionModeLabel.setTag(null);
        this.executionModeValue = (android.widget.TextView) bindings[26];
        this.executionModeValue.setTag(null);
        this.gtcOrderLabel = (android.widget.TextView) bindings[27];
        this.gtcOrderLabel.setTag(null);
        this.gtcOrderValue = (android.widget.TextView) bindings[28];
        this.gtcOrderValue.setTag(null);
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
        this.swapTypeValue = (android.widget.TextView) bindings[36];
        this.swapTypeValue.setTag(null);
        this.swapLongLabel = (android.widget.TextView) bindings[37];
        this.swapLongLabel.setTag(null);
        this.swapLongValue = (android.widget.TextView) bindings[38];
        this.swapLongValue.setTag(null);
        this.swapShortLabel = (android.widget.TextView) bindings[39];
        this.swapShortLabel.setTag(null);
        this.digitsLabel = (android.widget.TextView) bindings[4];
        this.digitsLabel.setTag(null);
        this.swapShortValue = (android.widget.TextView) bindings[40];
        this.swapShortValue.setTag(null);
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
        this.stopLossLevelValue = (android.widget.TextView) bindings[9];
        this.stopLossLevelValue.setTag(null);
        // tradeSessionsLabel was assigned by the base constructor from slot 42, so its tag is
        // cleared here rather than beside a field assignment.
        this.tradeSessionsLabel.setTag(null);
        // Stores the binding on the root view, then invalidateAll sets bit 0x2 and schedules the
        // first pass, which fills both captions and values.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 satisfies both the caption test (0x2) and the value test (0x3), so a full
            // invalidation redraws captions and values together.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Either remaining bit, 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step and the work runs outside the lock,
            // so any bit raised meanwhile schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or zero so that a missing SymbolInfo still flows through the writes
        // below.
        java.lang.String javaLangStringValueOfStepVolume = null;
        java.lang.String swapBuy = null;
        int symbolInfoDigits = 0;
        java.lang.String marginInit = null;
        java.lang.String contractSize = null;
        java.lang.String gtc = null;
        // symbolInfo is read once into a local, so a reassignment of the field during the pass
        // cannot mix values from two objects.
        SymbolInfo symbolInfo = this.symbolInfo;
        java.lang.String stepVolume = null;
        java.lang.String marginCurrency = null;
        java.lang.String maxVolume = null;
        java.lang.String marginLock = null;
        java.lang.String marginModel = null;
        java.lang.String swapModel = null;
        java.lang.String stopLossModel = null;
        java.lang.String executionMode = null;
        java.lang.String tradeMode = null;
        java.lang.String minVolume = null;
        java.lang.String swapSell = null;
        java.lang.String stopsLevel = null;
        java.lang.String profitCurrency = null;

        // Either bit triggers the reads. With the flags 0x2 from invalidateAll, 0x2 & 0x3 is 0x2,
        // which is non-zero, so values refresh together with captions.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no SymbolInfo, every string stays null and the digit count stays 0. Because
                // String.valueOf runs after this block either way, digitsValue then shows "0"
                // rather than blank.
                if (symbolInfo != null) {
                    // read symbolInfo.minVolume
                    minVolume = symbolInfo.getMinVolume();
                    // read symbolInfo.marginCurrency
                    marginCurrency = symbolInfo.getMarginCurrency();
                    // read symbolInfo.executionMode
                    executionMode = symbolInfo.getExecutionMode();
                    // read symbolInfo.profitCurrency
                    profitCurrency = symbolInfo.getProfitCurrency();
                    // read symbolInfo.swapBuy
                    swapBuy = symbolInfo.getSwapBuy();
                    // read symbolInfo.swapModel
                    swapModel = symbolInfo.getSwapModel();
                    // read symbolInfo.marginLock
                    marginLock = symbolInfo.getMarginLock();
                    // read symbolInfo.tradeMode
                    tradeMode = symbolInfo.getTradeMode();
                    // read symbolInfo.swapSell
                    swapSell = symbolInfo.getSwapSell();
                    // read symbolInfo.contractSize
                    contractSize = symbolInfo.getContractSize();
                    // read symbolInfo.stopLossModel
                    stopLossModel = symbolInfo.getStopLossModel();
                    // read symbolInfo.gtc
                    gtc = symbolInfo.getGtc();
                    // read symbolInfo.maxVolume
                    maxVolume = symbolInfo.getMaxVolume();
                    // read symbolInfo.marginInit
                    marginInit = symbolInfo.getMarginInit();
                    // read symbolInfo.digits
                    symbolInfoDigits = symbolInfo.getDigits();
                    // read symbolInfo.stopsLevel
                    stopsLevel = symbolInfo.getStopsLevel();
                    // read symbolInfo.stepVolume
                    stepVolume = symbolInfo.getStepVolume();
                    // read symbolInfo.marginModel
                    marginModel = symbolInfo.getMarginModel();
                }



                // read String.valueOf(symbolInfo.digits)
                javaLangStringValueOfStepVolume = java.lang.String.valueOf(symbolInfoDigits);
        }
        // Captions depend only on bit 0x2; a pass triggered by bit 0x1 alone leaves them as they
        // are.
        if ((dirtyFlags & 0x2L) != 0) {

                // Each call passes a view and a string-literal key to
                // TextLocalizer.setTextLocalized, so a mistyped key is not caught at compile time.
                TextLocalizer.setTextLocalized(this.productRulesTitle, "product_rules");
                TextLocalizer.setTextLocalized(this.marginCurrencyLabel, "margin_currency");
                TextLocalizer.setTextLocalized(this.tradeMarginCalcLabel, "trade_margin_calculation");
                TextLocalizer.setTextLocalized(this.marginPercentageLabel, "margin_percentage");
                TextLocalizer.setTextLocalized(this.initialMarginLabel, "initial_margin");
                TextLocalizer.setTextLocalized(this.hedgedMarginLabel, "hedged_margin");
                TextLocalizer.setTextLocalized(this.profitCurrencyLabel, "profit_currency");
                TextLocalizer.setTextLocalized(this.spreadLabel, "spread");
                TextLocalizer.setTextLocalized(this.plCalculationLabel, "pl_calculation");
                TextLocalizer.setTextLocalized(this.tradeLabel, "trade");
                TextLocalizer.setTextLocalized(this.executionModeLabel, "execution_mode");
                TextLocalizer.setTextLocalized(this.gtcOrderLabel, "gtc_order");
                TextLocalizer.setTextLocalized(this.minVolumeLabel, "min_volume");
                TextLocalizer.setTextLocalized(this.floatLabel, "float");
                TextLocalizer.setTextLocalized(this.maxVolumeLabel, "max_volume");
                TextLocalizer.setTextLocalized(this.volumeStepLabel, "volume_step");
                TextLocalizer.setTextLocalized(this.swapTypeLabel, "swap_type");
                TextLocalizer.setTextLocalized(this.swapLongLabel, "swap_long");
                TextLocalizer.setTextLocalized(this.swapShortLabel, "swap_short");
                TextLocalizer.setTextLocalized(this.digitsLabel, "digits");
                TextLocalizer.setTextLocalized(this.threeDaySwapLabel, "three_day_swap");
                TextLocalizer.setTextLocalized(this.contractSizeLabel, "contract_size");
                TextLocalizer.setTextLocalized(this.stopLossLevelLabel, "stop_loss_level");
                // tradeSessionsLabel is the base-class view from slot 42; tradeTimeLabel and
                // tradeTimeLayout get no text in this method.
                TextLocalizer.setTextLocalized(this.tradeSessionsLabel, "trade_sessions");
        }
        // Values use the same 0x3 test as the reads above, so every local written here was
        // refreshed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each value view takes its getter result unchanged, with no formatting added.
                // When symbolInfo is null, each of these calls receives null.
                TextViewBindingAdapter.setText(this.marginCurrencyValue, marginCurrency);
                TextViewBindingAdapter.setText(this.tradeMarginCalcValue, marginModel);
                TextViewBindingAdapter.setText(this.initialMarginValue, marginInit);
                TextViewBindingAdapter.setText(this.hedgedMarginValue, marginLock);
                TextViewBindingAdapter.setText(this.profitCurrencyValue, profitCurrency);
                TextViewBindingAdapter.setText(this.plCalculationValue, stopLossModel);
                TextViewBindingAdapter.setText(this.tradeValue, tradeMode);
                TextViewBindingAdapter.setText(this.executionModeValue, executionMode);
                TextViewBindingAdapter.setText(this.gtcOrderValue, gtc);
                TextViewBindingAdapter.setText(this.minVolumeValue, minVolume);
                TextViewBindingAdapter.setText(this.maxVolumeValue, maxVolume);
                TextViewBindingAdapter.setText(this.volumeStepValue, stepVolume);
                TextViewBindingAdapter.setText(this.swapTypeValue, swapModel);
                TextViewBindingAdapter.setText(this.swapLongValue, swapBuy);
                TextViewBindingAdapter.setText(this.swapShortValue, swapSell);
                // digitsValue receives the string form of the int digit count, so a count of 5
                // becomes "5"; every other value is already a String.
                TextViewBindingAdapter.setText(this.digitsValue, javaLangStringValueOfStepVolume);
                TextViewBindingAdapter.setText(this.contractSizeValue, contractSize);
                TextViewBindingAdapter.setText(this.stopLossLevelValue, stopsLevel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // symbolInfo is assigned directly on the field; this method accepts no variable id and
        // always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never marks this binding dirty.
        return false;
    }
}
