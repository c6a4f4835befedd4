/*
 * Builds the list of chart interval tabs, from the tick chart through one month, pairing each
 * translated label with the type code of the matching KlineTimeEnum constant.
 */
package app.market.theme;

import com.belrovio.customview.klineview.view.KlineTimeEnum;

import java.util.ArrayList;

import app.text.UiUtils;

public abstract class KlineIntervals {
    /**
     * Returns a new list on each call, so labels are translated in the current language at call
     * time and callers may change the list freely. The order of the adds is the tab order.
     */
    public static final ArrayList<KlineTabData> getIntervals() {
        ArrayList<KlineTabData> arrayList = new ArrayList<>();
        arrayList.add(new KlineTabData(UiUtils.translate("tick_chart"), KlineTimeEnum.TIME.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("one_min"), KlineTimeEnum.M1.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("five_min"), KlineTimeEnum.M5.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("fifteen_min"), KlineTimeEnum.M15.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("thirty_min"), KlineTimeEnum.M30.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("one_hours"), KlineTimeEnum.M60.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("four_hours"), KlineTimeEnum.M240.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("day"), KlineTimeEnum.MDAY.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("week"), KlineTimeEnum.M7DAY.getType()));
        arrayList.add(new KlineTabData(UiUtils.translate("month"), KlineTimeEnum.MONTH.getType()));
        return arrayList;
    }
}
