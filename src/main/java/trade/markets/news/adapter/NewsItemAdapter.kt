/*
 * Binds news items into timeline rows showing date, time, title, source, the first image and up to
 * three topic labels. A row's time heading is hidden when it matches the row above, so items with
 * the same formatted time share one heading. The first row checks a time set through setTime
 * instead. Tapping the row or its image opens the news detail route with the item passed as a
 * parcelable.
 */
package trade.markets.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.quote.TradeTimeUtils as TimeFormatter
import app.text.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.selraren.business.bean.New
import router.Router
import trade.markets.news.R
import news.NewsTimelineBinding

class NewsItemAdapter(layoutResId: Int = R.layout.item_news_consultation) :
    BaseQuickAdapter<New, BaseDataBindingHolder<NewsTimelineBinding>>(layoutResId) {
    private var time = 0L

    override fun convert(helper: BaseDataBindingHolder<NewsTimelineBinding>, item: New) {
        helper.getViewBinding()?.apply {
            dashedLineTop.visibility = if (helper.layoutPosition == 1) View.GONE else View.VISIBLE
            val date = TimeFormatter.formatDate(item.publishDate ?: 0L)
            val time = TimeFormatter.formatTime(item.publishDate ?: 0L)
            timeText.text = date
            newsTimeTitleText.text = time
            if (helper.layoutPosition > 1) {
                val beforeDate =
                    TimeFormatter.formatDate(getItem(helper.layoutPosition - 2)?.publishDate ?: 0L)
                // Reads the item at layoutPosition - 2, which is the row above when position 1
                // holds the first item, as the dashed-line check treats it; equal formatted times
                // hide this heading, so three items at one time show it only on the first.
                if (TimeFormatter.formatTime(getItem(helper.layoutPosition - 2)?.publishDate ?: 0L) == time) {
                    newsTimeTitleText.visibility = View.GONE
                } else {
                    newsTimeTitleText.visibility = View.VISIBLE
                }
            } else {
                val beforeDate = TimeFormatter.formatDate(this@NewsItemAdapter.time)
                // Here the heading depends on the adapter time alone: it is hidden only when that
                // formats to an empty string, and the current item's time is not compared.
                if (TimeFormatter.formatTime(this@NewsItemAdapter.time) == "") {
                    newsTimeTitleText.visibility = View.GONE
                } else {
                    newsTimeTitleText.visibility = View.VISIBLE
                }
            }
            newsContentText.text = item.title
            newsWiresText.text = item.sourceName
            // Recycled holders keep an earlier item's labels, so they are cleared before new ones
            // are added.
            labelsView.removeAllViews()
            if (item.images == null || item.images!!.isEmpty()) {
                newsImage.visibility = View.GONE
            } else {
                newsImage.visibility = View.VISIBLE
                UiUtils.loadNewsImage(newsImage, item.images!![0])
            }
            item.topics?.let {
                // At most three topics become labels: five topics give three, two give two.
                val size = if (it.size > 3) {
                    3
                } else {
                    it.size
                }
                for (index in 0 until size) {
                    val labelView =
                        LayoutInflater.from(mContext).inflate(com.dorvoFen.R.layout.view_topic, null)
                    val tvTopic = labelView.findViewById<TextView>(com.dorvoFen.R.id.tvTopic)
                    tvTopic.text = item.topics!![index]
                    labelsView.addView(labelView)
                }
            }
            helper.itemView.setOnClickListener() {
                onItemClick(item, it)
            }
            newsImage.setOnClickListener() {
                onImageClick(item, it)
            }
        }
    }

    fun setTime(time: Long) {
        this.time = time
    }

    fun onItemClick(newsInfo: New?, view: View) {
        Router.getInstance().build("/news/newsDetail").withParcelable("newsInfo", newsInfo).navigation();
    }

    fun onImageClick(newsInfo: New?, view: View) {
        Router.getInstance().build("/news/newsDetail").withParcelable("newsInfo", newsInfo).navigation();
    }
}
