/*
 * Binds three row kinds for an account list: 203 is an account card, while 205 and 206 both
 * inflate the no-account layout with different texts. Type 206 hides the tip and shows the
 * expiration title. Type 205 shows an exclusive-experience tip and the no-exclusive-account title.
 * Account cards mark the current account from AccountManager, format equity and leverage, and open
 * the account details through ProfileServiceHolder on tap. Any view type outside these three has
 * no branch, so its views are left as inflated.
 */
package trade.markets.profile.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selraren.business.bean.AccountItemBean
import profile.ProfileServiceHolder
import account.AccountManager
import app.text.UiUtils
import trade.markets.profile.R
import app.util.DecimalMath
import app.util.Validator

class DemoListAdapter(data: MutableList<AccountItemBean>) :
    BaseMultiItemQuickAdapter<AccountItemBean, BaseViewHolder>(data) {

    /**
     * Types 205 and 206 share one layout, so only their branches in convert tell them apart.
     */
    init {
        addItemType(203, R.layout.item_account)
        addItemType(205, R.layout.item_no_account)
        addItemType(206, R.layout.item_no_account)
    }

    override fun convert(helper: BaseViewHolder, item: AccountItemBean) {
        when (helper.itemViewType) {
            203 -> {
                val tvStatus = helper.itemView.findViewById<TextView>(R.id.tvAccountStatus)
                if (item.accountInfo != null) {
                    //设置状态
                    val tvUse = helper.itemView.findViewById<TextView>(R.id.isUse)
                    // Both visibilities are set because recycled holders would otherwise keep the
                    // tag from an earlier row.
                    if (item.accountInfo?.account == AccountManager.instance.currentAccount()?.account) {
                        tvUse.visibility = View.VISIBLE
                    } else {
                        tvUse.visibility = View.GONE
                    }
                    UiUtils.setTextByKey(tvUse, "in_use")
                    // State "3" shows the exclusive-account text; other states show the account number.
                    if (item.accountInfo?.state == "3") {
                        val tvAccount = helper.itemView.findViewById<TextView>(R.id.tvItemAccount)
                        UiUtils.setTextByKey(tvAccount, "exclusive_account")
                    } else {
                        helper.setText(R.id.tvItemAccount, item.accountInfo?.account?.toString())
                    }
                    // Only status 1 and status 2 set a label; any other status leaves tvStatus as
                    // it was.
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
                // A blank equity shows the placeholder "_ _".
                if (Validator.isBlankText(item.accountInfo?.equity)) {
                    helper.setText(R.id.itemEquity, "_ _")
                } else {
                    // JPY is formatted with 0 decimal places and every other currency with 2, and
                    // the currency code follows the number directly.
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
                    // A leverage value such as "50" is shown as "1:50".
                    val leverage = "1:" + item.accountInfo?.leverage
                    helper.setText(R.id.itemLever, leverage)
                }
                // A tap opens the details of this account and server; it does nothing when
                // accountInfo is null.
                helper.itemView.setOnClickListener {
                    //获取用户信息请求
                    item.accountInfo?.run {
                        ProfileServiceHolder.instance.service()?.jumpAccountDetails(account, serverId)
                    }
                }
            }
            206 -> {
                val noDataTip = helper.itemView.findViewById<TextView>(R.id.noDataTip)
                // The expired row hides the tip and shows only the expiration title.
                noDataTip.visibility = View.GONE
                val noDataTitle = helper.itemView.findViewById<TextView>(R.id.noDataTitle)
                UiUtils.setTextByKey(noDataTitle, "account_expiration")
            }
            205 -> {
                val noDataTip = helper.itemView.findViewById<TextView>(R.id.noDataTip)
                noDataTip?.let {
                    // The tip is made visible explicitly, since the shared layout is also used by
                    // type 206, which hides it.
                    it.visibility = View.VISIBLE
                    UiUtils.setTextByKey(it, "exclusive_experience_gold")
                }
                val noDataTitle = helper.itemView.findViewById<TextView>(R.id.noDataTitle)
                UiUtils.setTextByKey(noDataTitle, "no_exclusive_account")
            }
        }
    }
}
