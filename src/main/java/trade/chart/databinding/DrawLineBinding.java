/*
 * Abstract holder for the line-drawing panel: a RecyclerView list and a LinearLayout content area,
 * which a subclass passes in with the list first.
 */
package trade.chart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DrawLineBinding extends androidx.databinding.ViewDataBinding {
    public final RecyclerView listView;
    public final LinearLayout contentView;


    public DrawLineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView listView, LinearLayout contentView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.listView = listView;
            this.contentView = contentView;
    }
}
