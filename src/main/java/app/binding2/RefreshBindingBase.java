/*
 * Holds a RecyclerView, a SmartRefreshLayout, a ShadowLayout and a TitleBar, used by
 * PublishBinding. Each is set once from the subclass constructor in that parameter order.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshBindingBase extends ViewDataBinding {

    public final RecyclerView communityRv;
    public final SmartRefreshLayout refreshLayout;
    public final ShadowLayout slShare;
    public final TitleBar titleBar;

    /**
     * The int is ViewDataBinding's count of observed local fields; PublishBinding passes 0.
     */
    public RefreshBindingBase(Object obj, View view, int i, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, ShadowLayout shadowLayout, TitleBar titleBar2) {
        super(obj, view, i);
        this.communityRv = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.slShare = shadowLayout;
        this.titleBar = titleBar2;
    }
}
