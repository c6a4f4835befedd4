package com.belrovio.customview.klineview.view

/**
 * The K-line periods. The type is the period in minutes that the quote requests carry; TIME (0) is
 * the tick chart.
 */
enum class KlineTimeEnum(val type: Int) {
    TIME(0),
    M1(1),
    M5(5),
    M15(15),
    M30(30),
    M60(60),
    M240(240),
    MDAY(1440),
    M7DAY(10080),
    MONTH(43200);
}
