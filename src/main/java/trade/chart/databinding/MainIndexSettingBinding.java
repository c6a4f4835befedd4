/*
 * Abstract holder for the indicator settings panel: two RecyclerView lists, a close area and a
 * settings area. A subclass passes them in as positional arguments in main list, child list,
 * close, settings order.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MainIndexSettingBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView mainIndexList;
    public final RecyclerView childIndexList;
    public final LinearLayout closeLayout;
    public final LinearLayout settingLayout;


    public MainIndexSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView mainIndexList, RecyclerView childIndexList, LinearLayout closeLayout, LinearLayout settingLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.mainIndexList = mainIndexList;
            this.childIndexList = childIndexList;
            this.closeLayout = closeLayout;
            this.settingLayout = settingLayout;
    }
}
