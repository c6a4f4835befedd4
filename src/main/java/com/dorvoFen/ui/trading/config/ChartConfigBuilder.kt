/*
 * Converts indicator and chart settings, read from TradingViewConfig as loosely typed maps, into
 * JSON array text of TradingView study and property descriptions, and passes that text to a
 * callback rather than returning it. toRgba is the shared helper that turns every hex color in the
 * settings into an "rgba(r, g, b, a)" string. buildIndicatorConfig picks one indicator by its key
 * and builds one or more study objects. buildChartConfig first stores the new chart settings and
 * may switch the market color mode, then builds a list of id/value entries. Both builders cast map
 * values without checks, so a missing or mistyped setting throws instead of being skipped.
 */
package com.dorvoFen.ui.trading.config

import app.market.theme.MarketColorScheme
import org.json.JSONObject

object ChartConfigBuilder {

    /**
     * 十六进制颜色转为 rgba 字符串
     */
    fun toRgba(color: String): String {
        // Only one leading "#" is removed. Strings of 6 or 8 hex digits are handled; any other
        // length, including an empty string, returns "" instead of an rgba value. Non-hex
        // characters make toInt(16) throw NumberFormatException.
        val hex = color.removePrefix("#").uppercase()
        val r: Int; val g: Int; val b: Int; val a: Float
        when (hex.length) {
            // Example: "#102030" gives r=16, g=32, b=48 and alpha 1f, so the result is "rgba(16,
            // 32, 48, 1.0)".
            6 -> { // 无透明度时默认不透明
                r = hex.substring(0, 2).toInt(16)
                g = hex.substring(2, 4).toInt(16)
                b = hex.substring(4, 6).toInt(16)
                a = 1f
            }

            8 -> {
                // Two hex digits always parse to a value from 0 to 255, so any 8-digit string
                // whose first pair parses is read in ARGB order. Example: "#80FF0000" gives alpha
                // 128/255 and the result "rgba(255, 0, 0, 0.5019608)". The second branch, which
                // reads alpha from the last pair, runs only when the first pair does not parse as
                // hex.
                val temp = hex.substring(0, 2).toIntOrNull(16)
                if (temp != null && temp < 256) {
                    a = (hex.substring(0, 2).toInt(16).toFloat() / 255f)
                    r = hex.substring(2, 4).toInt(16)
                    g = hex.substring(4, 6).toInt(16)
                    b = hex.substring(6, 8).toInt(16)
                } else {
                    r = hex.substring(0, 2).toInt(16)
                    g = hex.substring(2, 4).toInt(16)
                    b = hex.substring(4, 6).toInt(16)
                    a = (hex.substring(6, 8).toInt(16).toFloat() / 255f)
                }
            }

            else -> return ""
        }
        // Alpha is a Float in Kotlin's default formatting, so an opaque color ends in "1.0", not
        // "1".
        return "rgba($r, $g, $b, $a)"
    }

    // 各个类型指标
    fun buildIndicatorConfig(selection: String, call: (String) -> Unit) {
        // The config is fetched once for all branches. If it is null, config?.get yields null and
        // the cast to a non-null type throws, so every known key needs the config to be present.
        val config = TradingViewConfig.getKdIndicatorConfig()
        val result = mutableListOf<JSONObject>()
        when (selection) {
            "KD" -> {
                // KD指标的配置
                val indicatorList = config?.get(selection) as ArrayList<*>

                // The KD list must hold at least three maps in K, D, J order. A shorter list
                // throws IndexOutOfBoundsException, and an element that is not a Map throws
                // ClassCastException.
                val kLineConfig = indicatorList[0] as Map<*, *>
                val dLineConfig = indicatorList[1] as Map<*, *>
                val jLineConfig = indicatorList[2] as Map<*, *>
                val json = JSONObject()
                json.put("name", "Stochastic")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                // Lengths are copied as stored, with no conversion, so the JSON carries whatever
                // type the map holds.
                inputs.put("in_0", kLineConfig["length"])
                inputs.put("in_1", dLineConfig["length"])
                inputs.put("in_2", jLineConfig["length"])
                json.put("inputs", inputs)


                val overrides = JSONObject()
                overrides.put("%k.color", toRgba(kLineConfig["lineColor"].toString()))
                // 线宽需加 1
                overrides.put("%k.linewidth", kLineConfig["lineWidth"].toString().toInt()+1)

                // The %d plot takes its color and width from the third (J) entry. The second entry
                // contributes only its length, to in_1.
                overrides.put("%d.color", toRgba(jLineConfig["lineColor"].toString()) )
                // Widths are read through toString().toInt(), so they must be integers or integer
                // strings. A stored 2 becomes 3, while a Double 2.0 turns into "2.0" and throws
                // NumberFormatException.
                overrides.put("%d.linewidth", jLineConfig["lineWidth"].toString().toInt()+1)
                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }

            "MA" -> {
                // One study is emitted for each entry whose isSelected is exactly Boolean true.
                // Entries where it is false, missing or of another type are skipped. Example: with
                // three entries and only the second selected, one object is added, and with none
                // selected call receives "[]".
                val indicatorList = config?.get(selection) as List<Map<String, Any>>
                for (i in indicatorList) {
                    if (i["isSelected"] == true) {
                        val json = JSONObject()
                        json.put("name", "Moving Average")
                        json.put("forceOverlay", true)
                        json.put("lock", false)

                        val inputs = JSONObject()
                        inputs.put("length", i["length"])
                        inputs.put("source", i["source"])
                        json.put("inputs", inputs)


                        val overrides = JSONObject()
                        overrides.put("Plot.color", toRgba(i["lineColor"].toString()))
                         overrides.put("Plot.linewidth", i["lineWidth"].toString().toInt()+1)
                        json.put("overrides", overrides)

                        json.put("options", JSONObject())
                        result.add(json)
                    }
                }
            }

            "WR" -> {
                // WR is stored as a single map rather than a list, so exactly one study is always
                // added and no isSelected check applies.
                val indicatorList = config?.get(selection) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Williams %R")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                inputs.put("in_0", indicatorList["length"])
                json.put("inputs", inputs)


                val overrides = JSONObject()
                overrides.put("Plot.color", toRgba(indicatorList["lineColor"].toString()))
                 overrides.put("Plot.linewidth", indicatorList["lineWidth"].toString().toInt()+1)

                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }

            "EMA" -> {
                // Selection works as in the MA branch. Only the study name differs, and each
                // selected entry adds its own object.
                val indicatorList = config?.get(selection) as List<Map<String, Any>>
                for (i in indicatorList) {
                    if (i["isSelected"] == true) {
                        val json = JSONObject()
                        json.put("name", "Moving Average Exponential")
                        json.put("forceOverlay", true)
                        json.put("lock", false)

                        val inputs = JSONObject()
                        inputs.put("length", i["length"])
                        inputs.put("source", i["source"])
                        json.put("inputs", inputs)


                        val overrides = JSONObject()
                        overrides.put("Plot.linewidth", i["lineWidth"].toString().toInt()+1)
                        overrides.put("Plot.color", toRgba(i["lineColor"].toString()))
                        json.put("overrides", overrides)

                        json.put("options", JSONObject())
                        result.add(json)
                    }
                }
            }

            "RSI" -> {
                // Entries are filtered by isSelected exactly as for MA. Only length is sent as an
                // input; any source value in the map is ignored.
                val indicatorList = config?.get(selection) as List<Map<String, Any>>
                for (i in indicatorList) {
                    if (i["isSelected"] == true) {
                        val json = JSONObject()
                        json.put("name", "Relative Strength Index")
                        json.put("forceOverlay", false)
                        json.put("lock", false)

                        val inputs = JSONObject()
                        inputs.put("length", i["length"])
                        json.put("inputs", inputs)


                        val overrides = JSONObject()
                        overrides.put("Plot.color", toRgba(i["lineColor"].toString()))
                         overrides.put("Plot.linewidth", i["lineWidth"].toString().toInt()+1)

                        json.put("overrides", overrides)

                        json.put("options", JSONObject())
                        result.add(json)
                    }
                }
            }

            "SAR" -> {
                // The SAR settings are a single map. Its override keys use the lowercase "plot."
                // prefix, unlike the "Plot." prefix in the MA, WR, EMA and RSI branches.
                val indicatorList = config?.get(selection) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Parabolic SAR")
                json.put("forceOverlay", true)
                json.put("lock", false)

                val inputs = JSONObject()
                inputs.put("in_0", indicatorList["begin"].toString().toDouble())
                inputs.put("in_1", indicatorList["increment"].toString().toDouble())
                inputs.put("in_2", indicatorList["max"].toString().toDouble())
                json.put("inputs", inputs)


                val overrides = JSONObject()
                overrides.put("plot.linewidth", indicatorList["lineWidth"].toString().toInt()+1)
                overrides.put("plot.color", toRgba(indicatorList["lineColor"].toString()))
                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }

            "VOL" -> {
                val indicatorList = config?.get(selection) as Map<*, *>
                // volList must contain at least two maps. The first supplies the volume MA
                // settings and the second the smoothed line settings.
                val volList = indicatorList["volList"] as ArrayList<*>
                val volPricture = volList[0] as Map<*, *>
                val volOverlay = volList[1] as Map<*, *>

                val json = JSONObject()
                json.put("name", "Volume")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                inputs.put("length", volPricture["length"])
                // The "source" field of each entry is sent under a different input name: volumeMA
                // for the first entry and smoothingLine for the second.
                inputs.put("volumeMA", volPricture["source"])
                inputs.put("smoothingLength", volOverlay["length"])
                inputs.put("smoothingLine", volOverlay["source"])
                json.put("inputs", inputs)


                val overrides = JSONObject()
                // Visibility is numeric: 1 when isSelected is exactly true, 0 otherwise, including
                // when the key is missing.
                if (volPricture["isSelected"] == true) {
                    overrides.put("volume ma:plot.display", 1)
                } else {
                    overrides.put("volume ma:plot.display", 0)
                }
                overrides.put("volume ma:plot.linewidth", volPricture["lineWidth"].toString().toInt()+1)
                overrides.put("volume ma:plot.color", toRgba(volPricture["lineColor"].toString()))

                if (volOverlay["isSelected"] == true) {
                    overrides.put("smoothed ma.display", 1)
                } else {
                    overrides.put("smoothed ma.display", 0)
                }
                 overrides.put("smoothed ma.linewidth", volOverlay["lineWidth"].toString().toInt()+1)
                overrides.put("smoothed ma.color", toRgba(volOverlay["lineColor"].toString()))



                // growthColor and declineColor fill the volume color slots 0 and 1 in that order.
                overrides.put("volume.color.0", toRgba(indicatorList["growthColor"].toString()))
                overrides.put("volume.color.1", toRgba(indicatorList["declineColor"].toString()))



                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }

            "ZIG" -> {
                // deviation and depth are copied without conversion, as in_0 and in_1.
                val indicatorList = config?.get(selection) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Zig Zag")
                json.put("forceOverlay", true)
                json.put("lock", false)

                val inputs = JSONObject()
                inputs.put("in_0", indicatorList["deviation"])
                inputs.put("in_1", indicatorList["depth"])
                json.put("inputs", inputs)


                val overrides = JSONObject()
                overrides.put("plot.color", toRgba(indicatorList["lineColor"].toString()))
                overrides.put("plot.linewidth", indicatorList["lineWidth"].toString().toInt()+1)
                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }

            "BOLL" -> {
                val indicatorList = config?.get(selection) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "Bollinger Bands")
                json.put("forceOverlay", true)
                json.put("lock", false)

                val inputs = JSONObject()
                inputs.put("in_0", indicatorList["length"])
                inputs.put("in_1", indicatorList["width"])
                json.put("inputs", inputs)


                val overrides = JSONObject()
                overrides.put("upper.color", toRgba(indicatorList["topColor"].toString()))
                overrides.put("upper.linewidth", indicatorList["topLine"].toString().toInt()+1)
                // Each band reads its color, width and visibility from its own key triple
                // (top/center/bottom with Color, Line and Select). Display is 15 when the Select
                // flag is exactly true and 0 otherwise.
                if (indicatorList["topSelect"] == true) {
                    overrides.put("upper.display", 15)
                } else {
                    overrides.put("upper.display", 0)
                }

                overrides.put("median.color", toRgba(indicatorList["centerColor"].toString()))
                overrides.put("median.linewidth", indicatorList["centerLine"].toString().toInt()+1)
                if (indicatorList["centerSelect"] == true) {
                    overrides.put("median.display", 15)
                } else {
                    overrides.put("median.display", 0)
                }

                overrides.put("lower.color", toRgba(indicatorList["bottomColor"].toString()))
                overrides.put("lower.linewidth", indicatorList["bottomLine"].toString().toInt()+1)
                if (indicatorList["bottomSelect"] == true) {
                    overrides.put("lower.display", 15)
                } else {
                    overrides.put("lower.display", 0)
                }


                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }

            "MACD" -> {
                val indicatorList = config?.get(selection) as Map<String, Any>
                val json = JSONObject()
                json.put("name", "MACD")
                json.put("forceOverlay", false)
                json.put("lock", false)

                val inputs = JSONObject()
                // The four inputs are positional: in_0 to in_3 take expressLine, slowLine,
                // signalLength and source, in that order, without conversion.
                inputs.put("in_0", indicatorList["expressLine"])
                inputs.put("in_1", indicatorList["slowLine"])
                inputs.put("in_2", indicatorList["signalLength"])
                inputs.put("in_3", indicatorList["source"])
                json.put("inputs", inputs)


                val overrides = JSONObject()
                overrides.put("macd.color", toRgba(indicatorList["difColor"].toString()))
                overrides.put("macd.linewidth", indicatorList["difWidth"].toString().toInt()+1)
                // DIF and DEA visibility follow the same rule as the BOLL bands: 15 when the flag
                // is exactly true, 0 otherwise.
                if (indicatorList["isDif"] == true) {
                    overrides.put("macd.display", 15)
                } else {
                    overrides.put("macd.display", 0)
                }

                overrides.put("signal.color", toRgba(indicatorList["deaColor"].toString()))
                overrides.put("signal.linewidth", indicatorList["deaWidth"].toString().toInt()+1)
                if (indicatorList["isDea"] == true) {
                    overrides.put("signal.display", 15)
                } else {
                    overrides.put("signal.display", 0)
                }


                // The histogram color slots 0 to 3 map to moreUpColor, moreDownColor, shortUpColor
                // and shortDownColor, in that order.
                overrides.put("histogram.color.0", toRgba(indicatorList["moreUpColor"].toString()))
                overrides.put("histogram.color.1", toRgba(indicatorList["moreDownColor"].toString()))
                overrides.put("histogram.color.2", toRgba(indicatorList["shortUpColor"].toString()))
                overrides.put("histogram.color.3", toRgba(indicatorList["shortDownColor"].toString()))


                json.put("overrides", overrides)

                json.put("options", JSONObject())
                result.add(json)
            }
        }

        // A Kotlin list's toString wraps its elements' toString output in brackets, separated by
        // ", ". Because each JSONObject prints as JSON, the text passed on is a valid JSON array.
        call(result.toString())
    }


    /**
     * 组装TradingView可识别的 JSON 数据
     */
    fun buildChartConfig(mainData: Map<String, Any>, call: (String) -> Unit) {
        // mainData must contain a "chartSetting" map. Otherwise the cast throws before any state
        // is stored.
        val chartSetConfig = mainData["chartSetting"] as Map<String, Any>

        // 保存上一个数据，因为要对比颜色
        val localInfo = TradingViewConfig.getChartSetConfig()
        // localInfo is read before setCurrentChartSetData stores the new map, so the comparison
        // below uses the value getChartSetConfig returned before this call.
        TradingViewConfig.setCurrentChartSetData(chartSetConfig)
        // setColorMode runs only when riseColorType changed. With no stored settings,
        // localInfo?.get yields null, which differs from any present value, so the mode is set. A
        // non-Int riseColorType throws on the cast.
        if (localInfo?.get("riseColorType") != chartSetConfig["riseColorType"]) {
            MarketColorScheme.INSTANCE.setColorMode(chartSetConfig["riseColorType"] as Int)
        }

        val result = mutableListOf<JSONObject>()

        // k线图类型，值加一
        result.add(JSONObject().apply {
            put("id", 1)
            // chartType must be an Int and is sent plus one. For example, a stored 0 is sent as 1.
            put("value", (chartSetConfig["chartType"] as Int)+1)
        })

        result.add(JSONObject().apply {
            // Id 3 appears twice in the result: here with the raw floatLayerType, and later with a
            // boolean derived from it. The two entries keep that order.
            put("id", 3)
            put("value", chartSetConfig["floatLayerType"])
        })

        // 背景色, 网格线颜色, 线条颜色, 涨跌颜色
        val sh = JSONObject()
        val shValue = JSONObject()
        sh.put("id", 2)
        sh.put("value", shValue)
        // Body, border and wick colors all share one pair of constants. When riseColorType is 0,
        // the first constant is used for up and the second for down; any other value, including a
        // missing one, swaps them.
        if (chartSetConfig["riseColorType"] == 0) {
            shValue.put("mainSeriesProperties.candleStyle.upColor", toRgba("#378658"))
            shValue.put("mainSeriesProperties.candleStyle.downColor", toRgba("#F23645"))

            shValue.put("mainSeriesProperties.candleStyle.borderUpColor", toRgba("#378658"))
            shValue.put("mainSeriesProperties.candleStyle.borderDownColor", toRgba("#F23645"))

            shValue.put("mainSeriesProperties.candleStyle.wickUpColor", toRgba("#378658"))
            shValue.put("mainSeriesProperties.candleStyle.wickDownColor", toRgba("#F23645"))
        }else {
            shValue.put("mainSeriesProperties.candleStyle.upColor", toRgba("#F23645"))
            shValue.put("mainSeriesProperties.candleStyle.downColor", toRgba("#378658"))

            shValue.put("mainSeriesProperties.candleStyle.borderUpColor", toRgba("#F23645"))
            shValue.put("mainSeriesProperties.candleStyle.borderDownColor", toRgba("#378658"))

            shValue.put("mainSeriesProperties.candleStyle.wickUpColor", toRgba("#F23645"))
            shValue.put("mainSeriesProperties.candleStyle.wickDownColor", toRgba("#378658"))
        }

        // gridColor feeds both the horizontal and the vertical grid. A color string of the wrong
        // length reaches these keys as "" through toRgba.
        shValue.put("paneProperties.background", toRgba(chartSetConfig["backgroundColor"].toString()))
        shValue.put("paneProperties.horzGridProperties.color", toRgba(chartSetConfig["gridColor"].toString()))
        shValue.put("paneProperties.vertGridProperties.color", toRgba(chartSetConfig["gridColor"].toString()))
        shValue.put("mainSeriesProperties.lineStyle.color", toRgba(chartSetConfig["lineColor"].toString()))

        result.add(sh)

        // 浮层显示开关
        val info = JSONObject()
        info.put("id", 3)
        // Only an Int 0 matches here, so the value is false for Int 0. Any other value, including
        // a missing key or a Long or Double zero, gives true.
        if (chartSetConfig["floatLayerType"] == 0) {
            info.put("value", false)
        }else {
            info.put("value", true)
        }
        result.add(info)


        result.add(JSONObject().apply {
            put("id", 4)
            put("value", chartSetConfig["pointType"])
        })
        result.add(JSONObject().apply {
            put("id", 5)
            // Id 5 is true only when riseColorType is Int 0, the same test that chooses the candle
            // color order above.
            if (chartSetConfig["riseColorType"] == 0){
                put("value", true)
            }else {
                put("value", false)
            }
        })

        // call receives, synchronously, a JSON array of six entries in the order of ids 1, 3, 2,
        // 3, 4, 5.
        call(result.toString())
    }

}
