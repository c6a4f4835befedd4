/*
 * Shows the order entry screen for one symbol and sends a new order from it. initView reads the
 * symbol name and starting lots from the intent and wires the volume field, buttons and order
 * view, and initEvents loads SymbolInfo from SymbolCache and keeps prices fresh from socket
 * pushes. Submitting copies the form into activity fields and asks the view model for account
 * info. initObserver's account observer checks free margin and then calls openOrder, and the
 * orderId observer opens the result screen. symbolInfo is lateinit and is used by most handlers,
 * while tradeSide and orderType are kept matched by changeTradeSide.
 */
package trade.markets.markets.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.R as ConfigR
import com.dorvoFen.base.DLSMBaseActivity
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.ui.dialog.SelectOrderTypeDialog
import com.dorvoFen.utils.CreateOrderDataUtils
import com.dorvoFen.utils.DialogUtils
import com.dorvoFen.viewModel.CreateOrderViewModel
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SocketDataBeanItem
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import app.market.theme.MarketColorScheme
import app.market.theme.OrderCheckHelper
import app.market.theme.SymbolSubscriptionManager
import app.util.ActivityStack
import app.util.DecimalMath
import app.util.VibrationHelper
import app.eventbus.AppShowStateBus
import app.liveevent.ProductEvents
import app.text.UiUtils
import app.quote.PriceFormatter
import app.result.Result2 as ResultState
import eventbus.EventBusChannels
import request.RequestCallback
import order.OrderCallback
import order.OrderTypeCallback
import router.Router
import account.AccountManager
import store.SymbolCache
import user.UserManager
import trade.markets.binding.PlaceOrderBaseBinding
import trade.markets.markets.R
import analytics.AnalyticsTracker
import java.math.BigDecimal

@Route(path = "/market/placeOrder")
class PlaceOrderActivity : DLSMBaseActivity<PlaceOrderBaseBinding, CreateOrderViewModel>() {

    /**
     * 是否需要在下一次行情推送时刷新品种信息
     */
    private var pendingRefresh = false

    /**
     * orderType 下单类型
     * orderWay 下单方式
     * tradeSide 买卖方向 1 买，2 卖
     * lotList 手数列表
     */
    private lateinit var symbolInfo: SymbolInfo
    /**
     * Filled by buildLotButtons with the quick-lot presets for the current symbolType.
     */
    private var lotList: MutableList<String>? = null
    /**
     * Derived from tradeSide in applySymbol, or taken from the order type dialog's choice.
     */
    private var orderWay: CreateOrderWayBean? = null
    private var symbolName: String = ""
    /**
     * Changed only by changeTradeSide and the order type dialog; updateMarginInfo uses it to
     * choose the ask or bid price, and orderView receives it with tradeSide.
     */
    private var orderType: Int = 3
    /**
     * Only changeTradeSide writes this, and it refuses a side that the symbol's tradeStatus
     * forbids.
     */
    private var tradeSide: Int = 2

    //下单界面参数
    private var orderMargin: String = ""         //订单预留保证金
    /**
     * Order code from the order view's callback; values below 2 get the free-margin checks in the
     * account info callback, and it is passed to the result screen.
     */
    private var orderKind: Int = 0
    private var price: String = ""     //下单价格
    private var volume: String = ""     //交易量
    private var stopProfit: String = "" //止盈价
    private var stopLoss: String = ""    //止损价
    private var symbol: String = ""      //品种的名称
    private var priceTrigger: String = "" //触发价
    private var marginText: String = ""   //保证金
    private var marginPercent: String = ""
    private var requiredMargin: String = ""  //保证金
    /**
     * Volume text at the moment of submit, forwarded to the result screen on success and on
     * failure.
     */
    private var orderCount: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets light status bar colours with dark text for this screen; init() applies the
        // settings built up in the block.
        ImmersionBar.with(this, false).apply {
            statusBarColor(ConfigR.color.color_F5F7FA)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            init()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_place_order
    }

    override fun initEvents() {
        // Applies the symbol at once if the cache has it; otherwise symbolInfo stays uninitialised
        // until a later event fills it. symbolName is only set in initView, so the lookup needs
        // initView to have run.
        SymbolCache.getSymbolInfo(symbolName)?.let { symbolInfo ->
            applySymbol(symbolInfo)
        }

        // The payload is ignored; any show-state change only marks that the next matching price
        // push should reload the symbol.
        AppShowStateBus.observeShowState(this, Observer {
            pendingRefresh = true
        })

        // On a true completion flag it swaps in the cached SymbolInfo and refreshes prices only,
        // without rebuilding lot buttons or side. Subscribing happens whatever the flag is.
        ProductEvents.observeLoadingCompleted(this, Observer {
            if (it == true) {
                SymbolCache.getSymbolInfo(symbolName)?.let { si -> symbolInfo = si; updatePrices() }
            }
            SymbolSubscriptionManager.subscribeSymbol(symbolName)
        })

        EventBusChannels.observePriceCompression(this, Observer {
            // The payload is cast to SocketDataBeanItem, and pushes for other symbols are dropped.
            if ((it as SocketDataBeanItem).symbol == symbolName) {
                if (pendingRefresh) {
                    SymbolCache.getSymbolInfo(symbolName)?.let { si -> symbolInfo = si; applySymbol(si) }
                    pendingRefresh = false
                }
                // Guarded because the cache may still lack the symbol, and reading the lateinit
                // field first would throw.
                if (::symbolInfo.isInitialized) updatePrices()
            }
        })
    }

    /**
     * Returns false so the touch is not consumed and the view's own scrolling or pressing still
     * runs; view must be non-null because of the !!.
     */
    fun onTouchHideKeyboardA(view: View?, event: MotionEvent): Boolean {
        hideKeyboard(event, view!!)
        return false
    }

    fun onTouchHideKeyboardB(view: View?, event: MotionEvent): Boolean {
        hideKeyboard(event, view!!)
        return false
    }

    /**
     * Registration order matters here: the focus listener set below must exist before
     * initVolumeWatcher, which captures it and chains it.
     */
    override fun initView() {
        binding.setActivity(this)

        symbolName = intent.getStringExtra("symbolName").orEmpty()
        // Defaults to "0.1" lots when the extra is absent; the text watcher is not registered yet,
        // so this setText does not run margin or button logic.
        val lots = intent.getStringExtra("transaction_lots") ?: "0.1"
        binding.volumeInput.setText(lots)

        binding.askLabel.setText("${UiUtils.translate("predict_occupy_amount")}/${UiUtils.translate("free_margin")}")
        binding.expiryLabel.text = symbolName

        // Reads the same extra again so the order view starts with the same default volume as the
        // input.
        val symbolLots = intent.getStringExtra("transaction_lots") ?: "0.1"
        binding.orderView.setVolume(symbolLots)
        // This listener is later wrapped by initVolumeWatcher and runs first on blur: an invalid
        // lot size is cleared to "", which onVolumeFocusChanged then replaces with the minimum
        // valid volume.
        binding.volumeInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val result = OrderCheckHelper.checkLotSize(binding.volumeInput.text.toString(), symbolInfo)
                if (!result) {
                    binding.volumeInput.setText("")
                }
            } else {
                AnalyticsTracker.logEvent("product_details_lot_input_click")
            }

        }
        initClickListener()
        initVolumeWatcher()

        binding.orderView.setCallBack(object : OrderCallback {
            override fun placeOrder(
                order: Int,
                price: String,
                stopProfit: String,
                stopLoss: String,
                symbol: String,
                priceTrigger: String,
            ) {
                // orderCount and volume both take the input text as it stands at submit time.
                orderCount = binding.volumeInput.text.toString()
                orderKind = order
                this@PlaceOrderActivity.price = price
                volume = binding.volumeInput.text.toString()
                this@PlaceOrderActivity.stopProfit = stopProfit
                this@PlaceOrderActivity.stopLoss = stopLoss
                this@PlaceOrderActivity.symbol = symbol
                this@PlaceOrderActivity.priceTrigger = priceTrigger
                marginText = orderMargin
                // Stores the percentage text shown in symbolLabel, for example "12.50%", as
                // formatted by updateMarginInfo.
                marginPercent = binding.symbolLabel.text.toString()
                requiredMargin = orderMargin

                // The snapshot above is sent later: the account info result arrives through
                // accountInfoLiveData in initObserver, which then calls openOrder.
                showLoadingState()
                viewModel.getAccountInfo()
            }

            override fun cancelOrder(position: Int) {}

            override fun reset() {}

        })

        initObserver()

        // Starts with sell styling to match the default tradeSide of 2; applySymbol may later
        // switch it.
        binding.confirmShadow.r(getColor(MarketColorScheme.INSTANCE.getFallColor()))
        binding.volumeLayout.setBackgroundResource(MarketColorScheme.INSTANCE.getSellBg())
    }

    fun onTouchHideKeyboardC(view: View?, event: MotionEvent): Boolean {
        hideKeyboard(event, view!!)
        return false
    }

    private fun initClickListener() {
        // The three touch listeners only hide the keyboard and clear focus, and all five clickable
        // views go to onViewClick, which dispatches by view id.
        binding.bottomBar.setOnTouchListener { view, event ->
            onTouchHideKeyboardC(view, event)
        }
        binding.scrollView.setOnTouchListener { view, event ->
            onTouchHideKeyboardA(view, event)
        }
        binding.buyShadow.setOnTouchListener { view, event ->
            onTouchHideKeyboardB(view, event)
        }
        setClickListeners(
            View.OnClickListener { view ->
                onViewClick(view)
            },
            binding.backImage,
            binding.helpImage,
            binding.closeImage,
            binding.marginLabel,
            binding.confirmShadow
        )
    }

    /**
     * Gaining focus restyles the field; losing it clamps the text into the symbol's volume range
     * and pads it to the step's decimals.
     */
    private fun onVolumeFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.sellShadow.v(3f)
            binding.sellShadow.u(getColor2(ConfigR.color.color_0156FC))
        } else {
            //按步长的小数位数格式化手数
            val digits = if (symbolInfo.stepVolume.contains(".")) {
                symbolInfo.stepVolume.split(".")[1].length
            } else {
                0
            }
            // Empty text or a value below the minimum valid volume becomes that minimum, and the
            // cursor is moved to the end.
            if (binding.volumeInput.text.isNullOrEmpty() || parseDecimal(binding.volumeInput.text.toString())!! < BigDecimal(
                    CreateOrderCheckUtils.getMinValidVolume(symbolInfo)
                )
            ) {
                binding.volumeInput.setText(CreateOrderCheckUtils.getMinValidVolume(symbolInfo))
                binding.volumeInput.setSelection(binding.volumeInput.length())
            } else if (parseDecimal(binding.volumeInput.text.toString())!! > BigDecimal(
                    CreateOrderCheckUtils.getMaxLots(
                        symbolInfo
                    )
                )
            ) {
                // Values above the maximum are replaced by the maximum, formatted to the step's
                // decimals.
                val maxLotsFormatted = String.format(
                    "%.${digits}f", CreateOrderCheckUtils.getMaxLots(symbolInfo).toDouble()
                )
                binding.volumeInput.setText(maxLotsFormatted)
                binding.volumeInput.setSelection(binding.volumeInput.length())
            } else {
                // Values in range are only reformatted; each setText here re-enters the text
                // watcher, which recalculates margin.
                val formattedValue = String.format(
                    "%.${digits}f", binding.volumeInput.text.toString().toDouble()
                )
                binding.volumeInput.setText(formattedValue)
                binding.volumeInput.setSelection(binding.volumeInput.length())
            }
            binding.sellShadow.v(0.5f)
            binding.sellShadow.u(getColor2(ConfigR.color.color_CEDCED))
        }
    }

    private fun updateMarginInfo() {
        // Buy-type orders take the ask price and others the bid, so the margin follows the
        // selected side.
        val price =
            if (CreateOrderCheckUtils.isBuyType(orderType)) symbolInfo.askPrice else symbolInfo.bidPrice
        val lots = binding.volumeInput.text.toString()
        // buildMarginList returns a list whose first entry is the margin amount and whose second
        // is the margin ratio, read as indices 0 and 1 here.
        val orderMarginPercent = OrderCalculator.buildMarginList(lots, price, symbolInfo)
        orderMargin = PriceFormatter.formatPrice(orderMarginPercent[0], 2)
        // Label reads as the required margin, then free margin, each at two decimals followed by
        // the account currency unit.
        binding.priceLabel.setText(
            "$orderMargin${AccountManager.getCurrencyUnit()}/${
                AccountManager.getAccountInfo()?.marginFree?.let { margin ->
                    PriceFormatter.formatPrice(margin, 2)
                }
            }${AccountManager.getCurrencyUnit()}"
        )
        // The ratio goes through multiplyToString with "100" at two places and gets a % suffix.
        binding.symbolLabel.setText("${DecimalMath.multiplyToString(orderMarginPercent[1], "100", 2)}%")
    }

    private fun initVolumeWatcher() {
        binding.volumeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text returns early, so orderView and the margin label keep the last
                // non-empty value.
                if (s.isNullOrEmpty()) return

                val inputDecimal = parseDecimal(s.toString())
                if (inputDecimal == null) {
                    // Unparseable text is reset to minVolume; this setText re-enters the watcher
                    // with the new text.
                    binding.volumeInput.setText(symbolInfo.minVolume)
                } else {
                    val currentText = s.toString()
                    val digits =
                        if (symbolInfo.stepVolume.contains(".")) symbolInfo.stepVolume.split(".")[1].length else 0

                    if (currentText.contains(".")) {
                        val decimalPart = currentText.split(".")
                        // Extra decimals are cut by removing the last character, for example step
                        // "0.01" turns "0.123" into "0.12". The return skips the rest because the
                        // re-entered watcher handles the trimmed text.
                        if (decimalPart.size > 1 && decimalPart[1].length > digits) {
                            binding.volumeInput.setText(currentText.dropLast(1))
                            binding.volumeInput.setSelection(binding.volumeInput.length())
                            return
                        }
                    }

                    // helpImage is clickable with the sub icon only when the value is strictly
                    // above minVolume; at or below it, it is greyed out and not clickable.
                    if (!binding.volumeInput.text.isNullOrEmpty()
                        && inputDecimal >= BigDecimal(symbolInfo.minVolume)
                        && inputDecimal != BigDecimal(symbolInfo.minVolume)
                    ) {
                        binding.helpImage.isClickable = true
                        binding.helpImage.setImageResource(ConfigR.drawable.icon_sub)
                    } else {
                        parseDecimal(s.toString())
                        binding.helpImage.isClickable = false
                        binding.helpImage.setImageResource(ConfigR.drawable.icon_gray_sub)
                    }
                }

                // Runs for all non-empty text, including after the minVolume reset above.
                binding.orderView.setVolume(s.toString())
                updateMarginInfo()
            }
        })
        // Wraps the listener set in initView so that both run, the earlier one first, and both are
        // skipped on blur while symbolInfo is missing.
        val previousListener = binding.volumeInput.onFocusChangeListener
        binding.volumeInput.setOnFocusChangeListener { view, hasFocus ->
            // Leaving the field needs symbolInfo, which may still be missing from the cache.
            if (!hasFocus && !::symbolInfo.isInitialized) return@setOnFocusChangeListener
            previousListener?.onFocusChange(view, hasFocus)
            onVolumeFocusChanged(view, hasFocus)
        }
    }

    /**
     * Trims and parses the text, for example " 1.5 " gives 1.5; "abc" and "" both throw
     * NumberFormatException in BigDecimal and so return null.
     */
    fun parseDecimal(input: String): BigDecimal? {
        return try {
            BigDecimal(input.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun applySymbol(symbolInfo: SymbolInfo) {
        this.symbolInfo = symbolInfo

        // Shows the symbol's lot label followed by the translated word for lot.
        binding.totalLabel.setText(
            "${CreateOrderCheckUtils.getLotsLabel(this.symbolInfo)}${
                UiUtils.translate(
                    "lot"
                )
            }"
        )
        // Lot buttons and prices are rebuilt from the new symbol before the side is settled below.
        binding.orderView.setSymbol(symbolInfo)
        buildLotButtons()
        updatePrices()

        // A one-way symbol forces the side, and otherwise the current side is kept. orderWay is
        // derived after this so it matches the forced side. The binding's own texts are set first,
        // so that they don't overwrite the forced side's labels.
        binding.executePendingBindings()
        if (symbolInfo.tradeStatus == ProductTradeStatus.BuyOnly) {
            selectBuy()
        } else if (symbolInfo.tradeStatus == ProductTradeStatus.SellOnly) {
            selectSell()
        }

        // Derived after the forced side so it matches whatever tradeSide ended up as.
        orderWay = CreateOrderDataUtils.getOrderWay(tradeSide)
        updateMarginInfo()

        // Greys out and disables helpImage when the current volume already equals minVolume, since
        // the watcher only runs on later edits.
        if (parseDecimal(binding.volumeInput.text.toString()) == BigDecimal(symbolInfo.minVolume)) {
            binding.helpImage.isClickable = false
            binding.helpImage.setImageResource(ConfigR.drawable.icon_gray_sub)
        }
    }

    /**
     * The analytics event is logged even when the side is refused. A refused change leaves
     * tradeSide unchanged, so the early return keeps the sell styling; when already on buy, the
     * styling is simply reapplied.
     */
    fun selectBuy() {
        AnalyticsTracker.logEvent("trade_buy_click")
        changeTradeSide(1)
        if (tradeSide != 1) return
        binding.confirmShadow.r(getColor(MarketColorScheme.INSTANCE.getRiseColor()))
        binding.buyLayout.setBackgroundResource(MarketColorScheme.INSTANCE.getBuyBg())
        binding.bidNumber.setTextColor(getColor(ConfigR.color.white))
        binding.spreadLabel.setTextColor(getColor(ConfigR.color.white))
        binding.commissionLabel.setTextColor(getColor(ConfigR.color.color_1D2029))
        binding.askNumber.setTextColor(getColor(ConfigR.color.color_1D2029))
        binding.volumeLayout.setBackgroundResource(ConfigR.drawable.bg_sell_grey)
        binding.tipLabel.text = "${UiUtils.translate("buy")}"
    }

    private fun buildLotButtons() {
        // symbolType 6, 7 and 8 share whole-number presets; for 4 the presets depend on minVolume
        // formatted to two decimals, so "0.1" gives "0.10" and the small set.
        val values = when (symbolInfo.symbolType) {
            6, 7, 8 -> arrayListOf(
                "10",
                "20",
                "50",
                "100"
            )

            4 -> {
                val handNum = String.format("%.2f", symbolInfo.minVolume.toDouble())
                if (handNum == "0.10") arrayListOf("0.3", "0.5", "0.8", "1") else arrayListOf(
                    "5",
                    "10",
                    "15",
                    "20"
                )
            }

            else -> arrayListOf("0.05", "0.1", "0.5", "1")
        }
        lotList = values

        // Old buttons are removed first, so reapplying a symbol does not add a second row.
        binding.sellLayout.removeAllViews()
        val digits = if (symbolInfo.stepVolume.contains(".")) {
            symbolInfo.stepVolume.split(".")[1].length
        } else {
            0
        }
        val formatPattern = "%.${digits}f"

        for (i in lotList!!.indices) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_lots, null)
            binding.sellLayout.addView(view)
            val countText = view.findViewById<TextView>(R.id.quickCount)
            // Presets are shown to the step's decimals, for example step "0.01" turns
            // "0.05","0.1","0.5","1" into "0.05","0.10","0.50","1.00".
            val formattedValue = String.format(formatPattern, lotList!![i].toDouble())
            countText.text = formattedValue
            countText.setOnClickListener { v ->
                onQuickCountClick(formattedValue, v)
            }
        }
    }

    private fun updatePrices() {
        // The view named bidNumber shows askPrice and askNumber shows bidPrice; selectBuy and
        // selectSell colour them as a pair.
        binding.bidNumber.text = DecimalMath.formatDecimal(symbolInfo.askPrice, symbolInfo.digits)
        binding.askNumber.text = DecimalMath.formatDecimal(symbolInfo.bidPrice, symbolInfo.digits)
        binding.orderView.updatePriceDisplay(symbolInfo)
        // Margin depends on price, so it is recalculated on every price push.
        updateMarginInfo()
    }

    /**
     * Mirrors selectBuy: the refused-side check and the early return keep the styling in step with
     * tradeSide.
     */
    fun selectSell() {
        AnalyticsTracker.logEvent("trade_sell_click")
        changeTradeSide(2)
        if (tradeSide != 2) return
        binding.tipLabel.text = "${UiUtils.translate("sell")}"
        binding.confirmShadow.r(getColor(MarketColorScheme.INSTANCE.getFallColor()))
        binding.volumeLayout.setBackgroundResource(MarketColorScheme.INSTANCE.getSellBg())
        binding.buyLayout.setBackgroundResource(ConfigR.drawable.bg_buy_grey)
        binding.commissionLabel.setTextColor(getColor(ConfigR.color.white))
        binding.askNumber.setTextColor(getColor(ConfigR.color.white))
        binding.spreadLabel.setTextColor(getColor(ConfigR.color.color_1D2029))
        binding.bidNumber.setTextColor(getColor(ConfigR.color.color_1D2029))
    }

    /**
     * Refuses a forbidden side with a toast, does nothing if the side is unchanged, and otherwise
     * mirrors the order type onto the new side.
     */
    private fun changeTradeSide(side: Int) {
        if (symbolInfo.tradeStatus == ProductTradeStatus.BuyOnly && side == 2) {
            ToastHelper.showShortError(UiUtils.translate("product_not_support_transaction_type"))
            return
        } else if (symbolInfo.tradeStatus == ProductTradeStatus.SellOnly && side == 1) {
            ToastHelper.showShortError(UiUtils.translate("product_not_support_transaction_type"))
            return
        }

        if (side == tradeSide) return
        tradeSide = side

        //切换买卖方向后，相应下单类型也切换
        orderType =
            if (side == 1) {
                // Each sell type maps to its buy counterpart; any other type, including one
                // already on the buy side, falls back to buy market.
                when (orderType) {
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type
                    CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY.type
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type
                    CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type
                    // 其他情况默认为买市价
                    else -> CreateOrderCheckUtils.OrderTypeEnum.BUY.type
                }
            } else {
                // Each buy type maps to its sell counterpart, and anything else falls back to sell
                // market.
                when (orderType) {
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type
                    CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL.type
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type
                    CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type
                    // 其他情况默认为卖市价
                    else -> CreateOrderCheckUtils.OrderTypeEnum.SELL.type
                }
            }
        //切换下单方式时，更新下单类型
        binding.marginLabel.text = CreateOrderDataUtils.getOrderTypeName(orderType)
        //更新下单界面的下单类型
        binding.orderView.setOrderType(orderType, tradeSide)
    }

    private fun showOrderTypeDialog(tradeSide: Int) {
        SelectOrderTypeDialog(
            this,
            tradeSide,
            orderType,
            object : OrderTypeCallback {
                override fun onSelected(type: CreateOrderWayBean) {
                    orderWay = type
                    orderType = type.type
                    binding.marginLabel.text = type.name
                    binding.orderView.setOrderType(orderType, this@PlaceOrderActivity.tradeSide)
                }
            }
        ).show()
    }

    /**
     * increaseLots and decreaseLots compute the next value from the current text; the setText then
     * runs the watcher, which limits decimals and refreshes margin.
     */
    private fun adjustVolume(isIncrease: Boolean) {
        val currentText = binding.volumeInput.text.toString()
        if (isIncrease) {
            binding.volumeInput.setText(
                CreateOrderCheckUtils.increaseLots(
                    currentText,
                    symbolInfo
                )
            )
        } else {
            binding.volumeInput.setText(
                CreateOrderCheckUtils.decreaseLots(
                    currentText,
                    symbolInfo
                )
            )
        }
    }

    /**
     * Acts only on ACTION_DOWN; hides the keyboard for whatever view has focus, then clears focus
     * on the touched view.
     */
    private fun hideKeyboard(event: MotionEvent, v: View) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (currentFocus != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            }
            v.clearFocus()
        }
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.ivFinish -> {
                finish()
            }

            R.id.ivVolumeSub -> {
                adjustVolume(false)
                AnalyticsTracker.logEvent("product_details_minus_button_click")
            }

            R.id.ivVolumeAdd -> {
                adjustVolume(true)
                AnalyticsTracker.logEvent("product_details_plus_button_click")
            }

            R.id.orderTypeTv -> {
                showOrderTypeDialog(this.tradeSide)
            }

            // Checks run in order: login, then having an account, then a valid lot size, then
            // whether the symbol is tradable, then close-only status. Each failed check stops with
            // a route, dialog or toast.
            R.id.slTransaction -> {
                AnalyticsTracker.logEvent("product_details_trade_click")
                if (UserManager.isLoggedIn()) {
                    if (!AccountManager.hasAccount()) {
                        DialogUtils.showTwoButtonDialog(
                            ActivityStack.getInstance().topActivity,
                            UiUtils.translate("trade_account_error_tips"),
                            UiUtils.translate("shut_off"),
                            UiUtils.translate("view_account")
                        ) {
                            AccountNavigation.openAccountList()
                        }
                    } else if (OrderCheckHelper.checkLotSize(
                            binding.volumeInput.text.toString(),
                            symbolInfo
                        )
                    ) {
                        // Only this branch vibrates, hands off to orderView.submitOrder and logs
                        // the Firebase trade event.
                        if (symbolInfo.itIsTrade) {
                            if (symbolInfo.tradeStatus == ProductTradeStatus.CloseOnly) {
                                ToastHelper.showShortToast(UiUtils.translate("symbol_only_close_tips"))
                                return
                            }
                            VibrationHelper.vibrate()
                            binding.orderView.submitOrder()
                            Firebase.analytics.logEvent("trade", null)
                        } else {
                            ToastHelper.showShortToast(UiUtils.translate("no_trade_tip"))
                        }

                    }
                } else {
                    Router.instance().build("/login/loginAct")
                        .navigation()
                }
            }
        }
    }

    /**
     * Requesting focus first means the value is clamped and formatted by the blur handler when
     * focus later leaves; setText also runs the watcher.
     */
    private fun onQuickCountClick(value: String, view: View) {
        binding.volumeInput.requestFocus()
        binding.volumeInput.setText(value)
    }

    private fun initObserver() {

        val accountInfoCallback = object : RequestCallback<AccountInfo?>() {
            override fun onSuccess(t: AccountInfo?) {
                super.onSuccess(t)
                AccountManager.saveAccountInfo(t)
                // Remaining margin is equity minus marginUsed, for example 1000 − 950 = 50.
                val remainMargin =
                    DecimalMath.subtractDecimal(t?.equity, t?.marginUsed).toString()
                // For orderKind below 2, a remaining margin that is not positive stops the order;
                // with 50 remaining and requiredMargin "80.00" the second check stops it too.
                if (!DecimalMath.isPositive(remainMargin) && orderKind < 2) {
                    ToastHelper.showShortError(UiUtils.translate("balance_is_insufficient"))
                    dismissLoading()
                    return
                }
                if (DecimalMath.isGreater(
                        requiredMargin, remainMargin
                    ) && orderKind < 2
                ) {
                    dismissLoading()
                    ToastHelper.showShortError(UiUtils.translate("balance_is_insufficient"))
                    return
                }

                // Sends the form snapshot taken in the order view's placeOrder callback, not the
                // form's current contents.
                viewModel.openOrder(
                    orderKind,
                    price,
                    volume,
                    stopProfit,
                    stopLoss,
                    symbol,
                    priceTrigger,
                    marginText,
                    marginPercent
                )
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
            }
        }
        // Results are routed through the callback: onComplete always runs before onSuccess or
        // onError, and errors also show their message as a toast.
        viewModel.accountInfoLiveData.observe(this) { state ->
            when (state) {
                // 不显示加载状态
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    accountInfoCallback.onComplete()
                    accountInfoCallback.onSuccess(state.data)
                }

                is ResultState.Error -> {
                    accountInfoCallback.onComplete()
                    accountInfoCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.showShortError(state.error.errorMsg)
                }
            }
        }

        // Success and failure both open the order result screen with the same symbol, count and
        // order kind, differing only in the boolean status flag, and then close this screen.
        val orderIdCallback = object : RequestCallback<String?>() {
            override fun onSuccess(data: String?) {
                super.onSuccess(data)
                Router.instance()
                    .build("/market/orderResult")
                    .withString("symbolName", symbolInfo.symbol)
                    .withBoolean("orderCtatus", true)
                    .withString("orderCount", orderCount)
                    .withInt("orderType", orderKind)
                    .navigation()
                finish()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                Router.instance()
                    .build("/market/orderResult")
                    .withString("symbolName", symbolInfo.symbol)
                    .withString("orderCount", orderCount)
                    .withBoolean("orderCtatus", false)
                    .withInt("orderType", orderKind)
                    .navigation()

                finish()

            }
        }
        // Same routing as the account observer: Loading is ignored, and Success or Error goes to
        // orderIdCallback after onComplete.
        viewModel.orderId.observe(this) { state ->
            when (state) {
                // 不显示加载状态
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    orderIdCallback.onComplete()
                    orderIdCallback.onSuccess(state.data)
                }

                is ResultState.Error -> {
                    orderIdCallback.onComplete()
                    orderIdCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastHelper.showShortError(state.error.errorMsg)
                }
            }
        }
    }

}
