/*
 * Lets the user choose how much of a position to close and shows the profit for that volume beside
 * the whole order's profit. setOrderInfo must be called before the plus and minus buttons are
 * used: it stores the order, derives the minimum volume and hint, prefills the full volume and
 * installs the decimal filter. Each edit of the field and each plus or minus press recomputes both
 * profit texts through OrderCalculator. The confirm row only invokes the callback from
 * setConfirmCallBack, and the host reads the entered amount through getCloseVolume.
 */
package trade.markets.trade.weight

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.text.setTextByKey
import app.text.translate
import app.util.DecimalMath
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.OrderCalculator
import picker.DecimalInputFilter
import account.AccountManager
import store.SymbolCache
import trade.markets.trade.R
import trade.order.binding.ClosePositionBindingBase
import java.math.BigDecimal

class TradeCloseView : LinearLayout ,View.OnClickListener{
    private val binding: ClosePositionBindingBase =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_trade_order_close,
            this,
            true
        )

    /**
     * Set by setOrderInfo and updateCalculatedValues; the text watcher checks isInitialized before
     * it uses this.
     */
    private lateinit var orderInfo: OrderInfo
    /**
     * Stays empty until setOrderInfo finds symbol info; until then adjustVolume clamps to one step.
     */
    private var minVolume: String = ""
    private var confirmCallback:(()->Unit)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupListeners()
    }

    fun setupListeners(){
        setLabels()
        binding.addCloseNumIcon.setOnClickListener(this)
        binding.subCloseNumIcon.setOnClickListener(this)
        binding.confirmLayout.setOnClickListener(this)

        binding.closeNumEdit.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // Moves the cursor to the end so typing appends to the prefilled volume.
                binding.closeNumEdit.setSelection(binding.closeNumEdit.length())
            }
        }

        binding.closeNumEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    val value = parseVolume(s.toString())
                    // Text that BigDecimal cannot parse clears the field; that setText runs this
                    // watcher again with empty text.
                    if (value == null) {
                        binding.closeNumEdit.setText("")
                    }
                }
                // The hint label is shown only while the field has text, since the hint itself
                // hides once text is entered.
                binding.hintLotsText.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (this@TradeCloseView::orderInfo.isInitialized) updateCalculatedValues(orderInfo)
            }
        })
    }

    fun adjustVolume(et: EditText, isAdd: Boolean) {
        val currentValue = et.text.toString()
        if (currentValue.isNotEmpty()) {
            // Falls back to a step of "0.01" when there is no symbol info or step.
            val step = orderInfo?.symbolInfo?.stepVolume ?: "0.01"
            var value = if (isAdd) {
                DecimalMath.addDecimal(currentValue, step)
            } else {
                DecimalMath.subtractDecimal(currentValue, step)
            }
            // Clamps to [minVolume or step, orderInfo.volume]; with volume 1.00 and step 0.01,
            // subtracting from 0.01 gives 0.00, which is raised to 0.01, and adding to 1.00 gives
            // 1.01, which is cut to 1.00.
            if (value < BigDecimal(minVolume.ifEmpty { step })) {  // 小于下限
                value = BigDecimal(minVolume.ifEmpty { step })
            } else if (value > BigDecimal(orderInfo.volume)) {  // 大于上限
                value = BigDecimal(orderInfo.volume)
            }
            et.setText(value.toPlainString())
            et.setSelection(et.length())
        } else {
            // An empty field jumps straight to minVolume, which stays empty until setOrderInfo
            // finds symbol info.
            et.setText(minVolume)
            et.setSelection(et.length())
        }
        updateCalculatedValues(orderInfo)
    }

    /**
     * 解析手数
     */
    fun parseVolume(value: String): BigDecimal? {
        return try {
            BigDecimal(value.trim())
        } catch (e: NumberFormatException) {
            null
        }
    }



    fun updateCalculatedValues(info: OrderInfo) {
        this.orderInfo = info
        // An empty field computes the close profit for "0".
        val num = binding.closeNumEdit.text.toString().ifEmpty { "0" }
        binding.closeProfitText.text = OrderCalculator.calculateOrderProfit(orderInfo, num)
        binding.orderProfitText.text = OrderCalculator.calculateOrderProfit(orderInfo)
    }

    fun getCloseVolume():String{
        val value = binding.closeNumEdit.text.toString()
        // Returns "0" for an empty field so callers always get a number string.
        return if (value.isEmpty()) "0" else value
    }

    fun applyVolumeFilter() {
        val decimalPlaces =
            if (AccountManager.isCentAccount()) 2 else 4
        binding.closeNumEdit.filters = arrayOf<InputFilter>(DecimalInputFilter(decimalPlaces))
    }

    /**
     * 设置语言相关标签
     */
    private fun setLabels() {
        binding.closeProfitTitleText.setTextByKey("close_profit")
        binding.orderProfitTitleText.setTextByKey("this_order_profit")
        binding.confirmText.setTextByKey("confirm")
    }

    fun showKeyboard() {
        // If the service is unavailable, the field neither takes focus nor opens the keyboard.
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (inputMethodManager != null) {
            binding.closeNumEdit.requestFocus()
            inputMethodManager.showSoftInput(binding.closeNumEdit, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun setConfirmCallBack(back:()->Unit){
        this.confirmCallback = back
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivAddCloseNum->{
                adjustVolume(binding.closeNumEdit, true)
            }
            R.id.ivSubCloseNum->{
                adjustVolume(binding.closeNumEdit, false)
            }
            R.id.slConfirm->{
                confirmCallback?.invoke()
            }
        }
    }


    fun setOrderInfo(info:OrderInfo){
        this.orderInfo = info
        (orderInfo.symbolInfo ?: SymbolCache.getSymbolInfo(info.symbol))?.let {
            minVolume = CreateOrderCheckUtils.getMinValidVolume(it)
            // The hint reads as min-max plus the translated unit, e.g. "0.01-1.5" followed by the
            // lots label.
            binding.closeNumEdit.setHint(minVolume +"-" + orderInfo.volume + translate("lots"))
        }
        binding.hintLotsText.text = binding.closeNumEdit.hint
        // The filter is installed only on the next line, so this prefilled volume is not limited
        // to the filter's decimal places.
        binding.closeNumEdit.setText(info.volume)
        applyVolumeFilter()
        updateCalculatedValues(info)
    }
}
