/*
 * Binds the news detail layout by mapping its root into a 12-slot array, keeping three extra views
 * the base class does not expose, and setting fixed localized texts on rebind. invalidateAll sets
 * a dirty bit and schedules a rebind. executeBindings takes and clears that bit under the lock
 * and, when it was set, writes the published-by, disclaimer and related-products labels through
 * TextLocalizer.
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

public class NewsDetailBindingImpl extends NewsDetailBinding {
  /**
   * Only slots 4 to 11 come from this id table; slots 0 to 3 hold the root and the three views
   * whose text executeBindings sets.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.newsDetailTitle, 4);
    viewIds.put(R.id.newsTitle, 5);
    viewIds.put(R.id.time, 6);
    viewIds.put(R.id.tvPublished, 7);
    viewIds.put(R.id.slNews, 8);
    viewIds.put(R.id.ivNews, 9);
    viewIds.put(R.id.newsContent, 10);
    viewIds.put(R.id.productRv, 11);
  }

  public long mDirtyFlags = -1L;
  public final LinearLayout rootLayout;
  public final TextView publishedByText;
  public final TextView disclaimerText;

  public NewsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
  }

  public NewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.belrovio.customview.roundimage.RoundedImageView) bindings[9], (android.widget.TextView) bindings[10], (com.dorvoFen.ui.customview.TitleBar) bindings[4], (android.widget.TextView) bindings[5], (androidx.recyclerview.widget.RecyclerView) bindings[11], (android.widget.TextView) bindings[3], (com.lihang.ShadowLayout) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.publishedByText = (android.widget.TextView) bindings[1];
    this.publishedByText.setTag(null);
    this.disclaimerText = (android.widget.TextView) bindings[2];
    this.disclaimerText.setTag(null);
    this.relatedProductsLabel.setTag(null);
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
    // Copying the flags and zeroing them inside the lock, then working outside it, means an
    // invalidateAll that runs while the texts are being set raises the bit again and is not lost.
    // For example, after construction the flags are 0x1, so the first call sets all three texts
    // and the next call sees 0 and does nothing.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        TextLocalizer.setTextLocalized(this.publishedByText, "published_by");
        TextLocalizer.setTextLocalized(this.disclaimerText, "tc_disclaimer");
        TextLocalizer.setTextLocalized(this.relatedProductsLabel, "related_products");
    }
  }
}
