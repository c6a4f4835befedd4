/*
 * Builds share texts for an order, a price prediction and a forecast accuracy, each by filling a
 * translated template. The functions keep no state and do not depend on each other.
 */
package app.common

import app.text.UiUtils
import app.util.DecimalMath
import app.util.Validator
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.utils.CreateOrderCheckUtils
import java.math.BigDecimal

object TradeTextFormatter {
    fun formatOrderText(orderInfo: OrderInfo): String {
        val isBuy = orderInfo.cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type
        val shareOrderTips =
            if (isBuy) UiUtils.translate("share_order_buy") else UiUtils.translate("share_order_sell")
        // A null open price becomes an empty string.
        var openPrice = orderInfo.openPrice ?: ""
        val symbol = orderInfo.symbol
        var floatingPnL = ""
        // With a blank profit, the P/L part stays empty.
        if (!Validator.isBlankText(orderInfo.profit)) {
            val pfloat = DecimalMath.toBigDecimal(orderInfo.profit)
            // The code adds a plus sign to zero or positive profits, and negative values keep
            // their own minus: "12.5" gives 「P/L+12.5」 and "-3" gives 「P/L-3」.
            floatingPnL = if (pfloat >= BigDecimal.ZERO) {
                "「P/L+" + orderInfo.profit + "」"
            } else {
                "「P/L" + orderInfo.profit + "」"
            }
        }
        // The first placeholder of the template is left empty.
        return String.format(
            shareOrderTips,
            "",
            floatingPnL,
            openPrice,
            symbol
        ).trim()
    }

    fun formatPredictionText(data: PredictionItemBean): String {
        // Only trend 1 selects the falling text, and every other value selects the rising one.
        val message = if (data.trend == 1) {
            UiUtils.translate("price_fall_to")
        } else {
            UiUtils.translate("price_rises_to")
        }
        // The name, message and price are joined with no separator.
        return data.productName + message + "${data.predictPrice}"
    }

    fun formatAccuracy(accuracy: String): String {
        val forecastAccuracyTips = UiUtils.translate("share_price_forecast")
        // A value that is not a number makes toFloat throw; "59.9" selects the low text and "60"
        // selects the high one.
        val tipsText = if (accuracy.toFloat() < 60) {
            UiUtils.translate("share_accuracy_low")
        } else {
            UiUtils.translate("share_accuracy_hight")
        }
        // A percent sign is appended, so "75" becomes "75%".
        return String.format(tipsText, forecastAccuracyTips, "$accuracy%")
    }
}
