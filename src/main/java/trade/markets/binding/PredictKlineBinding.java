/*
 * Binds the prediction panel. The constructor maps the inflated views into a 22-slot array, passes
 * most to the base class, keeps five views of its own, then flags a full rebind. executeBindings
 * handles two kinds of change from one flags word. A full rebind (0x2) fills eight static labels
 * with localized strings. Either bit (0x1 from setSymbolInfo, 0x2 from invalidateAll) copies the
 * symbol of mSymbolInfo into mboundView4.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.text.TextLocalizer;
import trade.markets.markets.R;
import variables.BR;

public class PredictKlineBinding extends PredictKlineBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.priceSub, 10);
        sViewsWithIds.put(R.id.predictionPrice, 11);
        sViewsWithIds.put(R.id.priceAdd, 12);
        sViewsWithIds.put(R.id.seekBar, 13);
        sViewsWithIds.put(R.id.progressMinPrice, 14);
        sViewsWithIds.put(R.id.progressMaxPrice, 15);
        sViewsWithIds.put(R.id.magicIndicatorView, 16);
        sViewsWithIds.put(R.id.timerIndicator, 17);
        sViewsWithIds.put(R.id.closeKlineView, 18);
        sViewsWithIds.put(R.id.klineChartView, 19);
        sViewsWithIds.put(R.id.mKlineDataError, 20);
        sViewsWithIds.put(R.id.klineCloseView, 21);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * These keep views the base class lacks. mboundView4 (slot 7) is the one whose text follows
     * the symbol; the rest get fixed labels.
     */
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView2;
    public final android.widget.TextView mboundView4;
    public final android.widget.TextView mboundView5;

    public PredictKlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    public PredictKlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[18]
            , (com.belrovio.customview.klineview.view.KLineChartView) bindings[19]
            , (LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.dorvoFen.weight.textview.NumberSemiBoldEditText) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (com.dorvoFen.weight.textview.NumberSemiBoldTextView) bindings[15]
            , (com.dorvoFen.weight.textview.NumberSemiBoldTextView) bindings[14]
            , (trade.markets.markets.weight.seekbar.PredictSeekBar) bindings[13]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            );
        this.refreshText.setTag(null);
        this.createPredictionsText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[5];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[7];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[8];
        this.mboundView5.setTag(null);
        this.openLabel.setTag(null);
        this.priceRisesToText.setTag(null);
        this.effectiveTodayText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of ORing, which drops a pending 0x1. The symbol still
                // updates because the symbol blocks test the mask 0x3.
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

    /**
     * Accepts only the symbolInfo variable and reports false for any other id. A value of the
     * wrong type fails the cast, while null is accepted and blanks the symbol text on the next
     * pass.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.symbolInfo == variableId) {
            setSymbolInfo((com.selraren.business.bean.SymbolInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSymbolInfo(com.selraren.business.bean.SymbolInfo SymbolInfo) {
        // The field is written before the flag is set, so the pass the flag triggers reads the new
        // value.
        this.mSymbolInfo = SymbolInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.symbolInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock. A setSymbolInfo arriving mid-pass sets a
        // fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when symbolInfo is null, and mboundView4 is then given null text.
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSymbolInfoSymbol = null;
        com.selraren.business.bean.SymbolInfo symbolInfo = mSymbolInfo;

        // bit 0: symbol info changed, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {



                if (symbolInfo != null) {
                    // read symbolInfo.symbol
                    androidxDatabindingViewDataBindingSafeUnboxSymbolInfoSymbol = symbolInfo.getSymbol();
                }
        }
        // Example: flags of 0x1, after only setSymbolInfo, skip this block and just refresh the
        // symbol. Flags of 0x2 run this block and the symbol update as well.
        if ((dirtyFlags & 0x2L) != 0) {
                TextLocalizer.setTextLocalized(this.refreshText, "refresh");
                TextLocalizer.setTextLocalized(this.createPredictionsText, "create_predictions");
                TextLocalizer.setTextLocalized(this.mboundView1, "validity_period");
                TextLocalizer.setTextLocalized(this.mboundView2, "chart_unavailable");
                TextLocalizer.setTextLocalized(this.mboundView5, "chart");
                TextLocalizer.setTextLocalized(this.openLabel, "open");
                TextLocalizer.setTextLocalized(this.priceRisesToText, "price_rises_to");
                TextLocalizer.setTextLocalized(this.effectiveTodayText, "effective_today");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxSymbolInfoSymbol);
        }
    }
}
