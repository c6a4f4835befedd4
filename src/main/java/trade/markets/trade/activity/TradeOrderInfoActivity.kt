/*
 * Shows the detail screen for a single trading order, which start() opens with the order, an order
 * type (holdings, pending or history) and a source type as intent extras. initView sets the
 * localized labels, wires the click handlers, reads the extras and shows or hides sections by
 * order type. initEvents relies on the fields set there: it fills the views from the order,
 * listens to live price pushes to refresh the current price and profit, and asks the view model
 * for copy-trade data. The screen finishes itself when the order is missing from the intent, is
 * gone from the broadcast order list, has been deleted, or has been edited through the edit sheet.
 * onClick routes each click by view id and order type to symbol navigation, clipboard copy, the
 * edit sheet, deletion, sharing or an info dialog.
 */
package trade.markets.trade.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.getParcelableExtraCompat
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.vmObserverDefault
import com.belrovio.base.ext.vmObserverLoadingT
import com.belrovio.customview.ToastHelper
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.enumType.OrderDetailFromType
import com.dorvoFen.utils.CreateOrderDataUtils
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.OrderCopyData
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import app.market.theme.LoginValidator
import app.market.theme.MarketColorScheme
import app.market.theme.SymbolSubscriptionManager
import trade.order.binding.OrderDetailBindingBase
import request.RequestCallback
import app.util.ClipboardUtils
import app.util.DecimalMath
import app.util.Validator
import app.eventbus.CloseOrderBus
import app.text.UiUtils
import app.liveevent.ProductEvents
import eventbus.EventBusChannels
import app.quote.PriceFormatter
import app.quote.TradeTimeUtils
import analytics.AnalyticsTracker
import orders.OrderEventBus
import router.Router
import account.AccountManager
import java.math.BigDecimal
import trade.markets.trade.R
import trade.markets.trade.fragment.TradeEditFragment
import trade.markets.trade.viewmodel.TradeOrderInfoViewModel
import com.dorvoFen.R as ConfigR

@Route(path = "/trade/orderDetail")
class TradeOrderInfoActivity : DLSMBaseActivity<OrderDetailBindingBase, TradeOrderInfoViewModel>(),
    View.OnClickListener {

    companion object {
        /**
         * The three extra keys must match the ones read in readIntentExtras. fromType is later
         * compared with OrderDetailFromType.ORDER_LIST.type to decide whether the market icon is
         * shown.
         */
        fun start(context: Context, orderInfo: OrderInfo, orderType: TradeOrderType, fromType: Int) {
            val intent = Intent(context, TradeOrderInfoActivity::class.java)
            intent.putExtra("trad_order_info_key", orderInfo)
            intent.putExtra("trad_order_type_key", orderType)
            intent.putExtra("trad_order_from_type_key", fromType)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until readIntentExtras runs. The same object is later changed in place by
     * setMarketData and by the profit assignment in bindOrderInfo.
     */
    private var orderInfo: OrderInfo? = null
    /**
     * Used as the fallback when the intent carries no order type, so a missing extra makes the
     * screen behave as a holdings order.
     */
    private var orderType: TradeOrderType = TradeOrderType.HoldingsOrder
    /**
     * Uses the same default as the getIntExtra fallback in readIntentExtras.
     */
    private var fromType: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_trade_order_info
    }

    override fun initView() {
        setupTitleLabels()
        bindClickListeners()
        // Extras must be read before updateButtonVisibility, which branches on orderType and
        // fromType. Labels are set first because the pending-order branch overwrites the closeText,
        // setText and openTimeTitle texts.
        readIntentExtras()
        updateButtonVisibility()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // Every registered view reports to onClick, which picks the action from the view id.
        setClickListeners(this, mBinding.backImage)
        setClickListeners(this, mBinding.marketIcon)
        setClickListeners(this, mBinding.orderNumText)
        setClickListeners(this, mBinding.setText)
        setClickListeners(this, mBinding.closeText)
        setClickListeners(this, mBinding.shareButton)
        setClickListeners(this, mBinding.ownText)
    }

    /**
     * 读取页面传参
     */
    private fun readIntentExtras() {
        val intent = intent
        // A missing or unreadable type extra falls back to HoldingsOrder rather than leaving the
        // field unset.
        orderType = intent.getParcelableExtraCompat(
            "trad_order_type_key",
            TradeOrderType::class.java
        ) ?: TradeOrderType.HoldingsOrder
        orderInfo =
            intent.getParcelableExtraCompat("trad_order_info_key", OrderInfo::class.java)
        fromType = getIntent().getIntExtra("trad_order_from_type_key", 1)
        // finish only asks the activity to close. The rest of this method and the later setup
        // still run, which is why initEvents guards binding with orderInfo?.let.
        if (orderInfo == null) {
            finish()
        }
        // Subscribing makes the price pushes handled in observeSocketData arrive for this symbol.
        // The subscription is repeated when product loading completes.
        SymbolSubscriptionManager.subscribeSymbol(orderInfo?.symbol)
    }

    /**
     * 初始化事件和请求
     */
    override fun initEvents() {
        // Binding and the price listener need a non-null order. The observers below are registered
        // either way.
        orderInfo?.let {
            bindOrderInfo(it)
            observeSocketData()
        }
        observeViewModel()
        // Passes the order number, which may be null. The result only drives the copy-trade
        // section through copyDataResult.
        viewModel.copyData(orderInfo?.orderNumber)
    }

    /**
     * 设置当前页面标题和标签文案
     */
    private fun setupTitleLabels() {
        UiUtils.setTextByKey(mBinding.openPriceTitle,"open_price")
        UiUtils.setTextByKey(mBinding.closePriceTitle, "close_price")
        UiUtils.setTextByKey(mBinding.pendingOrderTitle,"pending_order_price")
        UiUtils.setTextByKey(mBinding.limitPriceTitle, "pending_limit_price")
        UiUtils.setTextByKey(mBinding.pendingTypeTitle, "type")
        UiUtils.setTextByKey(mBinding.pendingVolumeTitle, "amount")
        UiUtils.setTextByKey(mBinding.orderNumTitle, "order_number")
        UiUtils.setTextByKey(mBinding.takeProfitTitle, "take_profit")
        UiUtils.setTextByKey(mBinding.stopLossTitle, "stop_loss")
        UiUtils.setTextByKey(mBinding.interestTitle, "commission")
        UiUtils.setTextByKey(mBinding.commissionTitle, "taxes")
        UiUtils.setTextByKey(mBinding.remarkTitle, "remark")
        UiUtils.setTextByKey(mBinding.swapTitle, "swap")
        UiUtils.setTextByKey(mBinding.openTimeTitle, "opening_time")
        UiUtils.setTextByKey(mBinding.closeTimeTitle, "closed_time")
        UiUtils.setTextByKey(mBinding.closeText, "partial_closing")
        UiUtils.setTextByKey(mBinding.setText, "set_profit_and_loss")
        UiUtils.setTextByKey(mBinding.shareOrderText, "share_order")
        UiUtils.setTextByKey(mBinding.releaseText, "share_now")
        UiUtils.setTextByKey(mBinding.closeTypeTitle, "closing_type")
        mBinding.copyOrderText.text = UiUtils.translate("sc_f_copyorder")
        UiUtils.setTextByKey(mBinding.copyTitle, "sc_cdata")
        mBinding.copyTradeTitle.text = UiUtils.translate("sc_cvol")
        mBinding.copyNumTitle.text = UiUtils.translate("sc_ccnt")
        mBinding.copyCloseNumTitle.text = UiUtils.translate("sc_cc")
        UiUtils.setTextByKey(mBinding.ownText, "sc_f_own")
    }

    /**
     * 监听删除订单结果、订单列表、跟单数据和产品加载状态
     */
    private fun observeViewModel() {
        // A successful delete, started from the confirm dialog in onClick, shows a toast and
        // closes the screen.
        viewModel.delOrderResult.vmObserverLoadingT(this, object : RequestCallback<String?>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                ToastHelper.showShortToast(UiUtils.translate("success"))
                finish()
            }
        })

        // Closes the screen when the broadcast list is empty or no longer holds this order number.
        // For example, a list with orders 1001 and 1002 closes a screen that shows order 1003.
        OrderEventBus.observeOrderList(this, Observer { orderList ->
            if (orderList.isNotEmpty()) {
                val targetOrder = orderList.find { it.orderNumber == orderInfo?.orderNumber }
                if (targetOrder == null) {
                    finish()
                }
            } else {
                finish()
            }
        })

        // A null result hides the copy section. The three texts then become the string "null" from
        // toString on a null value, but they are not visible.
        viewModel.copyDataResult.vmObserverDefault(this, object : RequestCallback<OrderCopyData?>() {
            override fun onSuccess(data: OrderCopyData?) {
                super.onSuccess(data)
                mBinding.copyLayout.visibility = if (data != null) View.VISIBLE else View.GONE
                mBinding.copyTradeText.text = data?.copiedVolume.toString()
                mBinding.copyNumText.text = data?.copiedCount.toString()
                mBinding.copyCloseNumText.text = data?.closedCount.toString()
            }
        })

        // The loaded flag is ignored. Every completion resubscribes the symbol, so prices keep
        // arriving after the product list reloads.
        ProductEvents.observeLoadingCompleted(this, Observer { loaded ->
            SymbolSubscriptionManager.subscribeSymbol(orderInfo?.symbol)
        })
    }

    /**
     * 订阅实时行情，刷新现价和盈亏
     */
    private fun observeSocketData() {
        // Each push is cast to SocketDataBeanItem, and pushes for other symbols are dropped.
        EventBusChannels.observePriceCompression(this, Observer { priceInfoData ->
            if ((priceInfoData as SocketDataBeanItem).symbol == orderInfo?.symbol) {
                // setMarketData updates the order from the latest market data, and nowPrice is
                // then formatted to the symbol's digits.
                orderInfo?.setMarketData()
                mBinding.nowPriceText.text = orderInfo?.symbolInfo?.let {
                    DecimalMath.formatDecimal(orderInfo?.nowPrice, it.digits)
                }
                // For history orders the handler stops after the price update, so the profit text
                // stays as bindOrderInfo set it.
                if (orderType is TradeOrderType.HistoriesOrder) return@Observer
                if (orderInfo != null) {
                    // Profit is recalculated from the refreshed order and shown with the account
                    // currency appended, or with no suffix when there is no account.
                    val profit = OrderCalculator.calculateOrderProfit(orderInfo!!)
                    setProfitText(mBinding.profitText, profit, AccountManager.getAccountInfo()?.currency ?: "")
                }
            }
        })
    }

    /**
     * 打开止盈止损或部分平仓弹窗
     */
    private fun openEditFragment(orderInfo: OrderInfo?, setType: Int) {
        // Editing is allowed only when the symbol's itIsTrade is true. Otherwise a no_trade_tip
        // toast is shown. setType is 2 for take profit and stop loss, and 1 for partial close.
        val canTrade = orderInfo != null && orderInfo.symbolInfo?.itIsTrade == true
        if (canTrade) {
            if (orderInfo != null) {
                val editFragment = TradeEditFragment.newInstance(orderInfo, setType, orderType)
                // A closeType of 1 posts a close event on CloseOrderBus and shows close_success.
                // Any other value shows update_success. In both cases the detail screen finishes.
                editFragment.setBackCallback { closeType ->
                    if (closeType == 1) {
                        CloseOrderBus.postCloseOrder(true)
                        ToastHelper.showShortToast(UiUtils.translate("close_success"))
                    } else {
                        ToastHelper.showShortToast(UiUtils.translate("update_success"))
                    }
                    finish()
                }
                editFragment.show(supportFragmentManager, "")
            }
        } else {
            ToastHelper.showShortToast(UiUtils.translate("no_trade_tip"))
        }
    }

    /**
     * 填充订单详情展示数据
     */
    private fun bindOrderInfo(info: OrderInfo) {
        mBinding.apply {
            orderInfo = info
            symbolText.text = info.symbol
            tradAmountText.text = formatOrderVolume(info.cmdType, info.volume)
            orderNumText.text = info.orderNumber
            // Leverage is shown as a ratio, so a leverage of 100 gives "1:100". With no account
            // the text is just "1:".
            pryBarText.text = "1:${AccountManager.getAccountInfo()?.leverage ?: ""}"
            takeProfitText.text = formatStopValue(info.takeProfit)
            stopLossText.text = formatStopValue(info.stopLossPrice)
            // Missing commission and taxes both show "0.00", while missing remark and swap show
            // "--".
            interestText.text = info.commission ?: "0.00"
            commissionText.text = info.taxes ?: "0.00"
            remarkText.text = info.comment ?: "--"
            swapText.text = info.swap ?: "--"
            openTimeText.text = TradeTimeUtils.formatDateTimeLocal(info.openTime)
            /**own**/
            ownText.visibility = if (info.socialCopyOwnCloseFlag == 1) View.VISIBLE else View.GONE
            // Assigning flags replaces every paint flag with the underline flag alone, which is
            // why anti-aliasing is switched back on in the next line.
            ownText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            ownText.paint.isAntiAlias = true
            /**copy trade**/
            copyOrderText.visibility = if (info.socialCopyFlag == 1) View.VISIBLE else View.GONE

            // Without symbolInfo the price text is cleared, because the number of digits is
            // unknown.
            nowPriceText.text = if (info.symbolInfo != null) DecimalMath.formatDecimal(
                info.nowPrice,
                info.symbolInfo!!.digits
            ) else null
            // The profit first shown is the stored info.profit at 2 decimals. The branches below
            // only add type-specific fields.
            setProfitText(
                profitText,
                PriceFormatter.formatPrice(
                    info.profit,
                    2
                ),
                AccountManager.getAccountInfo()?.currency ?: ""
            )
            if (orderType is TradeOrderType.HoldingsOrder) {
                // For holdings, the computed profit is written back into the order. The text on
                // screen is replaced on the next price push for this symbol.
                info.profit = OrderCalculator.calculateOrderProfit(info)
                openPriceText.text = if (info.symbolInfo != null) DecimalMath.formatDecimal(
                    info.openPrice,
                    info.symbolInfo!!.digits
                ) else null
            } else if (orderType is TradeOrderType.PendingOrder) {
                pendingOrderText.text = if (info.symbolInfo != null) DecimalMath.formatDecimal(
                    info.price,
                    info.symbolInfo!!.digits
                ) else null
                pendingTypeText.text = CreateOrderDataUtils.getOrderTypeName(info.cmdType)
                pendingVolumeText.text = info.volume + " " + UiUtils.translate("lots")
                val orderTypeEnum: CreateOrderCheckUtils.OrderTypeEnum =
                    CreateOrderCheckUtils.orderTypeOf(info.cmdType)
                // Stop-limit orders also show the trigger price in the limit row.
                // updateButtonVisibility has already made that row visible for these types.
                if (orderTypeEnum === CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT || orderTypeEnum === CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT) {
                    limitPriceTitle.visibility = View.VISIBLE
                    limitPriceText.visibility = View.VISIBLE
                    limitPriceText.text = info.priceTrigger
                }
            } else if (orderType is TradeOrderType.HistoriesOrder) {
                openPriceText.text = if (info.symbolInfo != null) DecimalMath.formatDecimal(
                    info.openPrice,
                    info.symbolInfo!!.digits
                ) else null
                closePriceText.text = orderInfo?.symbolInfo?.let {
                    DecimalMath.formatDecimal(info.closePrice, it.digits)
                }
                closeTimeTitle.visibility = View.VISIBLE
                closeTimeText.visibility = View.VISIBLE
                closeTimeText.text =
                    TradeTimeUtils.formatDateTimeLocal(info.closeTime ?: 0L)
                // closingType is mapped to a translation key: 1 to activate_tp, 2 to activate_sl
                // and 3 to activate_so. For example, closingType 2 shows the translated
                // activate_sl. Any other value gives an empty key.
                val type: String = when (info.closingType) {
                    1 -> {
                        "activate_tp"
                    }
                    2 -> {
                        "activate_sl"
                    }
                    3 -> {
                        "activate_so"
                    }
                    else -> {
                        ""
                    }
                }
                // These lines hide the closing-type row when closingType is null or 0, overriding
                // the VISIBLE state set for history orders in updateButtonVisibility.
                closeTypeText.visibility =
                    if (info.closingType != null && info.closingType != 0) View.VISIBLE else View.GONE
                closeTypeTitle.visibility =
                    if (info.closingType != null && info.closingType != 0) View.VISIBLE else View.GONE
                closeTypeText.text = UiUtils.translate(type)
            }
        }
    }

    /**
     * 按订单类型切换展示区域和按钮状态
     */
    private fun updateButtonVisibility() {
        mBinding.apply {
            // The market icon, which leads to the symbol detail page, only appears when the screen
            // was opened from the order list.
            marketIcon.visibility =
                if (fromType == OrderDetailFromType.ORDER_LIST.type) View.VISIBLE else View.GONE
            if (orderType is TradeOrderType.HoldingsOrder) {
                tradeAmountLayout.visibility = View.VISIBLE
                tradePriceLayout.visibility = View.VISIBLE
                pendingLayout.visibility = View.GONE
                operationLayout.visibility = View.VISIBLE
                closePriceTitle.visibility = View.GONE
                closePriceText.visibility = View.GONE
                closeTypeTitle.visibility = View.GONE
                closeTypeText.visibility = View.GONE
            } else if (orderType is TradeOrderType.PendingOrder) {
                tradeAmountLayout.visibility = View.GONE
                tradePriceLayout.visibility = View.GONE
                pendingLayout.visibility = View.VISIBLE
                val orderTypeEnum = CreateOrderCheckUtils.orderTypeOf(orderInfo?.cmdType?:0)
                if (orderTypeEnum === CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT || orderTypeEnum === CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT) {
                    limitPriceTitle.visibility = View.VISIBLE
                    limitPriceText.visibility = View.VISIBLE
                }
                UiUtils.setTextByKey(openTimeTitle,"create_time")
                operationLayout.visibility = View.VISIBLE
                closeButton.r(getColor2(ConfigR.color.color_F5F7FA))
                UiUtils.setTextByKey(closeText,"del")
                closeText.setTextColor(getColor2(ConfigR.color.color_0156FC))
                UiUtils.setTextByKey(setText,"editing")
                closeTypeTitle.visibility = View.GONE
                closeTypeText.visibility = View.GONE
            } else if (orderType is TradeOrderType.HistoriesOrder) {
                tradeAmountLayout.visibility = View.VISIBLE
                tradePriceLayout.visibility = View.VISIBLE
                pendingLayout.visibility = View.GONE
                closePriceTitle.visibility = View.VISIBLE
                closePriceText.visibility = View.VISIBLE
                closeTimeTitle.visibility = View.VISIBLE
                closeTimeText.visibility = View.VISIBLE
                operationLayout.visibility = View.GONE
                closeTypeTitle.visibility = View.VISIBLE
                closeTypeText.visibility = View.VISIBLE
            }
            // Sharing needs a holdings or history order and a live account whose status is 1 or 2.
            // For example, a live account with status 3, or a demo account, hides the share
            // button.
            var canShare =
                orderType.type === TradeOrderType.HoldingsOrder.type || orderType.type === TradeOrderType.HistoriesOrder.type
            canShare =
                if (canShare && AccountManager.getAccountInfo() != null && AccountManager.getAccountInfo()?.itIsLive == true && (AccountManager.getAccountInfo()?.status == 1 || AccountManager.getAccountInfo()?.status == 2)) true else false
            shareButton.visibility = if (canShare) View.VISIBLE else View.GONE
        }
    }

    private fun formatStopValue(stopValue: String?): String {
        // Returns the value itself when LoginValidator accepts it, and "--" otherwise.
        return if (LoginValidator.isValidInput(stopValue)) stopValue!! else "--"
    }

    private fun setProfitText(
        textView: TextView,
        profit: String,
        account: String?
    ) {
        // A blank profit shows "--" in the rise color.
        if (Validator.isBlankText(profit)) {
            textView.setTextColor(
                getColor2(
                    MarketColorScheme.INSTANCE.getRiseColor()
                )
            )
            textView.setText("--")
            return
        }
        // A non-blank string that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        val pro = BigDecimal(profit)
        val res = pro.compareTo(BigDecimal.ZERO)
        // Zero and positive values get a "+" prefix and the rise color. Negative values keep their
        // own minus sign and use the fall color. The currency is appended with no space, so
        // "12.50" with "USD" gives "+12.50USD" and "-3.00" gives "-3.00USD".
        if (res >= 0) {
            textView.setTextColor(
                getColor2(MarketColorScheme.INSTANCE.getRiseColor())
            )
            if (account.isNullOrEmpty()) {
                textView.setText("+$profit")
            } else {
                textView.setText("+$profit$account")
            }
        } else {
            textView.setTextColor(
                getColor2(
                    MarketColorScheme.INSTANCE.getFallColor()
                )
            )
            if (account.isNullOrEmpty()) {
                textView.setText(profit)
            } else {
                textView.setText("$profit$account")
            }
        }
    }

    private fun formatOrderVolume(tradType: Int, volume: String): String {
        // Joins the order type name, the volume and the translated lots label with single spaces,
        // giving the type name, then for example 0.10, then the lots text.
        return CreateOrderDataUtils.getOrderTypeName(tradType) + " " + volume + " " + UiUtils.translate(
            "lots"
        )
    }

    private fun copyOrderNumber() {
        // Copies whatever bindOrderInfo put in the view. An empty text copies nothing and shows no
        // toast.
        val orderNumber = mBinding.orderNumText.text.toString()
        if (orderNumber.isNotEmpty()) {
            ClipboardUtils.copy(orderNumber)
            ToastHelper.showShortToast(UiUtils.translate("copy_success"))
        }
    }

    /**
     * own 提示弹窗
     */
    private fun showOwnOrdersDialog() {
        DialogUtils.showOwnDialog(
            context = this,
            ownCloseTipTitle = UiUtils.translate("sc_f_own"),
            ownCloseTipStr = UiUtils.translate("sc_f_ownorders"),
            ownCloseBtnText = UiUtils.translate("ok"),
        )
    }

    /**
     * 处理详情页交互事件
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.tvMarket -> {
                AnalyticsTracker.trackEvent("order_detail_details_click")
                orderInfo?.symbolInfo?.let {
                    Router.navigator().build("/market/futureDetail")
                        .withString("symbolName", it.symbol).navigation()
                }
            }
            R.id.tvOrderNum -> copyOrderNumber()
            R.id.tvSet -> {
                AnalyticsTracker.trackEvent("order_detail_tp_sl_click")
                openEditFragment(orderInfo, 2)
            }
            // Holdings orders open the edit sheet in partial-close mode. Any other type asks for
            // confirmation, then calls delOrder, whose result is handled by the delOrderResult
            // observer.
            R.id.tvClose -> {
                if (orderType is TradeOrderType.HoldingsOrder) {
                    openEditFragment(orderInfo, 1)
                } else {
                    DialogUtils.showDeleteOrderDialog(
                        context = this,
                        deleteOrderStr = UiUtils.translate("del_order_tip"),
                        confirm = {
                            orderInfo?.orderNumber?.let {
                                viewModel.delOrder(it)
                            }
                        })
                }
            }
            // The publish page gets the whole order, type "1" for holdings or "4" otherwise, and
            // the account's server id and platform, which are null when there is no account.
            R.id.slShare -> {
                AnalyticsTracker.trackEvent("order_detail_share_now_click")
                Router.navigator().build("/community/publish")
                    .withParcelable("dynamicOrderData", orderInfo)
                    .withString(
                        "type",
                        if (orderType is TradeOrderType.HoldingsOrder) "1" else "4"
                    )
                    .withBoolean(
                        "fromNative", true
                    )
                    .withString(
                        "selraRenId", AccountManager.getAccountInfo()?.serverId
                    )
                    .withString(
                        "metaTraderVersion", AccountManager.getAccountInfo()?.serverPlatform
                    )
                    .navigation()
            }
            R.id.tvOwn -> showOwnOrdersDialog()
        }
    }

}
