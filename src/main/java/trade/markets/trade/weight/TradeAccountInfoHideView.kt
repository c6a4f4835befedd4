/*
 * Shows the current trading account's balance, free margin, margin and credit in a data-bound
 * layout, with an action button and a withdrawal link. Callers drive it through
 * refreshAccountInfo. That method fills the amounts from AccountManager and recomputes viewState
 * from the user's openAccount flag or the account status, then relabels the button. viewState is
 * shared state that assetsBtnClick later reads to choose where a tap on the button goes.
 * onViewClick routes clicks to account details, the deposit or account-opening flow, or the
 * withdrawal web page.
 */
package trade.markets.trade.weight

import account.AccountManager
import user.UserManager
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.belrovio.base.ext.setClickListeners
import com.belrovio.customview.ToastHelper
import com.hjq.language.LocaleContract
import com.dorvoFen.flutter.AccountNavigation
import app.market.theme.SocialTradingUrls
import profile.ProfileServiceHolder
import trade.order.binding.AccountBalanceBindingBase
import app.util.DecimalMath
import config.UrlConfig
import router.Router
import app.text.UiUtils
import trade.markets.trade.R
import app.quote.PriceFormatter
import analytics.AnalyticsTracker

class TradeAccountInfoHideView : LinearLayout {
    /**
     * Holds one of the companion status codes. It starts as MOCK_STATUS_PENDING, so a button tap
     * before the first refresh opens the guide page.
     */
    @JvmField
    var viewState: Int = MOCK_STATUS_PENDING
    @JvmField
    val binding: AccountBalanceBindingBase

    @JvmOverloads
    constructor(ctx: Context) : super(ctx) {
        // The layout is inflated before the initializers run, because the title texts and click
        // listeners are applied to binding views.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_trade_account_info_hide, this, true
        )
        initNamesByKey()
        initView()
    }

    @JvmOverloads
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_trade_account_info_hide, this, true
        )
        initNamesByKey()
        initView()
    }

    fun initView() {
        initListener()
    }

    fun initListener() {
        setClickListeners(this::onViewClick,
            binding.controlsText, binding.balanceCard, binding.freeMarginCard, binding.withdrawalText)
    }

    /**
     * Both the info card and the deposit card open account details; the withdrawal text opens the
     * withdrawal web page.
     */
    private fun onViewClick(v: View) {
        when (v.id) {
            R.id.tvControls -> {
                AnalyticsTracker.trackEvent("trading_deposit_click");
                assetsBtnClick()
            }

            R.id.slInfo, R.id.slDeposit -> {// 跳账户详情
                jumpAccountDetails()
            }

            R.id.tvWithdrawal -> {
                go2Withdrawal()
            }
        }
    }

    fun jumpAccountDetails() {
        val account = AccountManager.getAccountInfo()
        // Only status 1 or 2 counts as a usable account. When the profile service is null, nothing
        // happens and no toast is shown.
        if (null != account && (account.status == 1 || account.status == 2)) {
            val props = ProfileServiceHolder.getService()
            if (props != null) {
                props.jumpAccountDetails( account.account.orEmpty(), account.serverId.orEmpty())
            }
        } else {
            ToastHelper.showShortToast(UiUtils.translate("account_not_available"))
        }
    }

    fun assetsBtnClick() {
        //充值
        when (viewState) {
            MOCK_STATUS_PENDING, MOCK_STATUS_UNLOCK_ACCOUNT -> {
                Router.getRouter().build("/web/webAct")
                    .withString("webUrl", SocialTradingUrls.getGuideUrl()).navigation()
            }

            // A live account is made current before the web trade page opens. A non-live account
            // only gets a toast, and a null account does nothing.
            HAS_REAL_ACCOUNT -> {
                val accInfo = AccountManager.getAccountInfo()
                if (accInfo != null) {
                    if (accInfo.itIsLive) {
                        AccountManager.setCurrentAccount(accInfo)
                        Router.getRouter().build("/web/webAct")
                            .withString("webUrl", UrlConfig.getWebTradeUrl()).navigation()
                    } else {
                        ToastHelper.showShortToast(UiUtils.translate("switch_accounts"))
                    }
                }
            }

            ACCOUNT_ABNORMAL -> {//弹 申请账户页
                AccountNavigation.openApplyAccount()
            }

            NONE_ACCOUNT -> {
                ToastHelper.showShortToast(UiUtils.translate("account_exception"))
            }
        }
    }

    fun go2Withdrawal() {
        Router.getRouter().build("/web/webAct").withString("webUrl", UrlConfig.getWithdrawalUrl()).navigation()
    }


    fun refreshAccountInfo() {
        val account = AccountManager.getAccountInfo()
        //没有账户时，金额显示 为--，其他情况根据接口返回显示
        if (null != account) {
            if (account.status == 1 || account.status == 2) {//正常状态的账户 展示金额
                // A null balance is formatted from an empty string.
                val balance: String = account.balance ?: ""
                binding.balanceText.text = PriceFormatter.formatPrice(balance, 2)

                // Free margin is equity minus margin used, taken as text from DecimalMath's
                // result.
                val availableMargin: String = DecimalMath.subtractDecimal(account.equity, account.marginUsed).toString()
                binding.freeMarginText.text =
                    if (availableMargin.isEmpty()) "" else  PriceFormatter.formatPrice(availableMargin,2)

                val used = if (account.marginUsed.isNullOrEmpty()) "" else PriceFormatter.formatPrice(account.marginUsed!!, 2)
                binding.marginLevelText.text=used
                val credit = account.credit ?: ""
                binding.creditText.text = if (credit.isEmpty())"" else PriceFormatter.formatPrice(credit, 2)
                // This label is provisional, because updateControlsText below replaces it based on
                // viewState.
                binding.controlsText.text =
                    if (account.itIsLive) UiUtils.translate("deposit") else UiUtils.translate("go_open_an_account")
                //判断是否多语言为英文，并且比较结果
                val isEnLanguage = LocaleContract.getEnglishLocale().language == app.market.theme.AppConfigProvider.getLanguageCode();
                // The size tweak applies only while the label reads the open-account text and the
                // language is English: 12 sp for a live account, 9 sp otherwise.
                if ((binding.controlsText.text.toString() == UiUtils.translate("go_open_an_account"))) {
                    if (isEnLanguage) {
                        if (account.itIsLive) binding.controlsText.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            12f
                        ) else binding.controlsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
                    }
                }
            } else {
                resetViews();
            }
            //设置金额区域状态 （设置后 金额点按 规则 会变）
            updateAccountState()
            // This runs after updateAccountState so the label matches the freshly computed
            // viewState. For any account that is not in status 1 or 2, the amounts have already
            // been reset to "--".
            updateControlsText()
        }
        // With no account, viewState is recalculated and the button text set from it. The size
        // check below reads that text.
        if (null == account) {
            updateAccountState()
            updateControlsText()
            // updateControlsText also resets the amounts when viewState is NONE_ACCOUNT, but when
            // the openAccount flag is 0 or 1 that path is skipped, so this call still clears them.
            resetViews()
            //判断是否多语言为英文，未开户时字体显示特殊处理
            val isEnLanguage = LocaleContract.getEnglishLocale().language == app.market.theme.AppConfigProvider.getLanguageCode();
            if (binding.controlsText.text.toString() == UiUtils.translate("go_open_an_account")) {
                if (isEnLanguage) {
                    // TextView.setTextSize with a bare float uses sp units, so this matches the 9
                    // sp set in the account branch.
                    binding.controlsText.setTextSize(9f)
                }
            }
        }
    }

    fun resetViews() {
        // The double dash marks an amount as unavailable, in place of a formatted number.
        binding.balanceText.text = "--"
        binding.freeMarginText.text = "--"
        binding.marginLevelText.text = "--"
        binding.creditText.text = "--"
    }

    /**
     * 根据当前账户信息得出状态
     */
    fun getAccountViewState(): Int {
        val account = AccountManager.getAccountInfo()
        // Worked cases: a live account with status 3 gives ACCOUNT_ABNORMAL, a non-live account
        // with status 3 gives HAS_REAL_ACCOUNT, and a live account with status 1 gives
        // HAS_REAL_ACCOUNT.
        return if (null == account) {
            NONE_ACCOUNT
        } else if (account.itIsLive && account.status != 1 && account.status != 2) {
            ACCOUNT_ABNORMAL
        } else {
            HAS_REAL_ACCOUNT
        }
    }

    /**
     * 账户状态
     */
    fun updateAccountState() {
        val openAccount = UserManager.getUserInfo()?.openAccount
        // A missing user or any flag value other than 0 or 1 falls through to the account-based
        // result. For example, flag 2 with no account gives NONE_ACCOUNT.
        viewState = when {
            openAccount == 0 -> MOCK_STATUS_PENDING
            openAccount == 1 -> MOCK_STATUS_UNLOCK_ACCOUNT
            else -> {
                //其他情况 根据账户信息 得出状态值
                getAccountViewState()
            }
        }
    }

    /**
     * 更新底部 文案
     */
    fun updateControlsText() {
        when (viewState) {
            NONE_ACCOUNT -> {
                UiUtils.setTextByKey(binding.controlsText, "deposit")
            }

            MOCK_STATUS_PENDING -> {
                UiUtils.setTextByKey(binding.controlsText, "go_open_an_account")
            }

            MOCK_STATUS_UNLOCK_ACCOUNT -> {
                UiUtils.setTextByKey(binding.controlsText, "open_account_add_info")
            }

            HAS_REAL_ACCOUNT -> {
                UiUtils.setTextByKey(binding.controlsText, "deposit")
            }

            ACCOUNT_ABNORMAL -> {
                UiUtils.setTextByKey(binding.controlsText, "apply_account")
            }
        }
        // With no account at all, the amounts are cleared here as well, so calling this alone also
        // leaves the amount fields showing "--".
        if (viewState == NONE_ACCOUNT) {
            resetViews()
        }
    }


    fun initNamesByKey() {//这里根据key getName 优先取的多语言

        UiUtils.setTextByKey(binding.balanceTitleText, "balance")
        UiUtils.setTextByKey(binding.freeMarginTitleText, "free_margin")
        UiUtils.setTextByKey(binding.marginLevelTitleText, "margin")
        UiUtils.setTextByKey(binding.creditTitleText, "credit")
        // Only the titles and the withdrawal label are set here; the action button label depends
        // on viewState and is set in updateControlsText.
        UiUtils.setTextByKey(binding.withdrawalText, "withdrawal_entrance")
    }

    /**
     * The values are distinct integers compared only against each other inside this view, so their
     * sizes carry no order or meaning.
     */
    companion object {
        //内部三级账户状态
        private const val NONE_ACCOUNT = 6 //毫无账户

        private const val MOCK_STATUS_PENDING = 2 //未开户（openAccount == 0）

        private const val MOCK_STATUS_UNLOCK_ACCOUNT = 5 //开户填写信息阶段（openAccount == 1）

        private const val HAS_REAL_ACCOUNT = 3 //有账户（模拟户，或状态正常的真实户）

        private const val ACCOUNT_ABNORMAL = 4 //真实户 状态异常
    }


}
