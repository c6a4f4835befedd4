/*
 * Fills every QuoteData in a list with technical indicator values computed from its close, high,
 * low and volume, and writes each result back through the entry's setters. Each calculator walks
 * the list from index 0, so the list must be in the order the windows are meant to run. Each
 * calculator keeps running sums or smoothed values in its own local variables. It reads only raw
 * price fields and values it wrote itself, so the calculators do not depend on one another's
 * output. Entries before a window fills get 0.
 */
package indicator

import app.prediction.QuoteData
import app.util.DecimalMath.addDecimal as add
import app.util.DecimalMath.addDouble
import app.util.DecimalMath.toSafeString as decimalToString
import app.util.DecimalMath.divideString as divide
import app.util.DecimalMath.divideDouble
import app.util.DecimalMath.subtractDecimal as subtract
import util.CalendarUtil
import com.belrovio.base.ext.floatOrZero

object TechnicalIndicators {
    private val tag = TechnicalIndicators::class.java.simpleName
    /**
     * Stored by calculate and publicly readable, but only this object can assign it.
     */
    var period = 2
        private set

    /**
     * Runs the calculators in a fixed order inside one try block that discards any exception. A
     * throw partway through, such as a null close hitting `!!` in calcBollingerBands, leaves every
     * later indicator in the list unwritten.
     */
    fun calculate(dataList: ArrayList<QuoteData>, period: Int) {
        this.period = period
        try {
            calcMovingAverages(dataList)
            calcSixLines(dataList)
            calcMacdLines(dataList)
            calcBollingerBands(dataList)
            calcRsi(dataList)
            calcKdj(dataList)
            calcCci(dataList)
            calcMovingAverageBlend(dataList)
            calcVolumeMovingAverages(dataList)

        } catch (e: Exception) {
        }
    }

    /**
     * Sets MaBlend to the mean of four close averages over windows of 3, 6, 12 and 24 entries. The
     * four sums use the same sliding scheme: add the current close, and once the window is full,
     * drop the close that fell out of it.
     */
    fun calcMovingAverageBlend(list: List<QuoteData>) {
        val size = list.size
        var val3 = 0.0
        var val12 = 0.0
        var val6 = 0.0
        var val24 = 0.0
        for (i in 0 until size) {
            val o = list[i]
            val c = o.getClose()
            val3 += c.floatOrZero()
            val12 += c.floatOrZero()
            val6 += c.floatOrZero()
            val24 += c.floatOrZero()
            // An average that has not filled its window counts as 0.0 in the blend and is still
            // divided by 4. For example, with closes 10, 10, 10, index 2 gives cma3 = 10 and a
            // blend of 10 / 4 = 2.5. Only from index 23 do all four averages contribute.
            val cma3 = if (i == 2) {
                val3 / 3f
            } else if (i < 3) {
                0.0
            } else {
                // At index 3 the sum holds closes 0..3; subtracting close 0 leaves closes 1..3,
                // which is three entries.
                val3 -= list[i - 3].getClose().floatOrZero()
                val3 / 3f
            }

            val cma6 = if (i == 5) {
                val6 / 6f
            } else if (i >= 6) {
                val6 -= list[i - 6].getClose().floatOrZero()
                val6 / 6f
            } else {
                0.0
            }

            val cma12 = if (i == 11) {
                val12 / 12f
            } else if (i >= 12) {
                val12 -= list[i - 12].getClose().floatOrZero()
                val12 / 12f
            } else {
                0.0
            }

            val cma24 = if (i == 23) {
                val24 / 24f
            } else if (i >= 24) {
                val24 -= list[i - 24].getClose().floatOrZero()
                val24 / 24f
            } else {
                0.0
            }

            o.setMaBlend(divideDouble(addDouble(addDouble(addDouble(cma3, cma6), cma12), cma24), 4.0).toFloat())
        }


    }

    /**
     * Sets BollMa from up to 20 closes ending at i. It sets the middle, upper and lower bands from
     * index 19 onward, once a full 20-entry window exists.
     */
    fun calcBollingerBands(list: List<QuoteData>) {
        val size = list.size
        for (i in 0 until size) {
            val p = list[i]
            // The window start is clamped to 0, so early entries sum fewer than 20 closes.
            var period = (i + 1) - 20
            if (period < 0) {
                period = 0
            }

            var a20 = 0f
            if (period <= i) {
                // Uses `!!`, so a null close throws here and ends the whole calculate run.
                for (k in period..i) a20 += list[k].getClose()!!
            }

            // The divisor stays 20 even for partial windows. A single close of 10 at index 0 gives
            // BollMa 0.5.
            a20 /= 20f
            p.setBollMa(a20)
            if (i < 19) {
                p.setBollMid(0f)
                p.setBollUp(0f)
                p.setBollDown(0f)
            } else {
                var b20 = 0f
                if (period <= i) {
                    // Sums squared deviations of the 20 closes from BollMa, which was just stored
                    // on this entry, then takes the square root of their mean to get a population
                    // standard deviation.
                    for (l in period..i) b20 += Math.pow(
                            (list[l].getClose().floatOrZero() - p.getBollMa().floatOrZero()).toDouble(), 2.0).toFloat()
                }


                b20 = Math.sqrt((b20 / 20f).toDouble()).toFloat()
                p.setBollMid(p.getBollMa()!!)
                // The bands sit two standard deviations above and below the 20-close mean.
                p.setBollUp(p.getBollMid().floatOrZero() + b20 * 2f)
                p.setBollDown(p.getBollMid().floatOrZero() - b20 * 2f)
            }
        }
    }

    /**
     * Computes a 14-entry commodity channel index. CciMa is the mean of closes, and the deviation
     * term measures how far each typical price ((high + low + close) / 3) sits from that close
     * mean.
     */
    fun calcCci(list: List<QuoteData>) {
        val size = list.size
        for (i in 0 until size) {
            val data = list[i]
            var period = (i + 1) - 14
            if (period < 0) {
                period = 0
            }

            var sumClose = 0f
            if (period <= i) {
                for (k in period..i) sumClose += list[k].getClose()!!
            }

            // The divisor is always 14, so CciMa is scaled down before the window fills.
            val matchValue = sumClose / 14f
            data.setCciMa(matchValue)
            var value = 0f
            if (period <= i) {
                for (l in period..i) value += Math.abs(
                        (list[l].getHigh().floatOrZero() + list[l].getLow().floatOrZero() +
                        list[l].getClose().floatOrZero()) / 3f - matchValue
                )
            }

            // If every typical price equals the close mean, this is 0, and the float division
            // below yields an infinity or NaN.
            val matchValue1 = value / 14f
            val floatValue = data.getHigh()!!
            val add = floatValue + data.getLow()!!
            val div = (add + data.getClose()!!) / 3
            // Entries 0..12 get 0; from index 13 the value is (typical price - mean) / mean
            // deviation / 0.015.
            if (i < 13)
                data.setCci(0f)
            else
                data.setCci((div - matchValue) / matchValue1 / 0.015f)

        }
    }

    /**
     * Computes K, D and J from a 9-entry window of highs and lows, folded through CalendarUtil.max
     * and CalendarUtil.min.
     */
    fun calcKdj(list: List<QuoteData>) {
        val size = list.size
        var val5 = 0.0f
        var val3 = 0.0f
        for (i in 0 until size) {
            val o = list[i]
            val close = o.getClose().floatOrZero()
            var period = (i + 1) - 9
            if (period < 0) {
                period = 0
            }

            var value = Float.MIN_VALUE
            var value1 = Float.MAX_VALUE
            if (period <= i) {
                for (k in period..i) {
                    value = CalendarUtil.max(value, list[k].getHigh().floatOrZero())
                    value1 = CalendarUtil.min(value1, list[k].getLow().floatOrZero())
                }
            }

            // Places the close within the window's range on a 0..100 scale. A zero range with
            // close equal to the low gives 0/0, which the NaN check turns into 0.
            var matchValue = (close - value1) * 100.0f / (value - value1)
            if (matchValue.isNaN()) {
                matchValue = 0.0f
            }

            // K and D both start at 50 and are smoothed on every entry, including those whose
            // output is later zeroed. Each new K takes 2/3 of the old K plus 1/3 of the range
            // value, and D smooths K the same way. For example, a range value of 80 at index 1
            // gives K = (100 + 80) / 3 = 60 and D = (100 + 60) / 3 ≈ 53.33.
            if (i == 0) {
                val5 = 50f
                val3 = 50f
            } else {
                val5 = (val5 * 2.0f + matchValue) / 3.0f
                val3 = (val3 * 2.0f + val5) / 3.0f
            }

            // Entries 0..7 output all zeros. Entries 8 and 9 output only K. From index 10 they
            // output K, D and J = 3K - 2D.
            if (i <= 7) {
                o.setK(0.0f)
                o.setD(0.0f)
                o.setJ(0.0f)
            } else if (i != 8 && i != 9) {
                o.setK(val5)
                o.setD(val3)
                o.setJ(3.0f * val5 - val3 * 2.0f)
            } else {
                o.setK(val5)
                o.setD(0.0f)
                o.setJ(0.0f)
            }
        }
    }

    /**
     * Moving averages of the close price over 5, 10, 20, 30 and 60 entries.
     */
    fun calcMovingAverages(list: List<QuoteData>) {
        val size = list.size
        var ma5 = 0f
        var ma10 = 0f
        var ma20 = 0f
        var ma30 = 0f
        var ma60 = 0f

        // Each of the five sums adds every close and, once past its window, subtracts the close
        // that left it. ma5 at index 5 therefore covers closes 1..5.
        for (i in 0 until size) {
            val curr = list[i]
            var close = curr.getClose()
            ma5 += close.floatOrZero()
            ma10 += close.floatOrZero()
            ma20 += close.floatOrZero()
            ma30 += close.floatOrZero()
            ma60 += close.floatOrZero()

            curr.setMa5(if (i == 4) {
                ma5 / 5f
            } else if (i >= 5) {
                ma5 -= list[i - 5].getClose().floatOrZero()
                ma5 / 5f
            } else {
                0f
            })

            curr.setMa10(if (i == 9) {
                ma10 / 10f
            } else if (i >= 10) {
                ma10 -= list[i - 10].getClose().floatOrZero()
                ma10 / 10f
            } else {
                0f
            })

            curr.setMa20(if (i == 19) {
                ma20 / 20f
            } else if (i >= 20) {
                ma20 -= list[i - 20].getClose().floatOrZero()
                ma20 / 20f
            } else {
                0f
            })

            curr.setMa30(if (i == 29) {
                ma30 / 30f
            } else if (i >= 30) {
                ma30 -= list[i - 30].getClose().floatOrZero()
                ma30 / 30f
            } else {
                0f
            })

            curr.setMa60(if (i == 59) {
                ma60 / 60f
            } else if (i >= 60) {
                ma60 -= list[i - 60].getClose().floatOrZero()
                ma60 / 60f
            } else {
                0f
            })
        }
    }

    /**
     * Computes MACD from exponential averages of the close with factors 2/13 and 2/27, both seeded
     * with the first close. DIF is their difference, DEA smooths DIF with factor 2/10 starting
     * from 0, and the MACD value is 2 × (DIF - DEA).
     */
    fun calcMacdLines(list: List<QuoteData>) {
        var diff = 0f
        var dea = 0f
        var res: Float
        var euo26 = 0f
        var euo12 = 0f

        val size = list.size
        for (i in 0 until size) {
            val data = list[i]
            val close = data.getClose().floatOrZero()
            // Seeding both averages with the first close makes DIF, DEA and MACD exactly 0 at
            // index 0. Closes 10 then 23 give euo12 = 12 and euo26 ≈ 10.963 at index 1, so DIF ≈
            // 1.037, DEA ≈ 0.207 and MACD ≈ 1.659.
            if (i == 0) {
                euo12 = close.floatOrZero()
                euo26 = close.floatOrZero()
            } else {
                euo12 = (euo12 * 11.0f / 13.0f + close * 2.0f / 13.0f)
                euo26 = (euo26 * 25.0f / 27.0f + close * 2.0f / 27.0f)
            }

            diff = euo12 - euo26
            dea = dea * 8.0f / 10.0f + diff * 2.0f / 10.0f
            res = (diff - dea) * 2.0f

            data.setDif(diff)
            data.setDea(dea)
            data.setMacd(res)
        }

    }

    /**
     * Derives six price levels from a 12-entry window's highest high and lowest low and the
     * current entry's typical price. Entries before index 12 get all zeros.
     */
    fun calcSixLines(list: List<QuoteData>) {
        var hPDay: Float
        var hPRhr: Float
        var hPHr: Float
        var lPDay: Float
        var lPRhr: Float
        var lPHr: Float

        val size = list.size
        for (i in 0 until size) {
            val data = list[i]

            // The window runs from i - 11 to i, clamped at 0, so it covers up to 12 entries.
            val period = i - 11
            var period2 = if (period < 0) 0 else period

            var max = Float.MIN_VALUE
            var min = Float.MAX_VALUE

            if (period2 <= i) {
                // highest high and lowest low of the window
                for (k in period2..i) {
                    max = CalendarUtil.max(max, list[k].getHigh().floatOrZero())
                    min = CalendarUtil.min(min, list[k].getLow().floatOrZero())
                }
            }

            // Despite its name, this holds high + low + close, and the next line turns it into the
            // typical price.
            val close = data.getHigh().floatOrZero() +
                    data.getLow().floatOrZero() +
                    data.getClose().floatOrZero()

            val avgClose = (close / 3)

            if (i < 12) {
                hPDay = 0f
                hPRhr = 0f
                hPHr = 0f
                lPDay = 0f
                lPRhr = 0f
                lPHr = 0f
            } else {
                // For example, with max 12, min 8 and a typical price of 10: HPDay = 12, HPRhr =
                // 14, HPHr = 16, LPDay = 8, LPRhr = 6 and LPHr = 4.
                hPDay = avgClose - min + avgClose
                hPRhr = max - min + avgClose
                hPHr = 2 * max - min
                lPDay = avgClose - (max - avgClose)
                lPRhr = avgClose - (max - min)
                lPHr = (2 * min) - max
            }
            data.setHPDay(hPDay)
            data.setHPRhr(hPRhr)
            data.setHPHr(hPHr)
            data.setLPDay(lPDay)
            data.setLPRhr(lPRhr)
            data.setLPHr(lPHr)

        }
    }

    /**
     * Computes RSI over 5, 12 and 24 price changes. Gains and losses are summed as strings through
     * the DecimalMath helpers, and each RSI is 100 - 100 / (1 + gains / losses). Gains of 3
     * against losses of 1 give 100 - 100 / 4 = 75.
     */
    fun calcRsi(list: List<QuoteData>) {

        val size = list.size
        for (i in 0 until size) {
            val currentIndex = i
            var rsi5 = 0f
            var rsi12 = 0f
            var rsi24 = 0f

            // RSI 5
            var tempS1 = "0f"
            var tempS2 = "0f"

            var lowerIndex = i - 4
            var higherIndex = i
            // The lower index is clamped to 1 because each change reads `list[v - 1]`. From i - 4
            // to i the window therefore holds up to five price changes.
            if (lowerIndex <= 0)
                lowerIndex = 1

            // At index 0 the clamped lower index is 1, so the loop is skipped and both sums stay
            // at their starting value.
            if (lowerIndex <= currentIndex)
                for (v in lowerIndex..higherIndex) {
                    // The gain sum adds each positive change and the loss sum adds the size of
                    // each negative change, so a change of -2 adds 0 to gains and 2 to losses.
                    tempS1 = add(tempS1, Math.max(0f,
                            list[v].getClose().floatOrZero() - list[v - 1].getClose().floatOrZero()).toString()).toString()
                    tempS2 = add(tempS2, Math.abs(Math.min(0f,
                            list[v].getClose().floatOrZero() - list[v - 1].getClose().floatOrZero())).toString()).toString()
                }

            rsi5 = subtract("100", divide("100", decimalToString(add("1", divide(tempS1, tempS2))))).toFloat()

            // RSI 12
            lowerIndex = i - 11
            higherIndex = i
            if (lowerIndex <= 0)
                lowerIndex = 1

            tempS1 = "0f"
            tempS2 = "0f"

            if (lowerIndex <= currentIndex) {
                for (v in lowerIndex..higherIndex) {
                    tempS1 = add(tempS1, "${Math.max(0f,
                            list[v].getClose().floatOrZero() - list[v - 1].getClose().floatOrZero())}").toString()

                    tempS2 = add(tempS2, "${
                        Math.abs(Math.min(0f,
                                list[v].getClose().floatOrZero() - list[v - 1].getClose().floatOrZero()))
                    }").toString()
                }

            }
            rsi12 = subtract("100", divide("100",
                    decimalToString(add("1", divide(tempS1, tempS2)))
            ).toString()).toFloat()

            // RSI 24
            lowerIndex = i - 23
            higherIndex = i
            if (lowerIndex <= 0)
                lowerIndex = 1

            tempS1 = "0f"
            tempS2 = "0f"

            if (lowerIndex <= currentIndex) {
                for (v in lowerIndex..higherIndex) {
                    tempS1 =
                            add(tempS1, "${
                                Math.max(0f, list[v].getClose().floatOrZero() - list[v - 1].getClose().floatOrZero())
                            }").toString()

                    tempS2 = add(tempS2, "${
                        Math.abs(
                                Math.min(
                                        0f,
                                        list[v].getClose().floatOrZero() - list[v - 1].getClose().floatOrZero()
                                )
                        )
                    }").toString()
                }

            }
            rsi24 = subtract("100", divide("100",
                    decimalToString(add("1", divide(tempS1, tempS2)))
            )).toFloat()

            // Zeroes values whose window is not yet full. rsi5 is zero below index 5, rsi12 below
            // 11 and rsi24 below 23. Because the branches are checked in order, index 7 keeps rsi5
            // and zeroes only the other two.
            when {
                i < 5 -> {
                    rsi5 = 0f
                    rsi12 = 0f
                    rsi24 = 0f
                }
                i < 11 -> {
                    rsi12 = 0f
                    rsi24 = 0f
                }
                i < 23 -> {
                    rsi24 = 0f
                }
            }

            // A NaN from the decimal division, for example when there are no losses and no gains,
            // is stored as 0.
            if (rsi5.isNaN())
                rsi5 = 0f
            if (rsi12.isNaN())
                rsi12 = 0f
            if (rsi24.isNaN())
                rsi24 = 0f

            list[i].setRsi5(rsi5)
            list[i].setRsi12(rsi12)
            list[i].setRsi24(rsi24)

        }
    }

    /**
     * Uses the same sliding-sum scheme as calcMovingAverages, applied to volume over 5 and 10
     * entries. Entries before each window fills get 0.
     */
    fun calcVolumeMovingAverages(list: List<QuoteData>) {

        val size = list.size

        var ma5 = 0f // moving average 5
        var ma10 = 0f // moving average 10

        for (i in 0 until size) {
            val data = list[i]
            ma5 += data.getVolume()
            ma10 += data.getVolume()

            data.setVolumeMa5(when {
                i == 4 -> { // 5th data, set avg
                    ma5 / 5f
                }
                i > 4 -> { // greater than - so move along
                    // At index 5 this removes volume 0, leaving volumes 1..5 in the sum.
                    ma5 -= list[i - 5].getVolume()
                    ma5 / 5f
                }
                else -> {
                    0f
                }
            })

            data.setVolumeMa10(when {
                i == 9 -> {  // 10th data, set avg

                    ma10 / 10f
                }
                i > 9 -> { // greater than - so move along
                    ma10 -= list[i - 10].getVolume()
                    ma10 / 10f
                }
                else -> {
                    0f
                }
            })
        }

    }


}
