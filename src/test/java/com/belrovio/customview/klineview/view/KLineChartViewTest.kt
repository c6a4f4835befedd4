package com.belrovio.customview.klineview.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.prediction.QuoteData
import com.belrovio.base.BaseApplication
import indicator.TechnicalIndicators
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ui.adapter.ItemAdapter

/**
 * The K-line chart draws candles it is handed through its adapter, with the indicators that
 * TechnicalIndicators computed onto them, and scales each panel to what its painter reports.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KLineChartViewTest {

    private fun candles(): ArrayList<QuoteData> {
        val list = ArrayList<QuoteData>()
        for (i in 0 until 40) {
            // A rising wave, so both candle directions and a nonzero MACD occur.
            val close = 100f + i + if (i % 3 == 0) -2f else 1.5f
            list.add(QuoteData().apply {
                open = 100f + i
                price = close
                high = maxOf(open, close) + 1f
                low = minOf(open, close) - 1f
                volume = 10f + i
                time = 1_700_000_000_000L + i * 60_000L
            })
        }
        return list
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone's screen: at 1x a 1dp volume bar halves to 0px and is not drawn
    fun drawsCandlesAndReadsBackIndicatorRanges() {
        BaseApplication.instance = RuntimeEnvironment.getApplication() as BaseApplication
        val data = candles()
        TechnicalIndicators.calculate(data, 2)
        // MA5 at index 4 is the mean of the first five closes.
        assertEquals(data.take(5).map { it.close() }.average().toFloat(), data[4].ma5(), 1e-4f)
        // RSI5 reads the last five changes: closes 1,2,3,4,5,6,5 gain 4 and lose 1, so 100 - 100 / (1 + 4).
        // CCI at index 13: mean close 4, mean deviation 20 / 14, so (7 - 4) / (20 / 14) / 0.015.
        val series = listOf(1f, 2f, 3f, 4f, 5f, 6f, 5f, 4f, 3f, 2f, 3f, 5f, 6f, 7f).mapTo(ArrayList()) { c ->
            QuoteData().apply { open = c; price = c; high = c; low = c }
        }
        TechnicalIndicators.calculate(series, 2)
        assertEquals(80f, series[6].rsi1Value(), 1e-3f)
        assertEquals(140f, series[13].cciValue(), 1e-2f)

        val chart = KLineChartView(RuntimeEnvironment.getApplication())
        val adapter = ItemAdapter()
        chart.setAdapter(adapter)
        adapter.setData(data)
        chart.setMainDrawStatus(MainKlineViewStatus.MA)
        chart.setChildDrawStatus(ChildKlineViewStatus.MACD)
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 1080, 800)
        val bitmap = Bitmap.createBitmap(1080, 800, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))

        // All 40 candles fit, so the whole list is visible.
        assertEquals(0, chart.startIndex)
        assertEquals(39, chart.endIndex)
        // The MACD panel spans the highest of DIF, DEA and MACD over the visible candles.
        val macdMax = data.maxOf { maxOf(it.macdValue(), it.deaValue(), it.diffValue()) }
        assertEquals(macdMax, chart.childMaxValue, 1e-4f)
        // The main panel spans the highs and the MA30 with 5% headroom on each side.
        val high = data.maxOf { maxOf(it.high(), it.ma30()) }
        val low = data.minOf { if (it.ma30() == 0f) it.low() else minOf(it.ma30(), it.low()) }
        assertEquals(high + (high - low) * 0.05f, chart.mainMaxValue, 1e-3f)
        // Candles were painted in the rise and fall colours.
        val pixels = IntArray(1080 * 800)
        bitmap.getPixels(pixels, 0, 1080, 0, 0, 1080, 800)
        val rise = chart.context.getColor(com.belrovio.R.color.color_5EBA89)
        val fall = chart.context.getColor(com.belrovio.R.color.color_E35461)
        assertTrue(pixels.any { it == rise } && pixels.any { it == fall })
        // Candle 20 closes 1.5 above its open: its body and its volume bar are in the rise colour.
        val x = chart.toScreenX(chart.getXByIndex(20)).toInt()
        val bodyY = (chart.getMainY(data[20].open()) + chart.getMainY(data[20].close())) / 2
        val barY = (chart.getVolY(data[20].volume) + chart.volRect.bottom) / 2
        assertEquals(rise, bitmap.getPixel(x, bodyY.toInt()))
        assertEquals(rise, bitmap.getPixel(x, barY.toInt()))
    }
}
