/*
 * Renders a clickable home header card whose title, action text and icon follow a five-step guide
 * state, and routes taps to the page for that step. refresh() first derives guideState from login
 * status, the user's openAccount value and the current account, then updateGuideView() redraws the
 * three bound views from it. The click handler reads the same field, so a tap routes by whatever
 * state the last refresh stored. Before any refresh the state is 1, so a tap opens login while the
 * views still show the layout's defaults.
 */
package trade.markets.home.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import homebinding.ViewHomeTopInfoSmallBinding
import app.market.theme.SocialTradingUrls
import app.text.setTextByKey
import app.text.translate
import com.dorvoFen.R
import com.dorvoFen.flutter.AccountNavigation
import com.dorvoFen.utils.DialogUtils
import config.UrlConfig
import router.Router
import account.AccountManager
import user.UserManager
import analytics.AnalyticsTracker

class HomeTopInfoSmallView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    /**
     * 当前开户进度状态 1 去登录 2 去开户 3 去充值 4 申请交易账户 5 审核中
     */
    var guideState = 1

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    val binding = DataBindingUtil.inflate<ViewHomeTopInfoSmallBinding>(
        LayoutInflater.from(context),
        trade.markets.home.R.layout.view_home_top_info_small, this, true
    )

    init {
        setupClickListener()
    }

    fun setupClickListener() {
        // The whole card is the tap target, and every tap is logged under the same event name
        // whatever the current step.
        setOnClickListener {
            AnalyticsTracker.logEvent("home_deposit_click")
            onGuideClick()
        }
    }

    fun onGuideClick() {
        when (guideState) {
            1 -> {
                // 未登录
                Router.navigator().build("/login/loginAct").navigation()
            }

            // Both the open-account step and the under-review step send the user to the same
            // referral web page.
            2, 5 -> {
                Router.navigator().build("/web/webAct")
                    .withString("webUrl", SocialTradingUrls.getReferralUrl())
                    .navigation()
            }

            3 -> {
                val account = AccountManager.currentAccount()
                // With no current account, a tap in this state does nothing.
                account?.let {
                    // Only a live account is set again as current and opens the web page at
                    // UrlConfig.currentUrl(); any other account gets the account-switch dialog
                    // instead.
                    if (account.itIsLive) {
                        AccountManager.setCurrentAccount(account)
                        Router.navigator().build("/web/webAct")
                            .withString("webUrl", UrlConfig.currentUrl())
                            .navigation()
                    } else {
                        showJumpAccountListDialog()
                    }
                }
            }

            4 -> {
                AccountNavigation.openApplyAccount()
            }
        }
    }

    fun refreshGuideState() {
        // Login is checked first, so a logged-out user is always in state 1 whatever the cached
        // user info holds.
        if (!UserManager.isLoggedIn()) {
            guideState = 1
        } else {
            refreshOpenAccountState()
        }
    }

    fun refreshOpenAccountState() {
        // A null user info or a null openAccount falls through to the else branch, not to state 2.
        val openState = UserManager.getUserInfo()?.openAccount
        guideState = when (openState) {
            0 -> {
                2
            }

            1 -> {
                5
            }

            else -> {
                // 根据账户状态判断
                val configState = AccountManager.currentAccount()
                // Example: openAccount 2 with a live account of status 3 gives 4 (apply), and a
                // missing account also gives 4; the same live account with status 1 or 2, or any
                // non-live account, gives 3 (deposit).
                if (configState == null || (configState.itIsLive && configState.status != 1 && configState.status != 2)) {
                    4
                } else {
                    3
                }
            }
        }
    }

    /**
     * The state must be recomputed before the views are redrawn, or they would show the previous
     * step.
     */
    fun refresh() {
        refreshGuideState()
        updateGuideView()
    }

    fun updateGuideView() {
        // A state outside 1 to 5 leaves the texts and icon as they were.
        when (guideState) {
            1 -> {
                binding.tvTitle.setTextByKey("start_trading")// 开始交易
                binding.tvControls.setTextByKey("login_or_register")// 登录 / 注册
                binding.ivGuide.setImageResource(R.drawable.ic_top_guide_login)
            }

            2 -> {
                binding.tvTitle.setTextByKey("account_opening")// 开户中
                binding.tvControls.setTextByKey("go_open_an_account")// 去开户
                binding.ivGuide.setImageResource(R.drawable.ic_top_guide_open)
            }

            3 -> {
                binding.tvTitle.setTextByKey("deposit_funds")// 充值入金
                binding.tvControls.setTextByKey("deposit")// 充值
                binding.ivGuide.setImageResource(R.drawable.ic_top_guide_deposit)
            }

            4 -> {
                binding.tvTitle.setTextByKey("apply_trading_account")// 申请交易账户
                binding.tvControls.setTextByKey("apply_account")// 去 申请
                binding.ivGuide.setImageResource(R.drawable.ic_top_guide_apply)
            }

            5 -> {
                binding.tvTitle.setTextByKey("under_review")// 审核中
                binding.tvControls.setTextByKey("open_account_add_info")// 开户补充资料
                binding.ivGuide.setImageResource(R.drawable.ic_top_guide_review)
            }
        }
    }

    // 跳转到账户列表dialog
    fun showJumpAccountListDialog() {
        // The lambda passed here opens the account list screen; when it runs is decided by
        // DialogUtils.
        DialogUtils.showAccountListDialog(context, translate("switch_accounts")) {
            AccountNavigation.openAccountList()
        }
    }
}
