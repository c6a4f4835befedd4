/*
 * Binds account rows for a selectable list and tracks one selection by account number. convert
 * fills each row's labels, colours and status text from an AccountInfo, then marks the row whose
 * account equals currentAccount. A tap calls updateSelection, which swaps currentAccount and asks
 * the list to rebind the old and new rows; that rebinding is what moves the checkmark.
 */
package trade.markets.community.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.selraren.business.bean.AccountInfo
import app.binding2.AbstractAccountSelectBinding2
import app.text.UiUtils
import app.util.Validator
import trade.markets.community.R as CommunityR

class CommunityAccountListAdapter(
    // 当前选中的账户
    var currentAccount: AccountInfo?,

    layoutResId: Int = CommunityR.layout.item_community_select_account
) : BaseQuickAdapter<AccountInfo, BaseDataBindingHolder<AbstractAccountSelectBinding2>>(layoutResId) {

    /**
     * Only convert sets this, when it binds the row matching currentAccount; it starts at -1, so a
     * first tap refreshes only the tapped row.
     */
    var selectedPosition = -1 // 记录当前选中的位置

    override fun convert(helper: BaseDataBindingHolder<AbstractAccountSelectBinding2>, item: AccountInfo?) {
        item?.let {
            // 如果账号为专属账户
            if(item.state == "3"){
                helper.viewBinding?.itemAccount?.let {
                    UiUtils.setTextByKey(it,"exclusive")
                }
            }else{
                helper.viewBinding?.itemAccount?.text = item.account
            }

            helper.viewBinding?.itemEcn?.text = item.serverPlatformName
            // Equity shows "--" when blank or when status is 5; otherwise the raw strings are
            // joined, so "100.00" and "USD" give "100.00USD".
            if (Validator.isBlankText(item.equity) || item.status == 5) {
                helper.viewBinding?.itemEquityValue?.text = "--"
            } else {
                helper.viewBinding?.itemEquityValue?.text = item.equity + item.currency
            }

            if (item.status == 1 || item.status == 2) {// 账户可用状态
                helper.viewBinding?.itemAccount?.setTextColor(getColor2(R.color.color_1D2029))
                helper.viewBinding?.accountStatus?.visibility = View.GONE
                helper.viewBinding?.conSelectAccount?.isClickable = false
            } else {
                helper.viewBinding?.itemAccount?.setTextColor(getColor2(R.color.color_8F94A1))
                helper.viewBinding?.accountStatus?.visibility = View.VISIBLE
                helper.viewBinding?.conSelectAccount?.isClickable = false
            }
            // Status 3 and 4 get localized labels; every other status clears the label so a
            // recycled view keeps no old text.
            when (item.status) {
                3 -> helper.viewBinding?.accountStatus?.let {
                    UiUtils.setTextByKey(it,"account_disable")
                }
                4 ->  helper.viewBinding?.accountStatus?.let {
                    UiUtils.setTextByKey(it,"account_filed")
                }
                else -> helper.viewBinding?.accountStatus?.text = ""
            }
        }

        helper.itemView.setOnClickListener {
            updateSelection(helper.layoutPosition, item)
        }
        if (item?.account == currentAccount?.account) {
            selectedPosition = helper.layoutPosition
            helper.viewBinding?.ivCheckmark?.visibility = View.VISIBLE
            helper.viewBinding?.rootLayout?.u(getColor2(R.color.color_0156FC))
        } else {
            helper.viewBinding?.ivCheckmark?.visibility = View.GONE
            helper.viewBinding?.rootLayout?.u(getColor2(R.color.transparent))
        }
    }

    /**
     * Example: with selectedPosition 2, a tap on row 5 sets currentAccount to row 5's item and
     * refreshes rows 2 and 5; rebinding hides row 2's checkmark, shows row 5's and sets
     * selectedPosition to 5.
     */
    fun updateSelection(position: Int, info: AccountInfo?) {
        this.currentAccount = info
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition)
        }
        notifyItemChanged(position)
    }
}
