/*
 * Ties the small home guide bar's icon and two texts to fields and tracks one dirty bit: the first
 * constructor maps the views by id into a four-slot array, and the second picks the three views
 * out of it and marks the binding dirty. With no variable bound, executeBindings only clears that
 * bit.
 */
package homebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import trade.markets.home.R;

/**
 * Binding of the small home guide bar (view_home_top_info_small): an icon and two texts; nothing is bound.
 */
public class ViewHomeTopInfoSmallBinding extends ViewDataBinding {

  /**
   * Each view id maps to its slot in the bindings array, 1 to 3, which is why mapBindings is asked
   * for 4 slots.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivGuide, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvControls, 3);
  }

  public final ImageView ivGuide;

  public final TextView tvTitle;

  public final TextView tvControls;

  /**
   * Starts at -1 (all bits set) until invalidateAll sets it to 1; 0 means nothing is pending.
   */
  public long mDirtyFlags = -1;

  public ViewHomeTopInfoSmallBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public ViewHomeTopInfoSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.ivGuide = (ImageView) bindings[1];
    this.tvTitle = (TextView) bindings[2];
    this.tvControls = (TextView) bindings[3];
    setRootTag(root);
    // Leaves hasPendingBindings true until executeBindings runs and resets the flag to 0.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable exists here, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
