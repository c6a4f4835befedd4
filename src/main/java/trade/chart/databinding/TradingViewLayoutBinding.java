/*
 * Declares the view handles and the two bindable variables for the chart screen layout, and leaves
 * the binding logic to a concrete subclass. Each final field is one view from the inflated layout.
 * The subclass hands these views over once, through the constructor, by casting slots of its
 * bindings array in parameter order. The two mutable fields, the fragment and the symbol data, are
 * changed through the abstract setters. Those setters mark the binding dirty and schedule a
 * rebind, which copies symbol values into text views and routes clicks to the fragment.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.business.bean.SymbolInfo;
import com.brilaria.web.tradingview.TradingViewFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TradingViewLayoutBinding extends ViewDataBinding {

    /**
     * The fragment that receives the three bound clicks. It is read when a click arrives, not when
     * the listener is attached, so it may be set after the first bind. While it is null, those
     * clicks do nothing.
     */
    public TradingViewFragment mFragment;
    /**
     * Every final view field below is assigned once in the constructor from a slot of the
     * subclass's bindings array. A field's name doesn't always match the layout id it comes from.
     */
    public final ImageView canvasLineIcon;
    public final ImageView changePortrait;
    public final ImageView closeDrawLineIcon;
    public final LinearLayout closeHFull;

    public final TextView differenceTv;
    public final LinearLayout drawLineLay;
    public final LinearLayout klineTabView;
    public final LinearLayout mBottomIndexLay;
    /**
     * Its click reaches the fragment's changeScreenDirection through the listener with source id
     * 1.
     */
    public final ImageView mChangeScreenDirection;
    public final MagicIndicator mChildIndexMagicIndicator;
    public final LinearLayout mControlLay;
    /**
     * Its text is set from the localization key "index", on a full bind only.
     */
    public final RadioButton indexRadio;
    public final ImageView mLeftDrawCitie;
    public final ImageView mLeftDrawFibLine;
    public final LinearLayout mLeftDrawFibLineLayout;
    public final ImageView mLeftDrawFibLineLeftArrow;
    public final LinearLayout mLeftDrawLine;
    public final ImageView mLeftDrawLineLeftArrow;
    public final ImageView mLeftDrawLineLeftClean;
    public final ImageView mLeftDrawLineLeftIcon;
    public final ImageView mLeftDrawLineShow;
    public final LinearLayout mLeftDrawMoreLine;
    public final ImageView mLeftDrawMoreLineLeftArrow;
    public final ImageView mLeftDrawMoreLineLeftIcon;
    public final MagicIndicator mMagicIndicator;
    public final MagicIndicator mMainIndexMagicIndicator;
    public final ImageView mMainLineShow;
    public final View mMainLineShowLine;
    /**
     * Clicking it opens the fragment's more-timer dialog through the listener with source id 3.
     */
    public final RadioButton mMoreTimer;
    public final RecyclerView mRightChildIndexRv;
    public final ImageView mRightDrawCitie;
    public final LinearLayout mRightDrawFibLine;
    public final ImageView mRightDrawFibLineArrow;
    public final ImageView mRightDrawFibLineIcon;
    public final LinearLayout mRightDrawLine;
    public final ImageView mRightDrawLineArrow;
    public final ImageView mRightDrawLineClearn;
    public final ImageView mRightDrawLineIcon;
    public final NestedScrollView mRightDrawLineLay;
    public final ImageView mRightDrawLineShow;
    public final LinearLayout mRightDrawMoreLine;
    public final ImageView mRightDrawMoreLineArrow;
    public final ImageView mRightDrawMoreLineIcon;
    public final LinearLayout mRightIndexLay;
    public final RecyclerView mRightMainIndexRv;
    public final LinearLayout mSymbolInfoData;
    public final ImageView rightCanvasLineIcon;
    public final TextView riseChangePercent;
    /**
     * Slot 0 of the bindings array. Its tag is cleared during construction, like the tags of the
     * other slots 0 to 13.
     */
    public final LinearLayout rootView;
    /**
     * Shows the symbol name from the symbol data as it is, without the decimal formatting applied
     * to the prices.
     */
    public final TextView symbolCode;
    public final View timerGradient;
    public final LinearLayout webTradeContainer;
    /**
     * Symbol data whose open, high, low, previous close and name are shown. Edits made inside the
     * object after it is set are not picked up, because the subclass observes no fields; it has to
     * be set again to refresh the text.
     */
    public SymbolInfo mSymbolInfo;

    /**
     * Takes every view already cast to its type. The parameter order is a contract with the
     * subclass, which passes slots in exactly this order. Reordering one side without the other
     * hands a view to the wrong field or fails the cast.
     */
    public TradingViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView canvasLineIcon, ImageView changePortrait, ImageView closeDrawLineIcon, LinearLayout closeHFull, TextView differenceTv, LinearLayout drawLineLay, LinearLayout klineTabView, LinearLayout mBottomIndexLay, ImageView mChangeScreenDirection, MagicIndicator mChildIndexMagicIndicator, LinearLayout mControlLay, RadioButton indexRadio, ImageView mLeftDrawCitie, ImageView mLeftDrawFibLine, LinearLayout mLeftDrawFibLineLayout, ImageView mLeftDrawFibLineLeftArrow, LinearLayout mLeftDrawLine, ImageView mLeftDrawLineLeftArrow, ImageView mLeftDrawLineLeftClean, ImageView mLeftDrawLineLeftIcon, ImageView mLeftDrawLineShow, LinearLayout mLeftDrawMoreLine, ImageView mLeftDrawMoreLineLeftArrow, ImageView mLeftDrawMoreLineLeftIcon, MagicIndicator mMagicIndicator, MagicIndicator mMainIndexMagicIndicator, ImageView mMainLineShow, View mMainLineShowLine, RadioButton mMoreTimer, RecyclerView mRightChildIndexRv, ImageView mRightDrawCitie, LinearLayout mRightDrawFibLine, ImageView mRightDrawFibLineArrow, ImageView mRightDrawFibLineIcon, LinearLayout mRightDrawLine, ImageView mRightDrawLineArrow, ImageView mRightDrawLineClearn, ImageView mRightDrawLineIcon, NestedScrollView mRightDrawLineLay, ImageView mRightDrawLineShow, LinearLayout mRightDrawMoreLine, ImageView mRightDrawMoreLineArrow, ImageView mRightDrawMoreLineIcon, LinearLayout mRightIndexLay, RecyclerView mRightMainIndexRv, LinearLayout mSymbolInfoData, ImageView rightCanvasLineIcon, TextView riseChangePercent, LinearLayout rootView, TextView symbolCode, View timerGradient, LinearLayout webTradeContainer) {
        // The local field count sizes the base class's table of observed fields; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.canvasLineIcon = canvasLineIcon;
        this.changePortrait = changePortrait;
        this.closeDrawLineIcon = closeDrawLineIcon;
        this.closeHFull = closeHFull;
        this.differenceTv = differenceTv;
        this.drawLineLay = drawLineLay;
        this.klineTabView = klineTabView;
        this.mBottomIndexLay = mBottomIndexLay;
        this.mChangeScreenDirection = mChangeScreenDirection;
        this.mChildIndexMagicIndicator = mChildIndexMagicIndicator;
        this.mControlLay = mControlLay;
        this.indexRadio = indexRadio;
        this.mLeftDrawCitie = mLeftDrawCitie;
        this.mLeftDrawFibLine = mLeftDrawFibLine;
        this.mLeftDrawFibLineLayout = mLeftDrawFibLineLayout;
        this.mLeftDrawFibLineLeftArrow = mLeftDrawFibLineLeftArrow;
        this.mLeftDrawLine = mLeftDrawLine;
        this.mLeftDrawLineLeftArrow = mLeftDrawLineLeftArrow;
        this.mLeftDrawLineLeftClean = mLeftDrawLineLeftClean;
        this.mLeftDrawLineLeftIcon = mLeftDrawLineLeftIcon;
        this.mLeftDrawLineShow = mLeftDrawLineShow;
        this.mLeftDrawMoreLine = mLeftDrawMoreLine;
        this.mLeftDrawMoreLineLeftArrow = mLeftDrawMoreLineLeftArrow;
        this.mLeftDrawMoreLineLeftIcon = mLeftDrawMoreLineLeftIcon;
        this.mMagicIndicator = mMagicIndicator;
        this.mMainIndexMagicIndicator = mMainIndexMagicIndicator;
        this.mMainLineShow = mMainLineShow;
        this.mMainLineShowLine = mMainLineShowLine;
        this.mMoreTimer = mMoreTimer;
        this.mRightChildIndexRv = mRightChildIndexRv;
        this.mRightDrawCitie = mRightDrawCitie;
        this.mRightDrawFibLine = mRightDrawFibLine;
        this.mRightDrawFibLineArrow = mRightDrawFibLineArrow;
        this.mRightDrawFibLineIcon = mRightDrawFibLineIcon;
        this.mRightDrawLine = mRightDrawLine;
        this.mRightDrawLineArrow = mRightDrawLineArrow;
        this.mRightDrawLineClearn = mRightDrawLineClearn;
        this.mRightDrawLineIcon = mRightDrawLineIcon;
        this.mRightDrawLineLay = mRightDrawLineLay;
        this.mRightDrawLineShow = mRightDrawLineShow;
        this.mRightDrawMoreLine = mRightDrawMoreLine;
        this.mRightDrawMoreLineArrow = mRightDrawMoreLineArrow;
        this.mRightDrawMoreLineIcon = mRightDrawMoreLineIcon;
        this.mRightIndexLay = mRightIndexLay;
        this.mRightMainIndexRv = mRightMainIndexRv;
        this.mSymbolInfoData = mSymbolInfoData;
        this.rightCanvasLineIcon = rightCanvasLineIcon;
        this.riseChangePercent = riseChangePercent;
        this.rootView = rootView;
        this.symbolCode = symbolCode;
        this.timerGradient = timerGradient;
        this.webTradeContainer = webTradeContainer;
    }

    /**
     * The implementation stores the fragment and requests a rebind. No view shows the fragment; it
     * is only read when a click arrives.
     */
    public abstract void setFragment(TradingViewFragment fragment);
    /**
     * The implementation stores the data and rebinds the price and symbol text views. Passing null
     * binds null strings with zero digits.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfo);

}
