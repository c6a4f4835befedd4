/*
 * Binds the timeline entry by mapping the inflated root into a 12-slot array through the id table,
 * passing eleven views to the base class and keeping slot 0 as the root ConstraintLayout. The
 * single dirty bit only tracks a pending rebind, since executeBindings has nothing to apply and
 * just resets it.
 */
package news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import trade.markets.news.R;

public class NewsTimelineBindingImpl extends NewsTimelineBinding {
  /**
   * Slots 1 to 11 come from these ids, and the order of puts differs from the constructor's
   * argument order; for example, newsTimeTitle fills slot 1 but is the seventh argument.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.newsTimeTitle, 1);
    viewIds.put(R.id.timeLine, 2);
    viewIds.put(R.id.dashedLineTop, 3);
    viewIds.put(R.id.dashedLine, 4);
    viewIds.put(R.id.time, 5);
    viewIds.put(R.id.line, 6);
    viewIds.put(R.id.newsWires, 7);
    viewIds.put(R.id.newsContent, 8);
    viewIds.put(R.id.slNews, 9);
    viewIds.put(R.id.newsImg, 10);
    viewIds.put(R.id.linLabel, 11);
  }

  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public NewsTimelineBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
  }

  public NewsTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // dashedLine and dashedLineTop are taken from slots 4 and 3 as plain Views, so swapping those
    // indexes would not fail at runtime.
    super(bindingComponent, root, 0, (android.view.View) bindings[4], (android.view.View) bindings[3], (com.belrovio.customview.LabelsView) bindings[11], (android.view.View) bindings[6], (android.widget.TextView) bindings[8], (com.belrovio.customview.roundimage.RoundedImageView) bindings[10], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[7], (com.lihang.ShadowLayout) bindings[9], (android.widget.TextView) bindings[5], (android.widget.LinearLayout) bindings[2]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll comes last so that every field is assigned before a rebind is scheduled.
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
