/*
 * Drives an order-entry panel: it reads the limit, stop-limit, take-profit and stop-loss text
 * fields, derives suggested bounds and estimated profit or loss through OrderCalculator, and
 * writes hints and tip texts back into the bound layout. State comes in through setSymbol,
 * setOrderType, setVolume and updatePriceDisplay, and each of these refreshes the shared fields
 * (pendingPrice, limitPrice, marketPrice, orderPrice, stopProfit, stopLoss and the amount fields)
 * before calling recalculate. Text watchers re-run recalculate on every edit, including
 * programmatic setText calls, so the stop-loss and take-profit tips are rebuilt only there.
 * setSymbol has to run before setOrderType, updateDistanceTip, the reset methods or the check-box
 * listeners, because those dereference symbolInfo or read the lateinit prices. submitOrder checks
 * the inputs in a fixed order and passes the final values to the OrderCallback.
 */
package com.dorvoFen.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.belrovio.base.ext.dpToPx
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.setRightDrawable
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R
import com.dorvoFen.ui.dialog.PriceAmountPopup
import com.dorvoFen.utils.CreateOrderDataUtils
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator

import app.market.theme.DecimalDigitsInputFilter
import app.market.theme.TwoDecimalInputFilter

import picker.DecimalInputFilter

import java.math.BigDecimal

import app.databinding2.OrderPanelBaseBinding
import app.text.UiUtils
import app.util.ActivityStack
import app.util.DecimalMath
import app.util.Validator

import order.OrderCallback
import order.PopupCallback

import router.Router
import account.AccountManager
import analytics.AnalyticsTracker

import kotlin.math.abs

/**
 * 订单创建视图
 */
class CreateOrderView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the layout becomes this FrameLayout's child. It
     * is declared above the init block because Kotlin runs property initializers and init blocks
     * in source order, and initialize() reads binding.
     */
    private val binding: OrderPanelBaseBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_create_order, this, true)

    //交易类型 1：买入， 2：卖出
    private var tradeType: Int = 2

    // 订单类型
    private var orderType: Int = 3

    // 限价
    private var pendingPrice: String = ""

    // 限价限价
    private var limitPrice: String = ""

    // 止盈类型
    private var stopProfitType: Int = 1

    // 止损类型
    private var stopLossType: Int = 1

    // 市场价格
    private var marketPrice: String = ""

    // 手数
    private var volume: String = ""

    // 订单价格
    private var orderPrice: String = ""

    //止盈金额
    private var takeProfitEstimate: String = ""

    // 止损金额
    private var stopLossEstimate: String = ""

    // 止损利率
    private var stopLossAmount: String = ""

    // 止盈利率
    private var takeProfitAmount: String = ""

    // 止盈价格
    private lateinit var stopProfit: String

    // 止损价格
    private lateinit var stopLoss: String

    /**
     * Null until setSymbol runs. recalculate, updatePendingTips, getCalculatePrice, getOrderPrice
     * and submitOrder return early while it is null. updateDefaultPrices, updateDistanceTip and
     * the two reset methods dereference it with !!, so they throw if it is null.
     */
    private var symbolInfo: SymbolInfo? = null

    /**
     * Receives placeOrder from submitOrder. The call is null-safe, so if no callback was set, an
     * order that passes every check is simply not sent anywhere.
     */
    private var callBack: OrderCallback? = null

    /**
     * Runs after binding is inflated, so the listeners can attach to the bound views.
     */
    init {
        initialize()
    }


    /**
     * Only registers listeners; neither step runs a calculation, so the fields stay empty until
     * setSymbol and setOrderType fill them.
     */
    fun initialize() {
        // 初始化视图组件
        bindClickListeners()
        bindTextWatchers()
    }

    /**
     * Each of the four inputs gets an afterTextChanged watcher and a focus listener. Every watcher
     * updates a minus icon and the text size, then re-runs recalculate, so each keystroke and each
     * setText made elsewhere in this class rebuilds the tips.
     */
    fun bindTextWatchers() {
        binding.limitPriceEdit.addTextChangedListener(object : TextWatcher {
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
                // "0", "-1", "abc" and "" all take the first branch, because each is either not a
                // number or a number ≤ 0, while "0.5" takes the second. In the first branch the
                // icon is greyed and made unclickable; text is shown at 14f when the field is
                // empty or not positive and at 20f otherwise.
                val amount = s.toString()
                if (amount.isEmpty() || amount.toDoubleOrNull() == null || amount.toDouble() <= 0) {
                    binding.limitPriceEdit.textSize = 14.0f
                    binding.pendingPriceSubIcon.isClickable = false
                    binding.pendingPriceSubIcon.setImageResource(R.drawable.icon_gray_sub)
                } else {
                    binding.pendingPriceSubIcon.isClickable = true
                    binding.pendingPriceSubIcon.setImageResource(R.drawable.icon_sub)
                    binding.limitPriceEdit.textSize = 20.0f
                }

                // updatePendingTips has to come before recalculate here, because for stop-limit
                // orders it rederives limitPrice from this field's new text. updateDistanceTip
                // sits outside the null check and dereferences symbolInfo, so this field must not
                // receive text before setSymbol.
                if (symbolInfo != null) {
                    // 更新限价提示
                    updatePendingTips()
                    // 重新计算
                    recalculate()
                }
                // 更新市场间隔提示
                updateDistanceTip(binding.limitPriceEdit, binding.marketDistanceTips)
            }

        })

        binding.pendingPriceEdit.addTextChangedListener(object : TextWatcher {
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
                val amount = s.toString()
                if (amount.isEmpty() || amount.toDoubleOrNull() == null || amount.toDouble() <= 0) {
                    binding.pendingPriceEdit.textSize = 14.0f
                    binding.limitPriceSubIcon.isClickable = false
                    binding.limitPriceSubIcon.setImageResource(R.drawable.icon_gray_sub)
                } else {
                    binding.limitPriceSubIcon.isClickable = true
                    binding.limitPriceSubIcon.setImageResource(R.drawable.icon_sub)
                    binding.pendingPriceEdit.textSize = 20.0f
                }

                // There is no updatePendingTips call here, because limitPrice is derived from
                // limitPriceEdit and does not depend on this field.
                if (symbolInfo != null) {
                    // 重新计算
                    recalculate()
                }

                // 更新市场间隔提示
                updateDistanceTip(binding.pendingPriceEdit, binding.distanceTitle)
            }

        })

        binding.takeProfitEdit.addTextChangedListener(object : TextWatcher {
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
                val amount = s.toString()
                // The icon is updated only in price mode (type 1). In P/L mode it keeps whatever
                // state it last had.
                if (stopProfitType == 1) {
                    if (amount.isEmpty() || amount.toDoubleOrNull() == null || amount.toDouble() <= 0) {
                        binding.stopProfitSubIcon.isClickable = false
                        binding.stopProfitSubIcon.setImageResource(R.drawable.icon_gray_sub)
                    } else {
                        binding.stopProfitSubIcon.isClickable = true
                        binding.stopProfitSubIcon.setImageResource(R.drawable.icon_sub)
                    }
                }

                // Text size depends only on whether the field is empty, so a P/L of "0" or "-5" is
                // still shown at 20f.
                if (amount.isEmpty()) {
                    binding.takeProfitEdit.textSize = 14.0f
                } else {
                    binding.takeProfitEdit.textSize = 20.0f
                }
                // 重新计算
                recalculate()
            }

        })

        binding.stopLossEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本改变时调用
            }

            override fun afterTextChanged(s: Editable?) {
                // 在文本改变后调用

                val amount = s.toString()
                if (stopLossType == 1) {
                    if (amount.isEmpty() || amount.toDoubleOrNull() == null || amount.toDouble() <= 0) {
                        binding.stopLossSubIcon.isClickable = false
                        binding.stopLossSubIcon.setImageResource(R.drawable.icon_gray_sub)
                    } else {
                        binding.stopLossSubIcon.isClickable = true
                        binding.stopLossSubIcon.setImageResource(R.drawable.icon_sub)
                    }
                }

                if (amount.isEmpty()) {
                    binding.stopLossEdit.textSize = 14.0f
                } else {
                    binding.stopLossEdit.textSize = 20.0f
                }

                // 重新计算
                recalculate()
            }
        })
        // On focus, the layout gets the 3.0f and color_0156FC calls; when focus is lost, it gets
        // the 0.5f and color_CEDCED calls. The same pair is used for all four inputs.
        binding.limitPriceEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    binding.limitPriceInputLayout.v(3.0f)
                    binding.limitPriceInputLayout.u(getColor2(R.color.color_0156FC))
                } else {
                    binding.limitPriceInputLayout.v(0.5f)
                    binding.limitPriceInputLayout.u(getColor2(R.color.color_CEDCED))
                }
            }

        binding.pendingPriceEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    binding.pendingPriceInputLayout.v(3.0f)
                    binding.pendingPriceInputLayout.u(getColor2(R.color.color_0156FC))
                } else {
                    binding.pendingPriceInputLayout.v(0.5f)
                    binding.pendingPriceInputLayout.u(getColor2(R.color.color_CEDCED))
                }
            }

        // Losing focus runs validateTakeProfit only for its toast; the Boolean result is ignored,
        // so focus moves on even when the value is rejected. Gaining focus records an analytics
        // event.
        binding.takeProfitEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    validateTakeProfit()
                    binding.stopProfitPriceLayout.v(0.5f)
                    binding.stopProfitPriceLayout.u(getColor2(R.color.color_CEDCED))
                } else {
                    binding.stopProfitPriceLayout.v(3.0f)
                    binding.stopProfitPriceLayout.u(getColor2(R.color.color_0156FC))
                    AnalyticsTracker.track("product_details_tp_input_click")
                }
            }

        // Same pattern as the take-profit field: validateStopLoss toasts on leaving the field and
        // its result is not used here; gaining focus records an analytics event.
        binding.stopLossEdit.onFocusChangeListener =
            OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    validateStopLoss()
                    binding.stopLossPriceLayout.v(0.5f)
                    binding.stopLossPriceLayout.u(getColor2(R.color.color_CEDCED))
                } else {
                    binding.stopLossPriceLayout.v(3.0f)
                    binding.stopLossPriceLayout.u(getColor2(R.color.color_0156FC))
                    AnalyticsTracker.track("product_details_sl_input_click")
                }
            }
    }


    /**
     * 获取计算止盈止损的价格限价价格
     */
    private fun getCalculatePrice(): String {
        // Returns "0" when there is no symbol, and submitOrder rejects that through its isGreater
        // check. For market orders the typed and fallback prices are replaced by a live quote: BUY
        // takes bidPrice and SELL takes askPrice, the opposite sides to getOrderPrice. This result
        // is the base price for the suggested take-profit and stop-loss levels in non-stop-limit
        // orders.
        var symbolInfo = symbolInfo ?: return "0"
        // 限价价格不为空则优先使用限价价格，否则使用参考价
        var price = binding.limitPriceEdit.text.toString()
        if (price.isEmpty()) {
            price = pendingPrice
        }

        // 市价单使用行情价
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type || orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
        ) {
            // 订单类型为买入
            price = if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) {
                symbolInfo.bidPrice
            } else {
                symbolInfo.askPrice
            }
        }
        return price
    }


    /**
     * 获取下单下单价格
     */
    private fun getOrderPrice(): String {
        // Gives the price sent to placeOrder: the limitPriceEdit text for every non-market type,
        // askPrice for BUY and bidPrice for SELL, or "" without a symbol. For stop-limit orders
        // the pendingPriceEdit value is sent separately as placeOrder's last argument.
        var symbolInfo = symbolInfo ?: return ""
        var price = binding.limitPriceEdit.text.toString()
        //市价买入：	下单成功 ask 卖价
        //市价卖出：	下单成功 bid 买价
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) {
            // 订单类型为买入
            price = symbolInfo.askPrice
        } else if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type) {
            price = symbolInfo.bidPrice
        }
        return price
    }


    /**
     * Rebuilds stopLoss, stopProfit, the two estimates and the tip texts from the current fields
     * and inputs. With no symbol it returns at once, which leaves lateinit stopLoss and stopProfit
     * unassigned. isInitChangeType is true only when showTypePopup calls it; in that case the
     * P/L-to-price conversion uses "0.00" instead of the field text.
     */
    fun recalculate(isInitChangeType: Boolean = false) {
        val symbolInfo = this.symbolInfo ?: return

        val orderType = this.orderType


        // 限价参考价
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
            || orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
        ) {
            // Stop-limit orders are priced from the pendingPriceEdit text, market orders from
            // marketPrice set by the last updatePriceDisplay, and other pending orders from
            // limitPriceEdit. For example, a BUY_LIMIT with "1.2000" typed gives an orderPrice of
            // "1.2000" whatever the quote is.
            orderPrice = binding.pendingPriceEdit.text.toString()
        } else {
            orderPrice = if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type ||
                orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
            ) {
                marketPrice
            } else {
                binding.limitPriceEdit.text.toString()
            }
        }


        //止损价格
        stopLoss = if (this.stopLossType == 1) {
            // 获取价格输入框中的价格
            val price: String = if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                // 限止损单
                binding.pendingPriceEdit.text.toString()
            } else {
                // In price mode, stopLoss is the suggested bound derived from stopsLevel and
                // digits, not the typed value. Its base is the pendingPriceEdit text for
                // stop-limit orders and getCalculatePrice's result for all others.
                getCalculatePrice()
            }

            // 点数计算
            OrderCalculator.calculateStopLoss(
                orderType, price, symbolInfo.stopsLevel, symbolInfo.digits
            )

        } else {
            // 利率转价格
            var stopPrice = OrderCalculator.calculateTargetPrice(
                symbolInfo, orderType, volume, if(isInitChangeType) "0.00" else binding.stopLossEdit.text.toString(), //利率
                orderPrice   //参考价
            )

            // In P/L mode, stopLoss becomes the price at which the typed P/L would be reached from
            // orderPrice, and an empty conversion result falls back to "0.00". submitOrder sends
            // this converted price as the stop-loss when stopLossType is 2.
            if (stopPrice.isEmpty()) {
                stopPrice = "0.00"
            }
            stopPrice

        }

        //止盈价格
        stopProfit = if (this.stopProfitType == 1) {
            // 获取价格输入框中的价格
            val price: String = if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                // 限止损单
                binding.pendingPriceEdit.text.toString()
            } else {
                getCalculatePrice()
            }

            // 点数计算
            OrderCalculator.calculateTakeProfit(
                orderType, price, symbolInfo.stopsLevel, symbolInfo.digits
            )

        } else {
            //利率转价格
            var stopPrice = OrderCalculator.calculateTargetPrice(
                symbolInfo, orderType, volume, if(isInitChangeType) "0.00" else binding.takeProfitEdit.text.toString(), //利率
                orderPrice  //参考价

            )
            // Uses the same "0.00" fallback for the converted take-profit price, which submitOrder
            // sends when stopProfitType is 2.
            if (stopPrice.isEmpty()) {
                stopPrice = "0.00"
            }
            stopPrice
        }

        //止盈利润
        takeProfitEstimate = OrderCalculator.calculateProfit(
            symbolInfo, orderType, volume, orderPrice, binding.takeProfitEdit.text.toString()  //价格
        )

        // Treats the typed take-profit text as a price and estimates P/L from orderPrice and
        // volume. It is computed in both modes but shown only on the price-mode lines of the
        // pending-order branches.
        if (takeProfitEstimate.isEmpty()) {
            takeProfitEstimate = "0.00"
        }


        // 计算止损利润
        stopLossEstimate = OrderCalculator.calculateProfit(
            symbolInfo, orderType, volume, orderPrice, binding.stopLossEdit.text.toString()
        )

        // Same estimate for the stop-loss text, also shown only on the price-mode lines of the
        // pending-order branches.
        if (stopLossEstimate.isEmpty()) {
            stopLossEstimate = "0.00"
        }


        // 计算利率止盈止损文案
        var takeProfitAmount = "0.00"
        // This local hides the field of the same name. In price mode it is the P/L at the typed
        // value; in P/L mode it is the P/L at a level calculated from the base price. The market
        // BUY and SELL branches below display this local, while the pending-order branches display
        // this.takeProfitAmount, which updateDefaultPrices sets.
        takeProfitAmount = if (stopProfitType == 1) {
            val str = OrderCalculator.calculateProfit(
                symbolInfo, orderType, volume, orderPrice, binding.takeProfitEdit.text.toString()
            )
            if (str.isNotEmpty()) {
                str
            } else {
                "0.00"
            }
        } else {
            // 获取价格输入框中的价格
            val price: String = if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                // 限止损单
                binding.pendingPriceEdit.text.toString()
            } else {
                getCalculatePrice()
            }
            val stopLossPrice = OrderCalculator.calculateStopLoss(
                orderType, price, symbolInfo.stopsLevel, symbolInfo.digits
            )

            val str = OrderCalculator.calculateProfit(
                symbolInfo, orderType, volume, orderPrice, stopLossPrice
            )
            if (str.isNotEmpty()) {
                str
            } else {
                "0.00"
            }
        }

        // 计算止损利润
        var stopLossAmount = "0.00"
        // Local counterpart for the stop-loss side. It follows the same split: market branches
        // show this local, and pending-order branches show this.stopLossAmount from
        // updateDefaultPrices.
        stopLossAmount = if (stopLossType == 1) {
            val str = OrderCalculator.calculateProfit(
                symbolInfo, orderType, volume, orderPrice, binding.stopLossEdit.text.toString()
            )
            if (str.isNotEmpty()) {
                str
            } else {
                "0.00"
            }
        } else {
            // 获取价格输入框中的价格
            var price: String = if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                // 限止损单
                binding.pendingPriceEdit.text.toString()
            } else {
                getCalculatePrice()
            }

            var stopPrice = OrderCalculator.calculateStopLoss(
                orderType, price, symbolInfo.stopsLevel, symbolInfo.digits
            )

            val str =
                OrderCalculator.calculateProfit(symbolInfo, orderType, volume, orderPrice, stopPrice)

            if (str.isNotEmpty()) {
                str
            } else {
                "0.00"
            }
        }

        // 买入挂单：BUY_LIMIT、BUY_STOP、BUY_STOP_LIMIT
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
        ) {
            // 设置利率止损点位文案
            if (this.stopLossType == 1) {
                // Buy-side pending orders: a price-mode stop-loss must sit at or below stopLoss
                // and a take-profit at or above stopProfit, which are the directions
                // validateStopLoss and validateTakeProfit enforce for buys. A blank input shows
                // "--" instead of an estimate.
                binding.stopLossTips.text = UiUtils.translate("price") + "≤" + stopLoss //止损价格

                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.stopLossPriceText.text =
                        UiUtils.translate("estimated_p_l") + ": " + stopLossEstimate + AccountManager.getCurrencyUnit()
                }
            } else {
                // In P/L mode the tip shows the suggested P/L bound from updateDefaultPrices, and
                // the second line shows the price the typed P/L converts to.
                binding.stopLossTips.text =
                    UiUtils.translate("p_l") + "≤" + this.stopLossAmount + AccountManager.getCurrencyUnit() //止损利润

                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": --"
                } else {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": " + stopLoss
                }
            }

            if (this.stopProfitType == 1) {
                binding.takeProfitTips.text = UiUtils.translate("price") + "≥" + stopProfit  //止盈价格

                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.takeProfitPriceText.text =
                        UiUtils.translate("estimated_p_l") + ": " + takeProfitEstimate + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.takeProfitTips.text =
                    UiUtils.translate("p_l") + "≥" + this.takeProfitAmount + AccountManager.getCurrencyUnit()  //止盈利润


                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": --"
                } else {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": " + stopProfit
                }
            }
        } else if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type) {
            // Market BUY uses the same tip layout as buy pending orders, but its estimate and
            // P/L-bound lines read the local amounts computed above rather than the estimate and
            // amount fields.
            if (this.stopLossType == 1) {
                binding.stopLossTips.text = UiUtils.translate("price") + "≤" + stopLoss
                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.stopLossPriceText.text =
                        UiUtils.translate("estimated_p_l") + ": " + stopLossAmount + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.stopLossTips.text =
                    UiUtils.translate("p_l") + "≤" + stopLossAmount + AccountManager.getCurrencyUnit()
                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": --"
                } else {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": " + stopLoss
                }
            }

            if (this.stopProfitType == 1) {
                binding.takeProfitTips.text = UiUtils.translate("price") + "≥" + stopProfit
                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.takeProfitPriceText.text =
                        UiUtils.translate("estimated_p_l") + ": " + takeProfitAmount + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.takeProfitTips.text =
                    UiUtils.translate("p_l") + "≥" + takeProfitAmount + AccountManager.getCurrencyUnit()
                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": --"
                } else {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": " + stopProfit
                }
            }
        } else if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type) {
            // Market SELL reverses the price-mode bounds: the stop-loss goes at or above stopLoss
            // and the take-profit at or below stopProfit, matching the sell-side checks in the
            // validators.
            if (this.stopLossType == 1) {
                binding.stopLossTips.text = UiUtils.translate("price") + "≥" + stopLoss
                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.stopLossPriceText.text = UiUtils.translate("estimated_p_l") + ": " + stopLossAmount + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.stopLossTips.text =
                    UiUtils.translate("p_l") + "≤" + stopLossAmount + AccountManager.getCurrencyUnit()
                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": --"
                } else {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": " + stopLoss
                }
            }

            if (this.stopProfitType == 1) {
                binding.takeProfitTips.text = UiUtils.translate("price") + "≤" + stopProfit
                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.takeProfitPriceText.text = UiUtils.translate("estimated_p_l") + ": " + takeProfitAmount + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.takeProfitTips.text =
                    UiUtils.translate("p_l") + "≥" + takeProfitAmount + AccountManager.getCurrencyUnit()
                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": --"
                } else {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": " + stopProfit
                }
            }
        }
        // 卖出挂单：SELL_LIMIT、SELL_STOP、SELL_STOP_LIMIT
        else if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
        ) {
            // Sell-side pending orders use the market SELL directions with the field-based
            // estimates and amounts. Any orderType not matched by the four branches leaves all
            // four tip texts unchanged.
            if (this.stopLossType == 1) {
                binding.stopLossTips.text = UiUtils.translate("price") + "≥" + stopLoss
                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.stopLossPriceText.text =
                        UiUtils.translate("estimated_p_l") + ":" + stopLossEstimate + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.stopLossTips.text =
                    UiUtils.translate("p_l") + "≤" + this.stopLossAmount + AccountManager.getCurrencyUnit()
                if (binding.stopLossEdit.text.isNullOrEmpty()) {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": --"
                } else {
                    binding.stopLossPriceText.text = UiUtils.translate("sl_price") + ": " + stopLoss
                }
            }

            if (this.stopProfitType == 1) {
                binding.takeProfitTips.text = UiUtils.translate("price") + "≤" + stopProfit
                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("estimated_p_l") + ": --"
                } else {
                    binding.takeProfitPriceText.text =
                        UiUtils.translate("estimated_p_l") + ": " + takeProfitEstimate + AccountManager.getCurrencyUnit()
                }
            } else {
                binding.takeProfitTips.text =
                    UiUtils.translate("p_l") + "≥" + this.takeProfitAmount + AccountManager.getCurrencyUnit()
                if (binding.takeProfitEdit.text.isNullOrEmpty()) {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": --"
                } else {
                    binding.takeProfitPriceText.text = UiUtils.translate("tp_price") + ": " + stopProfit
                }
            }
        }
    }


    /**
     * Returns the stop-loss input to price mode by setting its label, installing a digit filter
     * sized to the symbol (5 without one) and writing the suggested stop-loss. The label written
     * is takeProfitPriceLabel, which this class uses as the stop-loss side's label here, in
     * showTypePopup and in the stopLossType click handler.
     */
    fun resetStopLossInput() {
        binding.takeProfitPriceLabel.text = UiUtils.translate("price")
        binding.stopLossEdit.filters =
            arrayOf(
                DecimalDigitsInputFilter(
                    symbolInfo?.digits ?: 5,
                )
            )

        //  获取价格
        val price = if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
            // 限止损单
            binding.pendingPriceEdit.text.toString()
        } else {
            getCalculatePrice()
        }

        // symbolInfo is dereferenced with !!, so setSymbol must already have run. setText fires
        // the stop-loss watcher, so recalculate then runs with the new value.
        binding.stopLossEdit.setText(
            OrderCalculator.calculateStopLoss(
                orderType, price, symbolInfo!!.stopsLevel, symbolInfo!!.digits
            )
        )
    }

    /**
     * Take-profit counterpart of resetStopLossInput. It writes the suggested take-profit through
     * the same digit filter and also needs a symbol.
     */
    fun resetTakeProfitInput() {
        binding.stopProfitPriceLabel.text = UiUtils.translate("price")
        binding.takeProfitEdit.filters =
            arrayOf(
                DecimalDigitsInputFilter(
                    symbolInfo?.digits ?: 5,
                )
            )

        //  获取价格
        val price = if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
            binding.pendingPriceEdit.text.toString()
        } else {
            getCalculatePrice()
        }

        binding.takeProfitEdit.setText(
            OrderCalculator.calculateTakeProfit(
                orderType, price, symbolInfo!!.stopsLevel, symbolInfo!!.digits
            )
        )
    }

    /**
     * Shows a one-button dialog with the translated confirm label. The ivTip and ivSlTip clicks
     * use it to explain P/L mode.
     */
    fun showTipDialog(content: String) {
        DialogUtils.showBoldOneButtonDialog(context, content, UiUtils.translate("confirm"), 0, false, true)
    }

    /**
     * Opens a PriceAmountPopup 2dp below view, starting on currentType. The caller has already
     * turned the label's arrow up, and dismiss turns it back down.
     */
    @SuppressLint("SetTextI18n")
    fun showTypePopup(isTakeProfit: Boolean, view: View, currentType: Int) {
        val popup = PriceAmountPopup(context, currentType, object : PopupCallback {
            // type 1 means price and type 2 means P/L, matching the labels written below.
            // recalculate(true) runs only when the mode changes, and before the mode field changes,
            // so it still works under the old mode.
            override fun onSelected(type: Int) {
                if (type != (if (isTakeProfit) stopProfitType else stopLossType)) recalculate(true)
                if (isTakeProfit) {

                    // Choosing the mode that is already active does nothing, apart from the
                    // comparison above.
                    if (stopProfitType == type) return
                    stopProfitType = type
                    // tipIcon is visible only in P/L mode, which lets ivTip clicks reach
                    // showTipDialog.
                    binding.tipIcon.visibility = if (type == 2) View.VISIBLE else View.GONE
                    if (type == 1) {
                        // 价格
                        resetTakeProfitInput()
                    } else {
                        // 利率
                        binding.stopProfitPriceLabel.text = UiUtils.translate("p_l")
                        // In P/L mode, input is limited by TwoDecimalInputFilter and prefilled
                        // with the P/L at the suggested take-profit price, or "0.00" if that is
                        // empty. It uses orderPrice from the recalculate(true) call above and
                        // needs a symbol, because of the !! dereference. setText runs the watcher,
                        // so recalculate follows under the new mode.
                        binding.takeProfitEdit.filters =
                            arrayOf(TwoDecimalInputFilter())
                        // 设置止盈利润为视图上的文本
                        binding.takeProfitEdit.setText(
                            OrderCalculator.calculateProfit(
                                symbolInfo!!,
                                orderType,
                                volume,
                                orderPrice,
                                OrderCalculator.calculateTakeProfit(
                                    orderType, if (CreateOrderCheckUtils.isStopLimitType(
                                            orderType
                                        )
                                    ) {
                                        // 限止损单
                                        binding.pendingPriceEdit.text.toString()
                                    } else {
                                        getCalculatePrice()
                                    }, symbolInfo!!.stopsLevel, symbolInfo!!.digits
                                )
                            ).ifEmpty { "0.00" }
                        )
                    }

                } else {

                    // Stop-loss counterpart of the take-profit branch. Picking the current mode
                    // returns here, after any recalculate(true) call above.
                    if (stopLossType == type) return
                    stopLossType = type
                    // slTipIcon is visible only in P/L mode.
                    binding.slTipIcon.visibility = if (type == 2) View.VISIBLE else View.GONE

                    if (type == 1) {
                        // 价格
                        resetStopLossInput()
                    } else {
                        // 利率
                        binding.takeProfitPriceLabel.text = UiUtils.translate("p_l")
                        // Installs the two-decimal filter and prefills the stop-loss field with
                        // the P/L at the suggested stop-loss price, falling back to "0.00". The
                        // resulting setText runs recalculate under the new mode.
                        binding.stopLossEdit.filters =
                            arrayOf(TwoDecimalInputFilter())
                        // 设置止损利润为视图上的文本
                        binding.stopLossEdit.setText(
                            OrderCalculator.calculateProfit(
                                symbolInfo!!,
                                orderType,
                                volume,
                                orderPrice,
                                OrderCalculator.calculateStopLoss(
                                    orderType, if (CreateOrderCheckUtils.isStopLimitType(
                                            orderType
                                        )
                                    ) {
                                        // 限止损单
                                        binding.pendingPriceEdit.text.toString()
                                    } else {
                                        getCalculatePrice()
                                    }, symbolInfo!!.stopsLevel, symbolInfo!!.digits
                                )
                            ).ifEmpty { "0.00" }
                        )

                    }

                }
            }

            // Restores the down arrow on the label the popup was opened from. Which label that is
            // depends on isTakeProfit.
            override fun dismiss() {
                if (isTakeProfit) {
                    binding.stopProfitPriceLabel.setRightDrawable(R.drawable.icon_blue_arrow_down)
                    if (stopProfitType == 1) {

                    }

                } else {
                    binding.takeProfitPriceLabel.setRightDrawable(R.drawable.icon_blue_arrow_down)

                    if (stopLossType == 1) {

                    }
                }
            }
        })
        popup.showAsDropDown(view, 0, 2f.dpToPx())
    }

    /**
     * Changes the panel between the market, stop-limit and other pending layouts, then refreshes
     * prices. tradeType is stored before updatePriceDisplay so that marketPrice is taken from the
     * matching side of the quote. updateDefaultPrices near the end dereferences symbolInfo, so
     * setSymbol must come first.
     */
    fun setOrderType(type: Int, tradeType: Int) {
        this.orderType = type
        this.tradeType = tradeType
        // Market orders hide both price rows, stop-limit orders show both, and every other type
        // shows only pendingOrderPriceLayout. updatePriceDisplay uses these visibilities to decide
        // which distance tips to refresh, so they are set before it is called.
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type
            || orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
        ) {
            // 市价单
            binding.pendingOrderPriceLayout.visibility = View.GONE
            binding.pendingLimitPriceLayout.visibility = View.GONE

        } else if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
            || orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
        ) {
            // 限止损单
            binding.pendingLimitPriceLayout.visibility = View.VISIBLE
            binding.pendingOrderPriceLayout.visibility = View.VISIBLE

        } else {
            // 限价单
            binding.pendingOrderPriceLayout.visibility = View.VISIBLE
            binding.pendingLimitPriceLayout.visibility = View.GONE
        }

        // 更新价格展示
        symbolInfo?.let { updatePriceDisplay(symbolInfo = it) }

        // Writing pendingPrice and limitPrice here fires both field watchers, so recalculate runs
        // for each. The new pendingPriceEdit filter is installed only afterwards, so these texts
        // pass through the field's previous filters.
        binding.limitPriceEdit.setText(pendingPrice)
        binding.pendingPriceEdit.setText(limitPrice)
        // Limits pendingPriceEdit to the symbol's digits, or 5 without a symbol, and to 9
        // characters.
        binding.pendingPriceEdit.filters = arrayOf(
            DecimalInputFilter(
                symbolInfo?.digits ?: 5
            ), InputFilter.LengthFilter(9)
        )
        // Refreshes the P/L thresholds for the new order type before the closing recalculate,
        // whose pending-order tips display them.
        updateDefaultPrices()

        recalculate()
    }


    /**
     * Entry point for quote updates. It recomputes marketPrice from tradeType (2 takes the bid,
     * any other value the ask), refreshes distance tips only for visible price rows, then
     * recomputes bounds and tips.
     */
    fun updatePriceDisplay(symbolInfo: SymbolInfo) {

        /**
         * 买入：ask价格
         * 卖出： bid价格
         */

        marketPrice = if (tradeType == 2) {
            DecimalMath.formatDecimal(symbolInfo.bidPrice, symbolInfo.digits)
        } else {
            DecimalMath.formatDecimal(symbolInfo.askPrice, symbolInfo.digits)
        }

        // The distance tip for pendingPriceEdit is refreshed only while pendingLimitPriceLayout is
        // visible, which setOrderType allows only for stop-limit types.
        if (binding.pendingLimitPriceLayout.visibility == View.VISIBLE) {
            // 更新市场间隔提示
            updateDistanceTip(binding.pendingPriceEdit, binding.distanceTitle)
        }
        if (binding.pendingOrderPriceLayout.visibility == View.VISIBLE) {
            // 更新市场间隔提示
            updateDistanceTip(binding.limitPriceEdit, binding.marketDistanceTips)
        }

        // Runs before recalculate because getCalculatePrice falls back to pendingPrice when
        // limitPriceEdit is empty, so the bound has to be current first.
        updatePendingTips()
        recalculate()
        // Only market orders refresh the amount fields on each quote, since their base price is
        // the live quote. For other types those fields change only through setOrderType and
        // setSymbol.
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type || orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type) {
            updateDefaultPrices()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setCallBack(back: OrderCallback) {
        // Replaces any earlier callback; there is one listener at a time.
        this.callBack = back
    }

    /**
     * Installs a new symbol. recalculate runs first so that stopLoss and stopProfit are assigned
     * before they are written into the fields.
     */
    @SuppressLint("SetTextI18n")
    fun setSymbol(symbolInfo: SymbolInfo) {
        this.symbolInfo = symbolInfo
        updatePendingTips()
        recalculate()
        // Each of these setText calls fires a watcher, so recalculate runs several more times. The
        // digit filters are set only afterwards, so these values go through the previous filters.
        binding.stopLossEdit.setText(stopLoss)
        binding.takeProfitEdit.setText(stopProfit)
        binding.limitPriceEdit.setText(pendingPrice)
        // limitPriceEdit gets the symbol's decimal limit plus a 9-character cap, while the
        // take-profit and stop-loss fields get a digit filter only.
        binding.limitPriceEdit.filters = arrayOf(
            DecimalInputFilter(
                symbolInfo.digits
            ), InputFilter.LengthFilter(9)
        )
        binding.stopLossEdit.filters =
            arrayOf(DecimalDigitsInputFilter(symbolInfo.digits))
        binding.takeProfitEdit.filters =
            arrayOf(DecimalDigitsInputFilter(symbolInfo.digits))
        updateDefaultPrices()
    }

    /**
     * Stores the lot value that every P/L calculation receives, then re-runs recalculate.
     * takeProfitAmount and stopLossAmount keep their values until updateDefaultPrices next runs.
     */
    fun setVolume(lots: String) {
        volume = lots
        recalculate()
    }


    /**
     * Recomputes the pending-price bound from the quote and stopsLevel. Buys start from askPrice
     * and sells from bidPrice. BUY_LIMIT, SELL_STOP and SELL_STOP_LIMIT subtract the level, while
     * BUY_STOP, SELL_LIMIT and BUY_STOP_LIMIT add it. Market types reach the empty else and leave
     * pendingPrice and the tips as they were.
     */
    fun updatePendingTips() {
        var symbolInfo = this.symbolInfo ?: return

        when (orderType) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> {
                // 买入限价单
                pendingPrice =
                    OrderCalculator.subtractStopLevel(
                        symbolInfo.askPrice,
                        symbolInfo.stopsLevel,
                        symbolInfo.digits
                    )

                binding.pendingPriceTips.text = "≤" + pendingPrice
            }

            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> {
                // 买入停损单
                pendingPrice =
                    OrderCalculator.addStopLevel(
                        symbolInfo.askPrice,
                        symbolInfo.stopsLevel,
                        symbolInfo.digits
                    )
                binding.pendingPriceTips.text = "≥" + pendingPrice
            }

            CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> {
                // 卖出限价单

                pendingPrice =
                    OrderCalculator.addStopLevel(
                        symbolInfo.bidPrice,
                        symbolInfo.stopsLevel,
                        symbolInfo.digits
                    )
                binding.pendingPriceTips.text = "≥" + (pendingPrice)
            }

            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> {
                // 卖出停损单
                pendingPrice =
                    OrderCalculator.subtractStopLevel(
                        symbolInfo.bidPrice,
                        symbolInfo.stopsLevel,
                        symbolInfo.digits
                    )
                binding.pendingPriceTips.text = "≤" + pendingPrice
            }

            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> {
                // 买入限止损单
                pendingPrice =
                    OrderCalculator.addStopLevel(
                        symbolInfo.askPrice,
                        symbolInfo.stopsLevel,
                        symbolInfo.digits
                    )
                binding.pendingPriceTips.text = "≥" + pendingPrice

                // The hint is replaced only while limitPriceEdit is unfocused and pendingPriceTips
                // is hidden; otherwise the empty branch leaves the existing hint.
                if (binding.limitPriceEdit.hasFocus() || binding.pendingPriceTips.visibility == View.VISIBLE) {

                } else {
                    binding.limitPriceEdit.setHint("≥" + pendingPrice)
                }

                val price = binding.limitPriceEdit.text.toString()

                // For stop-limit buys, limitPrice comes from what was typed in limitPriceEdit, not
                // from the quote, using the unchecked subtraction. It is the upper bound that
                // submitOrder checks pendingPriceEdit against.
                limitPrice = OrderCalculator.subtractStopLevelUnchecked(
                    price, symbolInfo.stopsLevel, symbolInfo.digits
                )
                binding.limitPriceTips.text = "≤" + limitPrice
            }

            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                // 卖出限止损单
                pendingPrice =
                    OrderCalculator.subtractStopLevel(
                        symbolInfo.bidPrice,
                        symbolInfo.stopsLevel,
                        symbolInfo.digits
                    )
                binding.pendingPriceTips.text = "≤" + pendingPrice

                if (binding.limitPriceEdit.hasFocus() || binding.pendingPriceTips.visibility == View.VISIBLE) {

                } else {
                    binding.limitPriceEdit.setHint("≤" + (pendingPrice))
                }

                val price = binding.limitPriceEdit.text.toString()

                // For stop-limit sells, limitPrice is the typed limitPriceEdit price plus the stop
                // level, giving the lower bound for pendingPriceEdit.
                limitPrice = OrderCalculator.addStopLevelUnchecked(
                    price, symbolInfo.stopsLevel, symbolInfo.digits
                )
                binding.limitPriceTips.text = "≥" + limitPrice
            }

            else -> {}

        }

    }


    /**
     * Sets the takeProfitAmount and stopLossAmount fields to the P/L at the suggested take-profit
     * and stop-loss prices, using orderPrice from the latest recalculate. These are the P/L-mode
     * thresholds in the validators and the bounds shown in the pending-order tips. It throws if
     * called before setSymbol.
     */
    fun updateDefaultPrices() {
        var symbolInfo = symbolInfo!!

        val takeProfit = OrderCalculator.calculateTakeProfit(
            orderType, if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                // 限止损单
                binding.pendingPriceEdit.text.toString()
            } else {
                getCalculatePrice()
            }, symbolInfo.stopsLevel, symbolInfo.digits
        )

        val takeProfit1 = OrderCalculator.calculateProfit(
            symbolInfo, orderType, volume, orderPrice, takeProfit
        )

        takeProfitAmount = takeProfit1.ifEmpty {
            "0.00"
        }

        val stopLoss = OrderCalculator.calculateStopLoss(
            orderType, if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
                // 限止损单
                binding.pendingPriceEdit.text.toString()
            } else {
                getCalculatePrice()
            }, symbolInfo.stopsLevel, symbolInfo.digits
        )

        val stopLoss1 = OrderCalculator.calculateProfit(
            symbolInfo, orderType, volume, orderPrice, stopLoss
        )
        // Stores the stop-loss threshold in the same way. The local stopLoss above hides the
        // lateinit field, so the field is not changed here.
        stopLossAmount = stopLoss1.ifEmpty {
            "0.00"
        }
    }


    /**
     * Returns true without checking when the stop-loss box is unchecked. A violation shows a toast
     * and returns false. submitOrder acts on the result, and the focus listener ignores it.
     */
    fun validateStopLoss(): Boolean {
        if (!binding.stopLossCheck.isChecked) return true
//      【止损】表单验证规则
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type
        ) {
            // 卖出：输入的止损价格低于建议止损价格，提示：止损信息有误
            if (stopLossType == 1) {
                // For a sell in price mode, the typed price must not be below the suggested
                // stopLoss. For example, with stopLoss "1.2050", an input of "1.2040" gives a
                // negative difference and fails, while "1.2060" passes.
                val stopLossEstimatePrice =
                    DecimalMath.subtractDecimal(binding.stopLossEdit.text.toString(), stopLoss)
                if (stopLossEstimatePrice < BigDecimal.ZERO) {
                    ToastHelper.showShortToast(UiUtils.translate("stop_loss_information_error"))
                    return false
                }
            } else {
                // 输入的止损利润大于建议止损利润
                val stopLossEstimatePrice =
                    binding.stopLossEdit.text.toString().ifEmpty { "0" }.toDouble()
                // In P/L mode a blank field counts as 0, and the input must not exceed
                // stopLossAmount. With stopLossAmount "-25.00", "-30" passes, while "-20" or a
                // blank field fails.
                if (stopLossEstimatePrice > stopLossAmount.toDouble()) {
                    ToastHelper.showShortToast(UiUtils.translate("stop_loss_information_error"))
                    return false
                }
            }


        } else {
            // 买入：输入的止损价格高于建议止损价格，提示：止损信息有误
            if (stopLossType == 1) {
                // A buy in price mode mirrors the sell case: any input above stopLoss fails, and
                // an input equal to it passes.
                val stopLossEstimatePrice =
                    DecimalMath.subtractDecimal(binding.stopLossEdit.text.toString(), stopLoss)
                if (stopLossEstimatePrice > BigDecimal.ZERO) {
                    ToastHelper.showShortToast(UiUtils.translate("stop_loss_information_error"))
                    return false
                }
            } else {
                // 输入的止损利润大于建议止损利润
                val stopLossEstimatePrice =
                    binding.stopLossEdit.text.toString().ifEmpty { "0" }.toDouble()
                // Uses the same P/L rule as the sell side, since the check does not depend on
                // direction.
                if (stopLossEstimatePrice > stopLossAmount.toDouble()) {
                    ToastHelper.showShortToast(UiUtils.translate("stop_loss_information_error"))
                    return false
                }
            }

        }

        return true
    }


    /**
     * Returns true when the take-profit box is unchecked. Buy types need a typed price at or above
     * stopProfit, and every other type needs one at or below it.
     */
    fun validateTakeProfit(): Boolean {
        if (!binding.takeProfitCheck.isChecked) return true

//        【止盈】表单验证规则
        if (orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
            orderType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type
        ) {
            // 买入：输入的止盈价格低于建议止盈价格，提示：止盈信息有误
            if (stopProfitType == 1) {
                val stopProfitEstimatePrice =
                    DecimalMath.subtractDecimal(binding.takeProfitEdit.text.toString(), stopProfit)
                if (stopProfitEstimatePrice < BigDecimal.ZERO) {
                    ToastHelper.showShortToast(UiUtils.translate("take_profit_information_error"))
                    return false
                }
            } else {
                // 输入的止盈利润小于建议止盈利润
                val stopProfitEstimatePrice =
                    binding.takeProfitEdit.text.toString().ifEmpty { "0" }.toDouble()
                // In P/L mode a blank field counts as 0 and must reach takeProfitAmount. With
                // takeProfitAmount "40.00", "35" fails and "40" or "50" passes.
                if (stopProfitEstimatePrice < takeProfitAmount.toDouble()) {
                    ToastHelper.showShortToast(UiUtils.translate("take_profit_information_error"))
                    return false
                }
            }

        }
        // 卖出
        else {
            // 输入的止盈价格高于建议止盈价格，提示：止盈信息有误
            if (stopProfitType == 1) {
                // For sells in price mode, the typed take-profit fails when it is above
                // stopProfit; an input equal to it passes.
                val stopProfitEstimatePrice =
                    DecimalMath.subtractDecimal(binding.takeProfitEdit.text.toString(), stopProfit)
                if (stopProfitEstimatePrice > BigDecimal.ZERO) {
                    ToastHelper.showShortToast(UiUtils.translate("take_profit_information_error"))
                    return false
                }
            } else {
                // 输入的止盈利润小于建议止盈利润
                val stopProfitEstimatePrice =
                    binding.takeProfitEdit.text.toString().ifEmpty { "0" }.toDouble()
                // Sell-side P/L uses the same minimum as the buy side.
                if (stopProfitEstimatePrice < takeProfitAmount.toDouble()) {
                    ToastHelper.showShortToast(UiUtils.translate("take_profit_information_error"))
                    return false
                }
            }
        }

        return true
    }



    /**
     * Returns at once without a symbol. Field hints are cleared first, then checks run in order:
     * account, trade status, quote, order price, stop-limit price, take-profit and stop-loss. The
     * first failure stops with a dialog or toast, so placeOrder is called only when every check
     * passes.
     */
    fun submitOrder() {
        val symbolInfo = symbolInfo ?: return
        binding.stopLossEdit.hint = ""
        binding.takeProfitEdit.hint = ""
        binding.limitPriceEdit.hint = ""
        binding.pendingPriceEdit.hint = ""

        // vol holds getOrderPrice's result and becomes placeOrder's second argument.
        val vol = getOrderPrice()
        // 账户未获取到
        if (!AccountManager.hasAccount()) {
            // Without an account, a two-button dialog offers to open /main/mainAct with mainTab
            // set to 2. The order is not placed either way.
            val activity = ActivityStack.getInstance().topActivity
            DialogUtils.showTwoButtonTipDialog(
                activity,
                UiUtils.translate("tips_account_get_fail"),
                UiUtils.translate("view_account"),
                UiUtils.translate("shut_off"),
                0,
                false,
                null,
            ) {
                Router.getInstance().build("/main/mainAct")
                    .withInt("mainTab", 2).navigation()
            }


            return
        }

        // BuyOnly rejects any order that OrderCalculator.isBuyOrder does not treat as a buy, and
        // SellOnly rejects the reverse.
        if (symbolInfo.tradeStatus == ProductTradeStatus.BuyOnly && !OrderCalculator.isBuyOrder(
                orderType
            )
        ) {
            ToastHelper.showShortError(UiUtils.translate("no_trade_tip"))
            return
        } else if (symbolInfo.tradeStatus == ProductTradeStatus.SellOnly && OrderCalculator.isBuyOrder(
                orderType
            )
        ) {
            ToastHelper.showShortError(UiUtils.translate("no_trade_tip"))
            return
        }
        val symbolPrice = getCalculatePrice()
        // getCalculatePrice gives the live quote for market orders and a typed or derived price
        // otherwise, so a missing, zero or negative base price stops the order here.
        if (!DecimalMath.isGreater(symbolPrice, "0")) {
            ToastHelper.showShortToast(UiUtils.translate("symbol_error"))
            return
        }

        //限价验证
        if (orderType > 1) {
            // Every orderType numerically above 1 needs a non-blank order price that passes
            // isPendingPriceValid against the pendingPrice bound.
            if (Validator.isBlankText(vol)) {
                ToastHelper.showShortError(UiUtils.translate("input_error_pending_price"))
                return
            }
            if (!CreateOrderCheckUtils.isPendingPriceValid(
                    binding.limitPriceEdit.text.toString(),
                    pendingPrice,
                    orderType
                )
            ) {
                ToastHelper.showShortError(UiUtils.translate("input_error_pending_price"))
                return
            }
        }

        // Stop-limit orders also require pendingPriceEdit to be filled, valid against
        // limitPriceEdit, and within the limitPrice bound from updatePendingTips.
        if (CreateOrderCheckUtils.isStopLimitType(orderType)) {
            // 限止损价
            if (Validator.isBlankText(binding.pendingPriceEdit.text.toString())) {
                ToastHelper.showShortError(UiUtils.translate("input_error_limit_price"))
                return
            }
            if (!CreateOrderCheckUtils.isPendingPriceValid(
                    binding.limitPriceEdit.text.toString(),
                    binding.pendingPriceEdit.text.toString(),
                    orderType
                )
            ) {
                ToastHelper.showShortError(UiUtils.translate("input_error_limit_price"))
                return
            }

            if (!CreateOrderCheckUtils.isStopLimitPriceValid(
                    binding.pendingPriceEdit.text.toString(),
                    limitPrice,
                    orderType
                )
            ) {
                ToastHelper.showShortError(UiUtils.translate("input_error_limit_price"))
                return
            }

        }

        // An unchecked box or a blank field gives "0", and validation runs only for a checked,
        // filled field. Price mode sends the trimmed typed text, and P/L mode sends the stopProfit
        // price that recalculate converted from it.
        val takeProfit =
            if (binding.takeProfitCheck.isChecked && !Validator.isBlankText(binding.takeProfitEdit.text.toString())) {
                if (!validateTakeProfit()) {
                    // 验证失败，提示错误
                    return
                }
                if (stopProfitType == 1) {
                    binding.takeProfitEdit.text.toString().trim()
                } else {
                    stopProfit
                }

            } else {
                "0"
            }

        // Mirrors the take-profit rule: P/L mode sends the converted price held in the stopLoss
        // field rather than the typed P/L.
        val stopLoss =
            if (binding.stopLossCheck.isChecked && !Validator.isBlankText(binding.stopLossEdit.text.toString())) {
                if (!validateStopLoss()) {
                    // 验证失败，提示错误
                    return
                }
                if (stopLossType == 1) {
                    binding.stopLossEdit.text.toString().trim()
                } else {
                    this.stopLoss
                }
            } else {
                "0"
            }

        // Sides whose box is unchecked are sent as "0.00", and non-stop-limit orders send "0" as
        // the last argument.
        callBack?.placeOrder(
            orderType,
            vol,
            if (binding.takeProfitCheck.isChecked) takeProfit else "0.00",
            if (binding.stopLossCheck.isChecked) stopLoss else "0.00",
            symbolInfo.symbol,
            if (CreateOrderCheckUtils.isStopLimitType(orderType)) binding.pendingPriceEdit.text.toString() else "0"
        )


    }


    /**
     * Writes the market distance in points for the given price field into text. Needs symbolInfo
     * set.
     */
    @SuppressLint("SetTextI18n")
    fun updateDistanceTip(editText: EditText, text: TextView) {
        val symbolInfo = symbolInfo!!
        val pendingPrice = editText.text.toString()
        // 计算市场与挂单价格之间有几个点
        val distance = OrderCalculator.calculateSpread(
            marketPrice,
            pendingPrice,
            symbolInfo.digits
        )
        // A distance that does not parse as an Int leaves text unchanged. An empty field shows
        // "--". Otherwise the absolute value is shown, so a distance of "-35" appears as 35
        // points.
        val distanceInt = distance.toIntOrNull()

        if (distanceInt != null) {
            if (editText.text.isNullOrEmpty()) {
                text.text =
                    UiUtils.translate("distance_market_price") + "：--"
            } else {
                text.text =
                    "${UiUtils.translate("distance_market_price")}：${
                        abs(distanceInt)
                    }${UiUtils.translate("points")}"
            }
        }
    }

    /**
     * Adds step to, or subtracts it from, the field's current value and moves the cursor to the
     * end. An empty field becomes step on add and stays empty on subtract.
     */
    fun stepPrice(
        editText: EditText, isAdd: Boolean, text: TextView?, step: String
    ) {
        val price = editText.text.toString()
        if (price.isNotEmpty()) {
            val newPrice = if (isAdd) {
                DecimalMath.addDecimal(price, step)
            } else {
                DecimalMath.subtractDecimal(price, step)
            }
            // toPlainString keeps the written value in plain decimal form rather than exponent
            // form such as 1E-5. setText fires the field's watcher, so recalculate follows.
            editText.setText(newPrice.toPlainString())
            editText.setSelection(editText.text.length)
        } else if (isAdd) {
            editText.setText(step)
            editText.setSelection(editText.text.length)
        }
        // Callers pass a label only for the two entry-price fields; the take-profit and stop-loss
        // steps pass null and get no distance refresh here.
        if (text != null) {
            updateDistanceTip(editText, text)
        }
    }

    fun bindClickListeners() {

        // One listener handles every registered view and dispatches on the view id.
        val clickListener = OnClickListener { v ->
            when (v.id) {
                // Steps for the two entry-price fields use getStepSize2 with the symbol's digits,
                // or 5 before a symbol is set.
                R.id.ivPendingPriceSub -> {
                    stepPrice(
                        binding.limitPriceEdit,
                        false,
                        binding.marketDistanceTips,
                        OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                    )
                }

                R.id.ivPendingPriceAdd -> {
                    stepPrice(
                        binding.limitPriceEdit,
                        true,
                        binding.marketDistanceTips,
                        OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                    )
                }

                R.id.ivLimitSub -> {
                    stepPrice(
                        binding.pendingPriceEdit,
                        false,
                        binding.distanceTitle,
                        OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                    )
                }

                R.id.ivLimitAdd -> {
                    stepPrice(
                        binding.pendingPriceEdit,
                        true,
                        binding.distanceTitle,
                        OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                    )
                }

                R.id.ivStopProfitSub -> {
                    // P/L mode uses getStepSize2(2), in line with the two-decimal filter; price
                    // mode uses the symbol's digits.
                    if (stopProfitType == 2) {
                        stepPrice(
                            binding.takeProfitEdit,
                            false,
                            null,
                            OrderCalculator.getStepSize2(2).toPlainString()
                        )
                    } else {
                        stepPrice(
                            binding.takeProfitEdit,
                            false,
                            null,
                            OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                        )
                    }
                }

                R.id.ivStopProfitAdd -> {
                    if (stopProfitType == 2) {
                        stepPrice(
                            binding.takeProfitEdit,
                            true,
                            null,
                            OrderCalculator.getStepSize2(2).toPlainString()
                        )
                    } else {
                        stepPrice(
                            binding.takeProfitEdit,
                            true,
                            null,
                            OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                        )
                    }
                }

                // The stop-loss steps choose between the P/L and price step sizes in the same way
                // as the take-profit steps.
                R.id.ivStopLossEtSub -> {
                    if (stopLossType == 2) {
                        stepPrice(
                            binding.stopLossEdit,
                            false,
                            null,
                            OrderCalculator.getStepSize2(2).toPlainString()
                        )
                    } else {
                        stepPrice(
                            binding.stopLossEdit,
                            false,
                            null,
                            OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                        )
                    }
                }

                R.id.ivStopLossAdd -> {
                    if (stopLossType == 2) {
                        stepPrice(
                            binding.stopLossEdit,
                            true,
                            null,
                            OrderCalculator.getStepSize2(2).toPlainString()
                        )
                    } else {
                        stepPrice(
                            binding.stopLossEdit,
                            true,
                            null,
                            OrderCalculator.getStepSize2(symbolInfo?.digits ?: 5).toPlainString()
                        )
                    }
                }

                // The arrow is turned up before the popup opens, and the popup's dismiss turns it
                // back down.
                R.id.stopProfitType -> {
                    binding.stopProfitPriceLabel.setRightDrawable(R.drawable.icon_blue_arrow_up)
                    showTypePopup(
                        true, binding.stopProfitPriceLayout, stopProfitType
                    )
                }

                R.id.stopLossType -> {
                    binding.takeProfitPriceLabel.setRightDrawable(R.drawable.icon_blue_arrow_up)
                    showTypePopup(
                        false, binding.stopLossPriceLayout, stopLossType
                    )
                }

                // Both info icons are visible only in P/L mode, because showTypePopup hides them
                // otherwise.
                R.id.ivTip -> {
                    showTipDialog(UiUtils.translate("tp_price_tips"))
                }
                R.id.ivSlTip -> {
                    showTipDialog(UiUtils.translate("sl_price_tips"))
                }
            }
        }

        // The shared listener is registered on twelve views.
        setClickListeners(
            clickListener,
            binding.pendingPriceSubIcon,
            binding.pendingPriceAddIcon,
            binding.limitPriceSubIcon,
            binding.limitPriceAddIcon,
            binding.stopProfitSubIcon,
            binding.stopProfitAddIcon,
            binding.stopLossSubIcon,
            binding.stopLossAddIcon,
            binding.stopProfitPriceLabel,
            binding.takeProfitPriceLabel,
            binding.tipIcon,
            binding.slTipIcon
        )

        // 止盈选择
        binding.takeProfitCheck.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.track("product_details_tpsl_click")
            // Toggling the box shows or hides the input row and tip, writes the current stopProfit
            // into the field, and on uncheck returns to price mode with the suggested price. It
            // reads lateinit stopProfit, so setSymbol must already have run.
            binding.takeProfitLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.takeProfitTips.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.takeProfitEdit.setText(stopProfit)
            if (!isChecked) {
                // Setting the type directly, without showTypePopup, also skips the tipIcon
                // visibility change. resetTakeProfitInput then restores the price label, filter
                // and suggested value.
                stopProfitType = 1
                resetTakeProfitInput()
            }
            recalculate()
        }


        // 止损选择
        binding.stopLossCheck.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.track("product_details_tpsl_click")
            // Stop-loss counterpart: it writes the current stopLoss into the field, and on uncheck
            // resets to price mode with the suggested stop-loss.
            binding.stopLossLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopLossTips.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.stopLossEdit.setText(stopLoss)
            if (!isChecked) {
                stopLossType = 1
                resetStopLossInput()
            }
            // Closing recalculate, so the tips reflect the new check state even when no setText
            // triggered one.
            recalculate()
        }
    }
}
