/*
 * Shows a news block for one entity: a heat header whose visibility, count, label and icon follow
 * a trend id, and a vertical list of selected news items. Both constructors inflate the layout
 * into this view and then set up the list, so the adapter exists before bindData runs. Each
 * bindData call refreshes the header and list and re-attaches the two click handlers with the
 * given entityId.
 */
package trade.markets.markets.weight

import analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrovio.customview.WrapContentLinearLayoutManager
import com.dorvoFen.R
import com.dorvoFen.enumType.HotNewsEnumType
import com.dorvoFen.utils.DialogUtils
import com.selraren.business.bean.NewsSelectedBean
import com.selraren.business.bean.HeartAndSourceMentionData
import trade.markets.binding.NewsListBinding2
import app.text.UiUtils
import com.alibaba.android.arouter.launcher.ARouter
import trade.markets.markets.adapter.AnalysisNewsSelectedAdapter

class DetailAnalysisNewsView : LinearLayout {

    constructor(ctx: Context) : super(ctx) {
        // Inflated with attachToRoot true, so the layout's root becomes a child of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            trade.markets.markets.R.layout.view_future_detail_news_analysis,
            this,
            true
        );
        setupRecyclerView()
    }

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            trade.markets.markets.R.layout.view_future_detail_news_analysis,
            this,
            true
        );
        setupRecyclerView()
    }

    private val binding: NewsListBinding2
    private lateinit var newsAdapter: AnalysisNewsSelectedAdapter
    /**
     * Creates the adapter that bindData later fills; the wrap-content layout manager is vertical
     * and not reversed.
     */
    private fun setupRecyclerView() {
        binding.rvNews.layoutManager =
            WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        newsAdapter = AnalysisNewsSelectedAdapter()
        binding.rvNews.adapter = newsAdapter
    }

    fun bindData(
        entityId: String,
        headerData: HeartAndSourceMentionData,
        newsData: NewsSelectedBean?
    ) {
        // A NO_NEWS trend id hides the whole header and leaves its previous text and icon in
        // place.
        if (headerData.totalTrendId == HotNewsEnumType.NO_NEWS.value) {
            binding.llNewsHot.visibility = GONE
        } else {
            binding.llNewsHot.visibility = VISIBLE
            binding.tvSourceCount.text = headerData.total
            binding.tvSourceLabel.text = headerData.totalTrendName
            // Average, above average, buzzing and below average each have their own drawable, and
            // any other trend id falls back to the average icon.
            if (headerData.totalTrendId == HotNewsEnumType.AVERAGE.value) {
                binding.ivSource.setImageResource(R.drawable.icon_news_line2_average)
            } else if (headerData.totalTrendId == HotNewsEnumType.ABOVE_AVERAGE.value) {
                binding.ivSource.setImageResource(R.drawable.icon_news_line2_above)
            } else if (headerData.totalTrendId == HotNewsEnumType.BUZZING.value) {
                binding.ivSource.setImageResource(R.drawable.icon_news_line2_buzzin)
            } else if (headerData.totalTrendId == HotNewsEnumType.BELOW_AVERAGE.value) {
                binding.ivSource.setImageResource(R.drawable.icon_news_line2_below)
            } else {
                binding.ivSource.setImageResource(R.drawable.icon_news_line2_average)
            }
        }

        // With null data or an empty list the adapter is cleared, so no earlier items stay on
        // screen.
        newsAdapter.setNewData(newsData?.analyticsDataRespList)

        //设置点击事件
        binding.tvOverallMentions.setOnClickListener {
            // 显示热度指数对话框
            showHeatIndexDialog(it)
        }
        // Listeners are replaced on every bind, so the news action always opens the entityId from
        // the most recent bindData call.
        binding.llNewsAction.setOnClickListener {
            // 打开新闻页面
            openMarketNews(entityId, it)
        }
    }

    private fun showHeatIndexDialog(view: View) {
        // Shows a single-button dialog with the translated heat_index text and an ok label.
        DialogUtils.showBoldOneButtonDialog(
            context,
            UiUtils.translate("heat_index"),
            UiUtils.translate("ok")
        )
    }

    /**
     * 打开新闻
     * @param entityId String
     * @param view View
     */
    private fun openMarketNews(entityId: String, view: View) {
        // The analytics event is logged before navigating to the market news route, which receives
        // entityId as a string extra.
        AnalyticsTracker.trackEvent("news_featured_arrow_click")
        ARouter.getInstance().build("/market/marketNews")
            .withString("entityId", entityId)
            .navigation()
    }
}
