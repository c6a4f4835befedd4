package com.belrovio.customview.klineview.view

/**
 * Kline的状态
 */
enum class ChildKlineViewStatus(val status: Int) {

    /**
     * The status numbers run 0 to 6 in declaration order.
     */
    MACD(0),

    WR(1),

    KDJ(2),

    RSI(3),

    KD(4),

    CCI(5),

    NONE(6);
}
