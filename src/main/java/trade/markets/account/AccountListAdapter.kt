/*
 * Binds each AccountInfo row: it shows the account number, or a translated label when state is
 * "3", and the platform name, the equity or "--", and a colour and label driven by status, plus a
 * checkmark on the selected row. A tap on a row with status 1 or 2 stores the item in
 * selectedAccount, records its position, redraws every row and then invokes the callback given to
 * setCallBack. Until the first tap, selectedPosition stays -1 and the checkmark follows the
 * account that AccountManager reports as current.
 */
package trade.markets.account

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import com.selraren.business.bean.AccountInfo
import app.text.UiUtils
import app.util.DecimalMath
import app.util.Validator
import account.AccountManager
import account.binding.AbstractAccountItemBinding

class AccountListAdapter(layoutResId: Int = trade.markets.account.R.layout.item_select_account) :
    BaseQuickAdapter<AccountInfo, BaseDataBindingHolder<AbstractAccountItemBinding>>(layoutResId) {
    /**
     * Set only by taps on rows with status 1 or 2, and read by the owning dialog inside the
     * callback.
     */
    var selectedAccount: AccountInfo? = null
    private var callBack: ((AccountInfo) -> Unit)? = null
    /**
     * -1 means no row has been tapped yet, so convert falls back to comparing each item with the
     * current account.
     */
    private var selectedPosition = -1
    override fun convert(holder: BaseDataBindingHolder<AbstractAccountItemBinding>, item: AccountInfo?) {
        if (item != null) {
            if (item.state == "3") {
                holder.viewBinding?.itemAccount?.let {
                    UiUtils.setTextByKey(it,"exclusive_account")
                }
            } else {
                holder.viewBinding?.itemAccount?.text = item.account
            }
            holder.viewBinding?.itemEcn?.text = item.serverPlatformName
            holder.viewBinding?.itemEquityValue?.text =
                if (Validator.isBlankText(item.equity) || item.status == 5) {
                    "--"
                } else {
                    // JPY amounts use 0 decimals and all other currencies use 2, and the currency
                    // code is appended with no space in between.
                    val scale = if (item.currency == "JPY") 0 else 2
                    DecimalMath.formatDecimal(item.equity, scale) + item.currency
                }
            // Status 1 and 2 count as usable: dark text with the status label hidden; any other
            // status gets grey text and a visible label.
            if (item.status == 1 || item.status == 2) {
                holder.viewBinding?.itemAccount?.setTextColor(getColor2(R.color.color_1D2029))
                holder.viewBinding?.accountStatus?.visibility = View.GONE
                holder.viewBinding?.conSelectAccount?.isClickable = false
            } else {
                holder.viewBinding?.itemAccount?.setTextColor(getColor2(R.color.color_8F94A1))
                holder.viewBinding?.accountStatus?.visibility = View.VISIBLE
                holder.viewBinding?.conSelectAccount?.isClickable = false
            }
            // Only statuses 3 and 4 get a translated label; every other status clears the text, so
            // a recycled holder never keeps the label of an earlier row.
            when (item.status) {
                3 -> {
                    holder.viewBinding?.accountStatus?.let {
                        UiUtils.setTextByKey(it,"account_disable")
                    }
                }
                4 -> {
                    holder.viewBinding?.accountStatus?.let {
                        UiUtils.setTextByKey(it,"account_filed")
                    }
                }
                else -> {
                    holder.viewBinding?.accountStatus?.text = ""
                }
            }
        }
        // 设置点击事件
        holder.itemView.setOnClickListener {
            // Taps on rows with any other status are ignored and the callback is not invoked.
            if ((item?.status == 1||item?.status==2)) {
                selectedAccount = item
                // setSelectedPosition redraws all rows, which moves the checkmark off the
                // previously selected row.
                setSelectedPosition(holder.layoutPosition)
                callBack?.invoke(item)
            }
        }
        // 判断当前项是否被选中
        val isSelected = if (selectedPosition != -1) {
            selectedPosition == holder.position
        } else {
            item?.account == AccountManager.getCurrentAccount()?.account
        }
        // 更新选中标记和 ShadowLayout 的颜色
        holder.viewBinding?.ivCheckmark?.visibility = if (isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
            holder.viewBinding?.root?.u(getColor2(R.color.color_0156FC))
        } else {
            holder.viewBinding?.root?.u(getColor2(R.color.transparent))
        }
    }

    fun setCallBack(callBack: (AccountInfo) -> Unit) {
        this.callBack = callBack
    }

    /**
     * Can also be called from outside to preselect a row; every call triggers a full
     * notifyDataSetChanged.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
