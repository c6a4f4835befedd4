/*
 * Declares the view fields and the two bound variables for a detail screen layout, and leaves the
 * binding logic to FutureDetailBindingImpl. The constructor only stores each view it is given in
 * the matching final field, in argument order, while the subclass decides which array slot feeds
 * each one. symbolInfo and activity start null. They are assigned through the abstract setters,
 * which in the implementation also mark dirty bits and request a rebind.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.dorvoFen.weight.textview.NumberSemiBoldTextView;
import com.selraren.business.bean.SymbolInfo;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.markets.activity.FutureDetailActivity;
import trade.markets.markets.weight.DetailAnalysisNewsView;
import trade.markets.markets.weight.DetailAnalysisView;
import trade.markets.markets.weight.DetailPricePerformanceView;
import trade.markets.markets.weight.DetailSymbolInfoView;
import trade.markets.markets.weight.DetailTradeEmotionView;
import trade.markets.markets.weight.DetailTradeStrategyView;

public abstract class FutureDetailBinding extends ViewDataBinding {

    /**
     * Read at the start of the implementation's executeBindings. While it is null, the symbol
     * texts are cleared and the price texts get DecimalMath.formatDecimal called with null strings
     * and zero digits.
     */
    public SymbolInfo symbolInfo;

    /**
     * The implementation's onClick reads this field on every click, and a click while it is null
     * does nothing.
     */
    public FutureDetailActivity activity;

    /**
     * Filled from slot 57, the view with id addLots, and the binding sets no listener on it.
     */
    public final ImageView addLotsIcon;

    public final LinearLayout bottomConstraintLayout;

    public final LinearLayout bottomLayout;

    public final LinearLayout bottomLayout1;

    public final LinearLayout bottomLayout2;

    public final LinearLayout bottomLayout3;

    public final LinearLayout bottomLayout4;

    /**
     * Filled from slot 61 (id buyPrice), and the binding never writes its text.
     */
    public final TextView buyPriceText;

    /**
     * Filled from tagged slot 19, and executeBindings sets it from the key buy whenever bit 2 is
     * dirty.
     */
    public final TextView buyLabel;

    public final ImageView collectIcon;

    public final TextView differenceContentText;

    /**
     * Filled from slot 56 (id fastOrderLots), and the binding neither reads nor writes its
     * content.
     */
    public final NumberSemiBoldEditText fastOrderLotsEdit;

    public final LinearLayout currentDownLayout;

    public final ImageView forexSymbolIcon;

    public final ImageView countDownIcon;

    public final LinearLayout topLayout;

    public final FrameLayout allContentView;

    public final DetailAnalysisNewsView analysisNewsView;

    public final DetailAnalysisView analysisView;

    public final ImageView backIcon;

    /**
     * Tagged slot 18, which receives buyClickListener, so its clicks call createOrder(1, 0) on the
     * activity.
     */
    public final RelativeLayout buyButtonLayout;

    public final LinearLayout changeLayout;

    public final LinearLayout contentView;

    public final DetailSymbolInfoView detailSymbolView;

    public final FrameLayout klineContainer;

    public final MagicIndicator magicIndicator;

    public final NestedScrollView mainScrollView;

    public final DetailPricePerformanceView priceShowView;

    /**
     * Tagged slot 16, which receives sellClickListener, so its clicks call createOrder(1, 1) on
     * the activity.
     */
    public final RelativeLayout sellButtonLayout;

    public final DetailTradeStrategyView strategyView;

    public final DetailTradeEmotionView tradeEmotionView;

    public final LinearLayout tradingPriceLayout;

    /**
     * Filled from slot 25 (id orderCount), and the binding never writes its text.
     */
    public final TextView orderCountText;

    public final ImageView predictIcon;

    public final TextView riseChangeText;

    public final TextView riseChangePercentText;

    public final RelativeLayout tradeButtonLayout;

    /**
     * Filled from slot 0, which in the implementation's array is the layout root itself.
     */
    public final RelativeLayout bottomTradeLayout;

    public final TextView sellPriceText;

    /**
     * Tagged slot 17, which is set from the key sell when bit 2 is dirty.
     */
    public final TextView sellLabel;

    /**
     * Filled from slot 55 (id subLots). This is a different view from the implementation's
     * subLotsButton in slot 15, which is the one carrying the click listener.
     */
    public final ImageView subLotsIcon;

    /**
     * Tagged slot 2, which shows symbolInfo.getSymbolDesc() unformatted after each pass where bit
     * 1 or bit 2 is set.
     */
    public final TextView symbolDescriptionText;

    public final ImageView symbolIcon;

    /**
     * Filled from slot 29 (id symbolPrice), and the binding never sets its text.
     */
    public final NumberSemiBoldTextView symbolPriceText;

    public final LinearLayout titleBar;

    public final FrameLayout tradeLayout;

    public final TextView currentDownText;

    public final TextView updateTimeText;

    public final LinearLayout updateTimeLayout;

    /**
     * Stores each argument in its same-named field without checks. A null entry in the caller's
     * array therefore becomes a null final field here, and the first use of that field fails.
     */
    public FutureDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView addLotsIcon, LinearLayout bottomConstraintLayout, LinearLayout bottomLayout,
            LinearLayout bottomLayout1, LinearLayout bottomLayout2, LinearLayout bottomLayout3,
            LinearLayout bottomLayout4, TextView buyPriceText, TextView buyLabel,
            ImageView collectIcon, TextView differenceContentText,
            NumberSemiBoldEditText fastOrderLotsEdit, LinearLayout currentDownLayout,
            ImageView forexSymbolIcon, ImageView countDownIcon, LinearLayout topLayout,
            FrameLayout allContentView, DetailAnalysisNewsView analysisNewsView,
            DetailAnalysisView analysisView, ImageView backIcon, RelativeLayout buyButtonLayout,
            LinearLayout changeLayout, LinearLayout contentView, DetailSymbolInfoView detailSymbolView,
            FrameLayout klineContainer, MagicIndicator magicIndicator, NestedScrollView mainScrollView,
            DetailPricePerformanceView priceShowView, RelativeLayout sellButtonLayout,
            DetailTradeStrategyView strategyView, DetailTradeEmotionView tradeEmotionView,
            LinearLayout tradingPriceLayout, TextView orderCountText, ImageView predictIcon,
            TextView riseChangeText, TextView riseChangePercentText, RelativeLayout tradeButtonLayout,
            RelativeLayout bottomTradeLayout, TextView sellPriceText, TextView sellLabel,
            ImageView subLotsIcon, TextView symbolDescriptionText, ImageView symbolIcon,
            NumberSemiBoldTextView symbolPriceText, LinearLayout titleBar, FrameLayout tradeLayout,
            TextView currentDownText, TextView updateTimeText, LinearLayout updateTimeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addLotsIcon = addLotsIcon;
        this.bottomConstraintLayout = bottomConstraintLayout;
        this.bottomLayout = bottomLayout;
        this.bottomLayout1 = bottomLayout1;
        this.bottomLayout2 = bottomLayout2;
        this.bottomLayout3 = bottomLayout3;
        this.bottomLayout4 = bottomLayout4;
        this.buyPriceText = buyPriceText;
        this.buyLabel = buyLabel;
        this.collectIcon = collectIcon;
        this.differenceContentText = differenceContentText;
        this.fastOrderLotsEdit = fastOrderLotsEdit;
        this.currentDownLayout = currentDownLayout;
        this.forexSymbolIcon = forexSymbolIcon;
        this.countDownIcon = countDownIcon;
        this.topLayout = topLayout;
        this.allContentView = allContentView;
        this.analysisNewsView = analysisNewsView;
        this.analysisView = analysisView;
        this.backIcon = backIcon;
        this.buyButtonLayout = buyButtonLayout;
        this.changeLayout = changeLayout;
        this.contentView = contentView;
        this.detailSymbolView = detailSymbolView;
        this.klineContainer = klineContainer;
        this.magicIndicator = magicIndicator;
        this.mainScrollView = mainScrollView;
        this.priceShowView = priceShowView;
        this.sellButtonLayout = sellButtonLayout;
        this.strategyView = strategyView;
        this.tradeEmotionView = tradeEmotionView;
        this.tradingPriceLayout = tradingPriceLayout;
        this.orderCountText = orderCountText;
        this.predictIcon = predictIcon;
        this.riseChangeText = riseChangeText;
        this.riseChangePercentText = riseChangePercentText;
        this.tradeButtonLayout = tradeButtonLayout;
        this.bottomTradeLayout = bottomTradeLayout;
        this.sellPriceText = sellPriceText;
        this.sellLabel = sellLabel;
        this.subLotsIcon = subLotsIcon;
        this.symbolDescriptionText = symbolDescriptionText;
        this.symbolIcon = symbolIcon;
        this.symbolPriceText = symbolPriceText;
        this.titleBar = titleBar;
        this.tradeLayout = tradeLayout;
        this.currentDownText = currentDownText;
        this.updateTimeText = updateTimeText;
        this.updateTimeLayout = updateTimeLayout;
    }

    /**
     * The implementation stores the value, sets dirty bit 1 and requests a rebind, so the texts
     * change on the next binding pass and not inside this call.
     */
    public abstract void setSymbolInfo(SymbolInfo obj);

    /**
     * The implementation sets dirty bit 0, which no branch of executeBindings tests. A new
     * activity takes effect only through onClick reading the field.
     */
    public abstract void setActivity(FutureDetailActivity obj);

}
