/*
 * Shows a bottom-sheet dialog for editing one order: a partial close of a position, its
 * take-profit and stop-loss, or a pending order's prices. newInstance assigns orderInfo, orderType
 * and editType, and onViewCreated reads them, so they must be set before the dialog is shown.
 * updateUi and the price observer branch on those values to pick which input view is shown and
 * refreshed. A tap goes through submit to one of three submit methods, which validate and call the
 * view model. The edit result then shows loading or an error, or on success calls backCallback
 * with editType and dismisses.
 */
package trade.markets.trade.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belrovio.base.BaseActivity
import androidx.lifecycle.ViewModelProvider
import com.belrovio.base.BaseBindingDialog
import com.belrovio.base.ext.FunctionObserver
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils.OrderTypeEnum
import com.selraren.business.utils.OrderCalculator
import trade.order.binding.TradeEditBindingBase
import app.fragment.DelegateFactory
import eventbus.EventBusChannels
import java.math.BigDecimal
import app.market.theme.OrderCheckHelper
import app.result.Result2
import app.text.setTextByKey as setUiUtilText
import app.text.translate
import analytics.AnalyticsTracker
import trade.markets.trade.R
import trade.markets.trade.viewmodel.TradeOrderEditViewModel
import app.util.DecimalMath
import app.util.VibrationHelper

/**
 * @Description:  当前持仓订单详情页底部弹窗
 */
class TradeEditFragment : BaseBindingDialog<TradeEditBindingBase>() {
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * is inside observeViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this)[TradeOrderEditViewModel::class.java] }
    /**
     * Set by the caller through setBackCallback and called only on a successful edit, with
     * editType as its argument.
     */
    private var backCallback: ((type: Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_trad_edit
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The gravity is set before super builds the dialog, so the sheet is anchored to the
        // bottom of the screen.
        setDialogGravity(Gravity.BOTTOM)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the lambda here keeps the destroyed fragment from holding on to whatever the
        // caller captured in it.
        backCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setFragment(this)
        // Partial close (editType 1) labels the button "confirm"; any other editType labels it
        // "save".
        binding.saveText.setUiUtilText(if (editType == 1) "confirm" else "save")
        updateUi()
        bindClickListeners()
        observeViewModel()
    }

    /**
     * Chooses one of three layouts. A pending order shows the price and stop views. A position
     * with editType 1 shows only the close view. Any other position shows only the stop view.
     */
    private fun updateUi() {
        if (orderType is TradeOrderType.PendingOrder) {
            binding.rootLayout.background = ContextCompat.getDrawable(requireContext(),com.dorvoFen.R.drawable.shape_f5f7fa_radius_16)
            binding.typeTitleText.setUiUtilText("editing")
            binding.closeView.isVisible = false
            binding.stopSetView.isVisible = true
            binding.priceSetView.isVisible = true
            binding.saveButton.isVisible = true
            binding.priceSetView.setOrderInfo(orderInfo)
            binding.stopSetView.setOrderInfo(orderInfo)
            // Each price entered for the pending order is passed to stopSetView.updateLimits, so
            // the take-profit and stop-loss bounds follow the new entry price rather than the
            // market.
            binding.priceSetView.setPriceChangeCallBack {
                binding.stopSetView.updateLimits(it)
            }
        } else {
            binding.priceSetView.isVisible = false
            binding.rootLayout.background = ContextCompat.getDrawable(requireContext(),com.dorvoFen.R.drawable.shape_f5f7fa_radius_16)
            if (editType == 1) {
                // This replaces the background set two lines above, so a partial close gets the
                // white sheet.
                binding.rootLayout.background = ContextCompat.getDrawable(requireContext(),com.dorvoFen.R.drawable.shape_ffffff_radius_16)
                binding.typeTitleText.setUiUtilText("partial_closing")
                binding.stopSetView.isVisible = false
                binding.saveButton.isVisible = false
                binding.closeView.isVisible = true
                binding.closeView.setOrderInfo(orderInfo)
                // The save button is hidden in this layout, so the close view's own confirm is the
                // only way to submit.
                binding.closeView.setConfirmCallBack {
                    submit()
                }

                // The reset runs 200 ms later, not right after setOrderInfo; it holds the view, as
                // the binding is gone once the sheet closes.
                binding.closeView.run { postDelayed({ showKeyboard() }, 200) }
            } else {
                binding.typeTitleText.setUiUtilText("set_profit_and_loss")
                binding.closeView.isVisible = false
                binding.stopSetView.isVisible = true
                binding.saveButton.isVisible = true
                binding.stopSetView.setOrderInfo(orderInfo)
            }
        }
    }

    private fun observeViewModel() {
        // Quote events for other symbols are ignored. A match refreshes whichever view updateUi
        // made visible, using the same branching.
        EventBusChannels.observePriceCompression(viewLifecycleOwner) {
            if ((it as SocketDataBeanItem).symbol == orderInfo.symbol) {
                if (orderType is TradeOrderType.PendingOrder) {
                    binding.priceSetView.setPriceLimit(orderInfo)
                } else {
                    if (editType == 1) {
                        binding.closeView.updateCalculatedValues(orderInfo)
                    } else {
                        // For a buy position the stop bounds are recomputed from orderInfo.bid;
                        // for any other cmdType they use orderInfo.ask.
                        val price = if (orderInfo.cmdType == OrderTypeEnum.BUY.type) {
                            orderInfo.bid
                        } else {
                            orderInfo.ask
                        }
                        binding.stopSetView.updateLimits(price)
                    }
                }
            }
        }
        // Success, Error and any other Result2 state (treated as loading) each update the host
        // activity's state, when the host is a BaseActivity.
        viewModel.getEditResult().observe(viewLifecycleOwner, FunctionObserver { result ->
            when (result) {
                is Result2.Success -> {
                    Firebase.analytics.logEvent("partial_close", null)
                    AnalyticsTracker.logEvent("order_detail_tp_sl_confirm")
                    (result.data as String?)?.let {
                        (activity as? BaseActivity<*, *>)?.showContent()
                        backCallback?.invoke(editType)
                        dismiss()
                    }
                }

                is Result2.Error -> {
                    // The dialog stays open after an error, so the user can correct the values and
                    // submit again.
                    ToastHelper.showShortError(result.error.errorMsg)
                    (activity as? BaseActivity<*, *>)?.showError()
                }

                else -> {
                    (activity as? BaseActivity<*, *>)?.showLoadingState()
                }
            }
        })
    }


    private fun bindClickListeners() {
        setClickListeners({
            dismiss()
        }, binding.closeIcon)
        setClickListeners({
            submit()
        }, binding.saveText)
    }

    /**
     * A pending order is routed by orderType alone, whatever editType holds. For a position,
     * editType 2 edits take-profit and stop-loss, and every other value performs a partial close.
     */
    private fun submit() {
        if (orderType is TradeOrderType.PendingOrder) {
            submitPendingOrder()
        } else {
            if (editType == 2) {
                submitStopProfitLoss()
            } else {
                submitPartialClose()
            }
        }
    }
    // editType：1 部分平仓；2 设置止盈止损
    private var editType: Int by DelegateFactory.create()
    /**
     * This and the next delegated property are written only in newInstance.
     */
    private var orderInfo: OrderInfo by DelegateFactory.create()
    private var orderType: TradeOrderType by DelegateFactory.create()

    /**
     * If neither value changed, the dialog closes with no request. If the values fail validation,
     * a toast has already been shown and the dialog stays open.
     */
    private fun submitStopProfitLoss() {
        val newTakeProfit = binding.stopSetView.getStopProfitValue()
        val newStopLoss = binding.stopSetView.getStopLossValue()
        val isChanged = isStopOrPendingChanged(newTakeProfit, newStopLoss)
        if (!isChanged) {
            dismiss()
        } else if (validatePriceLimits(newTakeProfit, newStopLoss)) {
            viewModel.setTradStopInfo(orderInfo.orderNumber, newTakeProfit, newStopLoss)
        }
    }

    private fun submitPendingOrder() {
        val newTakeProfit = binding.stopSetView.getStopProfitValue()
        val newStopLoss = binding.stopSetView.getStopLossValue()
        // Both prices come from priceSetView. An empty pending price skips the pending checks in
        // both isStopOrPendingChanged and validatePriceLimits.
        val newPendingPrice = binding.priceSetView.pendingPriceValue
        val newLimitPrice = binding.priceSetView.pendingLimitPriceValue
        val isChanged = isStopOrPendingChanged(newTakeProfit, newStopLoss, newPendingPrice, newLimitPrice)
        if (!isChanged) {
            dismiss()
        } else if (validatePriceLimits(newTakeProfit, newStopLoss, newPendingPrice, newLimitPrice)) {
            viewModel.tradPendingEdit(
                orderInfo.orderNumber,
                newTakeProfit, newStopLoss, newPendingPrice, newLimitPrice
            )
        }
    }

    /**
     * A close volume above the position's volume is rejected. For example, closing "1.5" lots of a
     * "1.0" lot position shows lots_error. A volume that fits is still checked against the
     * symbol's lot rules before the request. symbolInfo must be non-null here.
     */
    private fun submitPartialClose() {
        val volume = binding.closeView.getCloseVolume()
        if (DecimalMath.isGreater(volume, orderInfo.volume)) {
            ToastHelper.showLongError(translate("lots_error"))
            return
        }
        if (OrderCheckHelper.checkLotSize(volume, orderInfo.symbolInfo!!)) {
            VibrationHelper.vibrate()
            viewModel.tradClose(orderInfo.orderNumber, volume)
        }
    }

    /**
     * 检查止盈止损和挂单委托单价格设置的额外规则
     * @param stopProfit 止盈价格
     * @param stopLoss 止损价格
     * @return true表示验证通过，false表示验证不通过
     */
    private fun validatePriceLimits(
        stopProfit: String,
        stopLoss: String,
        pendingPrice: String? = null,
        pendingLimitPrice: String? = null
    ): Boolean {
        // 1. 验证止盈设置条件
        // 当止盈设置为0时，直接通过验证
        if (BigDecimal(stopProfit).compareTo(BigDecimal.ZERO) != 0) {
            // A buy order's take-profit must be at or above profitLimit, and a sell order's at or
            // below it. For example, for a buy with a limit of "1.2050", a take-profit of "1.2000"
            // compares below and is rejected. Each argument is parsed with BigDecimal(String),
            // which throws NumberFormatException on an empty or non-numeric string.
            val profitPriceLimit = binding.stopSetView.profitLimit
            if (OrderCalculator.isBuyOrder(orderInfo.cmdType)){
                if (BigDecimal(stopProfit).compareTo(BigDecimal(profitPriceLimit)) < 0) {
                    ToastHelper.showShortToast(
                        translate("take_profit_information_error")
                    )
                    return false
                }
            } else {
                if (BigDecimal(stopProfit).compareTo(BigDecimal(profitPriceLimit)) > 0) {
                    ToastHelper.showShortToast(
                        translate("take_profit_information_error")
                    )
                    return false
                }
            }
        }

        // 2. 验证止损设置条件，当止损设置为0时，直接通过验证
        if (BigDecimal(stopLoss).compareTo(BigDecimal.ZERO) != 0) {
            // The stop-loss rule mirrors the take-profit rule: a buy order's stop must be at or
            // below lossLimit, and a sell order's at or above it.
            val lossPriceLimit = binding.stopSetView.lossLimit
            if (OrderCalculator.isBuyOrder(orderInfo.cmdType)){
                if (BigDecimal(stopLoss).compareTo(BigDecimal(lossPriceLimit)) > 0) {
                    ToastHelper.showShortToast(
                        translate("stop_loss_information_error")
                    )
                    return false
                }
            } else {
                if (BigDecimal(stopLoss).compareTo(BigDecimal(lossPriceLimit)) < 0) {
                    ToastHelper.showShortToast(
                        translate("stop_loss_information_error")
                    )
                    return false
                }
            }
        }

        // 3. 验证挂单委托单价格设置条件
        if (!pendingPrice.isNullOrEmpty()) {
            // The buy-limit and sell-stop types named below take limitPrice as an upper bound.
            // Every other cmdType takes it as a lower bound.
            val priceLimit = binding.priceSetView.limitPrice
            when (orderInfo.cmdType) {
                // 买限价、卖止损、卖止损限价单：委托价格必须小于等于价格边界
                OrderTypeEnum.BUY_LIMIT.type, 
                OrderTypeEnum.SELL_STOP.type, 
                OrderTypeEnum.SELL_STOP_LIMIT.type -> {
                    if (BigDecimal(pendingPrice).compareTo(BigDecimal(priceLimit)) > 0) {
                        ToastHelper.showShortToast(translate("pending_order_price_invalid"))
                        return false
                    }
                }
                // 其余挂单：委托价格必须大于等于价格边界
                else -> {
                    if (BigDecimal(pendingPrice).compareTo(BigDecimal(priceLimit)) < 0) {
                        ToastHelper.showShortToast(translate("pending_order_price_invalid"))
                        return false
                    }
                }
            }

            // 4. 验证止损限价单的触发价限制条件
            if (!pendingLimitPrice.isNullOrEmpty()) {
                if ((orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type || 
                    orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type) && 
                    (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type ||
                    orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type)) {

                    // Only stop-limit orders get this check: pendingLimitPrice is compared with
                    // triggerPrice, as an upper bound for a buy order and a lower bound for a sell
                    // order.
                    val triggerPriceLimit = binding.priceSetView.triggerPrice
                    
                    // 对于买止损限价单：触发价必须小于等于触发价边界，卖止损限价单则必须大于等于
                    if (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type){
                        if (BigDecimal(pendingLimitPrice).compareTo(BigDecimal(triggerPriceLimit)) > 0) {
                            ToastHelper.showShortToast(translate("trigger_price_invalid"))
                            return false
                        }
                    }
                    else if (orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type){
                        if (BigDecimal(pendingLimitPrice).compareTo(BigDecimal(triggerPriceLimit)) < 0) {
                            ToastHelper.showShortToast(translate("trigger_price_invalid"))
                            return false
                        }
                    }
                }
            }
        }

        // Reached only when every check that applied passed. A take-profit or stop-loss of zero
        // and an empty pending price each skip their checks.
        return true
    }
    /**
     * The old take-profit, stop-loss and trigger values fall back to "0" when null. So if the old
     * take-profit is null, a new take-profit of "0" counts as unchanged. A limit price counts only
     * when a pending price is given and the order is a stop-limit. The result is true if any
     * compared value differs.
     */
    private fun isStopOrPendingChanged(newTakeProfit: String, newStopLoss: String, newPendingPrice: String? = null, newLimitPrice: String? = null): Boolean {
        // 止盈止损是否变化
        val isTakeProfitChanged = !DecimalMath.isEqual(newTakeProfit, orderInfo.takeProfit ?: "0")
        val isStopLossChanged = !DecimalMath.isEqual(newStopLoss, orderInfo.stopLossPrice ?: "0")
        
        // 如果是挂单委托单
        if (!newPendingPrice.isNullOrEmpty()) {
            // 挂单价格是否变化
            val isPendingPriceChanged = !DecimalMath.isEqual(newPendingPrice, orderInfo.price)
            
            // 如果是止损限价单，且有限价参数传入
            if (!newLimitPrice.isNullOrEmpty() && 
                (orderInfo.cmdType == OrderTypeEnum.BUY_STOP_LIMIT.type || 
                 orderInfo.cmdType == OrderTypeEnum.SELL_STOP_LIMIT.type)) {
                
                // 限价是否变化
                val isLimitPriceChanged = !DecimalMath.isEqual(newLimitPrice, orderInfo.priceTrigger ?: "0")
                
                return isPendingPriceChanged || isLimitPriceChanged || isTakeProfitChanged || isStopLossChanged
            }
            
            return isPendingPriceChanged || isTakeProfitChanged || isStopLossChanged
        }
        
        return isTakeProfitChanged || isStopLossChanged
    }

    companion object {
        /**
         * currPositioning becomes editType, so callers pass 1 for a partial close and 2 for
         * take-profit and stop-loss.
         */
        fun newInstance(
            data: OrderInfo,
            currPositioning: Int,
            orderType: TradeOrderType
        ): TradeEditFragment {
            val fragment = TradeEditFragment()
            fragment.orderInfo = data
            fragment.orderType = orderType
            fragment.editType = currPositioning
            return fragment
        }
    }

    /**
     * Should be called before the dialog can deliver a successful result, since backCallback is
     * read only then and is cleared in onDestroy.
     */
    fun setBackCallback(back: (type: Int) -> Unit) {
        backCallback = back
    }
}
