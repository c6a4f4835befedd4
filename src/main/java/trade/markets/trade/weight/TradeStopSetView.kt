/*
 * Shows the take-profit and stop-loss editors for one order and turns what the user enters into
 * prices or P/L amounts for submission. setOrderInfo has to run first: it stores the order, syncs
 * the switches and input filters, computes the boundary prices from the symbol's stops level and
 * fills both fields. Every text change, through TextChangeWatcher, and every mode change, through
 * TypePopupListener, ends in refreshLabels, which reads profitType, lossType, both limits and
 * pendingPrice, the state shared with those helpers. getStopProfitValue and getStopLossValue
 * produce the final values and convert P/L amounts to target prices.
 */
package trade.markets.trade.weight

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import account.AccountManager
import analytics.AnalyticsTracker
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.setRightDrawable
import com.dorvoFen.R.color
import com.dorvoFen.R.drawable
import com.dorvoFen.ui.dialog.PriceAmountPopup
import com.dorvoFen.utils.DialogUtils
import com.lihang.ShadowLayout
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import trade.order.binding.StopOrderBindingBase
import java.math.BigDecimal
import picker.DecimalInputFilter
import app.text.UiUtils.translate
import app.market.theme.LoginValidator
import app.market.theme.TwoDecimalInputFilter
import trade.markets.trade.R
import app.util.DecimalMath

/**
 * Inflates its layout into itself and wires every listener during construction, so the binding is
 * usable before any order exists. Until setOrderInfo runs, the calculations return "0" or an empty
 * string.
 */
class TradeStopSetView  (ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs){

    val  binding: StopOrderBindingBase  =   DataBindingUtil.inflate(
        LayoutInflater.from(getContext()), R.layout.view_trade_order_limit,  this,  true)

     /**
      * Null until setOrderInfo runs. Every helper that needs it returns a default value when it is
      * missing.
      */
     internal var   orderInfo: OrderInfo ? =  null
     /**
      * Boundary take-profit price, as text, shown in the tip (≥ for buy orders, ≤ for sell orders)
      * and used as the field's default. It is recomputed by setDefLimitStopPrice and updateLimits.
      */
     var   profitLimit:String = "0"
         private set
     var   lossLimit:String = "0"
         private set
     // 止盈类型 1：价格 2：盈亏金额
     internal var   profitType:Int=1
     // 止损类型 1：价格 2：盈亏金额
     internal var   lossType:Int=1
     /**
      * These four caches are written and read only inside refreshLabels.
      */
     private var   estimatedProfit:String = "0"
     private var   estimatedLoss:String = "0"
     private var   profitAmount:String = "0"
     private var   lossAmount:String = "0"
     /**
      * Stays empty unless updateLimits stores a price for a non-BUY/SELL order. When it is empty,
      * calcEstimatedPl and calcProfitAmount fall back to getOpenPrice.
      */
     internal var   pendingPrice:String= ""

    init {
        initListeners()
    }

    /**
     * The order of these calls matters. syncFromOrder sets the switches that setDefLimitStopPrice
     * reads to choose between the order's saved values and the limits. Any switch listener that
     * syncFromOrder fires writes the fields first, and setDefLimitStopPrice then overwrites them.
     */
    fun setOrderInfo(info: OrderInfo) {
        orderInfo = info
        syncFromOrder()
        setDefLimitStopPrice(info)
        refreshLabels(pendingPrice)
    }

    /**
     * 获取开仓价格：市价单取开仓价，止损限价单取触发价，其余取挂单价
     */
    private fun getOpenPrice(): String {
        // Formats the price to the symbol's digits, defaulting to 5 when symbol info is missing,
        // and returns "0" when there is no order.
        val goodPrice = orderInfo?.let {
            if (OrderCalculator.isMarketOrder(it.cmdType)) {
                DecimalMath.formatDecimal(it.openPrice, it.symbolInfo?.digits?:5)
            } else if(it.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
                it.cmdType ==  CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type){
                DecimalMath.formatDecimal(orderInfo?.priceTrigger, it.symbolInfo?.digits?:5)
            } else {
                DecimalMath.formatDecimal(orderInfo?.price, it.symbolInfo?.digits?:5)
            }
        }
        return goodPrice ?: "0"
    }

    @SuppressLint("SetTextI18n")
    private fun setDefLimitStopPrice(orderInfo: OrderInfo) {
        // 市价单取默认挂单价，止损限价单取触发价，其余取挂单价
        val orderPrice = if (OrderCalculator.isMarketOrder(orderInfo.cmdType)){
            defaultPendingPrice(orderInfo)
        } else if(orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type ||
            orderInfo.cmdType ==  CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type){
            orderInfo.priceTrigger
        }
        else {
            orderInfo.price
        }
        profitLimit = calcProfitLimit(orderPrice,orderInfo)
        lossLimit = calcLossLimit(orderPrice,orderInfo)
        // Buy orders require take-profit ≥ the limit and stop-loss ≤ it; sell orders reverse both.
        // For example, a buy order with profitLimit 1.10500 shows the translated "price" label
        // followed by "≥ 1.10500".
        binding.takeProfitTipsText.text = "${translate( if(profitType==1) "price" else "p_l")} ${if(OrderCalculator.isBuyOrder(orderInfo.cmdType)) "\u2265 $profitLimit" else "\u2264 $profitLimit"}"
        binding.stopLossTipsText.text = "${translate( if(lossType==1) "price" else "p_l")} ${if(OrderCalculator.isBuyOrder(orderInfo.cmdType)) "\u2264 $lossLimit" else "\u2265 $lossLimit"}"
            // 已开启止盈/止损时显示订单原值，否则填入默认限制值 profitLimit|lossLimit
        val tp=  if(binding.takeProfitCheck.isChecked){ orderInfo.takeProfit?:"" } else  profitLimit
        // Each setText fires TextChangeWatcher, which runs refreshLabels with the current
        // pendingPrice.
        binding.takeProfitEdit.setText(tp)
        val sl=  if(binding.stopLossCheck.isChecked){ orderInfo.stopLossPrice?:"" } else  lossLimit
        binding.stopLossEdit.setText(sl)

    }

    /**
     * 按最小步长增减输入框数值
     */
     fun stepValue(et: EditText, isAdd:Boolean) {
        // Step precision follows the field's mode: the symbol's digits (default 5) for prices and
        // 2 for P/L amounts. OrderCalculator.getStepSize2 turns that precision into the step.
        val text = et.text.toString()
        val decimal = if (et == binding.takeProfitEdit) {
            if (profitType == 1) {
                orderInfo?.symbolInfo?.digits ?: 5
            } else {
                2
            }
        } else {
            if (lossType == 1) {
                orderInfo?.symbolInfo?.digits ?: 5
            } else {
                2
            }
        }
        if (text.isNotEmpty()){
            val etValue = OrderCalculator.getStepSize2(decimal).toPlainString()
            val resultDecimal = if (isAdd) {
                DecimalMath.addDecimal(text, etValue)
            } else {
                DecimalMath.subtractDecimal(text,etValue)
            }
            // A result below zero is replaced by one step instead of 0; for example, subtracting
            // from "0" leaves exactly one step. The cursor then moves to the end of the text.
            et.setText(if (resultDecimal >= BigDecimal(0)) resultDecimal.toPlainString() else etValue)
            et.setSelection(et.text.length)
        }else if(isAdd){
            et.setText(OrderCalculator.getStepSize2(decimal).toPlainString())
            et.setSelection(et.text.length)
        }
    }

    /**
     * Recomputes both limits from the given price and redraws the labels, but leaves the field
     * contents untouched. It does nothing before setOrderInfo.
     */
    fun updateLimits(price: String?){
        orderInfo?.let {
            profitLimit = calcProfitLimit(price, it)
            lossLimit = calcLossLimit(price,it)
            // Only order types other than BUY and SELL keep the price as pendingPrice. For BUY and
            // SELL the previous value remains, so while it is empty the estimates keep using the
            // open price.
            if( it.cmdType != CreateOrderCheckUtils.OrderTypeEnum.BUY.type
                && it.cmdType !=  CreateOrderCheckUtils.OrderTypeEnum.SELL.type
            ){
                pendingPrice = price ?: ""
            }
            refreshLabels(pendingPrice)
        }
    }
    /**
     * 根据止盈/止损类型设置输入过滤：价格按品种小数位，盈亏金额按两位小数
     */
    fun applyInputFilters() {
        // Each call replaces the whole filter array for both fields, so it has to run again
        // whenever profitType or lossType changes.
        if( profitType == 1){
            binding.takeProfitEdit.filters = arrayOf(DecimalInputFilter(orderInfo?.symbolInfo?.digits?:5), InputFilter.LengthFilter(9)) // 限制长度为9
        }else{
            binding.takeProfitEdit.filters = arrayOf(TwoDecimalInputFilter(),InputFilter.LengthFilter(9)) // 限制长度为9
        }
        if( lossType == 1){
            binding.stopLossEdit.filters = arrayOf(DecimalInputFilter(orderInfo?.symbolInfo?.digits?:5), InputFilter.LengthFilter(9)) // 限制长度为9
        }else{
            binding.stopLossEdit.filters = arrayOf(TwoDecimalInputFilter(), InputFilter.LengthFilter(9)) // 限制长度为9
        }
    }

    /**
     * On focus, the move of the cursor to the end is posted with a 100 ms delay instead of running
     * inside the focus callback. The shadow layout receives 1f and color_0156FC when the field is
     * focused, and 0.5f and color_CEDCED when it is not.
     */
    fun bindFocusHighlight(editText: EditText, shadowLayout: ShadowLayout) {
        editText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    // 设置光标在最后
                    postDelayed({ editText.setSelection(editText.text.length) }, 100)
                }
                if (hasFocus) {
                    shadowLayout.v(1f)
                    shadowLayout.u(getColor2(color.color_0156FC))
                } else {
                    shadowLayout.v(0.5f)
                    shadowLayout.u(getColor2(color.color_CEDCED))
                }
            }
    }

    /**
     * 根据订单已有的止盈止损值同步开关状态
     */
    fun syncFromOrder() {
        // Setting isChecked fires the switch listeners from initListeners whenever the state
        // actually changes. A switch turned off here goes back to price mode and refills its field
        // with the current limit.
        applyInputFilters()
        // A switch is on only when the order already holds a value that
        // LoginValidator.isValidInput accepts. Its tip line is visible only while the switch is
        // on.
        binding.takeProfitCheck.isChecked = LoginValidator.isValidInput(orderInfo?.takeProfit)
        binding.stopLossCheck.isChecked = LoginValidator.isValidInput(orderInfo?.stopLossPrice)
        binding.takeProfitTipsText.visibility =  if(binding.takeProfitCheck.isChecked) View.VISIBLE else View.GONE
        binding.stopLossTipsText.visibility = if(binding.stopLossCheck.isChecked) View.VISIBLE else View.GONE
    }

    fun showTipDialog(content: String){
        DialogUtils.showTipDialog(
            context,
            content,
            translate("confirm"),
            isCancelable = true
        )
    }

    fun showTypePopup(isTakeProfit: Boolean,  view: View, type:Int){
        // The popup drops 2dp below the field's line layout. TypePopupListener applies the choice
        // and restores the down arrow when the popup is dismissed.
        PriceAmountPopup(context,type,TypePopupListener(isTakeProfit,  this)).showAsDropDown(view , 0, 2f.dp)
    }

    /**
     * In price mode the switch gates the value, and either off or empty gives "0". In P/L mode the
     * switch is not consulted: the amount, with empty treated as "0", is converted to a target
     * price by calcProfitAmount, which returns an empty string when there is no order or symbol
     * info.
     */
    fun getStopLossValue(): String {
        return  if(lossType == 1){
            //价格
            if(binding.stopLossCheck.isChecked){
                val text = binding.stopLossEdit.text.toString()
                if(text.isNotEmpty()) text  else "0"
            }else{
                "0"
            }
        }else {
            // 盈亏金额
            val stopLossPoint = binding.stopLossEdit.text.toString().let {
                if(it.isNotEmpty()) it else "0"
            }
            val stopLoss = calcProfitAmount(stopLossPoint)
            stopLoss
        }
    }

    /**
     * Mirrors getStopLossValue for the take-profit field and its switch.
     */
    fun getStopProfitValue():String{
        return if(profitType == 1){
            // 价格
            if(binding.takeProfitCheck.isChecked){
                val text = binding.takeProfitEdit.text.toString()
                if(text.isNotEmpty()) text else "0"
            }else {
                "0"
            }
        }else {
            // 盈亏金额
            val stopProfitPoint = binding.takeProfitEdit.text.toString().let {
                if(it.isNotEmpty()) it else "0"
            }
            val stopProfit = calcProfitAmount(stopProfitPoint)
            stopProfit
        }
    }

    /**
     * 根据盈亏金额计算对应的目标价格
     * pendingPrice 为空时使用开仓价格
     */
    fun calcProfitAmount(profit: String, pendingPrice: String = ""): String{
        // Returns a price, not an amount: OrderCalculator.calculateTargetPrice derives it from the
        // order's side, its volume, the P/L amount and the base price. The result is an empty
        // string when orderInfo or symbolInfo is null.
        return orderInfo?.let {
            val price = if (TextUtils.isEmpty(pendingPrice)) getOpenPrice() else pendingPrice
            it.symbolInfo?.let { symbolInfo -> OrderCalculator.calculateTargetPrice(symbolInfo, it.cmdType, it.volume, profit, price) }
        } ?: ""
    }

    /**
     * Works in the opposite direction to calcProfitAmount: it returns the P/L of entering at the
     * base price and closing at closePrice, also an empty string when the order or symbol info is
     * missing.
     */
    fun calcEstimatedPl(closePrice: String, pendingPrice: String): String {
        return orderInfo?.let {
            val taskPrice = if (TextUtils.isEmpty(pendingPrice)) getOpenPrice() else pendingPrice
            it.symbolInfo?.let { symbolInfo -> OrderCalculator.calculateProfit(symbolInfo,it.cmdType, it.volume, taskPrice, closePrice) }
        } ?: ""
    }

    /**
     *  根据品种止损水平计算止损限制价格
     */
    private fun calcLossLimit(price: String?, orderInfo: OrderInfo?): String {
        // Returns "0" when the order or its symbol info is missing or the calculator returns null,
        // so the tip line always shows a number.
        return  orderInfo?.let {
            val symbolInfo = it.symbolInfo
            symbolInfo?.let {
                val calculateStopLoss = OrderCalculator.calculateStopLoss(
                    orderInfo.cmdType, price, it.stopsLevel, it.digits
                )
                calculateStopLoss ?: "0"
            }
        }?:"0"
    }

     /**
     *  取默认挂单价格：买单取 bid，卖单取 ask，其他类型按止损水平计算
     */
    private fun defaultPendingPrice(orderInfo: OrderInfo): String? {
        // Branches on the field this.orderInfo rather than the parameter. setDefLimitStopPrice is
        // only called from setOrderInfo after the field is assigned, so both refer to the same
        // order.
        return when(this.orderInfo?.cmdType) {
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type ->  { orderInfo.bid }
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type ->   { orderInfo.ask }
            else -> {
                // Non-market types take ask for buy limit and buy stop orders and bid otherwise.
                // That price goes, together with the stops level and digits, to
                // calculatePendingPrice.
                val price = when(this.orderInfo?.cmdType) {
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type,
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type->  { orderInfo.ask }
                    else -> { orderInfo.bid}
                }
                val symbolInfo = orderInfo.symbolInfo
                symbolInfo?.let {
                    OrderCalculator.calculatePendingPrice(
                        orderInfo.cmdType, price, it.stopsLevel, it.digits
                    )
                } ?: "0"
            }
        }
    }



    /**
     *  根据品种止损水平计算止盈限制价格
     */
    private fun calcProfitLimit(price: String?, orderInfo: OrderInfo?): String{
        return   orderInfo?.let {
            val symbolInfo = it.symbolInfo
            symbolInfo?.let {
                val calculateTaskPrice = OrderCalculator.calculateTakeProfit(
                    orderInfo.cmdType, price, it.stopsLevel, it.digits
                )
                calculateTaskPrice ?: "0"
            }
        }?:"0"
    }

    /**
     * @param price 挂单价格，为空时使用开仓价格
     * 更新预计盈亏与提示文案
     */
    fun refreshLabels(price: String) {
        // In price mode each result line shows the P/L of closing at the entered price, followed
        // by the account currency. In P/L mode it shows the target price for the entered amount.
        // An empty field shows "--" in either mode, and nothing runs before setOrderInfo.
        orderInfo?.let {
            // 止盈止损设置数值动态调整
            // 挂单使用挂单价格，市价使用开仓价格
            val edtProfitLimit = binding.takeProfitEdit.text.toString()
            estimatedProfit = calcEstimatedPl(edtProfitLimit, price)
            val edtLossLimit = binding.stopLossEdit.text.toString()
            estimatedLoss = calcEstimatedPl(edtLossLimit, price)
            if(profitType == 1){
                if(binding.takeProfitEdit.text.isNullOrEmpty()){
                    val tempText = "--"
                    binding.tpPLText.text = "${translate("estimated_p_l")}: $tempText"
                }else{
                    binding.tpPLText.text = "${translate("estimated_p_l")}: ${estimatedProfit} ${AccountManager.currency()}"
                }
            } else{
                profitAmount = calcProfitAmount(edtProfitLimit, price)
                if(binding.takeProfitEdit.text.isNullOrEmpty()){
                    val tempText = "--"
                    binding.tpPLText.text = "${translate("tp_price")}: $tempText"
                }else{
                    binding.tpPLText.text = "${translate("tp_price")}: ${profitAmount}"
                }
            }
            if(lossType == 1){
                if(binding.stopLossEdit.text.isNullOrEmpty()){
                    val tempText = "--"
                    binding.tpSLText.text = "${translate("estimated_p_l")}: $tempText"
                }else{
                    binding.tpSLText.text = "${translate("estimated_p_l")}: ${estimatedLoss} ${AccountManager.currency()}"
                }
            } else{
                lossAmount = calcProfitAmount(edtLossLimit, price)
                if(binding.stopLossEdit.text.isNullOrEmpty()){
                    val tempText = "--"
                    binding.tpSLText.text = "${translate("sl_price")}: $tempText"
                }else{
                    binding.tpSLText.text = "${translate("sl_price")}: ${lossAmount}"
                }
            }

            // 提示文案：盈亏金额类型时将限制价格换算为预计盈亏
            val surplusProfit = if(profitType==1){
                profitLimit
            }else {
                val temp = calcEstimatedPl(profitLimit,price)
                temp+ AccountManager.currency()
            }
            val surplusLoss = if(lossType==1){
                lossLimit
            }else {
                val temp = calcEstimatedPl(lossLimit,price)
                temp+ AccountManager.currency()
            }
            // Buy orders always show ≥ for take-profit and ≤ for stop-loss. Sell orders show ≤ for
            // take-profit and ≥ for stop-loss in price mode, but the reverse in P/L mode.
            binding.takeProfitTipsText.text = "${translate( if(profitType==1) "price" else "p_l")} ${if(OrderCalculator.isBuyOrder(it.cmdType)) "\u2265 $surplusProfit" else if(profitType==1) "\u2264 $surplusProfit" else "\u2265 $surplusProfit"}"
            binding.stopLossTipsText.text = "${translate( if(lossType==1) "price" else "p_l")} ${if(OrderCalculator.isBuyOrder(it.cmdType)) "\u2264 $surplusLoss" else if(lossType==1) "\u2265 $surplusLoss" else "\u2264 $surplusLoss"}"

        }
    }

    private fun setOnTextChangeListener( editText: EditText) {
        // Each field gets its own watcher instance, which tells the two fields apart by reference.
        editText.addTextChangedListener(TextChangeWatcher(editText,this@TradeStopSetView))
    }

    private fun initListeners(){
        setOnTextChangeListener(binding.takeProfitEdit)
        setOnTextChangeListener(binding.stopLossEdit)
        bindFocusHighlight(binding.takeProfitEdit,binding.takeProfitLineLayout)
        bindFocusHighlight(binding.stopLossEdit,binding.stopLossLineLayout)


        // Toggling either switch logs the same analytics event, shows or hides the input block and
        // tip line, sets the bottom padding (10.5dp when on, 17dp when off) and resets the mode
        // label to price.
        binding.takeProfitCheck.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.trackEvent(
                "product_details_tpsl_click",
            )
            binding.takeProfitLayout.visibility = if(isChecked) VISIBLE else GONE
            if(isChecked){
                binding.takeProfitShadow.setPadding(0,0 ,0,10.5f.dp)
            } else {
                binding.takeProfitShadow.setPadding(0,0 ,0,17f.dp)
            }
            binding.takeProfitTypeText.setRightDrawable(drawable.icon_blue_arrow_down)
            binding.takeProfitTipsText.visibility =  if(isChecked) View.VISIBLE else View.GONE
            binding.takeProfitTypeText.text = translate("price")
            // Turning the switch off returns to price mode and restores the limit, so
            // getStopProfitValue reads "0" until the switch is turned back on.
            if(!isChecked){
                profitType =  1
                applyInputFilters()
                binding.takeProfitEdit.setText(profitLimit)
                orderInfo?.let {
                    binding.takeProfitTipsText.text = "${translate("price")} ${if(OrderCalculator.isBuyOrder(it.cmdType)) "\u2265 $profitLimit" else "\u2264 $profitLimit"}"
                }
                if(binding.takeProfitEdit.text.isNullOrEmpty()){
                    val tempText = "--"
                    binding.tpPLText.text = "${translate("estimated_p_l")}: $tempText"
                }else{
                    // Computed directly from profitLimit, which setText has just placed in the
                    // field, so it matches what the watcher's refreshLabels call wrote.
                    val profit = calcEstimatedPl(profitLimit, pendingPrice)
                    binding.tpPLText.text = "${translate("estimated_p_l")}: $profit ${AccountManager.currency()}"
                }
            }
        }

        binding.stopLossCheck.setOnCheckedChangeListener { _, isChecked ->
            AnalyticsTracker.trackEvent(
                "product_details_tpsl_click",
            )
            binding.stopLossLayout.visibility = if(isChecked) VISIBLE else GONE
            if(isChecked) binding.stopLossShadow.setPadding(0,0 ,0,10.5f.dp)
            else binding.stopLossShadow.setPadding(0,0 ,0,17f.dp)
            binding.stopLossTypeText.setRightDrawable(drawable.icon_blue_arrow_down)
            binding.stopLossTypeText.text = translate("price")
            binding.stopLossTipsText.visibility =if (isChecked) VISIBLE else GONE
            // Applies the same reset as the take-profit switch, this time to the stop-loss side.
            if(!isChecked) {
                lossType = 1
                applyInputFilters()
                binding.stopLossEdit.setText(lossLimit)
                orderInfo?.let {
                    binding.stopLossTipsText.text = "${translate("price")} ${if(OrderCalculator.isBuyOrder(it.cmdType)) "\u2264 $lossLimit" else "\u2265 $lossLimit"}"
                }
                if(binding.stopLossEdit.text.isNullOrEmpty()){
                    val tempText = "--"
                    binding.tpSLText.text = "${translate("estimated_p_l")}: $tempText"
                }else{
                    val loss = calcEstimatedPl(lossLimit, pendingPrice)
                    binding.tpSLText.text = "${translate("estimated_p_l")}: $loss ${AccountManager.currency()}"
                }
            }
        }

        // One listener serves all eight views and dispatches on the view id. Opening a type popup
        // first turns the arrow up, and TypePopupListener.dismiss turns it back down.
        setClickListeners(
            View.OnClickListener {
                when(it.id){
                    R.id.ivStopProfitSub -> {
                        stepValue(binding.takeProfitEdit,false)
                    }
                    R.id.ivStopProfitAdd -> {
                        stepValue(binding.takeProfitEdit,true)
                    }
                    R.id.ivStopLossEtSub -> {
                        stepValue(binding.stopLossEdit,false)
                    }
                    R.id.ivStopLossAdd -> {
                        stepValue(binding.stopLossEdit,true)
                    }
                    R.id.stopProfitType -> {
                        binding.takeProfitTypeText.setRightDrawable(drawable.icon_blue_arrow_up)
                        showTypePopup(true,binding.takeProfitLineLayout,profitType)
                    }
                    R.id.stopLossType -> {
                        binding.stopLossTypeText.setRightDrawable(drawable.icon_blue_arrow_up)
                        showTypePopup(false,binding.stopLossLineLayout,lossType)
                    }
                    R.id.ivTpTip -> {
                        showTipDialog(translate("tp_price_tips"))
                    }
                    R.id.ivSLTip -> {
                        showTipDialog(translate("sl_price_tips"))
                    }
                }
            },
            binding.takeProfitSubIcon, binding.takeProfitAddIcon, binding.stopLossSubIcon,binding.stopLossAddIcon,binding.takeProfitTypeText,
            binding.stopLossTypeText, binding.takeProfitTipIcon,binding.stopLossTipIcon
        )
    }
}
