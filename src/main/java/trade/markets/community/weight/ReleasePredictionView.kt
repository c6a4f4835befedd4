/*
 * A custom view that inflates a data-bound layout into itself, shows the current user's first
 * name, and renders prediction statistics as localized sentences with colored or styled parts, a
 * statistical-period line and a four-column grid of top entries. setPredictData is the entry
 * point: it fills the texts, puts the first top entry in the headline and hands the rest of the
 * list to a fresh grid adapter. On its first call only, it shrinks several paddings and top
 * margins for screens narrower than 375 dp. marginsScaled is the only state kept between calls.
 */
package trade.markets.community.weight

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.StatisticsBindingBase
import app.text.UiUtils
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R.color
import com.dorvoFen.R.style
import com.selraren.business.bean.PredictTopData
import com.selraren.business.bean.ReleasePredictPortraitData
import user.UserManager
import trade.markets.community.R.layout
import trade.markets.community.adapter.ReleasePredictTopAdapter

class ReleasePredictionView(ctx: Context, attrs: AttributeSet) : FrameLayout(ctx, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; it is declared
     * before the init block, so initViews can already use it.
     */
    val binding: StatisticsBindingBase =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), layout.view_release_prediction, this, true
        )

    /**
     * Never reset, so later setPredictData calls don't multiply margins that were already scaled.
     */
    private var marginsScaled = false

    init {
        initViews()
    }

    /**
     * A new adapter is made on each call; a null or empty list leaves the grid with an adapter
     * that has no data.
     */
    private fun setTopRv(topList: List<PredictTopData>?) {
        val adapter = ReleasePredictTopAdapter()
        if (!topList.isNullOrEmpty()) {
            val newList = trimAndPadTopList(topList)
            adapter.setNewData(newList)
        }
        binding.recyclerView.adapter = adapter
    }

    /**
     * Needs a non-empty list, since removeAt(0) throws on an empty one. The dropped first entry is
     * the one setPredictData shows in top1Text. Example: 2 entries become 1, then 3 blank entries
     * are added, giving 4; 6 entries become 5 and are not cut, so the grid wraps onto a second
     * row.
     */
    fun trimAndPadTopList(originalList: List<PredictTopData>): List<PredictTopData> {
        val newList = originalList.toMutableList()
        newList.removeAt(0) // 1. 剔除第一个元素
        // 2. 满四个补足
        // 2.1 循环填充元素,直到列表大小达到4
        while (newList.size < 4) {
            // Blank entries fill the rest of the four-column row that initViews sets up.
            newList.add(PredictTopData("", ""))
        }
        return newList
    }


    fun initViews() {
        // A missing user or first name leaves just the two spaces.
        binding.userNameText.text = " ${UserManager.getUserInfo()?.firstName ?: ""} "
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
    }

    fun scaleMarginsToScreen() {
        // Together with the next line this gives the screen width in dp divided by 375. Example:
        // 1080 px at density 3 is 360 dp, so scale is 0.96.
        var unitPx = BaseApplication.instance.resources.displayMetrics.density //像素密度 px = dp * density
        val scale: Float =
            BaseApplication.instance.resources.displayMetrics.widthPixels / 375f / unitPx //当前尺寸是按照375宽度来设置的，需要根据屏幕尺寸来缩放
        // Only shrinks: screens wider than 375 dp keep the layout values, though marginsScaled is
        // still set.
        if (scale > 1) return
        // Bottom padding is forced to 0 rather than scaled.
        binding.clRootView.setPadding(
            (binding.clRootView.paddingStart * scale).toInt(),
            (binding.clRootView.paddingTop * scale).toInt(),
            (binding.clRootView.paddingEnd * scale).toInt(),
            0,
        )
        binding.rootLayout.setPadding((binding.rootLayout.paddingStart * scale).toInt(), 0, (binding.rootLayout.paddingEnd * scale).toInt(), 0)
        // Each block casts to the parent layout's params type, so moving a view to another parent
        // type makes the cast throw. The arguments read the old margins before setMargins writes
        // them; left and bottom become 0. Example: a 24 px top margin at scale 0.96 gives 23,
        // because toInt truncates.
        binding.userNameText.layoutParams = (binding.userNameText.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.userNameText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                (((binding.userNameText.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) * scale).toInt(),
                0
            )
        }
        binding.divider.layoutParams = (binding.divider.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.divider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.contentA.layoutParams = (binding.contentA.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.contentA.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.contentB.layoutParams = (binding.contentB.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.contentB.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.contentC.layoutParams = (binding.contentC.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.contentC.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.titleText.layoutParams = (binding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.titleText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.top1Image.layoutParams = (binding.top1Image.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.top1Image.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.top1Text.layoutParams = (binding.top1Text.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.top1Text.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        binding.recyclerView.layoutParams = (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                0
            )
        }
        // This view's parent is a LinearLayout, and unlike the others its bottom margin is scaled
        // too.
        binding.statisticPeriodText.layoutParams = (binding.statisticPeriodText.layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(
                0,
                (((binding.statisticPeriodText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) * scale).toInt(),
                0,
                (((binding.statisticPeriodText.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) * scale).toInt(),
            )
        }
        // Re-measures the whole view once all paddings and margins have changed.
        requestLayout()
    }

    /**
     * Each section whose translated template is empty is skipped and keeps its earlier text. The
     * period line and the grid are always updated.
     */
    fun setPredictData(predictData: ReleasePredictPortraitData) {
        val content1 = UiUtils.translate("portrait_pictures")
        if (content1.isNotEmpty()) {
            // The template takes two values, and each value is then found in the result so it can
            // be colored.
            val content = String.format(
                content1,
                predictData.statisticDays, predictData.predictProductNum
            )
            val spannable = SpannableString(content)
            val index1 = content.indexOf(predictData.statisticDays)
            // The search starts after the first value, so two equal values, such as both "7",
            // color two separate spots.
            val index2 =
                content.indexOf(predictData.predictProductNum, index1 + predictData.statisticDays.length)
            spannable.setSpan(
                ForegroundColorSpan(getColor2(color.color_00BD85)),
                index1,
                index1 + predictData.statisticDays.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannable.setSpan(
                ForegroundColorSpan(getColor2(color.color_00BD85)),
                index2,
                index2 + predictData.predictProductNum.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.contentA.text = spannable
        }
        val content2 = UiUtils.translate("portrait_pictures_one")
        if (content2.isNotEmpty()) {
            // The span covers the leading space and the percent sign, e.g. " 85%" for a rate of
            // 85.
            val bold = " ${predictData.predictSuccessRate}%"
            val content = String.format(content2, bold)
            val spannable = SpannableString(content)
            val index = content.indexOf(bold)
            spannable.setSpan(
                TextAppearanceSpan(context, style.ReleasePredictionTextAppearance),
                index,
                index + bold.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.contentB.text = spannable
        }
        val content3 =
            UiUtils.translate("portrait_pictures_two")
        if (content3.isNotEmpty()) {
            // With no top entries, tvTop1 and tvContentC are cleared.
            if (predictData.topList.isNotEmpty()) {
                // The first entry feeds the headline; trimAndPadTopList drops it from the grid.
                val top1 = predictData.topList[0]

                val bold = top1.productName
                val boldB = " ${top1.accuracy}%"
                val content = String.format(content3, bold, boldB)
                binding.top1Text.text = top1.productName

                val spannable = SpannableString(content)
                val index = content.indexOf(bold)
                // Searching after the product name keeps a name that itself contains the percent
                // text from being matched first.
                val index1 = content.indexOf(boldB, index + bold.length)
                spannable.setSpan(
                    ForegroundColorSpan(getColor2(color.color_00BD85)),
                    index,
                    index + bold.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                spannable.setSpan(
                    TextAppearanceSpan(context, style.ReleasePredictionTextAppearance),
                    index1,
                    index1 + boldB.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                binding.contentC.text = spannable
            } else {
                binding.top1Text.text = ""
                binding.contentC.text = ""
            }
        }

        // Set even when the translation is empty, giving "(: " followed by the period.
        binding.statisticPeriodText.text = "(${UiUtils.translate("statistical_period")}: ${predictData.statisticPeriod})"

        // Rebuilt on every call, replacing the previous grid adapter.
        setTopRv(predictData.topList)

        // This runs once, after all text and the grid are set, and it ends with requestLayout().
        if (!marginsScaled) {
            // The flag is set before scaling, so it stays set even if the method returned early
            // for a wide screen.
            marginsScaled = true
            scaleMarginsToScreen()
        }
    }
}
