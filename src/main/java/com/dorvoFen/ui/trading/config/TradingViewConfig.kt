/*
 * Keeps the trading chart's settings as JSON strings, covering indicator parameters, chart
 * appearance, the list of chart intervals, the selected interval and the selected main and overlay
 * indicators, each read and written through an MMKVDelegate property. Getters parse these strings
 * with Gson and store defaults first when a string is empty, so callers can read before anything
 * has been saved. Setters serialize with toJson and replace the whole stored string. Interval
 * entries are rebuilt from their minute counts by the same ladder of ranges used for
 * server-supplied intervals. The draw-tool and indicator catalog lists are built fresh on every
 * call. reset blanks every stored value, and the next reads then fill the defaults in again.
 */
package com.dorvoFen.ui.trading.config

import app.text.AppCacheStore
import app.text.translate
import app.util.AppLogger
import app.domain.DomainRepository
import com.belrovio.base.ext.gson
import com.belrovio.base.ext.toJson
import com.belrovio.delegate.MMKVDelegate
import com.google.gson.reflect.TypeToken
import com.dorvoFen.R
import com.dorvoFen.data.TradingDrawLineData
import com.dorvoFen.data.TradingViewIndexData
import com.dorvoFen.data.TradingViewTimeData

/**
 * A singleton, so every screen reads and writes the same delegated properties; there is no
 * instance state beyond them.
 */
object TradingViewConfig {
    /**
     * JSON array of TradingViewTimeData, written sorted by minutes in setCurrentTimeData; the
     * empty default makes getTimeList fall back to its four built-in intervals.
     */
    var currentTimeData by MMKVDelegate("current_time_data", "")

    /**
     * JSON of one TradingViewTimeData for the selected interval; getCurrentTimerData and
     * setCurrentTimer both fall back to the 60-minute entry when there is none.
     */
    var currentTimer by MMKVDelegate("current_timer", "")

    /**
     * JSON object keyed by indicator code (MACD, VOL, KD, RSI, WR, MA, EMA, BOLL, SAR, ZIG),
     * filled by initDefaultIndexData and changed one key at a time by updateIndexData.
     */
    var currentIndexData by MMKVDelegate("current_index_set_data", "")

    /**
     * JSON object of chart appearance settings, seeded by getChartSetConfig and replaced wholesale
     * by setCurrentChartSetData.
     */
    var currentChartSetData by MMKVDelegate("current_chart_set_data", "")

    /**
     * Boolean chart flags; reset sets both back to false, which is also their delegate default.
     */
    var chartSetBuyLine by MMKVDelegate("chart_set_buy_line", false)

    var chartSetPredict by MMKVDelegate("chart_price_predict", false)

    /**
     * JSON arrays of indicator codes, written by setSelectMainIndexData and
     * setSelectChildIndexData and read back by the matching getters.
     */
    var selectMainIndexData by MMKVDelegate("main_select_index", "")

    var selectChildIndexData by MMKVDelegate("child_select_index", "")

    /**
     * Builds the default parameters for all ten indicators and stores them only when
     * currentIndexData is still empty. Calling it again after the user has edited values changes
     * nothing, so new defaults take effect only after reset has blanked the string.
     */
    fun initDefaultIndexData() {
        // Stored under the BOLL key: three bands (top, center, bottom), each with a colour, a line
        // value and a visibility flag, sharing a length of 20 and a width of 2.
        val macdDefault = mapOf(
            "bottomColor" to "#A915B6",
            "bottomLine" to 0,
            "bottomSelect" to true,
            "centerColor" to "#FFA200",
            "centerLine" to 0,
            "centerSelect" to true,
            "topColor" to "#FFEA00",
            "topLine" to 0,
            "topSelect" to true,
            "length" to 20,
            "width" to 2
        )

        // Six EMA lines with lengths 5, 10, 20, 30, 60 and 120 on the close price; only the first
        // two start selected.
        val emaList1 = listOf(
            mapOf(
                "indicatorLine" to "EMA1",
                "isSelected" to true,
                "length" to 5,
                "lineColor" to "#FFA200",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "EMA2",
                "isSelected" to true,
                "length" to 10,
                "lineColor" to "#FFEA00",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "EMA3",
                "isSelected" to false,
                "length" to 20,
                "lineColor" to "#007BFE",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "EMA4",
                "isSelected" to false,
                "length" to 30,
                "lineColor" to "#A915B6",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "EMA5",
                "isSelected" to false,
                "length" to 60,
                "lineColor" to "#00C9DD",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "EMA6",
                "isSelected" to false,
                "length" to 120,
                "lineColor" to "#8554C8",
                "lineWidth" to 0,
                "source" to "close"
            )
        )

        // Three KD rows whose indicatorLine labels come from translate at the moment this runs;
        // getKdIndicatorConfig replaces these labels by position on every read, so the stored text
        // is not what callers see.
        val StochasticList = mutableListOf(
            mutableMapOf(
                "indicatorLine" to translate("k_length"),
                "isSelected" to true,
                "length" to 14,
                "lineColor" to "#FFA200",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mutableMapOf(
                "indicatorLine" to translate("k_smoothing"),
                "isSelected" to true,
                "length" to 1,
                "lineColor" to "#FFEA00",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mutableMapOf(
                "indicatorLine" to translate("d_smoothing"),
                "isSelected" to true,
                "length" to 3,
                "lineColor" to "#007BFE",
                "lineWidth" to 0,
                "source" to "close"
            )
        )

        val maList1 = listOf(
            mapOf(
                "indicatorLine" to "MA1",
                "isSelected" to true,
                "length" to 5,
                "lineColor" to "#FFA200",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "MA2",
                "isSelected" to true,
                "length" to 10,
                "lineColor" to "#FFEA00",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "MA3",
                "isSelected" to false,
                "length" to 20,
                "lineColor" to "#007BFE",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "MA4",
                "isSelected" to false,
                "length" to 30,
                "lineColor" to "#A915B6",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "MA5",
                "isSelected" to false,
                "length" to 60,
                "lineColor" to "#00C9DD",
                "lineWidth" to 0,
                "source" to "close"
            ),
            mapOf(
                "indicatorLine" to "MA6",
                "isSelected" to false,
                "length" to 120,
                "lineColor" to "#8554C8",
                "lineWidth" to 0,
                "source" to "close"
            )
        )

        // MACD with a fast length of 12, a slow length of 26 and a signal length of 9 on close.
        // Each Down colour repeats its Up colour with a 66 alpha prefix in #AARRGGBB form.
        val macd = mapOf(
            "deaColor" to "#FFEA00",
            "deaWidth" to 0,
            "difColor" to "#FFA200",
            "difWidth" to 0,
            "expressLine" to 12,
            "isDea" to true,
            "isDif" to true,
            "isMacd" to true,
            "moreDownColor" to "#66E35461",
            "moreUpColor" to "#E35461",
            "shortDownColor" to "#665EBA89",
            "shortUpColor" to "#5EBA89",
            "signalLength" to 9,
            "slowLine" to 26,
            "source" to "close"
        )

        // Three RSI lengths, 6, 12 and 24, with only the first two selected; source here is "EMA"
        // rather than a price field.
        val RSIList = listOf(
            mapOf(
                "indicatorLine" to "RSI1",
                "isSelected" to true,
                "length" to 6,
                "lineColor" to "#FFA200",
                "lineWidth" to 0,
                "source" to "EMA"
            ),
            mapOf(
                "indicatorLine" to "RSI2",
                "isSelected" to true,
                "length" to 12,
                "lineColor" to "#FFEA00",
                "lineWidth" to 0,
                "source" to "EMA"
            ),
            mapOf(
                "indicatorLine" to "RSI3",
                "isSelected" to false,
                "length" to 24,
                "lineColor" to "#007BFE",
                "lineWidth" to 0,
                "source" to "EMA"
            )
        )

        // SAR start, step and maximum are kept as strings, unlike the numeric fields of the other
        // indicators.
        val SarData = mapOf(
            "begin" to "0.02",
            "increment" to "0.02",
            "lineColor" to "#FFA200",
            "lineWidth" to 0,
            "max" to "0.2"
        )

        // The two volume moving averages, 5 and 10, use source "SMA"; they are nested inside
        // VolData under the volList key instead of stored at the top level.
        val volList = listOf(
            mapOf(
                "indicatorLine" to "MA1",
                "isSelected" to true,
                "length" to 5,
                "lineColor" to "#FFA200",
                "lineWidth" to 0,
                "source" to "SMA"
            ),
            mapOf(
                "indicatorLine" to "MA2",
                "isSelected" to true,
                "length" to 10,
                "lineColor" to "#FFEA00",
                "lineWidth" to 0,
                "source" to "SMA"
            )
        )
        // Volume bar colours: decline uses the same green and growth the same red as MACD's up and
        // down histogram colours.
        val VolData = mapOf(
            "declineColor" to "#5EBA89",
            "growthColor" to "#E35461",
            "volList" to volList
        )

        val wrData = mapOf(
            "length" to 14,
            "lineColor" to "#FFA200",
            "lineWidth" to 0
        )
        // ZigZag with a depth of 10 and a deviation of 5.
        val zigData = mapOf(
            "depth" to 10,
            "deviation" to 5,
            "lineColor" to "#FFA200",
            "lineWidth" to 0
        )

        // The ten keys here are the same codes listed by getMainIndexList and getOverlayIndexList
        // and handled by updateIndexData, so adding an indicator means changing all three.
        val overlayData = mapOf(
            "BOLL" to macdDefault,
            "EMA" to emaList1,
            "KD" to StochasticList,
            "MA" to maList1,
            "MACD" to macd,
            "RSI" to RSIList,
            "SAR" to SarData,
            "VOL" to VolData,
            "WR" to wrData,
            "ZIG" to zigData
        )

        // Stores the defaults only on an empty value, so values the user has already saved are
        // never overwritten here.
        val data = currentIndexData
        if (data.isEmpty()) {
            currentIndexData = overlayData.toJson() ?: ""
        }
    }

    /**
     * 初始化设置
     */
    fun getChartSetConfig(): Map<String, Any>? {
        // When no settings are stored, the defaults are written first so the parse below always
        // has JSON to read.
        if (currentChartSetData.isEmpty()) {
            val initData = mapOf(
                "backgroundColor" to "#FFFFFF",
                "chartType" to 0,
                "floatLayerType" to 1,
                "gridColor" to "#0F282D3A",
                "lineColor" to "#FFA200",
                "pointType" to 0,
                "riseColorType" to 0
            )
            currentChartSetData = initData.toJson() ?: ""
        }
        // If the stored JSON cannot be parsed, the exception is printed and the method returns
        // null instead of throwing.
        val config: Map<String, Any>? = try {
            gson.fromJson(currentChartSetData, ConfigMapType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // Gson reads the numbers in an Any-typed map back as Double, so a stored 0 comes back as
        // 0.0; the parsed map goes through normalizeMap before it is returned.
        return config?.normalizeMap()

    }

    /**
     * Returns the intervals shown in the chart's selector. With nothing stored, or a stored empty
     * array, it returns the four defaults 15, 60, 240 and 1440 minutes, the same entries as
     * getDefaultTimeIntervals, so change both together. Otherwise the stored entries are
     * relabelled through formatTimeList.
     */
    fun getTimeList(): ArrayList<TradingViewTimeData> {
        val allList = ArrayList<TradingViewTimeData>()
        // This branch runs only when setCurrentTimeData has saved something, and that setter
        // already sorts by minutes, so no sort is applied here.
        return if (currentTimeData.isNotEmpty()) {
            val json = currentTimeData
            val listType = TimeDataListType().type
            val timeData: ArrayList<TradingViewTimeData> = gson.fromJson(json, listType)
            // A stored empty array, such as after the user removed every interval, is refilled in
            // place with the four defaults and returned without relabelling.
            if (timeData.isEmpty()) {
                timeData.add(
                    TradingViewTimeData(
                        "15${translate("k_minutes")}",
                        "15",
                        15
                    )
                )
                timeData.add(TradingViewTimeData("1${translate("k_hour")}", "60", 60))
                timeData.add(TradingViewTimeData("4${translate("k_hours")}", "240", 240))
                timeData.add(
                    TradingViewTimeData(
                        "1${translate("k_day")}",
                        "1D",
                        1 * 24 * 60
                    )
                )

                timeData
            } else {
                // Only the minute counts of the stored entries are kept; labels and ids are
                // rebuilt, so they follow the current translate output.
                formatTimeList(timeData)
            }
        } else {
            // The 1-day entry is given as 1 * 24 * 60 = 1440 minutes with the id "1D".
            allList.add(
                TradingViewTimeData(
                    "15${translate("k_minutes")}",
                    "15",
                    15
                )
            )
            allList.add(TradingViewTimeData("1${translate("k_hour")}", "60", 60))
            allList.add(TradingViewTimeData("4${translate("k_hours")}", "240", 240))
            allList.add(
                TradingViewTimeData(
                    "1${translate("k_day")}",
                    "1D",
                    1 * 24 * 60
                )
            )

            // The defaults are already in ascending order (15, 60, 240, 1440) and have no
            // duplicates, so the sort and distinct leave the four entries as they are.
            allList.sortedBy { it.minutes }.distinct() as ArrayList<TradingViewTimeData>
        }
    }

    /**
     * 将分钟数转换成可读性更好的时间格式
     */
    fun getTimeIntervals(): ArrayList<TradingViewTimeData> {
        // Takes minute counts from DomainRepository and turns each into a TradingViewTimeData with
        // a label and an id by ranges: under 60 minutes, exactly 60, 61 to 1439 in hours, then
        // days, one week, weeks, 43200 as one month, and multiples of it above that. Values that
        // match no branch are dropped. Output order follows input order.
        val timeIntervals: List<Int> = DomainRepository.instance.getRefreshIntervals()
        val timeIntervalList = ArrayList<TradingViewTimeData>()
        timeIntervals.forEach {
            // Below 60 the id is the bare number, such as "5", and the text is singular only for
            // 1; zero and negative values also land here.
            if (it < 60) {
                // 1-60分钟：1-60分钟 view.text = '1分'/ '2分'
                if (it == 1) {
                    timeIntervalList.add(
                        TradingViewTimeData(
                            "$it${translate("k_minute")}",
                            it.toString(),
                            it
                        )
                    )
                } else {
                    timeIntervalList.add(
                        TradingViewTimeData(
                            "$it${translate("k_minutes")}",
                            it.toString(),
                            it
                        )
                    )
                }

            } else if (it == 60) {
                // 61-1440：1-24小时
                timeIntervalList.add(TradingViewTimeData("1${translate("k_hour")}", "60", it))
            } else if (it in 61..1439) {
                // 61-1440：1-24小时
                timeIntervalList.add(
                    TradingViewTimeData(
                        "${it / 60}${translate("k_hours")}",
                        it.toString(),
                        it
                    )
                )
            } else if (it > 1439) {
                // 1441-10080：1-7天
                if (it / 24 / 60 < 7) {
                    // Days use integer division by 1440: 4320 gives 3, so the label is "3" plus
                    // the k_days text and the id "3D"; exactly 1440 gives the singular k_day text
                    // and "1D".
                    if (it / 24 / 60 == 1) {
                        timeIntervalList.add(
                            TradingViewTimeData(
                                "${it / 24 / 60}${translate("k_day")}",
                                "${it / 24 / 60}D",
                                it
                            )
                        )
                    } else {
                        timeIntervalList.add(
                            TradingViewTimeData(
                                "${it / 24 / 60}${translate("k_days")}",
                                "${it / 24 / 60}D",
                                it
                            )
                        )
                    }

                } else if (it / 24 / 60 == 7) {
                    // 10080-43200：1-4周
                    timeIntervalList.add(TradingViewTimeData("1${translate("k_week")}", "1W", it))
                } else if (it in 10079..43199) {
                    // Past 7 whole days, weeks come from integer division by 10080: 20160 gives 2,
                    // with the id "2W".
                    timeIntervalList.add(
                        TradingViewTimeData(
                            "${it / 10080}${translate("k_weeks")}",
                            "${it / 10080}W",
                            it
                        )
                    )
                } else if (it == 43200) {
                    // 43200 is 30 days of 1440 minutes, treated as one month with the id "1M".
                    timeIntervalList.add(TradingViewTimeData("1${translate("k_month")}", "1M", it))
                } else if (it > 43200) {
                    // Above 43200, months come from integer division: 86400 gives "2M".
                    timeIntervalList.add(
                        TradingViewTimeData(
                            "${it / 43200}${translate("k_months")}",
                            "${it / 43200}M",
                            it
                        )
                    )
                }
            }
        }
        // The list is not sorted or deduplicated here; it keeps the order that getRefreshIntervals
        // returned.
        return timeIntervalList
    }

    /**
     * 获取默认时间列表
     */
    fun getDefaultTimeIntervals(): ArrayList<TradingViewTimeData> {
        val allList = ArrayList<TradingViewTimeData>()
        allList.add(
            TradingViewTimeData(
                "15${translate("k_minutes")}",
                "15",
                15
            )
        )
        allList.add(TradingViewTimeData("1${translate("k_hour")}", "60", 60))
        allList.add(TradingViewTimeData("4${translate("k_hours")}", "240", 240))
        allList.add(
            TradingViewTimeData(
                "1${translate("k_day")}",
                "1D",
                1 * 24 * 60
            )
        )

        return allList
    }

    /**
     * Rebuilds labels and ids from each entry's minutes with the same ranges as getTimeIntervals;
     * only minutes is read from the input. 1 * 30 * 24 * 60 below equals 43200, the constant used
     * there. A new list is returned and the input is left as it was.
     */
    fun formatTimeList(list: ArrayList<TradingViewTimeData>): ArrayList<TradingViewTimeData> {
        val timeList = ArrayList<TradingViewTimeData>()

        // Hours keep the minute count as the id: 240 gives a label of "4" plus the k_hours text
        // and the id "240", not an "H" form like the day, week and month ids.
        list.forEach { dto ->
            if (dto.minutes < 60) {
                // 1-60分钟：1-60分钟 view.text = '1分'/ '2分'
                if (dto.minutes == 1) {
                    timeList.add(
                        TradingViewTimeData(
                            "${dto.minutes}${translate("k_minute")}",
                            dto.minutes.toString(),
                            dto.minutes
                        )
                    )
                } else {
                    timeList.add(
                        TradingViewTimeData(
                            "${dto.minutes}${translate("k_minutes")}",
                            dto.minutes.toString(),
                            dto.minutes
                        )
                    )
                }

            } else if (dto.minutes == 60) {
                // 61-1440：1-24小时
                timeList.add(TradingViewTimeData("1${translate("k_hour")}", "60", dto.minutes))
            } else if (dto.minutes in 61..1439) {
                // 61-1440：1-24小时
                timeList.add(
                    TradingViewTimeData(
                        "${dto.minutes / 60}${translate("k_hours")}",
                        dto.minutes.toString(),
                        dto.minutes
                    )
                )
            } else if (dto.minutes > 1439) {
                // 1441-10080：1-7天
                if (dto.minutes / 24 / 60 < 7) {
                    // Days: 2880 / 24 / 60 = 2, so the k_days text and the id "2D".
                    if (dto.minutes / 24 / 60 == 1) {
                        timeList.add(
                            TradingViewTimeData(
                                "${dto.minutes / 24 / 60}${translate("k_day")}",
                                "${dto.minutes / 24 / 60}D",
                                dto.minutes
                            )
                        )
                    } else {
                        timeList.add(
                            TradingViewTimeData(
                                "${dto.minutes / 24 / 60}${translate("k_days")}",
                                "${dto.minutes / 24 / 60}D",
                                dto.minutes
                            )
                        )
                    }

                } else if (dto.minutes / 24 / 60 == 7) {
                    // 10080-43200：1-4周
                    timeList.add(
                        TradingViewTimeData(
                            "1${translate("k_week")}",
                            "1W",
                            dto.minutes
                        )
                    )
                } else if (dto.minutes in 10079..43199) {
                    // This range starts at 10079, but values up to 11519 are already taken by the
                    // two branches above, so in practice it handles 11520 to 43199.
                    timeList.add(
                        TradingViewTimeData(
                            "${dto.minutes / 10080}${translate("k_weeks")}",
                            "${dto.minutes / 10080}W",
                            dto.minutes
                        )
                    )
                } else if (dto.minutes == 1 * 30 * 24 * 60) {
                    // 1 * 30 * 24 * 60 = 43200 minutes, so this is the one-month entry.
                    timeList.add(
                        TradingViewTimeData(
                            "1${translate("k_month")}",
                            "1M",
                            dto.minutes
                        )
                    )
                } else if (dto.minutes > 1 * 30 * 24 * 60) {
                    // Multiples of 43200 minutes: 129600 / 43200 = 3 gives "3M".
                    timeList.add(
                        TradingViewTimeData(
                            "${dto.minutes / (1 * 30 * 24 * 60)}${translate("k_months")}",
                            "${dto.minutes / (1 * 30 * 24 * 60)}M",
                            dto.minutes
                        )
                    )
                }
            }
        }
        return timeList
    }

    /**
     * 获取当前选择的时间
     */
    fun getCurrentTimerData(): TradingViewTimeData {

        // With no stored selection, the 60-minute entry is saved first, so the first read persists
        // a selection, the same default setCurrentTimer uses for null.
        if (currentTimer.isEmpty()) {
            currentTimer = TradingViewTimeData(
                "1${translate("k_hour")}",
                "60",
                60
            ).toJson().toString()
        }

        // A parse failure is printed and gives null here.
        val timeData: TradingViewTimeData? = try {
            gson.fromJson(currentTimer, TimeDataType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return timeData!!
    }

    /**
     * 获取绘制线
     */
    fun getTrendLineTools(): List<TradingDrawLineData> {
        // Each entry pairs label text from translate, a tool id string and an icon drawable. The
        // id does not always match the translate key (for example "extended" next to
        // "extended_line"), so it cannot be derived from the label key.
        val preList = ArrayList<TradingDrawLineData>()
        preList.add(
            TradingDrawLineData(
                translate("trend_line"), "trend_line",
                R.drawable.ic_trading_view_trend_line
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("ray"),
                "ray",
                R.drawable.ic_trading_view_line_ray
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("info_line"),
                "info_line",
                R.drawable.ic_trading_view_line_info
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("extended_line"),
                "extended",
                R.drawable.ic_trading_view_line_extened
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("trend_angle"),
                "trend_angle",
                R.drawable.ic_trading_view_line_trend_angle
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("horizontal_line"),
                "horizontal_line",
                R.drawable.ic_trading_view_line_horizontal_line
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("horizontal_ray"),
                "horizontal_ray",
                R.drawable.ic_trading_view_line_horizontal_ray
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("vertical_line"),
                "vertical_line",
                R.drawable.ic_trading_view_line_vertical_line
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("cross_line"),
                "cross_line",
                R.drawable.ic_trading_view_line_cross_line
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("parallel_channel"),
                "parallel_channel",
                R.drawable.ic_trading_view_line_parallel_channel
            )
        )

        return preList
    }

    /**
     * 获取Fib 画线
     */
    fun getFibDrawTools(): List<TradingDrawLineData> {
        // The Fib group has two tools; the second uses the "pitchfan" translate key but the id
        // "fib_speed_resist_fan".
        val preList = ArrayList<TradingDrawLineData>()
        preList.add(
            TradingDrawLineData(
                translate("fib_retracemenet"),
                "fib_retracement",
                R.drawable.ic_trading_view_line_fib_retracement
            )
        )
        preList.add(
            TradingDrawLineData(
                translate("pitchfan"),
                "fib_speed_resist_fan",
                R.drawable.ic_trading_view_line_fib_speed_resist_fan
            )
        )

        return preList
    }


    /**
     * 获取图表工具 画线
     */
    fun getPatternTools(): List<TradingDrawLineData> {
        // Chart pattern tools: six entries, again with ids that can differ from their translate
        // keys, such as "triangle_pattern" and "head_and_shoulders".
        val list = ArrayList<TradingDrawLineData>()
        list.add(
            TradingDrawLineData(
                translate("xabcd_pattern"),
                "xabcd_pattern",
                R.drawable.ic_trading_view_line_xabcd_pattern
            )
        )
        list.add(
            TradingDrawLineData(
                translate("cypher_pattern"),
                "cypher_pattern",
                R.drawable.ic_trading_view_line_cypher_pattern
            )
        )
        list.add(
            TradingDrawLineData(
                translate("head_shoulders"),
                "head_and_shoulders",
                R.drawable.ic_trading_view_line_head_and_shoulders
            )
        )
        list.add(
            TradingDrawLineData(
                translate("abcd_pattern"),
                "abcd_pattern",
                R.drawable.ic_trading_view_line_abcd_pattern
            )
        )
        list.add(
            TradingDrawLineData(
                translate("trangle_pattern"),
                "triangle_pattern",
                R.drawable.ic_trading_view_line_triangle_pattern
            )
        )
        // The id is the literal "3divers_pattern", which also matches the drawable name; the
        // translate key is different.
        list.add(
            TradingDrawLineData(
                translate("three_drives_pattern"),
                "3divers_pattern",
                R.drawable.ic_trading_view_line_3divers_pattern
            )
        )
        return list
    }

    /**
     * The first value of each entry is the same code used as a key in currentIndexData; these five
     * are the indicators not listed by getOverlayIndexList.
     */
    fun getMainIndexList(): ArrayList<TradingViewIndexData> {
        val list = ArrayList<TradingViewIndexData>()
        list.add(TradingViewIndexData("MACD", "MACD"))
        list.add(TradingViewIndexData("VOL", "Volume"))
        list.add(TradingViewIndexData("KD", "Stochastic"))
        list.add(TradingViewIndexData("RSI", "Relative Strength Index"))
        list.add(TradingViewIndexData("WR", "Williams %R"))

        return list
    }

    /**
     * The remaining five of the ten indicator codes, the overlay group; together with
     * getMainIndexList they cover every key written by initDefaultIndexData.
     */
    fun getOverlayIndexList(): ArrayList<TradingViewIndexData> {
        val list = ArrayList<TradingViewIndexData>()
        list.add(TradingViewIndexData("MA", "Moving Average"))
        list.add(TradingViewIndexData("EMA", "Moving Average Exponential"))
        list.add(TradingViewIndexData("BOLL", "Bollinger Bands"))
        list.add(TradingViewIndexData("SAR", "Parabolic SAR"))
        list.add(TradingViewIndexData("ZIG", "Zig Zag"))

        return list
    }


    /**
     * A null or failed parse gives an empty list, so callers never receive null.
     */
    fun getSelectMainIndexList(): ArrayList<String> {
        val list: ArrayList<String>? = try {
            gson.fromJson(selectMainIndexData, MainIndexListType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return list ?: arrayListOf()
    }

    /**
     * Same parsing and fallback as getSelectMainIndexList, but reading the child selection.
     */
    fun getSelectChildIndexList(): ArrayList<String> {
        val list: ArrayList<String>? = try {
            gson.fromJson(selectChildIndexData, ChildIndexListType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        return list ?: arrayListOf()
    }


    /**
     * Replaces all stored chart settings; keys left out of newData are not kept from the previous
     * value.
     */
    fun setCurrentChartSetData(newData: Map<String, Any>) {
        currentChartSetData = newData.toJson() ?: ""
    }

    /**
     * Sorts by minutes before saving, so getTimeList's stored branch gets entries in ascending
     * order.
     */
    fun setCurrentTimeData(data: ArrayList<TradingViewTimeData>) {
        this.currentTimeData = data.sortedBy { it.minutes }.toJson().toString()
    }

    /**
     * Null selects the 60-minute entry, matching the fallback in getCurrentTimerData.
     */
    fun setCurrentTimer(each: TradingViewTimeData?) {
        if (each == null) {
            val timeData = TradingViewTimeData(
                "1${translate("k_hour")}",
                "60",
                60
            )
            this.currentTimer = timeData.toJson().toString()
        } else {
            this.currentTimer = each.toJson().toString()
        }

    }

    /**
     * Saves the whole list; an empty list stores an empty JSON array rather than the empty default
     * string.
     */
    fun setSelectMainIndexData(selectMain: ArrayList<String>) {
        this.selectMainIndexData = selectMain.toJson() ?: ""
    }

    fun setSelectChildIndexData(selectChild: ArrayList<String>) {
        this.selectChildIndexData = selectChild.toJson() ?: ""
    }


    /**
     * Parses the stored indicator map, replaces one indicator's settings and writes the whole map
     * back. KD, RSI, MA and EMA values must be lists, the rest maps; a value of the other shape
     * fails the cast with a ClassCastException.
     */
    fun updateIndexData(data: Map<String, Any>) {
        // A parse failure is printed and leaves this null, so none of the puts below run.
        val updateIndexData: MutableMap<Any, Any>? = try {
            gson.fromJson(currentIndexData, ObjectMapType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        // only the first entry of the given data is applied
        val key = data.keys.firstOrNull()
        // An empty data map gives a null key, which goes to the else branch: it only logs, and the
        // map is written back unchanged.
        val dataValue = data[key]
        // Each branch puts under the same literal key it matched, so only these ten codes can be
        // written.
        when (key) {
            "MACD" -> updateIndexData?.put(
                "MACD",
                dataValue as Map<*, *>
            )
            "VOL" -> updateIndexData?.put(
                "VOL",
                dataValue as Map<*, *>
            )
            "KD" -> updateIndexData?.put(
                "KD",
                dataValue as List<*>
            )
            "RSI" -> updateIndexData?.put(
                "RSI",
                dataValue as List<*>
            )
            "WR" -> updateIndexData?.put(
                "WR",
                dataValue as Map<*, *>
            )
            "MA" -> updateIndexData?.put(
                "MA",
                dataValue as List<*>
            )
            "EMA" -> updateIndexData?.put(
                "EMA",
                dataValue as List<*>
            )
            "BOLL" -> updateIndexData?.put(
                "BOLL",
                dataValue as Map<*, *>
            )
            "SAR" -> updateIndexData?.put(
                "SAR",
                dataValue as Map<*, *>
            )
            "ZIG" -> updateIndexData?.put(
                "ZIG",
                dataValue as Map<*, *>
            )
            else -> AppLogger.getLogger("TradingViewIndexUpdate").log("修改的数据类型不存在")
        }
        // Writes the map back even when the key was unknown, re-serializing the parsed values.
        currentIndexData = updateIndexData.toJson() ?: ""
        AppLogger.getLogger("TradingViewIndexUpdate").log(currentIndexData)
    }

    /**
     * Returns the whole indicator map, with the KD rows relabelled from their position: index 0
     * gets k_length, index 1 gets k_smoothing and every later row gets d_smoothing. The relabelled
     * map is not saved back.
     */
    fun getKdIndicatorConfig(): Map<String, Any> {
        // Fills in the defaults first, so the KD key exists on a first read or after reset.
        if (currentIndexData.isNullOrEmpty()) {
            initDefaultIndexData()
        }
        // A parse failure is printed and gives null here.
        var kdMap: MutableMap<String, Any>? = try {
            gson.fromJson(currentIndexData, IndexMapType().type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        //KD
        var k = kdMap?.get("KD") as MutableList<MutableMap<String, *>>
        // Rows are collected into a new list in their original order, so positions stay the same.
        var indexList = ArrayList<MutableMap<String, Any>>()
        // Labels are set by position rather than by the stored text, so they follow the current
        // translate output whatever language was active when the defaults were saved.
        k.forEachIndexed { index, item ->
            val mutableMap = item as MutableMap<String, Any>
            when (index) {
                0 -> {
                    mutableMap["indicatorLine"] = translate("k_length")
                }
                1 -> {
                    mutableMap["indicatorLine"] = translate("k_smoothing")
                }
                else -> {
                    mutableMap["indicatorLine"] = translate("d_smoothing")
                }
            }
            indexList.add(mutableMap)
        }
        // Replaces only the KD value; the other nine indicators pass through as parsed, with their
        // numbers as Double.
        kdMap["KD"] = indexList
        return kdMap.normalizeMap()
    }

    /**
     * TypeToken subclasses carry the full generic type to Gson, so fromJson builds typed lists,
     * maps and TradingViewTimeData objects rather than raw ones.
     */
    private class TimeDataType : TypeToken<TradingViewTimeData>() {}
    private class ChildIndexListType : TypeToken<ArrayList<String>>() {}
    private class MainIndexListType : TypeToken<ArrayList<String>>() {}
    private class ObjectMapType : TypeToken<MutableMap<Any, Any>>() {}
    private class IndexMapType : TypeToken<MutableMap<String, Any>>() {}
    private class ConfigMapType : TypeToken<Map<String, Any>>() {}
    private class TimeDataListType : TypeToken<ArrayList<TradingViewTimeData>>() {}

    /**
     * Blanks every stored value back to its delegate default, so the next getChartSetConfig,
     * getCurrentTimerData and getKdIndicatorConfig calls store their defaults again, and
     * getTimeList returns its four built-in intervals.
     */
    fun reset() {
        currentIndexData = ""
        currentTimeData = ""
        currentTimer = ""
        currentChartSetData = ""
        chartSetBuyLine = false
        chartSetPredict = false
        selectMainIndexData = ""
        selectChildIndexData = ""
        // Also clears a value held in AppCacheStore, outside this object.
        AppCacheStore.chartCurrentConfigData = ""
    }
}
