/*
 * Holds shared, mutable chart defaults (one-hour range, no main indicator, MACD sub-indicator)
 * that callers read and overwrite; reset() puts back the starting values, and titles are
 * translated each time they are built.
 */
package app.market.theme

import app.text.UiUtils
import com.belrovio.customview.klineview.view.ChildKlineViewStatus
import com.belrovio.customview.klineview.view.KlineTimeEnum
import com.belrovio.customview.klineview.view.MainKlineViewStatus

/**
 * Kline默认值
 */
object KlineDefaults {

    var timeRange = KlineTabData(UiUtils.translate("one_hours"), KlineTimeEnum.M60.type)

    var mainStatus = MainKlineViewStatus.NONE

    var mainIndicator = KlineTabData(UiUtils.translate("index"), mainStatus.status)

    var childStatus = ChildKlineViewStatus.MACD

    var childIndicator = KlineTabData(childStatus.name, childStatus.status)

    fun reset() {
        timeRange = KlineTabData(UiUtils.translate("one_hours"), KlineTimeEnum.M60.type)
        mainStatus = MainKlineViewStatus.NONE
        // mainStatus is set first because this title pair is built from it; a later change to
        // mainStatus alone leaves mainIndicator as it was.
        mainIndicator = KlineTabData(UiUtils.translate("index"), mainStatus.status)
        childStatus = ChildKlineViewStatus.MACD
        childIndicator = KlineTabData(childStatus.name, childStatus.status)
    }
}
