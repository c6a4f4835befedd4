/*
 * Abstract binding base that stores a RecyclerView, a SmartRefreshLayout and header and footer
 * text views, all handed in by a subclass.
 */
package trade.markets.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RecyclerRefreshTextBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView headerText;

    public final TextView footerText;

    /**
     * The header and footer are both TextViews and are assigned by position, so their order in the
     * call decides which one is which.
     */
    public RecyclerRefreshTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView headerText,
                                      TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.headerText = headerText;
        this.footerText = footerText;
    }
}
