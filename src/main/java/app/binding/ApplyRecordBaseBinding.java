/*
 * Holds three views of a record list screen: a title bar, and a pull-to-refresh container wrapping
 * a RecyclerView. The subclass passes them by position, and each is assigned once.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ApplyRecordBaseBinding extends ViewDataBinding {

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView applyList;

    public final TitleBar titleBar;

    /**
     * The parameter order is refreshLayout, applyList, titleBar; the subclass passes them from
     * slots 2, 3 and 1.
     */
    public ApplyRecordBaseBinding(Object bindingComponent, View root, int localFieldCount
            , SmartRefreshLayout refreshLayout
            , RecyclerView applyList
            , TitleBar titleBar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.applyList = applyList;
        this.titleBar = titleBar;
    }

}
