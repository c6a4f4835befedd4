/*
 * Declares the views of a price-prediction panel with a K-line chart, plus the SymbolInfo the
 * panel displays. The views cover the chart with its container and error layout, a price input
 * with add and subtract buttons, a seek bar with min and max price labels, and a timer indicator.
 * PredictKlineBinding passes the views positionally and implements setSymbolInfo. Its
 * executeBindings reads mSymbolInfo to fill the symbol text.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.klineview.view.KLineChartView;
import com.dorvoFen.weight.textview.NumberSemiBoldEditText;
import com.dorvoFen.weight.textview.NumberSemiBoldTextView;
import com.selraren.business.bean.SymbolInfo;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.markets.weight.seekbar.PredictSeekBar;

public abstract class PredictKlineBaseBinding extends ViewDataBinding {
    /**
     * Null until setSymbolInfo runs. While it is null, PredictKlineBinding writes null as the
     * symbol text rather than failing.
     */
    public SymbolInfo mSymbolInfo;
    public final ImageView closeKlineImage;
    public final KLineChartView klineChartView;
    public final LinearLayout klineContainer;
    public final TextView refreshText;
    public final TextView createPredictionsText;
    public final LinearLayout klineErrorLayout;
    public final LinearLayout indicatorLayout;
    public final TextView openLabel;
    public final TextView priceRisesToText;
    public final NumberSemiBoldEditText predictionPriceInput;
    public final TextView effectiveTodayText;
    public final ImageView priceAddButton;
    public final ImageView priceSubButton;
    public final NumberSemiBoldTextView progressMaxPriceText;
    public final NumberSemiBoldTextView progressMinPriceText;
    public final PredictSeekBar seekBar;
    public final MagicIndicator timerIndicator;

    /**
     * Order matters: several arguments share the TextView, ImageView, LinearLayout or
     * NumberSemiBoldTextView type, so PredictKlineBinding's super call must list the views in
     * exactly this sequence.
     */
    public PredictKlineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeKlineImage, KLineChartView klineChartView, LinearLayout klineContainer,
        TextView refreshText, TextView createPredictionsText, LinearLayout klineErrorLayout,
        LinearLayout indicatorLayout, TextView openLabel, TextView priceRisesToText,
        NumberSemiBoldEditText predictionPriceInput, TextView effectiveTodayText,
        ImageView priceAddButton, ImageView priceSubButton,
        NumberSemiBoldTextView progressMaxPriceText, NumberSemiBoldTextView progressMinPriceText,
        PredictSeekBar seekBar, MagicIndicator timerIndicator) {
        // PredictKlineBinding passes 0 as the local field count because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeKlineImage = closeKlineImage;
        this.klineChartView = klineChartView;
        this.klineContainer = klineContainer;
        this.refreshText = refreshText;
        this.createPredictionsText = createPredictionsText;
        this.klineErrorLayout = klineErrorLayout;
        this.indicatorLayout = indicatorLayout;
        this.openLabel = openLabel;
        this.priceRisesToText = priceRisesToText;
        this.predictionPriceInput = predictionPriceInput;
        this.effectiveTodayText = effectiveTodayText;
        this.priceAddButton = priceAddButton;
        this.priceSubButton = priceSubButton;
        this.progressMaxPriceText = progressMaxPriceText;
        this.progressMinPriceText = progressMinPriceText;
        this.seekBar = seekBar;
        this.timerIndicator = timerIndicator;
    }

    /**
     * PredictKlineBinding's version stores the value, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfo);
}
