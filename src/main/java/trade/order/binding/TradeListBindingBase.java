/*
 * Keeps final references to the list screen's refresh layout, RecyclerView and update-time text,
 * all set once from the subclass's constructor arguments.
 */
package trade.order.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class TradeListBindingBase extends ViewDataBinding {
    /**
     * Receives R.id.refresh (slot 2). recyclerView comes from R.id.rv (slot 3).
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView updateTimeText;
public TradeListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView updateTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.updateTimeText = updateTimeText;
}

}
