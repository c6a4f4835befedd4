/*
 * Lets the user pick a target price for a prediction on one symbol, shows that symbol's
 * candlestick chart with its pending predictions, and submits the prediction through the view
 * model. initView derives a price band from the cached bid: ten percent either side, plus a
 * minimum gap around the bid. It then wires a seek bar, a text input and plus/minus buttons that
 * feed setInputPrice and updateProgress, so the input text and the slider position stay in step.
 * Each input change or slider move posts a prediction-progress event, which comes back through
 * observePredictionProgress and redraws a placeholder prediction line on the chart. Candles come
 * from the view model and socket ticks keep them current; the pending-prediction list is requested
 * only after candles have loaded.
 */
package trade.markets.markets.fragment

import ui.adapter.ItemAdapter
import analytics.AnalyticsTracker
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.fragment.DelegateFactory
import app.text.BindingFragment
import app.text.UiUtils
import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoading
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.klineview.view.ChildKlineViewStatus
import com.belrovio.customview.klineview.view.MainKlineViewStatus
import com.dorvoFen.R
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.OrderCalculator
import store.SymbolCache
import user.UserManager
import trade.markets.binding.PredictKlineBaseBinding
import eventbus.EventBusChannels
import indicator.TechnicalIndicators
import io.flutter.embedding.engine.loader.FlutterLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.liveevent.PredictionEvents
import picker.StringSelectDialog
import app.prediction.PredictionBean
import com.selraren.business.bean.PredictionItemBean
import app.quote.QuoteMapper
import quote.QuoteTimeUtils
import request.RequestCallback
import app.market.theme.KlineDefaults
import app.market.theme.KlineIntervals
import app.market.theme.KlineTabData
import app.market.theme.MagicTabHelper
import trade.markets.markets.viewmodel.PredictionPriceViewModel
import trade.markets.markets.weight.seekbar.PredictSeekBar
import app.util.DecimalUtils.Companion.add
import app.util.DecimalMath.divideString
import app.util.DecimalMath.isGreater as greaterThan
import app.util.DecimalUtils.Companion.mul
import app.util.DecimalUtils.Companion.round
import app.util.DecimalUtils.Companion.sub
import app.util.Validator
import java.math.BigDecimal

/**
 * Prices are kept as strings and compared or combined with decimal helpers, so digits stay exact
 * until they are rounded to the symbol's precision.
 */
class SetPredictionPriceFragment : BindingFragment<PredictKlineBaseBinding, PredictionPriceViewModel>() {

    /**
     * Symbol key set by newInstance; initView uses it to look up SymbolInfo, and onCreateClick
     * sends it with the prediction.
     */
    private var symbolName by DelegateFactory.create<String>()
    private var mSymbolInfo: SymbolInfo? = null
    /**
     * Bid times 1.1, rounded to the symbol's digits; it is the slider's right end and the highest
     * price onCreateClick accepts.
     */
    var upperPrice = "" //上限价
    /**
     * Bid times 0.9, rounded; it is the slider's left end and the lowest price accepted.
     */
    var lowerPrice = "" //下限价
    /**
     * Closest price below the bid that a falling prediction may use; prices strictly between it
     * and the bid snap to it.
     */
    var lowerStepPrice = ""
    /**
     * The same gap above the bid, and also the default price put in the input when the screen
     * opens.
     */
    private var upperStepPrice = ""
    /**
     * Bid captured once in initView and never changed by socket ticks, so direction and the slider
     * midpoint stay tied to the opening bid.
     */
    private var currentPrice = ""
    /**
     * 1 for the first option of the validity dialog, 2 for the second; sent with the prediction.
     */
    private var validity = 1
    /**
     * Set by the text watcher from the entered price; decides which side of the band onCreateClick
     * checks.
     */
    private var direction = 1 // 1大于 2小于
    /**
     * Candle interval sent to getKlineData, with interval type 0 mapped to 1 wherever it is set;
     * it also decides whether a socket tick extends the last candle.
     */
    private var period = KlineDefaults.timeRange.type
    /**
     * Candle list shared by the chart view, the socket updater and the k-line observer.
     */
    private val kLineAdapter by lazy { ItemAdapter() }

    override fun getLayoutId(): Int {
        return trade.markets.markets.R.layout.fragment_set_prediction_price
    }

    override fun initView() {
        val symbolInfo1 = SymbolCache.getSymbol(symbolName)
        // If the symbol is not cached, everything below is skipped: no band, no listeners and no
        // chart request.
        if (symbolInfo1 == null) return
        mSymbolInfo = symbolInfo1
        currentPrice = symbolInfo1.bidPrice
        // Gap kept between the bid and the nearest allowed prediction: twenty of the symbol's
        // steps. With bid 100.00, two digits and a step of 0.01, the gap is 0.20, giving
        // lowerStepPrice 99.80 and upperStepPrice 100.20, while lowerPrice is 90.00 and upperPrice
        // 110.00.
        val halfOfStep = mul(OrderCalculator.getStepSize2(symbolInfo1.digits).toString(), "20").toString()
        upperPrice = round(mul(symbolInfo1.bidPrice, "1.1").toString(), symbolInfo1.digits)
        lowerPrice = round(mul(symbolInfo1.bidPrice, "0.9").toString(), symbolInfo1.digits)
        lowerStepPrice = round(sub(symbolInfo1.bidPrice, halfOfStep).toString(), symbolInfo1.digits)
        upperStepPrice = round(add(symbolInfo1.bidPrice, halfOfStep).toString(), symbolInfo1.digits)
        mBinding.progressMinPriceText.text = lowerPrice
        mBinding.progressMaxPriceText.text = upperPrice
        // The text watcher is attached later in initListeners, so this first text posts no
        // progress event and leaves direction at 1.
        mBinding.predictionPriceInput.setText(upperStepPrice)
        mBinding.effectiveTodayText.setOnClickListener(::onValidityClick)

        // The font is read from the Flutter asset bundle; the loader turns the asset path into the
        // key it is packed under in the app's assets.
        val flutterLoader = FlutterLoader()
        flutterLoader.startInitialization(requireContext())
        val tf: Typeface = Typeface.createFromAsset(
            requireActivity().assets, flutterLoader
                .getLookupKeyForAsset("assets/fonts/D-DIN-PRO-SemiBold.otf")
        )
        mBinding.seekBar.setValueTextTypeFace(tf)

        // The bar's builder gets the price band, while updateProgress and formatPrice work on a 0
        // to 100000 progress scale with the bid at 50000.
        mBinding.seekBar.configBuilder.setMaxValue(upperPrice.toFloat()).setMinValue(lowerPrice.toFloat())
        updateProgress(upperStepPrice)

        // The label drawn on the bar ignores the progress value and mirrors the input text.
        mBinding.seekBar.setValueFormatListener(::formatSeekBarValue)

        mBinding.seekBar.onProgressChangedListener = object : PredictSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: PredictSeekBar,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Each movement posts the price, so the chart's placeholder follows the thumb
                // without changing the input.
                PredictionEvents.postPredictionProgress(formatPrice(progressFloat))
            }

            override fun onStartTrackingTouch(seekBar: PredictSeekBar, progress: Int, progressFloat: Float) {
                // At touch start the price under the thumb is snapped, written to the input, and
                // the thumb is realigned to it.
                setInputPrice(formatPrice(progressFloat))
            }

            override fun onStopTrackingTouch(seekBar: PredictSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Writing the text triggers the text watcher, which sets direction, posts the
                // price and moves the thumb through updateProgress.
                mBinding.predictionPriceInput.setText(formatPrice(progressFloat))
            }
        }

        mBinding.setSymbolInfo(mSymbolInfo)
        // A tab change stores the interval globally in KlineDefaults, disables zoom for type 0,
        // and reloads candles for the new period.
        MagicTabHelper.getInstance().setupTabsWithListener(
            KlineIntervals.getIntervals(),
            false,
            mBinding.timerIndicator
        ) { index ->
            KlineDefaults.timeRange = index
            mBinding.klineChartView.setScaleEnable(index.type != 0)
            period = index.type
            if (index.type == 0) period = 1
            loadKLine()
        }
        val intervals = KlineIntervals.getIntervals()
        // Falls back to tab index 5 when no interval matches the stored type.
        var currentIndex = 5
        for (i in intervals.indices) {
            intervals[i].let { it ->
                if (it.type == KlineDefaults.timeRange.type) currentIndex = i
            }
        }

        // Highlights the stored interval's tab after a 300 ms delay, switching to the main thread
        // to touch the indicator.
        CoroutineScope(Dispatchers.IO).launch {
            delay(300)
            withContext(Dispatchers.Main) {
                mBinding.timerIndicator.onPageSelected(currentIndex)
                mBinding.timerIndicator.onPageScrolled(currentIndex, 0f, 0)
                mBinding.timerIndicator.onPageScrollStateChanged(currentIndex)
            }
        }

        initListeners()
        initObserver()
        initKLineView()

        // The first candle request is made only after initKLineView has attached the adapter to
        // the chart.
        loadKLine()
    }

    private fun initObserver() {

        // Result of setPrediction. On success, the pending list is refreshed for logged-in users
        // and a prediction event with value 1 is posted; errors are ignored here.
        viewModel.nullData.vmObserverLoading(this, object : RequestCallback<Any>() {
            override fun onSuccess(data: Any?) {
                ToastHelper.showShortToast(UiUtils.translate("success"))
                if (UserManager.isLoggedIn()) viewModel?.getPredictingList(mSymbolInfo?.symbol ?: "")
                PredictionEvents.postPrediction(1)
            }

            override fun onError(code: Int, msg: String?) {
            }

            override fun onComplete() {}

        })

        // Live price ticks feed onSocketItemUpdate for as long as the view lifecycle lasts.
        EventBusChannels.observePriceCompression(viewLifecycleOwner, Observer {
            onSocketItemUpdate(it)
        })

        viewModel.kLineData.vmObserverDefault(viewLifecycleOwner, {
            hideLoadingDialog()
            // No candles, or no symbol, clears the adapter and shows the error layout with its
            // retry text.
            if (it.isNullOrEmpty() || mSymbolInfo == null) {
                mBinding.klineErrorLayout.visibility = View.VISIBLE
                kLineAdapter.resetData()
                mBinding.klineChartView.visibility = View.GONE
            } else {
                // Interval type 0 switches the main chart to its line mode.
                mBinding.klineChartView.setMainDrawLine(KlineDefaults.timeRange.type == 0)
                mBinding.klineErrorLayout.visibility = View.GONE
                mBinding.klineChartView.visibility = View.VISIBLE
                // Mapping and indicator calculation run on the IO dispatcher; the adapter and
                // chart are touched only after switching back to Main.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val toKLineEntity = QuoteMapper.toKlineItems(it)
                    TechnicalIndicators.calculate(
                        toKLineEntity,
                        mSymbolInfo!!.digits
                    )
                    withContext(Dispatchers.Main) {
                        kLineAdapter.setData(toKLineEntity)
                        mBinding.klineChartView.scrollToLatest()
                        // The pending-prediction list is requested only once candles are in the
                        // adapter.
                        if (UserManager.isLoggedIn()) viewModel?.getPredictingList(mSymbolInfo!!.symbol)
                    }
                }
            }
        }, { _, _ ->
            hideLoadingDialog()
            // A failed request is handled the same way as an empty result.
            kLineAdapter.resetData()
            mBinding.klineErrorLayout.visibility = View.VISIBLE
            mBinding.klineChartView.visibility = View.GONE
        })

        // A null or empty result clears the chart's predictions; otherwise the beans are mapped to
        // chart entries. Errors leave the current markers.
        viewModel?.predictioningList?.vmObserverDefault(this, object : RequestCallback<ArrayList<PredictionItemBean>>() {
            override fun onSuccess(result: ArrayList<PredictionItemBean>?) {
                if (result.isNullOrEmpty()) mBinding.klineChartView.setPredictList(arrayListOf())
                else mBinding.klineChartView.setPredictList(QuoteMapper.toPredictions(result))

            }

            override fun onError(code: Int, msg: String?) {
            }
        })

        // Events posted by the slider, the text watcher or onCreateClick return here to redraw the
        // placeholder.
        PredictionEvents.observePredictionProgress(viewLifecycleOwner, Observer {
            onPredictionStateChanged(it)
        })
    }


    /**
     * Merges one live tick into the last candle or appends a new candle. Ticks for other symbols,
     * or ticks that arrive before candles have loaded, are dropped.
     */
    private fun onSocketItemUpdate(item: SocketDataBeanItem) {
        val symbol = mSymbolInfo ?: return

        if (item.symbol == symbol.symbol && !kLineAdapter.getData().isNullOrEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {

                val lastTimestamp = kLineAdapter.getData().lastOrNull()?.time ?: 0L
                // The tick's ask and bid are replaced by the cached SymbolInfo prices before it is
                // mapped.
                item.ask = symbol.askPrice
                item.bid = symbol.bidPrice
                // A tick in the same period as the last candle updates that candle in place;
                // otherwise a new candle built from the tick is appended.
                if (QuoteTimeUtils.isWithinPeriod(lastTimestamp, item.datetime, period)) {
                    QuoteMapper.updateQuote(item, false, kLineAdapter.getData().lastOrNull(), false)
                } else kLineAdapter.getData().add(QuoteMapper.updateQuote(item, true, kLineAdapter.getData().lastOrNull(), false))
                // Indicators are recomputed over the whole list after each tick.
                TechnicalIndicators.calculate(
                    kLineAdapter.getData(), symbol.digits
                )
                withContext(Dispatchers.Main) {
                    kLineAdapter.notifyDataChanged()
                }
            }
        }

    }

    /**
     * State is either a price string or "-1". "-1" drops invalid predictions from the chart; any
     * other value replaces the single placeholder, marked by an empty predictId, with one at the
     * new price.
     */
    private fun onPredictionStateChanged(state: String) {
        val symbol = mSymbolInfo
        if (symbol == null) return
        if (state == "-1") mBinding.klineChartView.removeInvalidPredictions()
        else viewLifecycleOwner.lifecycleScope.launch {
            val predictList = mBinding.klineChartView.predictList
            predictList.remove(predictList.firstOrNull { s -> s.predictId == "" })
            // The third argument records whether the price is above the bid; text that does not
            // parse gives a null price.
            predictList.add(
                PredictionBean(
                    "", state.toFloatOrNull(), greaterThan(state, symbol.bidPrice)
                )
            )
            withContext(Dispatchers.Main) {
                mBinding.klineChartView.setPredictList(predictList)
            }
        }

    }

    /**
     * Resets the shared chart defaults and turns the secondary indicator off. Then it sets the
     * symbol's price precision, turns volume off and clears the main and child indicators. It
     * relies on mSymbolInfo, which initView sets before calling it.
     */
    private fun initKLineView() {
        KlineDefaults.reset()
        KlineDefaults.childIndicator = KlineTabData(ChildKlineViewStatus.NONE.name, ChildKlineViewStatus.NONE.status)
        KlineDefaults.mainIndicator = KlineDefaults.mainIndicator
        // Same mapping as the tab listener: type 0 loads with period 1.
        period = if (KlineDefaults.timeRange.type == 0) 1 else KlineDefaults.timeRange.type
        mBinding.klineChartView.setPricePrecision(mSymbolInfo!!.digits)
        mBinding.klineChartView.setEnableVolume(false)
        mBinding.klineChartView.setMainDrawStatus(MainKlineViewStatus.NONE)//设置主图
        mBinding.klineChartView.setChildDrawStatus(ChildKlineViewStatus.NONE)
        mBinding.klineChartView.setXuTextColor(getColor2(R.color.color_1D2029))
        mBinding.klineChartView.setXuRectColor(getColor2(R.color.color_1D2029))
        mBinding.klineChartView.setXuRectRadius(dpToPx(3f))
        mBinding.klineChartView.setXuRectStyle(Paint.Style.STROKE)
        mBinding.klineChartView.setXuTouMingColor(getColor2(R.color.white))
        mBinding.klineChartView.setTopPadding(5)
        mBinding.klineChartView.setAdapter(kLineAdapter)
    }

    private fun initListeners() {
        mBinding.closeKlineImage.setOnClickListener { switchToTable(it) }
        mBinding.openLabel.setOnClickListener { switchToChart(it) }
        mBinding.refreshText.setOnClickListener { onRetryClick(it) }
        // Price buttons and the focus listener are attached only when the symbol is known.
        mSymbolInfo?.let { info ->
            mBinding.priceAddButton.setOnClickListener {
                onIncrementClick(info, it)
            }
            mBinding.priceSubButton.setOnClickListener {
                onDecrementClick(info, it)
            }
            mBinding.predictionPriceInput.setOnFocusChangeListener { v, hasFocus ->
                onPriceInputFocusChange(v, hasFocus)
            }
        }
        // Handles every input change, whether typed, set by the buttons or set by the slider.
        mBinding.predictionPriceInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val controlNumber = s.toString()
                // Empty text changes nothing, so clearing the field keeps the last direction and
                // thumb position.
                if (controlNumber.isEmpty()) return
                // A leading dot is rejected with a toast and left in the field.
                if (controlNumber.startsWith(".")) {
                    ToastHelper.showShortToast(UiUtils.translate("predict_price_is_invalid"))
                } else {
                    if (controlNumber.isEmpty()) {
                        updateProgress(upperStepPrice)
                    } else {
                        // Prices below the bid set direction 2 and the fall label; equal or higher
                        // prices set direction 1 and the rise label. With bid 100.00, typing 95
                        // gives direction 2.
                        if (greaterThan(currentPrice, controlNumber)) {
                            direction = 2
                            UiUtils.setTextByKey(mBinding.priceRisesToText, "price_fall_to")
                        } else {
                            direction = 1
                            UiUtils.setTextByKey(mBinding.priceRisesToText, "price_rises_to")

                        }
                        // The raw typed value is posted unsnapped, so the placeholder shows
                        // exactly what was entered while the thumb may snap.
                        PredictionEvents.postPredictionProgress(controlNumber)
                        updateProgress(controlNumber)
                    }
                }
            }
        })
        mBinding.createPredictionsText.setOnClickListener(::onCreateClick)

    }

    /**
     * Moves the thumb by mapping a price linearly from the band onto 0 to 100000. With lower 90,
     * upper 110 and price 105, (105 - 90) / (110 - 90) = 0.75, which gives 75000.
     */
    private fun updateProgress(progress: String?) {
        // Empty input uses the bid. A price inside the gap around the bid moves to the nearest gap
        // edge, so 100.10 is drawn as 100.20 in the earlier example; a price equal to the bid is
        // kept.
        val progressPrice = when {
            progress.isNullOrEmpty() -> currentPrice
            greaterThan(currentPrice, progress) && greaterThan(progress, lowerStepPrice) -> {
                lowerStepPrice
            }

            greaterThan(progress, currentPrice) && greaterThan(upperStepPrice, progress) -> {
                upperStepPrice
            }

            else -> progress
        }
        // min max(price-arg1) / (arg2 - arg1)

        var actual: BigDecimal = mul(
            divideString(
                sub(progressPrice, lowerPrice).toString(),
                sub(upperPrice, lowerPrice).toString()
            ).toString(), "100000"
        )
        // Prices beyond the band are pinned to the bar's ends instead of leaving the scale.
        if (actual.compareTo(BigDecimal.valueOf(100000)) > 0) {
            actual = BigDecimal.valueOf(100000)
        }

        if (actual.compareTo(BigDecimal.ZERO) < 0) {
            actual = BigDecimal.ZERO
        }
        mBinding.seekBar.setProgressUI(actual.toFloat())
    }

    /**
     * period切换时加载
     */
    private fun loadKLine() {
        // The loading dialog is hidden again by the k-line observer on success or error; the
        // request passes the current time in seconds.
        showLoadingDialog()
        mSymbolInfo?.let {
            viewModel.getKlineData(
                it.symbol,
                period,
                it.digits,
                (System.currentTimeMillis() / 1000).toString()
            )
        }
    }

    /**
     * Logs the click, then opens the validity picker.
     */
    private fun onValidityClick(view: View) {
        AnalyticsTracker.trackEvent("prediction_validity_click")
        showValidityDialog()
    }

    /**
     * Returns upperStepPrice when the field is empty.
     */
    private fun formatSeekBarValue(progress: Float): String {
        val trim = mBinding.predictionPriceInput.text.toString()
        return if (trim.isEmpty()) upperStepPrice else trim
    }

    /**
     * Snaps a price out of the gap around the bid, or otherwise rounds it to the symbol's digits,
     * then writes it to the input and moves the thumb. The setText also triggers the text watcher,
     * which calls updateProgress with the same snapped text.
     */
    private fun setInputPrice(progress: String) {
        var progressPrice = progress
        when {
            greaterThan(currentPrice, progress) && greaterThan(progress, lowerStepPrice) -> {
                progressPrice = lowerStepPrice
            }

            greaterThan(progress, currentPrice) && greaterThan(upperStepPrice, progress) -> {
                progressPrice = upperStepPrice
            }

            else -> {
                progressPrice =
                    round(progressPrice, mSymbolInfo!!.digits)
            }
        }

        mBinding.predictionPriceInput.setText(progressPrice)
        updateProgress(progressPrice)
    }


    /**
     * Inverse of updateProgress, in two halves: 0 to 50000 spans lowerPrice to the bid, and 50000
     * to 100000 spans the bid to upperPrice. At 75000, with bid 100 and upper 110, the price is
     * 100 + (10 / 50000) * 25000 = 105, then rounded to the symbol's digits.
     */
    private fun formatPrice(progressFloat: Float): String {

        var predictionPrice1 = ""
        // The exact midpoint returns the cached symbol bid.
        if (progressFloat == 50000.0f) predictionPrice1 = mSymbolInfo?.bidPrice.toString()
        else if (50000.0f > progressFloat) {
            val data = (50000 - progressFloat).toString()
            predictionPrice1 = sub(
                currentPrice, mul(
                    divideString(
                        sub(
                            currentPrice,
                            lowerPrice
                        ).toString(), "50000"
                    ).toString(), data
                ).toString()
            ).toString()
        } else if (50000.0f < progressFloat) {
            val data = (progressFloat - 50000).toString()
            predictionPrice1 = add(
                currentPrice, mul(
                    divideString(
                        sub(
                            upperPrice,
                            currentPrice
                        ).toString(), "50000"
                    ).toString(), data
                ).toString()
            ).toString()
        }
        // 修正价格精度
        predictionPrice1 = round(
            predictionPrice1, mSymbolInfo!!.digits
        )
        return predictionPrice1
    }

    /**
     * Shows both validity options with the current label preselected; picking one updates the
     * label and stores its index plus one.
     */
    private fun showValidityDialog() {
        val strings =
            arrayListOf(UiUtils.translate("effective_today"), UiUtils.translate("valid_for_three_days"));
        val selectedData: String = mBinding.effectiveTodayText.text.toString()
        StringSelectDialog(requireActivity(), selectedData, strings.toMutableList() as ArrayList<String>, object : StringSelectDialog.OnStringSelectedListener {
            override fun onSelected(data: String, select: Int) {
                mBinding.effectiveTodayText.text = data
                validity = select + 1
            }
        }).show()
    }

    /**
     * Adds ten steps of the symbol's step size to the typed price, then lets setInputPrice snap
     * and round it. With a step of 0.01, 100.20 becomes 100.30.
     */
    private fun onIncrementClick(symbol: SymbolInfo, view: View) {
        AnalyticsTracker.trackEvent("prediction_increment_step_click")
        val stepSize: String = OrderCalculator.getStepSizeString(
            symbol.digits
        )
        val quote = mul(stepSize, "10").toString()
        val value = add(
            mBinding.predictionPriceInput.text.toString(),
            quote
        ).toString()
        setInputPrice(value)
    }

    /**
     * Subtracts ten steps, with the same snapping as the increment.
     */
    private fun onDecrementClick(symbol: SymbolInfo, view: View) {
        AnalyticsTracker.trackEvent("prediction_decrement_step_click")
        val stepSize: String = OrderCalculator.getStepSizeString(
            symbol.digits
        )
        val value = sub(
            mBinding.predictionPriceInput.text.toString(),
            mul(stepSize, "10").toString()
        ).toString()
        setInputPrice(value)
    }

    /**
     * Checks the typed price against the side chosen by direction, then against the whole band,
     * and only then submits.
     */
    private fun onCreateClick(view: View) {
        AnalyticsTracker.trackEvent("prediction_creation_click")
        val predictPrice = mBinding.predictionPriceInput.text.toString()
        if (Validator.isBlankText(predictPrice)) {
            ToastHelper.showShortToast(UiUtils.translate("predict_price_is_invalid"))
            return
        }
        if (direction == 1) {
            // A rising prediction must lie from upperStepPrice to upperPrice inclusive; otherwise
            // the input is reset to upperStepPrice. With the earlier numbers, 100.10 and 111 are
            // both refused.
            if (greaterThan(predictPrice, upperPrice) || greaterThan(upperStepPrice, predictPrice)) {
                mBinding.predictionPriceInput.setText(upperStepPrice)
                ToastHelper.showShortToast(UiUtils.translate("predict_price_is_invalid"))
                return
            }
        } else {
            // A falling prediction must lie from lowerPrice to lowerStepPrice inclusive; otherwise
            // the input is reset to lowerStepPrice.
            if (greaterThan(lowerPrice, predictPrice) || greaterThan(predictPrice, lowerStepPrice)) {
                mBinding.predictionPriceInput.setText(lowerStepPrice)
                ToastHelper.showShortToast(UiUtils.translate("predict_price_is_invalid"))
                return
            }
        }

        // An out-of-band price clears the input, moves the thumb back to the bid and posts "-1" so
        // the chart drops invalid markers.
        if (greaterThan(predictPrice, upperPrice) || greaterThan(lowerPrice, predictPrice)) {
            mBinding.predictionPriceInput.setText("")
            updateProgress(currentPrice)
            PredictionEvents.postPredictionProgress("-1")
            ToastHelper.showShortToast(UiUtils.translate("predict_price_is_invalid"))
            return
        }
        // The outcome of the submission comes back through viewModel.nullData.
        viewModel.setPrediction(
            symbolName, currentPrice, predictPrice,
            validity, mSymbolInfo?.digits
        )
    }

    /**
     * INVISIBLE keeps the chart's space while the container is shown.
     */
    private fun switchToTable(view: View) {
        mBinding.indicatorLayout.visibility = View.INVISIBLE
        mBinding.klineChartView.visibility = View.INVISIBLE
        mBinding.klineContainer.visibility = View.VISIBLE
    }

    private fun switchToChart(view: View) {
        mBinding.indicatorLayout.visibility = View.VISIBLE
        mBinding.klineChartView.visibility = View.VISIBLE
        mBinding.klineContainer.visibility = View.GONE
    }

    /**
     * Retry from the error layout reloads the current period.
     */
    private fun onRetryClick(view: View) {
        loadKLine()
    }

    private fun onPriceInputFocusChange(
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) AnalyticsTracker.trackEvent("prediction_input_box_click")
    }

    companion object {
        /**
         * Sets symbolName, which initView reads to look up the symbol.
         */
        fun newInstance(symbolName: String): SetPredictionPriceFragment {
            val fragment = SetPredictionPriceFragment()
            fragment.symbolName = symbolName
            return fragment
        }
    }


}
