/*
 * Abstract holder for the chart settings panel: two ShadowLayout buttons and two LinearLayouts, a
 * close area and a settings area. A subclass passes them in as positional constructor arguments in
 * buy, predict, close, settings order.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.lihang.ShadowLayout;

public abstract class ChartSettingBinding extends androidx.databinding.ViewDataBinding {
    public final ShadowLayout buyButton;
    public final ShadowLayout predictButton;
    public final LinearLayout closeLayout;
    public final LinearLayout settingLayout;


    public ChartSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShadowLayout buyButton, ShadowLayout predictButton, LinearLayout closeLayout, LinearLayout settingLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.buyButton = buyButton;
            this.predictButton = predictButton;
            this.closeLayout = closeLayout;
            this.settingLayout = settingLayout;
    }
}
