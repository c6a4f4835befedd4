/*
 * Binds news items into rows with a source, a title, a local publish time and up to three topic
 * labels. The first image, when present, is loaded with Glide. Glide shows a loading placeholder
 * and falls back to a default drawable on failure. NewsImageListener shares the row's binding with
 * the adapter and changes the image's scale type when a load fails, so convert sets that scale
 * type again on every bind. Rows without images hide the image view entirely.
 */
package trade.markets.markets.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.dorvoFen.R.drawable
import com.selraren.business.bean.New
import com.bumptech.glide.request.RequestListener as ImageRequestListener
import com.bumptech.glide.request.target.Target as ImageTarget
import app.quote.TradeTimeUtils as TimeFormatter
import trade.markets.binding.AbstractLabeledImageBinding
import trade.markets.markets.R

class NewsInfoAdapter(layoutResId: Int = R.layout.item_news_info) :
    BaseQuickAdapter<New, BaseDataBindingHolder<AbstractLabeledImageBinding>>(layoutResId) {

    override fun convert(
        helper: BaseDataBindingHolder<AbstractLabeledImageBinding>,
        item: New
    ) {
        helper.getViewBinding()?.run {
            secondaryText.text = item.sourceName
            item.images?.let { images ->
                if (images.isNotEmpty()) {
                    avatarImage.visibility = View.VISIBLE
                    // Must be set before the request starts, since this load's failure callback
                    // may overwrite it afterwards.
                    avatarImage.scaleType = ImageView.ScaleType.CENTER_CROP // the layout's
                    // Glide ties the request to the row's context. Loading into the same ImageView
                    // cancels whatever request that recycled view still had running.
                    Glide.with(root.context)
                        .load(images[0])
                        .placeholder(drawable.ic_news_loading)
                        .listener(NewsImageListener(this))
                        .error(drawable.icon_news_default)
                        .into(avatarImage)
                } else {
                    avatarImage.visibility = View.GONE
                }
            } ?: kotlin.run {
                avatarImage.visibility = View.GONE
            }

            titleText.text = item.title

            // Clears labels left from the previous item on this recycled row before adding new
            // ones.
            labelsView.removeAllViews()
            item.topics?.let { topics ->
                var suffixCount = 0
                while (suffixCount < topics.size) {
                    // At most three labels; extra topics are dropped, and the order of the list is
                    // kept.
                    if (suffixCount >= 3) {
                        break
                    }
                    val topicItem = LayoutInflater.from(mContext)
                        .inflate(com.dorvoFen.R.layout.view_topic, null)
                    val tvTopic =
                        topicItem.findViewById<TextView>(com.dorvoFen.R.id.tvTopic)
                    tvTopic.text = topics[suffixCount]
                    labelsView.addView(topicItem)
                    suffixCount++
                }
            }
            // A null publishDate is formatted as 0L.
            primaryText.text = TimeFormatter.formatDateTimeLocal(item.publishDate ?: 0L)
        }
    }

    //新闻图片加载监听
    class NewsImageListener(private val binding: AbstractLabeledImageBinding) :
        ImageRequestListener<Drawable> {
        /**
         * FIT_XY stretches the fallback image to the view's bounds. The adapter sets the layout's
         * scale type back when the row is bound again.
         */
        override fun onLoadFailed(
            e: GlideException?, model: Any?,
            target: ImageTarget<Drawable>, isFirstResource: Boolean
        ): Boolean {
            binding.run {
               avatarImage.scaleType = ImageView.ScaleType.FIT_XY
            }
            // Returning false lets Glide continue and show the error drawable in the view.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: ImageTarget<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide put the loaded drawable into the target as usual.
            return false
        }
    }

}
