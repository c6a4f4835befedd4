/*
 * Binds a selected-news row with title, publish time, source, up to three topic labels and an
 * optional first image. Tapping the row or the image opens the news detail route with the item.
 * The item may be null; then the text fields get null and the time is formatted from 0.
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
import news.NewsSelectedBinding

class NewsSelectedAdapter(layoutResId: Int = R.layout.item_news_selected) :
    BaseQuickAdapter<New, BaseDataBindingHolder<NewsSelectedBinding>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<NewsSelectedBinding>, item: New?) {
        helper.getViewBinding()?.apply {
            selectedContentText.text = item?.title
            selectedTimeText.text = TimeFormatter.formatTimeOrDate(item?.publishDate ?: 0)
            // Clearing first stops labels from a recycled row's earlier item from piling up with
            // the new ones.
            labelsView.removeAllViews()
            selectedWiresText.text = item?.sourceName
            item?.topics?.let {
                // Caps labels at three, so a list of four topics shows only the first three.
                val size = if (it.size > 3) {
                    3
                } else {
                    it.size
                }
                for (index in 0 until size) {
                    val labelView =
                        LayoutInflater.from(mContext).inflate(com.dorvoFen.R.layout.view_topic, null)
                    val tvTopic = labelView.findViewById<TextView>(com.dorvoFen.R.id.tvTopic)
                    tvTopic.text = item?.topics!![index]
                    labelsView.addView(labelView)
                }
            }
            // A missing or empty image list hides the image view; otherwise only the first entry
            // is loaded.
            if (item?.images == null || item?.images!!.isEmpty()) {
                selectedImage.visibility = View.GONE
            } else {
                selectedImage.visibility = View.VISIBLE
                UiUtils.loadNewsImage(selectedImage, item?.images!![0])
            }
            // The margin is set on every bind, after the labels have been rebuilt.
            labelsView.setWordMargin(80)
            helper.itemView.setOnClickListener() {
                onItemClick(item, it)
            }
            selectedImage.setOnClickListener() {
                onImageClick(item, it)
            }
        }
    }

    fun onItemClick(newsInfo: New?, view: View) {
        Router.getInstance().build("/news/newsDetail").withParcelable("newsInfo", newsInfo).navigation();
    }

    fun onImageClick(newsInfo: New?, view: View) {
        Router.getInstance().build("/news/newsDetail").withParcelable("newsInfo", newsInfo).navigation();
    }
}
