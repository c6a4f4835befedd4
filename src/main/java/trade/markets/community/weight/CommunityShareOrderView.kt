/*
 * Fills a data-bound share card for one trading order. setOrderInfo branches on whether the order
 * is a holding or a closed order, then writes prices, profit, colors, an icon and a slogan into
 * the binding. The binding is inflated and attached in init, so setOrderInfo and the
 * title/subTitle getters always work on views that already exist. Holding orders get a fixed title
 * and a random subtitle. Other orders get a title/subtitle pair picked by the sign of profit in
 * setHistoryOrderTitleInfo. The take-profit and stop-loss rows are shown or hidden again on every
 * call.
 */
package trade.markets.community.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.binding2.MultiLineBindingBase
import com.belrovio.base.ext.getColor2
import com.dorvoFen.utils.CreateOrderDataUtils
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import app.text.UiUtils
import app.market.theme.LoginValidator
import app.market.theme.MarketColorScheme
import trade.markets.community.R
import app.util.DecimalMath
import app.util.DecimalUtils
import java.math.BigDecimal

class CommunityShareOrderView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {
    val binding: MultiLineBindingBase

    init {
        // Passing true for attachToRoot adds the inflated layout as a child of this
        // ConstraintLayout; the cast drops the nullable type argument.
        binding = DataBindingUtil.inflate<MultiLineBindingBase?>(
            LayoutInflater.from(context), R.layout.view_share_order_info, this, true
        ) as MultiLineBindingBase
        initViews()
    }

    /**
     * Reads back the slogan that setOrderInfo last wrote; before the first call it returns the
     * layout's own text.
     */
    val title: String
        get() = binding.noteText.getText().toString()

    val subTitle: String
        get() = binding.summaryText.getText().toString()

    private fun setHistoryOrderTitleInfo(orderInfo: OrderInfo) {
        var profit = orderInfo.profit
        // An empty profit counts as zero, so it takes the non-negative slogan group.
        if (profit.length == 0) {
            profit = "0"
        }

        var titles: Array<String?>
        // Zero counts as a gain: profit "0" picks the g–k titles, while "-1.5" picks q–u.
        titles = if (profit.toBigDecimal().compareTo(BigDecimal.ZERO) >= 0) {
            arrayOf<String?>(
                UiUtils.translate("trading_slogan_g"),
                UiUtils.translate("trading_slogan_h"),
                UiUtils.translate("trading_slogan_i"),
                UiUtils.translate("trading_slogan_j"),
                UiUtils.translate("trading_slogan_k")
            )
        } else {
            arrayOf<String?>(
                UiUtils.translate("trading_slogan_q"),
                UiUtils.translate("trading_slogan_r"),
                UiUtils.translate("trading_slogan_s"),
                UiUtils.translate("trading_slogan_t"),
                UiUtils.translate("trading_slogan_u")
            )
        }


        var subTitles: Array<String?>

        // This is the same sign test as for the titles, so both arrays come from one group and
        // hold five entries each, which keeps subTitles[index] in range.
        subTitles = if (profit.toBigDecimal().compareTo(BigDecimal.ZERO) >= 0) {
            arrayOf<String?>(
                UiUtils.translate("trading_slogan_l"),
                UiUtils.translate("trading_slogan_m"),
                UiUtils.translate("trading_slogan_n"),
                UiUtils.translate("trading_slogan_o"),
                UiUtils.translate("trading_slogan_p")
            )
        } else {
            arrayOf<String?>(
                UiUtils.translate("trading_slogan_v"),
                UiUtils.translate("trading_slogan_w"),
                UiUtils.translate("trading_slogan_x"),
                UiUtils.translate("trading_slogan_y"),
                UiUtils.translate("trading_slogan_z")
            )
        }

        // One random index keeps the title and subtitle of a pair together
        val index: Int = titles.indices.random()
        binding.noteText.text = titles[index]
        binding.summaryText.text = subTitles[index]
    }

    fun initViews() {}

    fun setOrderInfo(orderInfo: OrderInfo) {
        this.orderInfo = orderInfo
        // Holding orders always show the same title key plus one of five random subtitles, not a
        // sign-based pair.
        if (orderInfo.tradeOrderType is TradeOrderType.HoldingsOrder) {
            UiUtils.setTextByKey(binding.noteText, "trading_slogan_a")
            binding.summaryText.text = arrayOf<String?>(
                UiUtils.translate("trading_slogan_b"),
                UiUtils.translate("trading_slogan_c"),
                UiUtils.translate("trading_slogan_d"),
                UiUtils.translate("trading_slogan_e"),
                UiUtils.translate("trading_slogan_f")
            ).random()
        } else {
            setHistoryOrderTitleInfo(orderInfo)
        }
        if (orderInfo.tradeOrderType is TradeOrderType.HoldingsOrder) {
            UiUtils.setTextByKey(binding.detailText, "position")
            binding.detailText.setTextColor(getColor2(com.dorvoFen.R.color.color_1D2029))
            // For holdings the footer color follows profitState rather than the parsed profit
            // string.
            binding.footerText.setTextColor(if (orderInfo.profitState) getColor2(MarketColorScheme.INSTANCE.getRiseColor()) else getColor2(
                MarketColorScheme.INSTANCE.getFallColor()))
            binding.iconImage.setImageResource(R.drawable.bg_community_share_holding)
            // currentNowPrice is formatted to the symbol's digits, falling back to 5 decimal
            // places when symbolInfo is null.
            binding.titleText.setText(
                DecimalMath.formatDecimal(
                    orderInfo.currentNowPrice,
                    orderInfo.symbolInfo?.digits ?: 5
                )
            )
            UiUtils.setTextByKey(binding.valueText, "market_price")
        } else {
            var profit = orderInfo.profit

            if (profit.length == 0) {
                profit = "0"
            }

            // Non-negative profit gets a leading plus, e.g. "12.3" becomes "+12.3" and "" becomes
            // "+0"; negative values keep their own minus.
            if (DecimalUtils.parseDecimal(profit).compareTo(BigDecimal.ZERO) >= 0) {
                profit = "+$profit"
            }

            binding.detailText.text = profit
            // BigDecimal accepts the leading plus, so "+12.3" still compares as non-negative and
            // selects the up icon and the rise color.
            if (BigDecimal(profit).compareTo(BigDecimal.ZERO) >= 0) {
                binding.iconImage.setImageResource(R.drawable.bg_community_share_history_up)
                binding.detailText.setTextColor(getColor2(MarketColorScheme.INSTANCE.getRiseColor()))
            } else {
                binding.iconImage.setImageResource(R.drawable.bg_community_share_history_down)
                binding.detailText.setTextColor(getColor2(MarketColorScheme.INSTANCE.getFallColor()))
            }
            binding.footerText.setTextColor(if (BigDecimal(profit).compareTo(BigDecimal.ZERO) >= 0) getColor2(MarketColorScheme.INSTANCE.getRiseColor()) else getColor2(
                MarketColorScheme.INSTANCE.getFallColor()
            ))
            // closePrice and openPrice are shown exactly as given, unlike the holding branch,
            // which formats currentNowPrice.
            binding.titleText.text = orderInfo.closePrice
            UiUtils.setTextByKey(binding.valueText, "closing_price")
        }

        // These fields are set for both order kinds; the footer color was already chosen in the
        // branch above.
        binding.badgeText.setText(orderInfo.symbol)
        binding.footerText.setText(formatOrderDetail(orderInfo))
        binding.subtitleText.setText(orderInfo.openPrice)
        // Each optional row is hidden when its value fails LoginValidator.isValidInput, so a
        // reused view does not keep a row from an earlier order.
        if (LoginValidator.isValidInput(orderInfo.takeProfit)) {
            binding.tagText.text = orderInfo.takeProfit
            binding.centerLayout.setVisibility(VISIBLE)
        } else {
            binding.centerLayout.setVisibility(GONE)
        }
        if (LoginValidator.isValidInput(orderInfo.stopLossPrice)) {
            binding.captionText.text = orderInfo.stopLossPrice
            binding.rightLayout.setVisibility(VISIBLE)
        } else {
            binding.rightLayout.setVisibility(GONE)
        }
    }

    private var orderInfo: OrderInfo? = null

    fun formatOrderDetail(orderInfo: OrderInfo): String {
        // Joins the name from cmdType, the translated "lots" word and the volume with single
        // spaces.
        return CreateOrderDataUtils.getOrderTypeName(orderInfo.cmdType) + " " + UiUtils.translate("lots") + " " + orderInfo.volume
    }
}
