/*
 * Renders a buy/sell order-entry panel for one product: it shows live ask/bid quotes and the
 * spread, collects lots, trigger price, stop-limit price and optional take-profit/stop-loss, and
 * hands a checked order to an OrderCallback. Nothing runs until setSymbol stores a SymbolInfo,
 * which clears the inputs and recomputes margin, pending-price bounds and TP/SL bounds. The text
 * watchers, setOrderType and selectTradeSide rerun those recomputations whenever an input, the
 * order type or the side changes. The bounds are kept in the fields pendingPrice,
 * pendingLimitPrice, stopProfit and stopLoss, and createOrder validates against them. Tapping the
 * trade button goes through the login, account and trade-status gates before createOrder runs.
 */
package com.dorvoFen.weight

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import account.AccountManager
import user.UserManager
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.dorvoFen.R
import com.dorvoFen.data.CreateOrderViewType
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.utils.CreateOrderDataUtils
import com.dorvoFen.utils.DialogUtils
import com.lihang.ShadowLayout
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import app.databinding2.CreateOrderBaseBinding
import app.text.UiUtils
import order.OrderCallback
import app.quote.PriceFormatter
import router.Router
import analytics.AnalyticsTracker
import app.market.theme.OrderCheckHelper
import app.market.theme.setTextColorByState
import app.util.ActivityStack
import app.util.DecimalMath
import app.util.Validator
import app.util.VibrationHelper
import java.math.BigDecimal

/**
 * Custom FrameLayout that inflates view_trade_create_order into itself and keeps the per-order
 * state (side, order type, computed bounds) in private fields.
 */
class TradeCreateOrderView(
    ctx: Context,
    attrs: AttributeSet,
) : FrameLayout(ctx, attrs) {
    /**
     * Stays null until setSymbol; most methods return early or skip their work while it is null,
     * and the text watchers check it before doing anything.
     */
    private var symbolInfo: SymbolInfo? = null
    private val binding: CreateOrderBaseBinding
    private var tradeSide: Int // 1 = buy, 2 = sell
    /**
     * Bound for the trigger price, computed by updatePendingPriceHintText from ask or bid plus or
     * minus the stops level. It is shown as the hint, used as a fallback price in
     * getCalculatePrice, and passed to isPendingPriceValid in createOrder.
     */
    private var pendingPrice: String = ""
    /**
     * Bound for the stop-limit price, derived from the typed trigger price; createOrder checks the
     * entered limit price against it.
     */
    private var pendingLimitPrice: String = ""
    /**
     * Holds the margin amount formatted to 2 decimals by updateMarginDisplay, not a percentage; it
     * is passed as the last argument of modifyOrder.
     */
    private var marginPercent = ""
    /**
     * Type code from CreateOrderCheckUtils.OrderTypeEnum; set by setOrderType or flipped by
     * selectTradeSide, and read by every price, bound and validation method.
     */
    private var orderType: Int = 0
    /**
     * Both lateinit values are first assigned by updateStopTips, which runs only after a symbol is
     * present; checkTakeProfit and checkStopLoss read them.
     */
    private lateinit var stopProfit: String
    private lateinit var stopLoss: String
    /**
     * Receives reset, cancelOrder and modifyOrder calls from the click handlers and from
     * createOrder; null means those calls are skipped.
     */
    private var callBack: OrderCallback? = null

    init {
        val infl = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child. binding
        // must be assigned before init() below, because every listener it installs reads binding.
        binding = DataBindingUtil.inflate(infl, R.layout.view_trade_create_order, this, true)
        tradeSide = 1
        pendingPrice = ""
        pendingLimitPrice = ""
        marginPercent = ""
        // Listeners are installed here, but their bodies act only once setSymbol has stored a
        // symbol.
        init()
    }

    /**
     * Produces the price used for the positivity check in createOrder and as the TP/SL base in
     * updateStopTips. It starts from the typed trigger price, falls back to pendingPrice when the
     * field is empty, and then applies the per-type rules below. For example, a BUY_LIMIT with an
     * empty field and pendingPrice "1.0950" returns "1.0950".
     */
    private fun getCalculatePrice(): String {
        // Returning "0" with no symbol makes the isGreater(…, "0") check in createOrder fail.
        val symbolInfo = this.symbolInfo ?: return "0"
        var price = binding.pendingPriceEt.text.toString()
        if (price.isEmpty()) {
            price = pendingPrice
        }

        // The two market types replace the text with a quote, and the stop-limit types shift the
        // trigger price by the stops level. All other types return the typed or fallback price
        // unchanged.
        when (val type = orderType) {
            // Market order - use current market price
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                price = if (type == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) {
                    symbolInfo.bidPrice
                } else {
                    symbolInfo.askPrice
                }
            }
            // BUY_STOP_LIMIT derives the price from the pending price and the stops level
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                // The unchecked variant is applied to raw field text, which may be empty or
                // partial while the user types.
                price = OrderCalculator.subtractStopLevelUnchecked(
                    price,
                    symbolInfo.stopsLevel,
                    symbolInfo.digits
                )
            }
            // SELL_STOP_LIMIT derives the price from the pending price and the stops level
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                price = OrderCalculator.addStopLevelUnchecked(
                    price,
                    symbolInfo.stopsLevel,
                    symbolInfo.digits
                )
            }
        }
        return price
    }


    /**
     * Price sent to modifyOrder. Market types take a quote; every other type returns the
     * trigger-price text as typed, with no pendingPrice fallback, so an empty field yields "" and
     * createOrder rejects it through isBlankText.
     */
    private fun getOrderPrice(): String {
        val sl = symbolInfo ?: return ""
        var price = binding.pendingPriceEt.text.toString()
        // Types outside the two market cases keep the field text.
        when (orderType) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> {
                price = sl.bidPrice
            }
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                price = sl.askPrice
            }
        }
        return price
    }

    /**
     * Wires the text watchers and focus listeners that keep volume clamped, and keep hints, tip
     * labels and computed bounds in step with what the user types.
     */
    private fun initTextListeners() {
        // 数量输入监听
        binding.orderCountEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Empty text is ignored, so clearing the field (as createOrder and the lot-size
                // focus check do) causes no reset or margin update.
                if (editable?.isNotEmpty() == true && symbolInfo != null) {
                    val value = editable.toString()
                    // parseDecimal returns null for text that is not a number, such as "." or "-",
                    // and the branch below then replaces it with minVolume.
                    val bd = parseDecimal(value)
                    if (bd == null) {
                        // Input not parseable: reset to minimum volume
                        binding.orderCountEt.setText(symbolInfo?.minVolume ?: "0.01")
                    } else {
                        // Example: "-1" parses, is negative, and is replaced by minVolume with the
                        // cursor moved to the end. setText re-enters this watcher, and the
                        // minVolume value then passes.
                        if (DecimalMath.isNegative(bd.toPlainString())) {
                            binding.orderCountEt.setText(symbolInfo?.minVolume ?: "0.01")
                            binding.orderCountEt.setSelection(binding.orderCountEt.text.length)
                        } else {
                            // Check maxVolume
                            val maxVol = BigDecimal(symbolInfo?.maxVolume)
                            // Example: with maxVolume "100", typing "150" is replaced by "100".
                            // The nested watcher call sees 100, which is not greater, and updates
                            // the margin, then this outer call updates it again.
                            if (bd > maxVol) {
                                binding.orderCountEt.setText(symbolInfo?.maxVolume)
                                binding.orderCountEt.setSelection(binding.orderCountEt.text.length)
                            }
                        }
                    }
                    // Update margin after validation
                    updateMarginDisplay()
                }
            }
        })
        // 交易价格输入监听
        binding.pendingPriceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Each trigger-price edit recomputes pendingPrice and, for stop-limit types,
                // pendingLimitPrice from the new text, and then the TP/SL bounds that depend on
                // them.
                if (symbolInfo != null) {
                    updatePendingPriceHintText()
                    updateStopTips()
                }
            }
        })

        // 委托限价输入监听
        binding.pendingLimitPriceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // Only the TP/SL bounds depend on the limit price, because updateStopTips uses
                // this field as the base for stop-limit types.
                if (symbolInfo != null) {
                    updateStopTips()
                }
            }
        })

        //  价格焦点监听
        binding.pendingPriceEt.setOnFocusChangeListener { _, b ->
            if (b) {
                // Once shown, pendingPriceTips stays visible until resetInputs hides it, so from
                // then on updatePendingPriceHintText no longer writes the labelled hint.
                binding.pendingPriceEt.hint = null
                binding.pendingPriceTips.visibility = View.VISIBLE
                binding.pendingOrderPriceLay.u(getColor2(R.color.color_0156FC))
            } else {
                binding.pendingOrderPriceLay.u(getColor2(R.color.transparent))
                // On blur the hint becomes the bare pendingPrice number, while the labelled bound
                // stays in the visible tip above the field.
                binding.pendingPriceEt.hint = pendingPrice
            }
        }
        // 委托限价焦点监听
        binding.pendingLimitPriceEt.setOnFocusChangeListener { _, b ->
            if (b) {
                binding.pendingLimitPriceEt.hint = null
                binding.pendingLimitPriceTips.visibility = View.VISIBLE
                binding.pendingLimitPriceLay.u(getColor2(R.color.color_0156FC))
            } else {
                // Same pattern as the trigger field: bare pendingLimitPrice as the hint on blur,
                // with the labelled text kept in pendingLimitPriceTips.
                binding.pendingLimitPriceEt.hint = pendingLimitPrice
                binding.pendingLimitPriceLay.u(getColor2(R.color.transparent))
            }
        }

        // 手数焦点监听
        binding.orderCountEt.setOnFocusChangeListener { _, b ->
            val sl = symbolInfo
            // The lot check runs on focus loss only when a symbol is present; with no symbol, the
            // else branch runs even on blur.
            if (!b && sl != null) {
                binding.orderCountLay.u(getColor2(R.color.transparent))
                val txt = binding.orderCountEt.text.toString()
                // A lot size that fails checkLotSize empties the field, and the watcher ignores
                // empty text.
                if (!OrderCheckHelper.checkLotSize(txt, sl)) {
                    binding.orderCountEt.setText("")
                }
            } else {
                binding.orderCountLay.u(getColor2(R.color.color_0156FC))
                if (b) {
                    AnalyticsTracker.track("product_details_lot_input_click")
                }
            }
        }

        // 止盈焦点监听
        binding.stopProfitEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The Boolean result is ignored here, so a bad take-profit on blur only shows a
                // toast; createOrder re-runs the check and stops on failure.
                checkTakeProfit()
                binding.stopProfitLay.u(getColor2(R.color.transparent))
            } else {
                // Showing the tip turns off the labelled hint updates in updateStopTips for this
                // field.
                binding.stopProfitTips.visibility = View.VISIBLE
                binding.stopProfitEt.hint = ""
                binding.stopProfitLay.u(getColor2(R.color.color_0156FC))
                AnalyticsTracker.track("product_details_tp_input_click")
            }
        }

        // 止损焦点监听
        binding.stopLossEt.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // As with take-profit, a failed check on blur only shows a toast, and createOrder
                // is where the check blocks the order.
                checkStopLoss()
                binding.stopLossLay.u(getColor2(R.color.transparent))
            } else {
                binding.stopLossTips.visibility = View.VISIBLE
                binding.stopLossEt.hint = ""
                binding.stopLossLay.u(getColor2(R.color.color_0156FC))
                AnalyticsTracker.track("product_details_sl_input_click")
            }
        }
    }

    /**
     * Recomputes the stopLoss and stopProfit bounds and writes them into tip labels and, where
     * allowed, hints. Buy types show TP ">=" and SL "<="; sell types reverse both. For example, a
     * buy with stopProfit "1.2350" shows the translated take_profit label followed by ">=1.2350".
     */
    private fun updateStopTips() {
        val symbol = symbolInfo ?: return
        val type = orderType
        // Stop-limit orders measure TP/SL from the entered limit price; every other type uses
        // getCalculatePrice.
        val tpBase = if (CreateOrderCheckUtils.isStopLimitType(type)) {
            binding.pendingLimitPriceEt.text.toString()
        } else {
            getCalculatePrice()
        }
        // Both bounds are stored even when the type matches neither list below, but in that case
        // no label or hint is updated.
        stopLoss = OrderCalculator.calculateStopLoss(type, tpBase, symbol.stopsLevel, symbol.digits)

        val spBase = if (CreateOrderCheckUtils.isStopLimitType(type)) {
            binding.pendingLimitPriceEt.text.toString()
        } else {
            getCalculatePrice()
        }
        stopProfit = OrderCalculator.calculateTakeProfit(type, spBase, symbol.stopsLevel, symbol.digits)

        val isBuy = type == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type ||
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type ||
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY.type ||
            type == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
        val isSell = type == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type ||
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type ||
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL.type ||
            type == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type

        // A hint is written only while its field is unfocused and its tip label is still hidden,
        // so the placeholder never changes under the user's cursor.
        if (isBuy) {
            binding.stopProfitTips.text = UiUtils.translate("take_profit") + ">=" + stopProfit
            binding.stopLossTips.text = UiUtils.translate("stop_loss") + "<=" + stopLoss
            if (!binding.stopLossEt.hasFocus()) {
                if (binding.stopLossTips.visibility != VISIBLE) {
                    binding.stopLossEt.hint = UiUtils.translate("stop_loss") + "<=" + stopLoss
                }
            }
            if (!binding.stopProfitEt.hasFocus()) {
                if (binding.stopProfitTips.visibility != VISIBLE) {
                    binding.stopProfitEt.hint = UiUtils.translate("take_profit") + ">=" + stopProfit
                }
            }
        } else if (isSell) {
            // Sell side: take-profit must be at or below its bound and stop-loss at or above its
            // bound, matching checkTakeProfit and checkStopLoss.
            binding.stopProfitTips.text = UiUtils.translate("take_profit") + "<=" + stopProfit
            binding.stopLossTips.text = UiUtils.translate("stop_loss") + ">=" + stopLoss
            if (!binding.stopLossEt.hasFocus()) {
                if (binding.stopLossTips.visibility != VISIBLE) {
                    binding.stopLossEt.hint = UiUtils.translate("stop_loss") + ">=" + stopLoss
                }
            }
            if (!binding.stopProfitEt.hasFocus()) {
                if (binding.stopProfitTips.visibility != VISIBLE) {
                    binding.stopProfitEt.hint = UiUtils.translate("take_profit") + "<=" + stopProfit
                }
            }
        }
    }

    /**
     * Click handling is wired first, then the text and focus listeners.
     */
    private fun init() {
        initClickListener()
        initTextListeners()
    }

    /**
     * Trims surrounding whitespace before parsing, so " 1.5 " gives 1.5. Text that BigDecimal
     * cannot parse, including "", gives null instead of throwing.
     */
    fun parseDecimal(input: String): BigDecimal? {
        return try { BigDecimal(input.trim()) } catch (_: NumberFormatException) { null }
    }

    /**
     * TRADE mode collapses the detail area (llHide), shows the top view and slTrade, and
     * right-aligns the margin texts. Any other mode hides the top view, expands the details, shows
     * verticalTrade instead, and left-aligns the margin texts.
     */
    fun updateTradePanel(type: CreateOrderViewType) {
        if (type == CreateOrderViewType.TRADE) {
            binding.llHide.visibility = View.GONE
            binding.ivUnFoldSwitch.setImageResource(R.drawable.ic_trade_place_open)
            binding.createOrderTopView.visibility = View.VISIBLE
            binding.slTrade.visibility = View.VISIBLE
            binding.verticalTrade.visibility = View.GONE
            binding.marginPercent.gravity = Gravity.END
            binding.marginPrice.gravity = Gravity.END
        } else {
            binding.createOrderTopView.visibility = View.GONE
            binding.llHide.visibility = View.VISIBLE
            binding.ivUnFoldSwitch.setImageResource(R.drawable.ic_trade_place_close)
            binding.slTrade.visibility = View.GONE
            binding.verticalTrade.visibility = View.VISIBLE
            binding.marginPercent.gravity = Gravity.START
            binding.marginPrice.gravity = Gravity.START
        }
    }

    /**
     * Takes the code and display name from the bean, shows only the price fields that type uses,
     * and then refreshes all derived values if a symbol is already set. Unlike selectTradeSide, it
     * does not change tradeSide.
     */
    fun setOrderType(type: CreateOrderWayBean) {
        orderType = type.type
        binding.orderTypeTv.text = type.name
        // Market types hide both price fields, stop-limit types show the trigger and limit fields,
        // and every other type shows only the trigger field.
        when (orderType) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type, CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> {
                binding.pendingOrderPriceLay.visibility = View.GONE
                binding.pendingLimitPriceLay.visibility = View.GONE
            }
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type, CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                binding.pendingLimitPriceLay.visibility = View.VISIBLE
                binding.pendingOrderPriceLay.visibility = View.VISIBLE
            }
            else -> {
                binding.pendingOrderPriceLay.visibility = View.VISIBLE
                binding.pendingLimitPriceLay.visibility = View.GONE
            }
        }
        // Before the first setSymbol nothing is recomputed, and setSymbol does the full refresh
        // later.
        symbolInfo?.let {
            updateSymbolPrices(it)
        }
    }

    /**
     * Refreshes quotes, spread, margin and all bounds for a symbol without touching the symbol
     * name, volume or the user's inputs; setSymbol is the version that also resets inputs.
     */
    private fun updateSymbolPrices(symbolInfo: SymbolInfo) {
        this.symbolInfo = symbolInfo

        binding.tvBuyPrice.apply {
            setTextColorByState(symbolInfo.buyProfitState)
            text = DecimalMath.formatDecimal(symbolInfo.askPrice, symbolInfo.digits)
        }
        binding.tvSellPrice.apply {
            setTextColorByState(symbolInfo.sellProfitState)
            text = DecimalMath.formatDecimal(symbolInfo.bidPrice, symbolInfo.digits)
        }
        binding.differenceContentTv.text = OrderCalculator.calculateSpread(
            symbolInfo.askPrice, symbolInfo.bidPrice, symbolInfo.digits
        )

        updateMarginDisplay()
        updatePendingPriceHintText()
        updateStopTips()
    }

    /**
     * increaseLots and decreaseLots compute the next volume from the current text. setText then
     * fires the volume watcher, which clamps the value and updates the margin.
     */
    private fun adjustVolume(isAdd: Boolean) {
        val symbolInfo = symbolInfo ?: return

        if (isAdd) {
            binding.orderCountEt.setText(
                CreateOrderCheckUtils.increaseLots(binding.orderCountEt.text.toString(), symbolInfo)
            )
        } else {
            binding.orderCountEt.setText(
                CreateOrderCheckUtils.decreaseLots(binding.orderCountEt.text.toString(), symbolInfo)
            )
        }
    }

    /**
     * Exposes the vertical trade button view to the host.
     */
    fun getTradView(): View {
        return binding.verticalTrade
    }

    /**
     * Requires symbolInfo to be set; every caller either checks it or runs after it has been
     * assigned.
     */
    private fun updateMarginDisplay() {
        // Buy types price the margin at ask, and all others at bid.
        val orderPrice = if (CreateOrderCheckUtils.isBuyType(orderType)) {
            symbolInfo!!.askPrice
        } else {
            symbolInfo!!.bidPrice
        }
        val lotsTxt = binding.orderCountEt.text.toString()
        // buildMarginList returns at least two entries: index 0 is used as the margin amount and
        // index 1 as a fraction shown as a percentage.
        val list = OrderCalculator.buildMarginList(lotsTxt, orderPrice, symbolInfo!!)

        // Example: list[1] "0.0523" times 100, to 2 decimals, shows "5.23%".
        binding.marginPercent.text = DecimalMath.multiplyToString(list[1], "100", 2) + "%"
        // The formatted amount is kept in marginPercent for modifyOrder, and it is also shown with
        // the account currency unit appended.
        marginPercent = PriceFormatter.formatPrice(list[0], 2)
        binding.marginPrice.text = marginPercent + AccountManager.getCurrencyUnit()
    }

    /**
     * Computes pendingPrice, the allowed bound for the trigger price, as ask or bid shifted by the
     * stops level, and writes it into the tip and, while the field is idle, the hint. Market types
     * match no branch, so pendingPrice keeps its previous value.
     */
    private fun updatePendingPriceHintText() {
        val sl = symbolInfo ?: return
        val type = orderType

        // Bounds per type: BUY_LIMIT uses ask minus the level (<=), BUY_STOP ask plus (>=),
        // SELL_LIMIT bid plus (>=), SELL_STOP bid minus (<=). The stop-limit types follow their
        // stop counterparts.
        when (type) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> {
                pendingPrice = OrderCalculator.subtractStopLevel(sl.askPrice, sl.stopsLevel, sl.digits)
                binding.pendingPriceTips.text = UiUtils.translate("pending_order_price") + "(<=" + pendingPrice + ")"
                if (!binding.pendingPriceEt.hasFocus()) {
                    if (binding.pendingPriceTips.visibility != VISIBLE) {
                        binding.pendingPriceEt.hint = UiUtils.translate("pending_order_price") + "(<=" + pendingPrice + ")"
                    }
                }
            }
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> {
                pendingPrice = OrderCalculator.addStopLevel(sl.askPrice, sl.stopsLevel, sl.digits)
                binding.pendingPriceTips.text = UiUtils.translate("pending_order_price") + "(>=" + pendingPrice + ")"
                if (!binding.pendingPriceEt.hasFocus()) {
                    if (binding.pendingPriceTips.visibility != VISIBLE) {
                        binding.pendingPriceEt.hint = UiUtils.translate("pending_order_price") + "(>=" + pendingPrice + ")"
                    }
                }
            }
            CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> {
                pendingPrice = OrderCalculator.addStopLevel(sl.bidPrice, sl.stopsLevel, sl.digits)
                binding.pendingPriceTips.text = UiUtils.translate("pending_order_price") + "(>=" + pendingPrice + ")"
                if (!binding.pendingPriceEt.hasFocus()) {
                    if (binding.pendingPriceTips.visibility != VISIBLE) {
                        binding.pendingPriceEt.hint = UiUtils.translate("pending_order_price") + "(>=" + pendingPrice + ")"
                    }
                }
            }
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> {
                pendingPrice = OrderCalculator.subtractStopLevel(sl.bidPrice, sl.stopsLevel, sl.digits)
                binding.pendingPriceTips.text = UiUtils.translate("pending_order_price") + "(<=" + pendingPrice + ")"
                if (!binding.pendingPriceEt.hasFocus()) {
                    if (binding.pendingPriceTips.visibility != VISIBLE) {
                        binding.pendingPriceEt.hint = UiUtils.translate("pending_order_price") + "(<=" + pendingPrice + ")"
                    }
                }
            }
            // Stop-limit types also derive pendingLimitPrice from the typed trigger price, so it
            // changes with each keystroke in the trigger field through its watcher.
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                pendingPrice = OrderCalculator.addStopLevel(sl.askPrice, sl.stopsLevel, sl.digits)
                binding.pendingPriceTips.text = UiUtils.translate("pending_order_price") + "(>=" + pendingPrice + ")"
                if (!binding.pendingPriceEt.hasFocus()) {
                    if (binding.pendingPriceTips.visibility != VISIBLE) {
                        binding.pendingPriceEt.hint = UiUtils.translate("pending_order_price") + "(>=" + pendingPrice + ")"
                    }
                }
                // The text may be empty or partial, which is why the unchecked subtraction is used
                // on it.
                val txt1 = binding.pendingPriceEt.text.toString()
                pendingLimitPrice = OrderCalculator.subtractStopLevelUnchecked(txt1, sl.stopsLevel, sl.digits)
                binding.pendingLimitPriceTips.text = UiUtils.translate("pending_limit_price") + "(<=" + pendingLimitPrice + ")"
                // Unlike the other hints, this one is written without checking whether the tip is
                // already visible.
                if (!binding.pendingLimitPriceEt.hasFocus()) {
                    binding.pendingLimitPriceEt.hint = UiUtils.translate("pending_limit_price") + "(<=" + pendingLimitPrice + ")"
                }
            }
            // Mirror of BUY_STOP_LIMIT: the trigger bound is bid minus the level (<=), and the
            // limit bound is the trigger plus the level (>=).
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type ->  {
                pendingPrice = OrderCalculator.subtractStopLevel(sl.bidPrice, sl.stopsLevel, sl.digits)
                binding.pendingPriceTips.text = UiUtils.translate("pending_order_price") + "(<=" + pendingPrice + ")"
                if (!binding.pendingPriceEt.hasFocus()) {
                    if (binding.pendingPriceTips.visibility != VISIBLE) {
                        binding.pendingPriceEt.hint = UiUtils.translate("pending_order_price") + "(<=" + pendingPrice + ")"
                    }
                }
                val txt2 = binding.pendingPriceEt.text.toString()
                pendingLimitPrice = OrderCalculator.addStopLevelUnchecked(txt2, sl.stopsLevel, sl.digits)
                binding.pendingLimitPriceTips.text = UiUtils.translate("pending_limit_price") + "(>=" + pendingLimitPrice + ")"
                if (!binding.pendingLimitPriceEt.hasFocus()) {
                    binding.pendingLimitPriceEt.hint = UiUtils.translate("pending_limit_price") + "(>=" + pendingLimitPrice + ")"
                }
            }
        }
    }

    // Select Buy/Sell side
    private fun selectTradeSide(type: Int, init: Boolean) {
        // Block the side that the product's trade status does not allow
        if (symbolInfo != null) {
            // A BuyOnly product rejects side 2 and a SellOnly product rejects side 1, each with an
            // error toast and no state change.
            if (symbolInfo!!.tradeStatus == ProductTradeStatus.BuyOnly && type == 2) {
                ToastHelper.showShortError(UiUtils.translate("product_not_support_transaction_type"))
                return
            }
        }
        if (symbolInfo != null) {
            if (symbolInfo!!.tradeStatus == ProductTradeStatus.SellOnly && type == 1) {
                ToastHelper.showShortError(UiUtils.translate("product_not_support_transaction_type"))
                return
            }
        }
        // Any accepted tap expands the detail area, even when the side does not change.
        if (binding.llHide.visibility != View.VISIBLE) {
            binding.llHide.visibility = View.VISIBLE
        }
        // Selecting the current side again changes nothing else. Switching maps the order type to
        // its twin on the other side; for example, BUY_STOP with Sell tapped becomes SELL_STOP,
        // and an unmatched type falls back to the market type of the new side.
        if (type != tradeSide) {
            tradeSide = type
            val curOrderType = orderType
            // if side==1 (Buy): if current is sell, switch to buy
            val newOrderType = if (type == 1) {
                when (curOrderType) {
                    CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY.type
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
                    else -> CreateOrderCheckUtils.OrderTypeEnum.BUY.type
                }
            } else {
                when (curOrderType) {
                    CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL.type
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
                    else -> CreateOrderCheckUtils.OrderTypeEnum.SELL.type
                }
            }
            // orderType and its label change here, but the price-field visibility set by
            // setOrderType is left as it is; only the TP/SL bounds are recomputed.
            orderType = newOrderType
            binding.orderTypeTv.text = CreateOrderDataUtils.getOrderTypeName(newOrderType)
            // Update side selection visuals
            setSideSelected(binding.slBuy, binding.tvBuyLabel, tradeSide == 1)
            setSideSelected(binding.slSell, binding.tvSellLabel, tradeSide == 2)
            updateStopTips()
        }
    }

    /**
     * Selected sides pass white to the layout's r and use the dark label colour; unselected sides
     * pass transparent and use the grey label colour.
     */
    private fun setSideSelected(sl: ShadowLayout, tvTrade: TextView, isSelect: Boolean) {
        if (isSelect) {
            sl.r(getColor2(R.color.white))
            tvTrade.setTextColor(getColor2(R.color.color_1D2029))
        } else {
            sl.r(getColor2(R.color.transparent))
            tvTrade.setTextColor(getColor2(R.color.color_999B9F))
        }
    }

    /**
     * Flips the detail area, then picks the icon from the new state: close while expanded, open
     * while collapsed.
     */
    fun toggleDetails() {
        binding.llHide.visibility =
            if (binding.llHide.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        binding.ivUnFoldSwitch.setImageResource(
            if (binding.llHide.visibility == View.VISIBLE) R.drawable.ic_trade_place_close
            else R.drawable.ic_trade_place_open
        )
    }


    /**
     * Returns false and shows a toast when the entered stop-loss is on the wrong side of the
     * stopLoss bound.
     */
    private fun checkStopLoss(): Boolean {
        // Sell types require entered minus bound to be at least zero; buy types and any other type
        // require it to be at most zero. Example: a sell with bound "1.2000" and entry "1.1990"
        // gives a difference of -0.0010, so the check fails.
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
        ) {
            if (DecimalMath.subtractDecimal(binding.stopLossEt.text.toString(), stopLoss).compareTo(BigDecimal.ZERO) < 0) {
                ToastHelper.showShortToast(UiUtils.translate("stop_loss_information_error"))
                return false
            }
        } else if (DecimalMath.subtractDecimal(binding.stopLossEt.text.toString(), stopLoss).compareTo(BigDecimal.ZERO) > 0) {
            ToastHelper.showShortToast(UiUtils.translate("stop_loss_information_error"))
            return false
        }
        return true
    }

    /**
     * Replaces any earlier callback; only one receiver is kept.
     */
    fun setCallBack(back: OrderCallback) {
        callBack = back
    }

    /**
     * Switches the panel to a new product: stores it, shows the quotes, spread and symbol name,
     * sets volume to the minimum valid lots, clears the price and TP/SL inputs, and recomputes
     * everything.
     */
    fun setSymbol(symbolInfo: SymbolInfo) {
        // Assigned before any setText below so the watchers, which check symbolInfo, act on these
        // programmatic changes.
        this.symbolInfo = symbolInfo
        binding.tvBuyPrice.apply {
            setTextColorByState(symbolInfo.buyProfitState)
            text = DecimalMath.formatDecimal(symbolInfo.askPrice, symbolInfo.digits)
        }
        binding.tvSellPrice.apply {
            setTextColorByState(symbolInfo.sellProfitState)
            text = DecimalMath.formatDecimal(symbolInfo.bidPrice, symbolInfo.digits)
        }
        binding.ivTradePlaceSymbol.text = symbolInfo.symbol
        binding.differenceContentTv.text = OrderCalculator.calculateSpread(
            symbolInfo.askPrice, symbolInfo.bidPrice, symbolInfo.digits
        )
        // This setText runs the volume watcher, so the margin is already computed once before the
        // explicit update below.
        binding.orderCountEt.setText(CreateOrderCheckUtils.getMinValidVolume(symbolInfo))
        binding.orderCountTips.text = CreateOrderCheckUtils.getLotsLabel(symbolInfo)
        // Clearing focus and hiding the tips comes before the hint updates, because those updates
        // write hints only into unfocused fields whose tips are hidden.
        resetInputs()

        updateMarginDisplay()
        updatePendingPriceHintText()
        updateStopTips()
    }

    /**
     * Mirror of checkStopLoss for take-profit: buy types require the entry to be at or above
     * stopProfit, and all other types require it to be at or below.
     */
    private fun checkTakeProfit(): Boolean {
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type
        ) {
            if (DecimalMath.subtractDecimal(binding.stopProfitEt.text.toString(), stopProfit).compareTo(BigDecimal.ZERO) < 0) {
                ToastHelper.showShortToast(UiUtils.translate("take_profit_information_error"))
                return false
            }
        } else if (DecimalMath.subtractDecimal(binding.stopProfitEt.text.toString(), stopProfit).compareTo(BigDecimal.ZERO) > 0) {
            ToastHelper.showShortToast(UiUtils.translate("take_profit_information_error"))
            return false
        }
        return true
    }

    /**
     * Hides each tip label, drops focus and empties each price and TP/SL field. Emptying the price
     * fields fires their watchers, which recompute the bounds.
     */
    private fun resetInputs() {
        binding.stopProfitTips.visibility = GONE
        binding.stopProfitEt.clearFocus()
        binding.stopProfitEt.setText("")
        binding.stopLossTips.visibility = GONE
        binding.stopLossEt.clearFocus()
        binding.stopLossEt.setText("")
        binding.pendingPriceTips.visibility = GONE
        binding.pendingPriceEt.clearFocus()
        binding.pendingPriceEt.setText("")
        binding.pendingLimitPriceTips.visibility = GONE
        binding.pendingLimitPriceEt.clearFocus()
        binding.pendingLimitPriceEt.setText("")
    }

    // Main order placement logic
    private fun createOrder() {
        // Runs the validations in order and returns at the first failure with a message; only when
        // all pass does it call modifyOrder. All four hints are blanked first, whether or not the
        // order goes through.
        val sl = symbolInfo ?: return
        binding.stopLossEt.setHint("")
        binding.stopProfitEt.setHint("")
        binding.pendingPriceEt.setHint("")
        binding.pendingLimitPriceEt.setHint("")

        // Read before any validation, so market types capture the quote as it is at the moment of
        // the tap.
        val orderPriceBuy = getOrderPrice() // market price for SELL_MARKET / BUY_MARKET
        // Validate the trading account is available
        if (!AccountManager.hasAccount()) {
            // The dialog's action routes to the main screen with mainTab 2.
            DialogUtils.showAccountErrorDialog(
                ActivityStack.getInstance().topActivity,
                UiUtils.translate("tips_account_get_fail"),
                UiUtils.translate("view_account"),
                UiUtils.translate("shut_off")
            ) {
                Router.getInstance().build("/main/mainAct")
                    .withInt("mainTab", 2)
                    .navigation()
            }
            return
        }
        // Re-checks the trade status against the current order type, since setOrderType can set a
        // type that selectTradeSide would have refused.
        if (sl.tradeStatus == ProductTradeStatus.BuyOnly && !OrderCalculator.isBuyOrder(orderType)) {
            ToastHelper.showShortError(UiUtils.translate("no_trade_tip"))
            return
        }
        if (sl.tradeStatus == ProductTradeStatus.SellOnly && OrderCalculator.isBuyOrder(orderType)) {
            ToastHelper.showShortError(UiUtils.translate("no_trade_tip"))
            return
        }
        // Rejects a zero or non-positive derived price, including the "0" returned when no symbol
        // is set.
        if (!DecimalMath.isGreater(getCalculatePrice(), "0")) {
            ToastHelper.showShortToast(UiUtils.translate("symbol_error"))
            return
        }
        // Pending-price checks apply only to type codes above 1. They require non-blank text and a
        // price that isPendingPriceValid accepts against the pendingPrice bound.
        if (orderType > 1) {
            if (Validator.isBlankText(orderPriceBuy)) {
                ToastHelper.showShortError(UiUtils.translate("input_error_pending_price"))
                return
            }
            if (!CreateOrderCheckUtils.isPendingPriceValid(
                    binding.pendingPriceEt.text.toString(),
                    pendingPrice,
                    orderType
                )
            ) {
                ToastHelper.showShortError(UiUtils.translate("input_error_pending_price"))
                return
            }
        }

        // Stop-limit orders also need a limit price that passes two checks: against the trigger
        // price, and against the computed pendingLimitPrice bound.
        if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
            if (Validator.isBlankText(binding.pendingLimitPriceEt.text.toString())) {
                ToastHelper.showShortError(UiUtils.translate("input_error_limit_price"))
                return
            }
            if (!CreateOrderCheckUtils.isPendingPriceValid(
                    binding.pendingPriceEt.text.toString(),
                    binding.pendingLimitPriceEt.text.toString(), // Compare trigger price vs limit price
                    orderType
                )
            ) {
                ToastHelper.showShortError(UiUtils.translate("input_error_limit_price"))
                return
            }
            if (!CreateOrderCheckUtils.isStopLimitPriceValid(
                    binding.pendingLimitPriceEt.text.toString(),
                    pendingLimitPrice, // Check against the allowed limit price
                    orderType
                )
            ) {
                ToastHelper.showShortError(UiUtils.translate("input_error_limit_price"))
                return
            }
        }

        // A failed lot check empties the volume field and returns without a message here.
        val lotsTxt = binding.orderCountEt.text.toString()
        if (!OrderCheckHelper.checkLotSize(lotsTxt, sl)) {
            binding.orderCountEt.setText("")
            return
        }

        // TP/SL validity
        val sp = if (binding.cbLimit.isChecked && !Validator.isBlankText(binding.stopProfitEt.text.toString())) {
            // TP and SL are validated only when the cbLimit box is checked and the field is
            // non-blank; otherwise "0" is used.
            if (!checkTakeProfit()) {
                return
            }
            binding.stopProfitEt.text.toString().trim()
        } else {
            "0"
        }

        val ls = if (binding.cbLimit.isChecked && !Validator.isBlankText(binding.stopLossEt.text.toString())) {
            if (!checkStopLoss()) {
                return
            }
            binding.stopLossEt.text.toString().trim()
        } else {
            "0"
        }

        // With cbLimit unchecked, TP and SL go out as "0.00"; with it checked but a field blank,
        // they go out as "0". The limit price is "0" for every type that is not stop-limit.
        callBack?.modifyOrder(
            orderType,
            orderPriceBuy,
            binding.orderCountEt.text.toString(),
            if (binding.cbLimit.isChecked) sp else "0.00",
            if (binding.cbLimit.isChecked) ls else "0.00",
            sl.symbol,
            if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingLimitPriceEt.text.toString() else "0",
            binding.marginPercent.text.toString(),
            binding.marginPrice.text.toString(),
            marginPercent
        )
    }

    /**
     * Routes every clickable child through one id-based handler, then wires the TP/SL checkbox.
     */
    private fun initClickListener() {
        // setClickListeners takes the handler followed by the views it is attached to; an id in
        // the handler only fires if its view is in that list.
        setClickListeners(
            { v ->
                when (v.id) {
                    R.id.ivUnFoldSwitch -> {
                        AnalyticsTracker.track("trade_More_click")
                        toggleDetails()
                    }
                    // The symbol name and the menu icon both ask the callback to reset.
                    R.id.ivTradePlaceSymbol, R.id.ivTradePlaceMenu -> {
                        AnalyticsTracker.track("trade_product_click")
                        callBack?.reset()
                    }
                    R.id.ivTradePlaceMarket -> {
                        AnalyticsTracker.track("trade_quotes_click")
                        symbolInfo?.let { symbol ->
                            Router.getInstance().build("/market/futureDetail")
                                .withString("symbolName", symbol.symbol)
                                .navigation()
                        }
                    }
                    R.id.tvVolumeSub -> {
                        adjustVolume(false)
                        AnalyticsTracker.track("product_details_minus_button_click")
                    }
                    R.id.tvVolumeAdd -> {
                        adjustVolume(true)
                        AnalyticsTracker.track("product_details_plus_button_click")
                    }
                    R.id.slBuy -> {
                        AnalyticsTracker.track("trade_buy_click")
                        selectTradeSide(1, false)
                    }
                    R.id.slSell -> {
                        AnalyticsTracker.track("trade_sell_click")
                        selectTradeSide(2, false)
                    }
                    // Passes the current side to the callback's cancelOrder.
                    R.id.orderTypeTv -> {
                        callBack?.cancelOrder(tradeSide)
                    }
                    // Both trade buttons go through the same gates in order: a symbol is present,
                    // the user is logged in, an account exists, itIsTrade is true, and the status
                    // is not CloseOnly.
                    R.id.slTrade, R.id.verticalTrade -> {
                        AnalyticsTracker.track("product_details_trade_click")
                        symbolInfo?.let { symbol ->
                            if (UserManager.isLoggedIn()) {
                                if (AccountManager.hasAccount()) {
                                    // Check trading restrictions (itIsTrade AND tradeStatus)
                                    if (!symbol.itIsTrade) {
                                        ToastHelper.showShortToast(UiUtils.translate("no_trade_tip"))
                                        return@setClickListeners
                                    }
                                    if (symbol.tradeStatus == ProductTradeStatus.CloseOnly) {
                                        ToastHelper.showShortToast(UiUtils.translate("symbol_only_close_tips"))
                                        return@setClickListeners
                                    }
                                    // Vibration and the Firebase "trade" event happen around
                                    // createOrder whether or not its own validations let the order
                                    // through.
                                    VibrationHelper.vibrate()
                                    createOrder()

                                    Firebase.analytics.logEvent("trade", null)

                                } else {
                                    DialogUtils.showAccountErrorDialog(
                                        ActivityStack.getInstance().topActivity,
                                        UiUtils.translate("trade_account_error_tips"),
                                        UiUtils.translate("shut_off"),
                                        UiUtils.translate("view_account")
                                    ) {
                                        AccountNavigation.openAccountList()
                                    }
                                }
                            } else {
                                // Without a logged-in user the tap only opens the login screen.
                                Router.getInstance().build("/login/loginAct").navigation()
                            }
                        }
                    }
                }
            },
            binding.ivUnFoldSwitch,
            binding.slBuy,
            binding.slSell,
            binding.tvVolumeAdd,
            binding.tvVolumeSub,
            binding.slTrade,
            binding.orderTypeTv,
            binding.ivTradePlaceMarket,
            binding.ivTradePlaceSymbol,
            binding.ivTradePlaceMenu,
            binding.verticalTrade
        )

        // Toggling the checkbox shows or hides the TP/SL inputs and refreshes their bounds;
        // createOrder also reads its state to decide whether TP/SL are sent.
        binding.cbLimit.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.track("product_details_tpsl_click")
            binding.llLimit.visibility = if (isChecked) VISIBLE else GONE
            updateStopTips()
        }

        binding.orderCountEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                AnalyticsTracker.track("product_details_lot_input_click")
            }
        }
    }

}
