/*
 * Abstract binding base that stores a RecyclerView and a SmartRefreshLayout; NewsListBinding fills
 * both from its view array.
 */
package trade.markets.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
