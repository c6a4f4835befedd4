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
    fun drawsCandlesAndReadsBackIndicatorRanges() {
        BaseApplication.instance = RuntimeEnvironment.getApplication() as BaseApplication
        val data = candles()
        TechnicalIndicators.calculate(data, 2)
        // MA5 at index 4 is the mean of the first five closes.
        assertEquals(data.take(5).map { it.close() }.average().toFloat(), data[4].ma5(), 1e-4f)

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
    }
}
