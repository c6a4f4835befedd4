/*
 * Binds the search-result layout by mapping its root into six slots, giving four views to the base
 * class and keeping the root and a search-product TextView itself. invalidateAll marks the single
 * dirty bit and schedules a rebind. executeBindings takes and clears that bit under the lock and,
 * if it was set, writes the localized search_product text.
 */
package news;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import trade.markets.news.R;

public class SearchResultBindingImpl extends SearchResultBinding {
  /**
   * Lists slots 2 to 5 only; slot 0 is the root and slot 1 the searchProductText view.
   * R.id.newsTitle fills slot 2, which becomes titleBar.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.newsTitle, 2);
    viewIds.put(R.id.slSearch, 3);
    viewIds.put(R.id.refresh, 4);
    viewIds.put(R.id.newsRv, 5);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final TextView searchProductText;

  public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
  }

  public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[5], (com.dorvoFen.ui.customview.TitleBar) bindings[2], (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4], (com.lihang.ShadowLayout) bindings[3]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.searchProductText = (android.widget.TextView) bindings[1];
    this.searchProductText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    // Reading and zeroing the flags together under the lock, then updating the text outside it,
    // keeps a concurrent invalidateAll from being erased. For example, flags of 0x1 set the text
    // once, and a following call that reads 0 skips it.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        TextLocalizer.setTextLocalized(this.searchProductText, "search_product");
    }
  }
}
