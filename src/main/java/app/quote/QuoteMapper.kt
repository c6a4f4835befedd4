/*
 * Converts server beans into chart and prediction models. updateQuote builds or updates one live
 * bar from socket ticks: the first tick seeds every price field, and later ticks move price, high,
 * low and ask. toKlineItems maps historical candles one to one, and toPredictions turns trend
 * codes into booleans.
 */
package app.quote

import app.prediction.PredictionBean
import app.prediction.QuoteData
import app.util.DecimalUtils
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.PredictionItemBean
import com.selraren.business.bean.SocketDataBeanItem

object QuoteMapper {

    /**
     * An unparseable predictPrice becomes null, and only trend code 2 maps to true.
     */
    fun toPredictions(predictList: ArrayList<PredictionItemBean>): ArrayList<PredictionBean> {
        val result = ArrayList<PredictionBean>()
        predictList.forEach {
            result.add(
                PredictionBean(
                    it.predictId,
                    it.predictPrice.toFloatOrNull(),
                    it.trend == 2
                )
            )
        }
        return result
    }

    fun updateQuote(
        socketBean: SocketDataBeanItem,
        isNew: Boolean,
        existing: QuoteData?,
        isFx: Boolean
    ): QuoteData {
        val quote: QuoteData
        // A new bar takes the bid as price, open, high and low and starts the volume at 1. If the
        // bid is empty, the bar keeps QuoteData's defaults and time is not set.
        if (isNew) {
            quote = QuoteData()
            if (!socketBean.bid.isNullOrEmpty()) {
                val value = socketBean.bid?.toFloatOrNull() ?: 0f
                quote.price = value
                quote.open = value
                quote.high = value
                quote.low = value
                if (isFx) {
                    if (!socketBean.ask.isNullOrEmpty()) {
                        quote.ask = socketBean.ask?.toFloatOrNull() ?: 0f
                    }
                }
                quote.volume = 1f
                quote.time = socketBean.datetime
            }
        } else {
            // Without an existing bar, the update starts from a fresh QuoteData, so high and low
            // are compared against its defaults.
            quote = existing ?: QuoteData()
            if (!socketBean.bid.isNullOrEmpty()) {
                quote.price =
                    socketBean.bid?.toFloatOrNull() ?: quote.price
            }

            // The high only rises and the low only falls. For example, with high 1.2, low 1.0 and
            // bid "1.3", price and high become 1.3 and the low stays 1.0.
            if (DecimalUtils.isGreaterThan(socketBean.bid, quote.high.toString())) {
                quote.high =
                    socketBean.bid?.toFloatOrNull() ?: quote.high
            }

            if (DecimalUtils.isGreaterThan(quote.low.toString(), socketBean.bid)) {
                quote.low =
                    socketBean.bid?.toFloatOrNull() ?: quote.low
            }

            // Ask is tracked only for FX quotes. An unparseable ask keeps the previous value.
            if (isFx) {
                if (!socketBean.ask.isNullOrEmpty()) {
                    quote.ask =
                        socketBean.ask?.toFloatOrNull() ?: quote.ask
                }
            }
            // Volume counts ticks: each update after the first adds one.
            quote.volume += 1f
        }
        return quote
    }

    /**
     * The close becomes price. Missing or unparseable fields become 0, except volume, which
     * becomes 1.
     */
    fun toKlineItems(bs: List<KlineDataBean>): ArrayList<QuoteData>  {
        val result = ArrayList<QuoteData>()
        bs.forEach {
            val quoteData = QuoteData()
            quoteData.price = it.close?.toFloatOrNull() ?: 0f
            quoteData.high = it.high?.toFloatOrNull() ?: 0f
            quoteData.low = it.low?.toFloatOrNull() ?: 0f
            quoteData.open = it.`open`.toFloatOrNull() ?: 0f
            quoteData.volume = it.vol?.toFloatOrNull() ?: 1f
            quoteData.time = it.ctmUtc
            result.add(quoteData)
        }
        return result
    }
}
