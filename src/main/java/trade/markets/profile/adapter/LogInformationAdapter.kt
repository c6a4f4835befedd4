/*
 * Binds log entries into a data-binding row showing the message, a translated "time" prefix with
 * the formatted creation time, and a success or fail state.
 */
package trade.markets.profile.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.LogInformationBean
import app.binding.InformationBaseBinding
import app.text.UiUtils
import app.quote.TradeTimeUtils
import trade.markets.profile.R

class LogInformationAdapter(@LayoutRes layoutResId: Int = R.layout.item_log_information) :
    BaseQuickAdapter<LogInformationBean, BaseDataBindingHolder<InformationBaseBinding>>(layoutResId) {
    override fun convert(
        helper: BaseDataBindingHolder<InformationBaseBinding>,
        item: LogInformationBean?
    ) {
        helper.viewBinding?.run {
            contentText.text = item?.msg
            // A full-width colon separates the label from the time, and a null createTime is
            // formatted as 0L.
            timeText.text =
                UiUtils.translate("time") + "："  + TradeTimeUtils.formatDateTimeRaw(item?.createTime?:0L)
            item?.run {
                // An operationStatus of 1 shows success, and any other value shows fail.
                when(operationStatus) {
                    1 -> UiUtils.setTextByKey(stateText, "success")
                    else -> UiUtils.setTextByKey(stateText, "fail")
                }
            }?: UiUtils.setTextByKey(stateText, "fail")
        }
    }
}
