/*
 * Binds a multi-type account list with three row kinds: 202 is the account-opening review card,
 * 203 is a trading account card and 204 is the empty state. Each code is tied to a layout in init,
 * and convert branches on the holder's view type, so any type other than 203 or 204 takes the
 * review branch. Account cards compare their account with AccountManager's current account to show
 * the in-use tag, and a tap goes through ProfileServiceHolder to that account's details. The
 * review card routes to a referral web page through Router and logs an analytics event.
 */
package trade.markets.profile.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.selraren.business.bean.AccountItemBean
import router.Router
import profile.ProfileServiceHolder
import account.AccountManager
import user.UserManager
import app.text.UiUtils
import trade.markets.profile.R
import app.util.DecimalMath
import app.util.Validator
import app.market.theme.SocialTradingUrls

class AccountListAdapter(data: MutableList<AccountItemBean>) :
    BaseMultiItemQuickAdapter<AccountItemBean, BaseViewHolder>(data) {

    /**
     * Each view type code is registered with one layout here, and convert's branches use the same
     * codes, so a new row kind needs both places changed.
     */
    init {
        addItemType(202, R.layout.item_account_review)
        addItemType(203, R.layout.item_account)
        addItemType(204, R.layout.item_no_account)
    }

    override fun convert(helper: BaseViewHolder, item: AccountItemBean) {
        when (helper.itemViewType) {
            203 -> {
                val tvStatus = helper.itemView.findViewById<TextView>(R.id.tvAccountStatus)
                if (item.accountInfo != null) {
                    //设置状态
                    val tvUse = helper.itemView.findViewById<TextView>(R.id.isUse)
                    // Visibility is set both ways on every bind because holders are recycled, and
                    // a row left VISIBLE would otherwise keep the tag on a different account.
                    tvUse.visibility =
                        if (item.accountInfo?.account == AccountManager.instance.currentAccount()?.account) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    UiUtils.setTextByKey(tvUse, "in_use")
                    // State "3" replaces the account number with the exclusive-account label.
                    if (item.accountInfo?.state == "3") {
                        val tvAccount = helper.itemView.findViewById<TextView>(R.id.tvItemAccount)
                        UiUtils.setTextByKey(tvAccount, "exclusive_account")
                    } else {
                        val account = "" + item.accountInfo?.account
                        helper.setText(R.id.tvItemAccount, account)
                    }
                    // Only status 1 and status 2 set the label; any other status, and a null
                    // accountInfo, leave tvStatus unchanged.
                    when (item.accountInfo?.status) {
                        1 -> {// 可交易
                            UiUtils.setTextByKey(tvStatus, "account_available")
                        }
                        2 -> {//只读 2 (不可操作)
                            UiUtils.setTextByKey(tvStatus, "account_read_only")
                        }
                    }
                }
                //余额
                val tvEquity = helper.itemView.findViewById<TextView>(R.id.tvItemEquity)
                UiUtils.setTextByKey(tvEquity, "equity")
                // A blank or missing equity shows the placeholder "_ _" instead of a number.
                if (Validator.isBlankText(item.accountInfo?.equity)) {
                    helper.setText(R.id.itemEquity, "_ _")
                } else {
                    // JPY asks formatDecimal for 0 decimal places and every other currency asks
                    // for 2; the currency code is appended with no space, so a USD balance ends in
                    // "USD".
                    val equity =
                        DecimalMath.formatDecimal(
                            item.accountInfo?.equity,
                            if (item.accountInfo?.currency == "JPY") 0 else 2
                        ) + item.accountInfo?.currency
                    helper.setText(R.id.itemEquity, equity)
                }
                //杠杆
                val tvLever = helper.itemView.findViewById<TextView>(R.id.tvItemLever)
                UiUtils.setTextByKey(tvLever, "pry_bar")
                if (Validator.isBlankText(item.accountInfo?.leverage)) {
                    helper.setText(R.id.itemLever, "_ _")
                } else {
                    // A leverage of "100" is shown as "1:100".
                    val leverage = "1:" + item.accountInfo?.leverage
                    helper.setText(R.id.itemLever, leverage)
                }
                // A tap opens the details of this row's account and server; nothing happens
                // when accountInfo or the service is null.
                helper.itemView.setOnClickListener {
                    //获取用户信息请求
                    item.accountInfo?.run {
                        ProfileServiceHolder.instance.service()?.jumpAccountDetails(account, serverId)
                    }
                }
            }
            204 -> {
                val noDataTip = helper.itemView.findViewById<TextView>(R.id.noDataTip)
                // The tip view is looked up with a null check, and if it is found it is hidden
                // even though it is given text.
                noDataTip?.let {
                    it.visibility = View.GONE
                    UiUtils.setTextByKey(it, "no_available_account")
                }
                val userInfo = UserManager.getUserInfo()
                // This is true only when openAccount equals 0; when userInfo is null the value is
                // null, which is not 0, so the general no-account title is used.
                val isOpenAccount = userInfo?.openAccount.let {
                    it == 0
                }
                if (userInfo != null && isOpenAccount) {
                    val noDataTitle = helper.itemView.findViewById<TextView>(R.id.noDataTitle)
                    UiUtils.setTextByKey(noDataTitle, "open_account_trading")
                } else {
                    val noDataTitle = helper.itemView.findViewById<TextView>(R.id.noDataTitle)
                    UiUtils.setTextByKey(noDataTitle, "no_available_account")
                }
            }
            else -> {
                val tvTipBottom = helper.itemView.findViewById<TextView>(R.id.tvTips)
                tvTipBottom.visibility = View.GONE
                // tvResult below reads the same view id, so the hidden view and the relabelled
                // view are one and the same.
                val additionalInformation = helper.itemView.findViewById<TextView>(R.id.additionalInformation)
                additionalInformation.visibility = View.GONE
                val tvTitle = helper.itemView.findViewById<TextView>(R.id.tvTitle)
                UiUtils.setTextByKey(tvTitle, "account_opening_review")
                val tvResult = helper.itemView.findViewById<TextView>(R.id.additionalInformation)
                UiUtils.setTextByKey(tvResult, "account_opening_review")
                // A tap opens the web route with the referral URL as "webUrl" and then logs
                // "open_an_account" with no parameters.
                additionalInformation.setOnClickListener {
                    Router.getInstance().build("/web/webAct")
                        .withString("webUrl", SocialTradingUrls.getReferralUrl())
                        .navigation()
                    Firebase.analytics.logEvent("open_an_account", null)
                }
            }
        }
    }
}
