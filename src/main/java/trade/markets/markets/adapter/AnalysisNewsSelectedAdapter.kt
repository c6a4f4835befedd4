/*
 * Binds news items into list rows. Each row shows the title, the publish time in local format, the
 * source, the first image when there is one, and at most three topic labels. Tapping the row or
 * its image opens the news detail route with the whole item as a parcelable. The item parameter is
 * nullable; a null item leaves the text fields null and hides the image.
 */
package trade.markets.markets.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.New
import router.Router
import app.text.UiUtils
import app.quote.TradeTimeUtils as TimeFormatter
import trade.markets.binding.NewsItemBinding
import trade.markets.markets.R

class AnalysisNewsSelectedAdapter(
    layoutResId: Int = R.layout.adapter_news_item_consultation
) : BaseQuickAdapter<New, BaseDataBindingHolder<NewsItemBinding>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<NewsItemBinding>, item: New?) {
        helper.getViewBinding()?.run {
            contentText.text = item?.title
            // A missing publishDate is formatted as 0L rather than skipped.
            timeText.text = TimeFormatter.formatDateTimeLocal(item?.publishDate ?: 0L)
            wiresText.text = item?.sourceName

            // 新闻图片（仅当有图片时显示）
            item?.images?.let { images ->
                if (images.isNotEmpty()) {
                    newsImage.visibility = View.VISIBLE
                    // Only the first image is shown, even when the list holds more.
                    UiUtils.loadNewsImage(newsImage,images[0])
                } else {
                    newsImage.visibility = View.GONE
                }
            } ?: kotlin.run {
                newsImage.visibility = View.GONE
            }

            // 话题标签处理
            labelsView.removeAllViews()
            // The label container was cleared just above because rows are recycled; without that,
            // a reused row would keep the previous item's labels and add new ones. Topics are
            // added in list order.
            item?.topics?.let { topics ->
                var topicCount = 0
                while (topicCount < topics.size) {
                    // Caps the labels at three, so five topics show indices 0, 1 and 2.
                    if (topicCount >= 3) {
                        break
                    }
                    // A fresh label view is inflated on every bind; none are reused between binds.
                    val topicItem = LayoutInflater.from(mContext)
                        .inflate(com.dorvoFen.R.layout.view_topic, null)
                    val tvTopic = topicItem.findViewById<TextView>(com.dorvoFen.R.id.tvTopic)
                    tvTopic.text = topics[topicCount]
                    labelsView.addView(topicItem)
                    topicCount++
                }
            }

            // 点击事件（同时绑定到父布局和图片）
            val clickAction = {
                Router.getInstance()
                    .build("/news/newsDetail")
                    .withParcelable("newsInfo", item)
                    .navigation()
            }
            // Both listeners run the same lambda, so a tap on the image and a tap elsewhere on the
            // row go to the same place.
            helper.itemView.setOnClickListener { clickAction() }
            newsImage.setOnClickListener { clickAction() }
        }

    }
}
