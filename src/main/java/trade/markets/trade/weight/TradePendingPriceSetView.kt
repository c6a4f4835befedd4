/*
 * Lets the user enter a pending-order price and, for stop-limit orders, a second limit price, and
 * reports edits through one callback. setOrderInfo stores the order, then refills and filters the
 * inputs. setPriceLimit then derives the allowed bound from ask or bid and the symbol's stops
 * level, and caches the formatted market price that the distance labels are measured against. Text
 * watchers on both fields refresh those labels, grey out the minus icon at zero or below, resize
 * the text and forward the value, while the plus and minus icons move a value by one step. For
 * stop-limit orders the pending price is kept out of the callback and used to derive triggerPrice
 * instead.
 */
package trade.markets.trade.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.dimen
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.lihang.ShadowLayout
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.business.utils.OrderCalculator
import app.text.UiUtils
import app.util.DecimalMath
import trade.order.binding.PendingOrderBindingBase
import picker.DecimalInputFilter
import store.SymbolCache
import trade.markets.trade.R
import java.math.BigDecimal
import kotlin.math.abs

/**
 * Only a context-plus-AttributeSet constructor exists, so the view is created through layout
 * inflation.
 */
class TradePendingPriceSetView(
    ctx: Context,
    attrs: AttributeSet
) : ConstraintLayout(ctx, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout, and every other member reaches them through this binding.
     */
    private val binding = DataBindingUtil.inflate<PendingOrderBindingBase>(
        LayoutInflater.from(context),
        R.layout.view_trade_order_price,
        this,
        true
    )
    /**
     * Gets the field text: from the pending field only for non-stop-limit types (see
     * handlePriceChange), where empty arrives as "0", and from the limit field for any type, where
     * empty arrives as an empty string.
     */
    private var priceCallback: ((String) -> Unit)? = null
    /**
     * Unset until setOrderInfo or setPriceLimit runs. handlePriceChange and updateDistanceText
     * check isInitialized, but stepPrice and setLimitPriceLimit read it directly, so setOrderInfo
     * must come before any step click.
     */
    private lateinit var orderInfo: OrderInfo
    /**
     * Bound shown in pendingPriceTipsText and recomputed by setPriceLimit; it stays "0" when no
     * symbol info is found.
     */
    var limitPrice = "0"
        private set
    /**
     * Written only by setLimitPriceLimit for stop-limit orders, so for other types it keeps its
     * last value.
     */
    var triggerPrice: String = "0"
        private set
    /**
     * Empty until setPriceLimit fills it, and updateDistanceText passes it to calculateSpread as
     * the reference price.
     */
    private var marketPrice = ""

    // 获取挂单价格
    val pendingPriceValue: String
        get() {
            // An empty field reads as "0", so callers never get an empty string.
            val input = binding.pendingPriceEdit.text.toString()
            return if (input.isEmpty()) "0" else input
        }

    // 获取限价价格（用于 BUY_STOP_LIMIT / SELL_STOP_LIMIT）
    val pendingLimitPriceValue: String
        get() {
            val input = binding.pendingLimitPriceEdit.text.toString()
            return if (input.isEmpty()) "0" else input
        }

    /**
     * Listeners attach at construction, before any OrderInfo exists.
     */
    init {
        setupListeners()

    }

    /**
     * For BUY_STOP_LIMIT the bound is the entered price minus the stops level, shown with "≤". For
     * SELL_STOP_LIMIT it is the price plus the stops level, shown with "≥". Without symbolInfo it
     * returns early, leaving triggerPrice and the label unchanged.
     */
    private fun setLimitPriceLimit(it: String) {
        if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            val symbolInfo = orderInfo.symbolInfo ?: return
            triggerPrice = if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
                OrderCalculator.subtractStopLevelUnchecked(it, symbolInfo.stopsLevel, symbolInfo.digits)
            } else {
                OrderCalculator.addStopLevelUnchecked(it, symbolInfo.stopsLevel, symbolInfo.digits)
            }
            binding.limitPriceTipsText.text =
                if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) "≤$triggerPrice" else "≥$triggerPrice"

        }

    }

    /**
     * For both stop-limit types the pending price only feeds setLimitPriceLimit and returns before
     * the callback. Before setOrderInfo, or for any other type, the value goes straight to
     * priceCallback.
     */
    private fun handlePriceChange(it: String) {
        if (this::orderInfo.isInitialized) {
            // 按 orderType 分别计算触发价格
            if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
                setLimitPriceLimit(it)
                return
            }
            if (orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
                setLimitPriceLimit(it)
                return
            }
        }

        priceCallback?.invoke(it)

    }

    /**
     * The label takes the absolute value of calculateSpread(marketPrice, field text) after toLong
     * drops any fraction; for example, a result of -12.7 shows as 12 points. An empty field or a
     * missing orderInfo or symbolInfo shows "--" instead.
     */
    private fun updateDistanceText( et: EditText,targetText: TextView) {

        val symbolInfo = if (this::orderInfo.isInitialized) orderInfo.symbolInfo else null
        if (et.text.toString().length>0 && symbolInfo != null){
            targetText.text =
                "${UiUtils.translate("distance_market_price")}: ${
                    abs(
                        OrderCalculator.calculateSpread(marketPrice, et.text.toString(), symbolInfo.digits).toLong()
                    )
                } ${UiUtils.translate("points")}"
        }else{
            targetText.text = "${UiUtils.translate("distance_market_price")}:--"
        }

    }

    private fun setupStepButtons() {
        // One listener dispatches by view id: the pending-field buttons refresh
        // pendingDistanceText and the limit-field buttons refresh limitDistanceText.
        val clickListener = OnClickListener { v ->
            if (v.id == R.id.ivPendingPriceSub) {
                stepPrice(binding.pendingPriceEdit, false, binding.pendingDistanceText)
            } else if (v.id == R.id.ivPendingPriceAdd) {
                stepPrice(binding.pendingPriceEdit, true, binding.pendingDistanceText)
            } else if (v.id == R.id.ivLimitSub) {
                stepPrice(binding.pendingLimitPriceEdit, false, binding.limitDistanceText)
            } else if (v.id == R.id.ivLimitAdd) {
                stepPrice(binding.pendingLimitPriceEdit, true, binding.limitDistanceText)
            }
        }
        setClickListeners(
            clickListener,
            binding.pendingPriceSubIcon,
            binding.pendingPriceAddIcon,
            binding.limitSubIcon,
            binding.limitAddIcon
        )
        // 焦点效果
        bindFocusEffect(binding.pendingPriceEdit, binding.pendingPriceShadow)
        // For stop-limit orders refreshPriceInput rebinds the limit field to limitPriceShadow, and
        // because a view holds a single focus listener, that later call replaces this one.
        bindFocusEffect(binding.pendingLimitPriceEdit, binding.pendingLimitPriceLayout)
    }

    private fun setupListeners() {

        initLabels()
        // 加减按钮
        setupStepButtons()

        // Fires on every change, including setText from refreshPriceInput and stepPrice.
        binding.pendingPriceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Empty maps to "0" only for handlePriceChange; the checks below still test the
                // raw editable.
                val it = s.toString().ifEmpty { "0" }
                updateDistanceText(binding.pendingPriceEdit, binding.pendingDistanceText)
                // Empty, zero or negative disables the minus icon and overwrites the label that
                // updateDistanceText just wrote with "--".
                if (s.isEmpty() || s.toString().toDouble() <= 0) {
                    binding.pendingPriceSubIcon.isClickable = false
                    binding.pendingPriceSubIcon.setImageResource(com.dorvoFen.R.drawable.icon_gray_sub)
                    binding.pendingDistanceText.text = "${UiUtils.translate("distance_market_price")}: --"
                } else {
                    binding.pendingPriceSubIcon.isClickable = true
                    binding.pendingPriceSubIcon.setImageResource(com.dorvoFen.R.drawable.icon_sub)
                }

                // An empty field drops to 14 sp and shows the hint; any text uses 20 sp.
                if (s.isEmpty()) {
                    binding.pendingPriceEdit.setTextSize(14F)
                    //给EditText设置提示
                    binding.pendingPriceEdit.hint = UiUtils.translate("please_enter")
                } else {
                    binding.pendingPriceEdit.textSize = 20F
                }
                // Runs last, so the callback fires after icon and label state are already updated.
                handlePriceChange(it)

            }
        })
        // Same icon, label and size handling as the pending field, but the raw text, possibly
        // empty, goes straight to priceCallback with no stop-limit diversion.
        binding.pendingLimitPriceEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateDistanceText(binding.pendingLimitPriceEdit, binding.limitDistanceText)
                if (s.isEmpty() || s.toString().toDouble() <= 0) {
                    binding.limitSubIcon.isClickable = false
                    binding.limitSubIcon.setImageResource(com.dorvoFen.R.drawable.icon_gray_sub)
                    binding.limitDistanceText.text = "${UiUtils.translate("distance_market_price")}: --"
                } else {
                    binding.limitSubIcon.setImageResource(com.dorvoFen.R.drawable.icon_sub)
                    binding.limitSubIcon.isClickable = true
                }

                if (s.isEmpty()) {
                    binding.pendingLimitPriceEdit.setTextSize(14F)
                    //给EditText设置提示
                    binding.pendingLimitPriceEdit.hint = UiUtils.translate("please_enter")
                } else {
                    binding.pendingLimitPriceEdit.textSize = 20F
                }
                priceCallback?.invoke(s.toString())

            }
        })
    }

    /**
     * orderInfo is assigned before refreshPriceInput because its setText calls fire the watchers,
     * which read it. Those watchers still measure against the previous marketPrice, so
     * setPriceLimit must run afterwards to remeasure visible sections against the new price.
     */
    @SuppressLint("SetTextI18n")
    fun setOrderInfo(info: OrderInfo) {

        binding.pendingDistanceText.text = "${UiUtils.translate("distance_market_price")}: --"
        binding.limitDistanceText.text = "${UiUtils.translate("distance_market_price")}: --"
        orderInfo = info

        // 刷新价格输入
        refreshPriceInput()
        setPriceLimit(info)
    }

    fun setPriceChangeCallBack(callBack: (String) -> Unit) {
        priceCallback = callBack
    }

    /**
     * Assigns orderInfo itself, so it can also be called without setOrderInfo.
     */
    @SuppressLint("SetTextI18n")
    fun setPriceLimit(info: OrderInfo) {

        orderInfo = info
        // BUY_LIMIT, BUY_STOP and BUY_STOP_LIMIT measure from ask; every other type measures from
        // bid.
        val price =
            if (info.cmdType == OrderTypeEnum.BUY_LIMIT.type || info.cmdType == OrderTypeEnum.BUY_STOP.type || info.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type) info.ask else info.bid
        // Falls back to a SymbolCache lookup by symbol. Only the bound uses this fallback, while
        // marketPrice and step sizes read orderInfo.symbolInfo directly.
        val symbolInfo = info.symbolInfo ?: SymbolCache.getSymbolInfo(info.symbol)
        limitPrice = symbolInfo?.let { OrderCalculator.calculatePendingPrice(info.cmdType, price, it.stopsLevel, it.digits) } ?: "0"
        // 设置价格限制提示
        if (orderInfo.cmdType == OrderTypeEnum.BUY_LIMIT.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            // "≤" is used for BUY_LIMIT, SELL_STOP and SELL_STOP_LIMIT; every other type, BUY_STOP
            // and BUY_STOP_LIMIT among them, gets "≥".
            binding.pendingPriceTipsText.text = "≤${limitPrice}"
        } else {
            binding.pendingPriceTipsText.text = "≥${limitPrice}"
        }

        // Picks the side with isBuyType rather than the list above, and formats with the symbol's
        // digits, defaulting to 5.
        marketPrice = if (CreateOrderCheckUtils.isBuyType(orderInfo.cmdType)) DecimalMath.formatDecimal(orderInfo.symbolInfo?.askPrice, orderInfo.symbolInfo?.digits ?: 5) else DecimalMath.formatDecimal(orderInfo.symbolInfo?.bidPrice, orderInfo.symbolInfo?.digits ?: 5,)
        // Only visible sections are remeasured; the limit section becomes visible through
        // refreshPriceInput for stop-limit orders.
        if (binding.pendingLimitPriceLayout.visibility == View.VISIBLE) {// 限价部分
            updateDistanceText(binding.pendingLimitPriceEdit,binding.limitDistanceText)
        }
        // 挂单部分
        if (binding.pendingPriceLayout.visibility == View.VISIBLE) {
            updateDistanceText(binding.pendingPriceEdit,binding.pendingDistanceText)
        }

    }

    /**
     * The step comes from getStepSize2 with the symbol's digits, defaulting to 5. If the step is s
     * and the field holds "0", minus gives -s, which is below zero, so the field becomes s; a
     * result of exactly zero is kept. On an empty field plus writes one step and minus writes
     * nothing.
     */
    private fun stepPrice(et: EditText, isAdd: Boolean,textView: TextView?) {
        val current = et.text.toString()

        if (current.isNotEmpty()) {
            val step = OrderCalculator.getStepSize2(orderInfo.symbolInfo?.digits ?: 5)
            val stepStr = step.toPlainString()
            val newValue = if (isAdd) {
                DecimalMath.addDecimal(current, stepStr)
            } else {
                DecimalMath.subtractDecimal(current, stepStr)
            }
            val finalStr = if (newValue.compareTo(BigDecimal(0)) >= 0) {
                newValue.toPlainString()
            } else {
                stepStr
            }
            et.setText(finalStr)
            // Puts the cursor at the end so further typing appends.
            et.setSelection(et.text.length)

        } else if (isAdd) {
            et.setText(OrderCalculator.getStepSize2(orderInfo.symbolInfo?.digits ?: 5).toPlainString())
            et.setSelection(et.text.length)
        }
        // setText already fired the watcher that updates this label; this runs again and also when
        // nothing was written.
        if (textView!=null){
           updateDistanceText(et,textView)
        }

    }

    private fun initLabels() {
        // 设置各项文案
        UiUtils.setTextByKey(binding.pendingOrderPriceLabel,"pending_order_price")
        UiUtils.setTextByKey(binding.pendingLimitPriceLabel ,"pending_limit_price")
    }

    /**
     * Gaining focus moves the cursor to the end 100 ms later rather than immediately, and passes
     * dimen(1f) and color_0156FC to the ShadowLayout; losing focus passes dimen(0.5f) and
     * color_CEDCED.
     */
    private fun bindFocusEffect(editText: EditText, shadowLayout: ShadowLayout) {
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                postDelayed({ editText.setSelection(editText.text.length) }, 100L)

            }

            if (hasFocus) {
                shadowLayout.v(dimen(1f))
                shadowLayout.u(getColor2(com.dorvoFen.R.color.color_0156FC))
            } else {
                shadowLayout.v(dimen(0.5f))
                shadowLayout.u(getColor2(com.dorvoFen.R.color.color_CEDCED))
            }
        }
    }

    private fun refreshPriceInput() {
        // 设置挂单价格
        binding.pendingPriceEdit.filters = arrayOf(DecimalInputFilter(orderInfo.symbolInfo?.digits ?: 5),InputFilter.LengthFilter(9))
        // Replaces any typed value with orderInfo.price and fires the pending watcher, so
        // stop-limit orders compute triggerPrice here.
        binding.pendingPriceEdit.setText(orderInfo.price)
        // 限价部分
        if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type || orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            binding.pendingLimitPriceLayout.visibility = View.VISIBLE
            binding.pendingLimitPriceEdit.filters = arrayOf(DecimalInputFilter(orderInfo.symbolInfo?.digits ?: 5),InputFilter.LengthFilter(9))
            // A null priceTrigger shows as "0".
            binding.pendingLimitPriceEdit.setText(orderInfo.priceTrigger ?: "0")
            bindFocusEffect(binding.pendingLimitPriceEdit, binding.limitPriceShadow)

            // Sits alongside the limit-field watcher from setupListeners, repeating the same icon,
            // label and size updates and forwarding the raw text.
            binding.pendingLimitPriceEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    val it = s.toString()

                    updateDistanceText(binding.pendingLimitPriceEdit,binding.limitDistanceText)
                    if (s.isEmpty() || s.toString().toDouble() <= 0) {
                        binding.limitSubIcon.isClickable = false
                        binding.limitSubIcon.setImageResource(com.dorvoFen.R.drawable.icon_gray_sub)
                        binding.limitDistanceText.text = "${UiUtils.translate("distance_market_price")}: --"
                    } else {
                        binding.limitSubIcon.isClickable = true
                        binding.limitSubIcon.setImageResource(com.dorvoFen.R.drawable.icon_sub)
                    }

                    if (s.isEmpty()) {
                        binding.pendingLimitPriceEdit.setTextSize(14F)
                        //给EditText设置提示
                        binding.pendingLimitPriceEdit.hint = UiUtils.translate("please_enter")
                    } else {
                        binding.pendingLimitPriceEdit.textSize = 20F
                    }
                    priceCallback?.invoke(it)
                }

            })
        }

    }

}
