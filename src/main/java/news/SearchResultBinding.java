/*
 * Holds the search-result screen's views: a title bar, a search box card, a SmartRefreshLayout and
 * the results RecyclerView. The constructor passes component, root and field count to
 * ViewDataBinding and stores each view from its argument position.
 */
package news;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class SearchResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout searchLayout;

  public SearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TitleBar titleBar, SmartRefreshLayout refreshLayout,
      ShadowLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
  }
}
