/*
 * Shows the current account's title, currency, floating profit/loss, equity and margin level, and
 * routes taps to account details, the margin level monitor page or a host-supplied account list
 * callback. updateAccountInfo reads the account from AccountManager on each call and either fills
 * the fields or falls back to resetAccountInfo's dashes. openMarginLevelMonitor and
 * openAccountProfile read the account again at tap time rather than trusting what is displayed.
 * The icon's listener is rebound on every updateAccountInfo call, so the switch dialog works with
 * the latest snapshot, while setArrowDown and setArrowUp only swap the title's end drawable.
 */
package trade.markets.trade.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.market.theme.MarketColorScheme
import app.text.setTextByKey
import app.text.translate
import app.util.DecimalMath
import app.util.Validator.isBlankText
import app.quote.PriceFormatter
import com.belrovio.base.ext.getColor2
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.ext.setLeftDrawable
import com.belrovio.base.ext.setRightDrawable
import com.belrovio.customview.ToastHelper
import com.dorvoFen.flutter.FlutterNavigation
import com.selraren.business.bean.AccountInfo
import profile.ProfileServiceHolder
import account.AccountManager
import trade.markets.trade.R
import trade.order.binding.AccountSummaryBindingBase
import analytics.AnalyticsTracker
import java.math.BigDecimal

class TradeAccountInfoView  : ConstraintLayout {

    private var accountListCallBack: (() -> Unit)? = null
    private var switchDialog: AccountSwitchDialog? = null
    private var switchInfo: AccountInfo? = null

    private val binding: AccountSummaryBindingBase =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_trade_account_info,
            this,
            true
        )

    /**
     * Holds the layout's original colors so resetAccountInfo can undo the rise/fall tint from
     * setPnlColor; it depends on binding being declared, and so inflated, above it.
     */
    private val defaultPnlColors = binding.floatingPnLText.textColors

    constructor(context: Context) : super(context) {
        setupClickListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupClickListeners()
    }

     /**
      * Nothing refreshes on its own, so the host must call this whenever the account or its
      * figures change.
      */
     fun updateAccountInfo() {
        val accountSummary = AccountManager.getCurrentAccount()

        // The lambda captures this call's snapshot, which is null when logged out, and
        // onSwitchClick keeps it for the dialog.
        binding.iconView.setOnClickListener {
            onSwitchClick(accountSummary)
        }

        if (accountSummary == null) {
            //  未登陆状态
            resetAccountInfo()
        } else if (accountSummary.status == 1 || accountSummary.status == 2) {
            // 正常账户
            binding.apply {
                // When itIsLive is false the title shows a translated label instead of the account
                // number.
                titleText.text = when (accountSummary.itIsLive) {
                    false -> translate("exclusive_account")
                    true -> accountSummary.account
                }

                currencyText.text = if (!isBlankText(accountSummary.currency)) {
                    accountSummary.currency
                } else {
                    "--"
                }

                // A null or unparsable allProfit counts as zero, and zero counts as non-negative,
                // so it gets the rise color and rise triangle.
                val pnlBig = accountSummary.allProfit?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val pnlIsNaturalNumber = pnlBig >= BigDecimal.ZERO
                floatingPnLText.text = PriceFormatter.formatPrice(accountSummary.allProfit ?: "0", 2)
                setPnlColor(floatingPnLText, pnlIsNaturalNumber)
                floatingPnLText.setLeftDrawable(if (pnlIsNaturalNumber) MarketColorScheme.INSTANCE.getRiseTriangleIcon() else MarketColorScheme.INSTANCE.getFallTriangleIcon())

                equityText.text = accountSummary.equity

                // Margin level is equity / marginUsed × 100 at 2 places, e.g. equity 5000 and
                // marginUsed 2000 give 2.5, then "250.00".
                val computed = DecimalMath.multiplyToString(
                    DecimalMath.divideString(accountSummary.equity, accountSummary.marginUsed).toString(), "100", 2
                )
                marginLevelText.text = run {
                    // A result that is not a number or equals 0 shows "∞"; otherwise "250.00"
                    // becomes "250.00%".
                    val n = computed.toDoubleOrNull()
                    if (n == null || n == 0.0) "∞" else "${computed}%"
                }

                floatingPnLTitleText.setTextByKey("position_pl")
                equityTitleText.setTextByKey("equity")
                marginLevelTitleText.setTextByKey("margin_level_after_this_trade")
                // Set again on each update because resetAccountInfo clears this drawable.
                marginLevelText.setRightDrawable(com.dorvoFen.R.drawable.ic_level_right)
            }
        } else {
            resetAccountInfo()
        }
    }

    internal fun resetAccountInfo() {
        binding.apply {
            equityText.text = "--"
            marginLevelText.text = "--"
            // These cleared drawables are only restored by the normal-account branch of
            // updateAccountInfo, so the two methods must stay paired.
            marginLevelText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            floatingPnLText.text = "--"
            floatingPnLText.setTextColor(defaultPnlColors)
            floatingPnLText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            titleText.text = "--"
            currencyText.text = "--"
        }
    }

    /**
     * Puts the account icon at the start of the title and the down arrow at its end; setArrowUp
     * differs only in the end arrow.
     */
    fun setArrowDown() {
        setCompoundDrawables(
            binding.titleText,
            R.drawable.ic_account,
            R.drawable.ic_trade_account_down
        )
    }

    fun setArrowUp() {
        setCompoundDrawables(
            binding.titleText,
            R.drawable.ic_account,
            R.drawable.ic_trade_account_up
        )
    }

    /**
     * 设置点击回调监听器
     */
     fun setupClickListeners(){
        //设置整个View的点击事件
        this.setOnClickListener { view->
            onAccountClick()
        }

        // 设置特定元素的点击回调
        setClickListeners(
            View.OnClickListener {
                // The title and both margin level views forward here, and onInfoClick picks the
                // action by view id; an id it does not list does nothing.
                onInfoClick(it)
            },
            binding.titleText,
            binding.marginLevelText,
            binding.marginLevelTitleText,
        )
    }


    /**
     * 账户点击回调工具
     */
    private fun onAccountClick(){
        // Taps on the view outside those children land here.
        openAccountProfile()
    }

    /**
     * 信息点击回调工具
     * @param view 点击的子视图
     */
    private fun onInfoClick(view: View){
        when(view.id){
            R.id.tvMarginLevelTitle, R.id.tvMarginLevel -> {
                openMarginLevelMonitor()
            }
            R.id.tvCurrentAccount -> {
                AnalyticsTracker.trackEvent("trade_switch_account_click")
                // Does nothing if the host never called setAccountListCallBack.
                accountListCallBack?.invoke()
            }
        }
    }



    /**
     * 打开保证金监控
     */
    private fun openMarginLevelMonitor(){
        val accountSummary = AccountManager.getCurrentAccount()
        // Uses the same status 1 or 2 test as updateAccountInfo, so a stale display cannot open
        // the page for an account that is no longer usable.
        if (accountSummary == null || ! (accountSummary.status == 1 || accountSummary.status == 2)) {
            ToastHelper.showShortToast(translate("account_is_not_available_switch"))
            return
        }

        val params = hashMapOf<String, Any?>()
        params["account"] = accountSummary.account
        params["selraRenId"] = accountSummary.serverId
        // Same formula as marginLevelText, but sent without the "∞" substitution or the percent
        // sign.
        params["marginPercent"] = DecimalMath.multiplyToString(
            DecimalMath.divideString(accountSummary.equity, accountSummary.marginUsed).toString(), "100", 2
        )
        params["limitPercent"] = accountSummary.marginStopOut
        params["isLiveAccount"] = if (accountSummary.itIsLive) "1" else "0"
        params["remindMargin"] = accountSummary.remindMargin
        params["remindTime"] = accountSummary.remindTime
        params["remindCount"] = accountSummary.remindCount
        // openPage takes Map<String, Any>, so the cast is needed even though values such as
        // account or remindTime may be null.
        @Suppress("UNCHECKED_CAST")
        FlutterNavigation.openPage("/marginLevelMonitor", params as Map<String, Any>)
    }



    /**
     * 跳转账户信息界面
     */
    private fun openAccountProfile() {
        val accountSummary = AccountManager.getCurrentAccount()

        if (accountSummary != null && (accountSummary.status == 1 || accountSummary.status == 2)) {
            // If getService returns null, nothing opens and no toast is shown.
            ProfileServiceHolder.getService()?.jumpAccountDetails(
                accountSummary.account.orEmpty(),
                accountSummary.serverId.orEmpty()
            )
        } else {
            // This toast uses a different key from the one in openMarginLevelMonitor.
            ToastHelper.showShortToast(translate("account_not_available"))
        }
    }


    /**
     * 显示账户切换弹窗
     */
    private fun onSwitchClick(info: AccountInfo?) {
        // The dialog is built once. Later calls only show it again, and its listener reads the
        // info from the latest call.
        switchInfo = info
        if (switchDialog == null) {
            switchDialog = AccountSwitchDialog(context, object : AccountSwitchDialog.AccountSwitchListener {
                override fun onConfirm() {
                    // switchInfo only tells whether the last update had an account;
                    // openMarginLevelMonitor still checks the current account's status itself.
                    if (switchInfo == null) {
                        ToastHelper.showShortToast(translate("account_is_not_available_switch"))
                    } else {
                        openMarginLevelMonitor()
                    }
                }
            })
        }
        switchDialog?.show()
    }

    fun setAccountListCallBack(back: () -> Unit){
        this.accountListCallBack=back
    }

    /**
     * true selects the rise color, false the fall color; updateAccountInfo passes true for zero or
     * positive profit.
     */
    fun setPnlColor(textView: TextView,state:Boolean){
        textView.setTextColor(
            getColor2(if (state)
                MarketColorScheme.INSTANCE.getRiseColor()
            else
                MarketColorScheme.INSTANCE.getFallColor()))
    }

    /**
     * A drawable that ContextCompat cannot resolve is null and leaves that side of the text empty.
     */
    fun setCompoundDrawables(textView: TextView, @DrawableRes startInt:Int, @DrawableRes endInt:Int) {
        val startDrawer = ContextCompat.getDrawable(context, startInt)
        if (startDrawer!=null)
            startDrawer.setBounds(startDrawer.minimumWidth, 0, 0, startDrawer.minimumHeight)

        val endDrawer = ContextCompat.getDrawable(context, endInt)
        if (endDrawer!=null)
            endDrawer.setBounds(endDrawer.minimumWidth, 0, 0, endDrawer.minimumHeight)

        textView.setCompoundDrawablesWithIntrinsicBounds(startDrawer, null, endDrawer, null)
    }


}
