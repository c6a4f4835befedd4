/*
 * Connects the chart layout's views to a fragment and to symbol price data using the data binding
 * library. The constructor maps the view tree into a 61-slot array, passes the slots to the parent
 * as typed fields, clears the tags on slots 0 to 13, creates three click listeners and forces a
 * full first bind. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and writes formatted prices to
 * text views; it attaches listeners and localized captions only on a full bind. Clicks reach
 * onClick by source id and are forwarded to the fragment when one is set.
 */
package trade.chart.databinding;

import variables.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import variables.BR;
import callback.BindingClickListener;
import app.text.TextLocalizer;
import trade.markets.web.R;
import app.util.DecimalMath;

/**
 * Implementing the click-handler interface lets each BindingClickListener, built with this object
 * and a source id, send its clicks into onClick below.
 */
public class TradingViewLayoutBindingImpl extends TradingViewLayoutBinding implements BindingClickListener.ClickHandler {

    /**
     * Maps a layout view id to its slot in the bindings array. Slots 0 to 13 are not listed here:
     * they hold the tagged views, whose tags the constructor clears. Field names don't always
     * match ids. For example, changePortrait comes from closeAct (17), closeDrawLineIcon from
     * closeDrawLinelay (42) and mLeftDrawFibLine from mLeftDrawFibIcon (51).
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The highest slot is 60, so 61 slots are requested from mapBindings. A new entry here
        // needs that count raised to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mSymbolInfoData, 14);
        sViewsWithIds.put(R.id.differenceTv, 15);
        sViewsWithIds.put(R.id.riseChangePercent, 16);
        sViewsWithIds.put(R.id.closeAct, 17);
        sViewsWithIds.put(R.id.klineTabView, 18);
        sViewsWithIds.put(R.id.mMagicIndicator, 19);
        sViewsWithIds.put(R.id.timerGradient, 20);
        sViewsWithIds.put(R.id.mControlLay, 21);
        sViewsWithIds.put(R.id.canvasLineIcon, 22);
        sViewsWithIds.put(R.id.closeHFull, 23);
        sViewsWithIds.put(R.id.webTradeContainer, 24);
        sViewsWithIds.put(R.id.mRightIndexLay, 25);
        sViewsWithIds.put(R.id.rightCanvasLineIcon, 26);
        sViewsWithIds.put(R.id.mRightMainIndexRv, 27);
        sViewsWithIds.put(R.id.mRightChildIndexRv, 28);
        sViewsWithIds.put(R.id.mRightDrawLineLay, 29);
        sViewsWithIds.put(R.id.mRightDrawLine, 30);
        sViewsWithIds.put(R.id.mRightDrawLineArrow, 31);
        sViewsWithIds.put(R.id.mRightDrawLineIcon, 32);
        sViewsWithIds.put(R.id.mRightDrawMoreLine, 33);
        sViewsWithIds.put(R.id.mRightDrawMoreLineArrow, 34);
        sViewsWithIds.put(R.id.mRightDrawMoreLineIcon, 35);
        sViewsWithIds.put(R.id.mRightDrawFibLine, 36);
        sViewsWithIds.put(R.id.mRightDrawFibLineArrow, 37);
        sViewsWithIds.put(R.id.mRightDrawFibLineIcon, 38);
        sViewsWithIds.put(R.id.mRightDrawCitie, 39);
        sViewsWithIds.put(R.id.mRightDrawLineShow, 40);
        sViewsWithIds.put(R.id.mRightDrawLineClearn, 41);
        sViewsWithIds.put(R.id.closeDrawLinelay, 42);
        sViewsWithIds.put(R.id.drawLineLay, 43);
        sViewsWithIds.put(R.id.mLeftDrawLine, 44);
        sViewsWithIds.put(R.id.mLeftDrawLineIcon, 45);
        sViewsWithIds.put(R.id.mLeftDrawLineArrow, 46);
        sViewsWithIds.put(R.id.mLeftDrawMoreLine, 47);
        sViewsWithIds.put(R.id.mLeftDrawMoreLineIcon, 48);
        sViewsWithIds.put(R.id.mLeftDrawMoreLineArrow, 49);
        sViewsWithIds.put(R.id.mLeftDrawFibLine, 50);
        sViewsWithIds.put(R.id.mLeftDrawFibIcon, 51);
        sViewsWithIds.put(R.id.mLeftDrawFibLineArrow, 52);
        sViewsWithIds.put(R.id.mLeftDrawCitie, 53);
        sViewsWithIds.put(R.id.mLeftDrawLineShow, 54);
        sViewsWithIds.put(R.id.mLeftDrawLineClearn, 55);
        sViewsWithIds.put(R.id.mMainLineShow, 56);
        sViewsWithIds.put(R.id.mMainLineShowLine, 57);
        sViewsWithIds.put(R.id.mBottomIndexLay, 58);
        sViewsWithIds.put(R.id.mMainIndexMagicIndicator, 59);
        sViewsWithIds.put(R.id.mChildIndexMagicIndicator, 60);
    }

    // views
    public final ImageView navigateIcon;
    /**
     * The caption views here get localized text once; the value views beside them show formatted
     * prices. The parent declares no fields for slots 2 to 9 and 11, so only this class holds
     * them.
     */
    public final TextView openingLabel;
    public final TextView openValue;
    public final TextView highLabel;
    public final TextView highValue;
    public final TextView closingLabel;
    public final TextView closingValue;
    public final TextView lowLabel;
    public final TextView lowValue;
    // listeners
    public final View.OnClickListener navigateClickListener;
    public final View.OnClickListener drawLineClickListener;
    public final View.OnClickListener toggleClickListener;

    // dirty flags: 0x1 fragment, 0x2 symbolInfo, 0x4 initial bind
    public long dirtyFlags = -1L;

    public TradingViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills a 61-slot array: tagged views go to
        // slots 0 to 13, and the ids in sViewsWithIds go to their mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 61, null, sViewsWithIds));
    }
    /**
     * Casts each slot in the parent constructor's parameter order. For example, slot 12 becomes
     * mChangeScreenDirection and slot 1 becomes symbolCode. A slot holding a view of another type
     * fails here with a ClassCastException.
     */
    public TradingViewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.ImageView) bindings[12]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[60]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[19]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[59]
            , (android.widget.ImageView) bindings[56]
            , (android.view.View) bindings[57]
            , (android.widget.RadioButton) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            );
        // Clears the tags on all fourteen tagged slots, 0 to 13, after they have been found, so
        // the lookup markers are not left on the views.
        this.mChangeScreenDirection.setTag(null);
        this.indexRadio.setTag(null);
        this.mMoreTimer.setTag(null);
        this.navigateIcon = (android.widget.ImageView) bindings[11];
        this.navigateIcon.setTag(null);
        this.openingLabel = (android.widget.TextView) bindings[2];
        this.openingLabel.setTag(null);
        this.openValue = (android.widget.TextView) bindings[3];
        this.openValue.setTag(null);
        this.highLabel = (android.widget.TextView) bindings[4];
        this.highLabel.setTag(null);
        this.highValue = (android.widget.TextView) bindings[5];
        this.highValue.setTag(null);
        this.closingLabel = (android.widget.TextView) bindings[6];
        this.closingLabel.setTag(null);
        this.closingValue = (android.widget.TextView) bindings[7];
        this.closingValue.setTag(null);
        this.lowLabel = (android.widget.TextView) bindings[8];
        this.lowLabel.setTag(null);
        this.lowValue = (android.widget.TextView) bindings[9];
        this.lowValue.setTag(null);
        this.rootView.setTag(null);
        this.symbolCode.setTag(null);
        // Stores this binding on the root view so that it can be found again from the root.
        setRootTag(root);
        // listeners
        this.navigateClickListener = new BindingClickListener(this, 2);
        this.drawLineClickListener = new BindingClickListener(this, 1);
        this.toggleClickListener = new BindingClickListener(this, 3);
        // Forces a full bind, so every view is filled on the first pass even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing into them, which also overwrites the
                // initial -1. The 0x4 bit alone runs both the full-bind block and, through the 0x6
                // mask, the symbol block, so the earlier bits need not be kept.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from setFragment alone, even though
            // that bit updates no view.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFragment(com.brilaria.web.tradingview.TradingViewFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding's own properties about the change; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    @Override
    public void setSymbolInfo(com.selraren.business.bean.SymbolInfo SymbolInfo) {
        this.mSymbolInfo = SymbolInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.symbolInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. A setter that runs during this pass then sets
        // a fresh bit and causes another pass, instead of its change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String symbolInfoOpen = null;
        java.lang.String symbolInfoYesterdayClose = null;
        int symbolInfoDigits = 0;
        java.lang.String symbolInfoHigh = null;
        java.lang.String symbolInfoSymbol = null;
        java.lang.String symbolInfoLow = null;
        // The variable is read once into a local, so the whole pass uses one object even if
        // setSymbolInfo runs meanwhile.
        com.selraren.business.bean.SymbolInfo symbolInfo = mSymbolInfo;

        // The 0x6 mask means symbolInfo changed (0x2) or a full bind (0x4). A fragment-only change
        // skips every block. For example, after setFragment alone the flags are 0x1; 0x1 & 0x6 is
        // 0 and 0x1 & 0x4 is 0, so the pass writes nothing.
        if ((dirtyFlags & 0x6L) != 0) {


                // Without symbol data, the strings stay null and digits stays 0. They are still
                // formatted and written, so the value views are reset as well.
                if (symbolInfo != null) {
                    // read symbolInfo.open
                    symbolInfoOpen = symbolInfo.getOpen();
                    // read symbolInfo.yesterdayClose
                    symbolInfoYesterdayClose = symbolInfo.getYesterdayClose();
                    // read symbolInfo.digits
                    symbolInfoDigits = symbolInfo.getDigits();
                    // read symbolInfo.high
                    symbolInfoHigh = symbolInfo.getHigh();
                    // read symbolInfo.symbol
                    symbolInfoSymbol = symbolInfo.getSymbol();
                    // read symbolInfo.low
                    symbolInfoLow = symbolInfo.getLow();
                }
            // All four prices are formatted with the same digit count taken from the data; the
            // symbol name is left unformatted. The closing value view is fed from yesterdayClose.
            symbolInfoYesterdayClose = DecimalMath.formatDecimal(symbolInfoYesterdayClose, symbolInfoDigits);
            symbolInfoOpen = DecimalMath.formatDecimal(symbolInfoOpen, symbolInfoDigits);
            symbolInfoLow = DecimalMath.formatDecimal(symbolInfoLow, symbolInfoDigits);
            symbolInfoHigh = DecimalMath.formatDecimal(symbolInfoHigh, symbolInfoDigits);
            }
        // Runs only on a full bind, from the constructor or a later invalidateAll. Click listeners
        // and localized captions depend on no variable, so ordinary updates don't redo them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mChangeScreenDirection.setOnClickListener(drawLineClickListener);
            TextLocalizer.setTextLocalized(this.indexRadio, "index");
            this.mMoreTimer.setOnClickListener(toggleClickListener);
            this.navigateIcon.setOnClickListener(navigateClickListener);
            TextLocalizer.setTextLocalized(this.openingLabel, "opening");
            TextLocalizer.setTextLocalized(this.highLabel, "high");
            TextLocalizer.setTextLocalized(this.closingLabel, "closing");
            TextLocalizer.setTextLocalized(this.lowLabel, "low");
        }
        // Uses the same mask as the read block above, so the values written here are always the
        // ones formatted in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.openValue, symbolInfoOpen);
            TextViewBindingAdapter.setText(this.highValue, symbolInfoHigh);
            TextViewBindingAdapter.setText(this.closingValue, symbolInfoYesterdayClose);
            TextViewBindingAdapter.setText(this.lowValue, symbolInfoLow);
            TextViewBindingAdapter.setText(this.symbolCode, symbolInfoSymbol);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Reads mFragment when the click arrives. A null fragment makes the click a no-op
            // rather than an exception.
            case 1: {
                // fragment
                com.brilaria.web.tradingview.TradingViewFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.changeScreenDirection();
                }
                break;
            }
            // Same null rule as source id 1; a set fragment opens its price-line dialog.
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.brilaria.web.tradingview.TradingViewFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showPriceLineDialog();
                }
                break;
            }
            // Same null rule; a set fragment opens its more-timer dialog.
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.brilaria.web.tradingview.TradingViewFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.showMoreTimerDialog();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Lets generic code set a variable by its BR id; true means the id belongs to this layout.
        // A value of the wrong type makes the cast throw ClassCastException.
        if (BR.fragment == variableId) {
            setFragment((com.brilaria.web.tradingview.TradingViewFragment) variable);
            return true;
        }
        if (BR.symbolInfo == variableId) {
            setSymbolInfo((com.selraren.business.bean.SymbolInfo) variable);
            return true;
        }
        // Any other id is refused with false, and both variables are left unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so changes inside the
        // symbol data never trigger a rebind; only the setters do.
        return false;
    }
}
