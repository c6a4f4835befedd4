/*
 * Binds account-application records to a data-binding row. The whole item is passed to the
 * binding, the creation time is formatted separately, and the status string selects both a
 * localized label and a color. Status "1" means in review, "2" means success and "3" means
 * cancelled.
 */
package trade.markets.profile.adapter

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R.color
import com.selraren.business.bean.ApplyAccountData
import app.binding.ApplyAccountBinding
import app.text.UiUtils
import app.quote.TradeTimeUtils
import trade.markets.profile.R

class ApplyRecordAdapter(@LayoutRes layoutResId: Int = R.layout.item_application_record) :
    BaseQuickAdapter<ApplyAccountData, BaseDataBindingHolder<ApplyAccountBinding>>(layoutResId) {
    override fun convert(helper: BaseDataBindingHolder<ApplyAccountBinding>, item: ApplyAccountData?) {
        helper.viewBinding?.run {
            setApplyAccountData(item)
            // A null item or a null createdAt is formatted as 0L.
            applyTime.text = TradeTimeUtils.formatDateTimeRaw(item?.createdAt ?: 0L)
            // Any other status, including a null item, falls through to the failure label and
            // color.
            when(item?.status) {
                "1" -> { //审批中
                    UiUtils.setTextByKey(applyStatus, "account_review_in_progress")
                    applyStatus.setTextColor(getColor2(color.color_FDB600))
                }
                "2" -> { //成功
                    UiUtils.setTextByKey(applyStatus, "success")
                    applyStatus.setTextColor(getColor2(color.color_00BD85))
                }
                "3" -> { //已取消
                    UiUtils.setTextByKey(applyStatus, "cancel")
                    applyStatus.setTextColor(getColor2(color.color_999B9F))
                }
                else -> { //失败
                    UiUtils.setTextByKey(applyStatus, "fail")
                    applyStatus.setTextColor(getColor2(color.color_F64D54))
                }
            }
        }
    }
}
