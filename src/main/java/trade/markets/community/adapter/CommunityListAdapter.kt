/*
 * Fills each community post row with the author's avatar initials and name, the post time, its
 * text and one image, laid out according to the post's `tagId`. Prediction posts show the
 * prediction image. Holding and history order posts show the order image and make the symbol in
 * the text tappable. Taps on both images go back to the adapter's click listener rather than being
 * handled here.
 */
package trade.markets.community.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.CommunityBean
import com.selraren.business.bean.CommunityShareType
import app.binding2.CommunityPostBindingBase
import app.text.loadImageAny
import app.quote.TradeTimeUtils as TimeFormatter
import app.market.theme.LetterColorHelper
import router.Router
import app.util.TextFormatter
import trade.markets.community.R

class CommunityListAdapter(layoutResId: Int = R.layout.view_community) :
    BaseQuickAdapter<CommunityBean, BaseDataBindingHolder<CommunityPostBindingBase>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<CommunityPostBindingBase>, item: CommunityBean) {
        helper.viewBinding?.apply {
            // A missing create time is formatted as 0.
            tvTime.text = TimeFormatter.formatDateTimeLocal(item.createTime?:0)
            val firstName=item.firstName
            // With no first name, the avatar letters are cleared and a default avatar background
            // is shown instead.
            if (firstName.isNullOrEmpty()) {
                tvName.text="--"
                tvHeader.text=""
                tvHeader.setBackgroundResource(com.dorvoFen.R.drawable.ic_user_def_white)
            }else{
                LetterColorHelper.applyLetterStyle(firstName,tvHeader)
                val lastName=item.lastName
                // Initials take the first letter of each name, uppercased. For example, "anna" and
                // "lee" give "AL", and a missing last name gives "A".
                tvHeader.text = "${firstName?.firstOrNull()?.uppercaseChar()}${lastName?.firstOrNull()?.uppercaseChar() ?: ""}"
                tvName.text= firstName
            }

            // Only the first attached file is shown, and an empty string is loaded when there are
            // none.
            val iconUrl = if (item.files.isNotEmpty()) item.files[0] else ""
            // Registers taps on both image views so the adapter's item-child click listener
            // receives them.
            helper.addOnClickListener(R.id.ivCommunityPredic)
            helper.addOnClickListener(R.id.ivCommunityOrder)

            when (item.tagId) {
                CommunityShareType.Predict.type -> {
                    val content = item.content ?: ""
                    val depth = item.bodyParams?.accuracy
                    tvContent.text =
                        TextFormatter.applyClickableSpans(content, com.belrovio.R.color.color_0077EE, null, item.tag)
                    ivCommunityPredic.visibility = View.VISIBLE
                    ivCommunityPredic.loadImageAny(iconUrl)
                    ivCommunityOrder.visibility = View.GONE
                }
                CommunityShareType.HoldingOrder.type,CommunityShareType.HistoryOrder.type -> {
                    val content = item.content ?: ""
                    val tag = item.tag
                    val symbolName=item.bodyParams?.symbol?:""
                    // Without `LinkMovementMethod` the clickable spans set below would not react
                    // to taps.
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.text = TextFormatter.applyClickableSpans(content, com.belrovio.R.color.color_0077EE, {
                        // Span type 1 opens the symbol's detail page
                        if (it == 1) {
                            Router.instance().build("/market/futureDetail")
                                .withString("symbolName", symbolName).navigation()
                        }
                    }, tag,symbolName)

                    // Only the view matching the post type stays visible, so a recycled row never
                    // shows both images.
                    ivCommunityOrder.visibility = View.VISIBLE
                    ivCommunityOrder.loadImageAny(iconUrl)
                    ivCommunityPredic.visibility = View.GONE
                }
            }
        }
    }
}
