/*
 * A home-screen guide card that steers the user to the next step: log in, open an account, wait
 * for review, apply for a trading account, or deposit. refresh derives guideState from UserManager
 * and AccountManager, then sets the card's title, content, button text and image for that state. A
 * tap on the card routes by the same state. guideState starts at the login state and the texts
 * stay unset until refresh runs, so refresh must be called before the card shows anything. It must
 * be called again after login or account data change for taps to follow the new state.
 */
package trade.markets.home.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.BaseTradeBinding
import app.market.theme.SocialTradingUrls
import app.text.UiUtils
import com.dorvoFen.R
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.utils.DialogUtils
import config.UrlConfig
import com.alibaba.android.arouter.launcher.ARouter
import account.AccountManager
import user.UserManager

/**
 * 首页顶部引导
 */
class HomeGuideView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    private val binding: BaseTradeBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), trade.markets.home.R.layout.view_home_top_info, this, true)

    // 引导状态
    private var guideState = 1

    /*
     *
    1 -> 登录
    2 -> 开户
    3 -> 交易
     *
     */
    companion object{
        private const val state_login = 1
        private const val state_open = 2
        private const val state_trading = 3
        private const val state_to_apply = 4
        private const val state_review = 5
    }

    init {
        bindClick()
    }

    private fun computeGuideState(): Int {
        val account = AccountManager.getCurrentAccount()
        // Gives the trading state when a current account exists and is either not live, or live
        // with status 1 or 2. No account, or any other status, gives the apply state. Example: a
        // live account with status 3 gives state_to_apply.
        return if (account != null && (!account.itIsLive || account.status == 1 || account.status == 2)) {
            state_trading
        } else {
            state_to_apply
        }
    }


    /**
     * 获取引导状态
     *
     */
    private fun refreshGuideState() {
        if (UserManager.isLoggedIn()) {
            val user = UserManager.getUserInfo()
            // openAccount 0 and 1 map directly to open and review. A null user, a null flag or any
            // other value defers to the current account.
            guideState = when (user?.openAccount) {
                0 -> state_open
                1 -> state_review
                else -> computeGuideState()
            }
        } else {
            guideState = state_login
        }
    }

    private fun bindClick() {
        this.setOnClickListener {
            when (guideState) {
                state_login -> {
                    ARouter.getInstance().build("/login/loginAct").navigation()
                }

                // Both the open and the review states open the referral web page.
                state_open, state_review -> {
                    ARouter.getInstance().build("/web/webAct")
                        .withString("webUrl", SocialTradingUrls.getReferralUrl()).navigation()
                }

                state_trading -> {
                    // The account is read again at tap time, so it can differ from the one seen at
                    // the last refresh. If it is now null, the tap does nothing.
                    val account = AccountManager.getCurrentAccount()
                    if (account != null) {
                        if (account.itIsLive) {
                            AccountManager.setCurrentAccount(account)
                            ARouter.getInstance().build("/web/webAct")
                                .withString("webUrl", UrlConfig.getDepositUrl())
                                .navigation()
                        } else {
                            // For a non-live account, the card offers switching accounts instead
                            // of opening the deposit page.
                            showJumpAccountListDialog()
                        }
                    }
                }

                state_to_apply -> {
                    AccountNavigation.openApplyAccount()
                }
            }
        }
    }

    // 刷新界面
    fun  refresh(){
        refreshGuideState()
        updateContent()
    }
    /**
     * 根据当前状态设置布局
     */
    private fun updateContent() {
        // Each of the five states has its own branch, which sets all three texts through
        // translation keys and a matching icon.
        when (guideState) {
            state_login -> {
                UiUtils.setTextByKey(binding.tvTitle, "start_trading")
                UiUtils.setTextByKey(binding.tvContent, "claim_experience_gold")
                UiUtils.setTextByKey(binding.tvControls, "login_or_register")
                binding.image.setImageResource(R.drawable.ic_top_guide_login)
            }

            state_open -> {
                UiUtils.setTextByKey(binding.tvTitle, "account_opening")
                UiUtils.setTextByKey(binding.tvContent, "quick_account_opening")
                UiUtils.setTextByKey(binding.tvControls, "go_open_an_account")
                binding.image.setImageResource(R.drawable.ic_top_guide_open)
            }

            state_trading -> {
                UiUtils.setTextByKey(binding.tvTitle, "deposit_funds")
                UiUtils.setTextByKey(binding.tvContent, "low_commission")
                UiUtils.setTextByKey(binding.tvControls, "deposit")
                binding.image.setImageResource(R.drawable.ic_top_guide_deposit)
            }

            state_to_apply -> {
                UiUtils.setTextByKey(binding.tvTitle, "apply_trading_account")
                UiUtils.setTextByKey(binding.tvContent, "managed_investment")
                UiUtils.setTextByKey(binding.tvControls, "apply_account")
                binding.image.setImageResource(R.drawable.ic_top_guide_apply)
            }

            state_review -> {
                UiUtils.setTextByKey(binding.tvTitle, "under_review")
                UiUtils.setTextByKey(binding.tvContent, "information_security")
                UiUtils.setTextByKey(binding.tvControls, "open_account_add_info")
                binding.image.setImageResource(R.drawable.ic_top_guide_review)
            }
        }
    }

    /**
     * 切换账户提示
     */
    private fun showJumpAccountListDialog() {
        // The dialog title is the translated switch_accounts key, and the lambda opens the account
        // list.
        DialogUtils.showListDialog(context,UiUtils.translate("switch_accounts")) {
            AccountNavigation.openAccountList()
        }
    }
}
