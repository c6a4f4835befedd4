/*
 * Concrete binding for the news list layout. mapBindings collects ten views into an array, of
 * which slots 0 to 3 are tagged views and slots 4 to 9 come from view ids. Most of them go to
 * NewsListBinding2, and the root and a featured-news TextView are kept here. When the single dirty
 * bit is set, executeBindings passes three TextViews with their string keys to TextLocalizer.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import trade.markets.markets.R;

public class NewsListBindingImpl extends NewsListBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    // The view ids in this layout differ from the field names, for example R.id.mNewsRv fills slot
    // 9, which becomes rvNews, and R.id.sourceImg fills slot 7, which becomes ivSource.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.newsHotLay, 4);
    sViewsWithIds.put(R.id.newsAction, 5);
    sViewsWithIds.put(R.id.mSourceLabel, 6);
    sViewsWithIds.put(R.id.sourceImg, 7);
    sViewsWithIds.put(R.id.mSourceCount, 8);
    sViewsWithIds.put(R.id.mNewsRv, 9);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public final LinearLayout llRoot;

  public final TextView tvNewsFeatured;

  public NewsListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  public NewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 3, tvOverallMentions and tvMentions, are tagged views, so their tags are cleared
    // below, while the id-found views keep theirs.
    super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[9], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[7]);
    this.tvMentions.setTag(null);
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvNewsFeatured = (android.widget.TextView) bindings[1];
    this.tvNewsFeatured.setTag(null);
    this.tvOverallMentions.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because the only work executeBindings does is the text that never
        // changes.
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      // There is no bindable input, so these three keys are applied once after the constructor
      // invalidates and again only after a later invalidateAll.
      if ((dirtyFlags & 0x1L) != 0) {
        TextLocalizer.setTextLocalized(this.tvMentions, "mentions");
        TextLocalizer.setTextLocalized(this.tvNewsFeatured, "news_featured");
        TextLocalizer.setTextLocalized(this.tvOverallMentions, "overall_mentions");
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
