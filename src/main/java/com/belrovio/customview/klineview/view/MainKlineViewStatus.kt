package com.belrovio.customview.klineview.view

/**
 * The indicator drawn over the candles of the main panel.
 */
enum class MainKlineViewStatus(val status: Int) {

    /**
     * The status numbers run 0 to 4 in declaration order.
     */
    MA(0),

    BOLL(1),

    BBI(2),

    MIKE(3),

    NONE(4);
}
