/*
 * Binds the home guide card: it reads the card's four views from the array that mapBindings fills
 * and hands them to the base binding. The binding has no variables, so a rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import trade.markets.home.R;

/**
 * Binding of the home guide card (view_home_top_info): an image and three texts; nothing is bound.
 */
public class TradeBinding extends BaseTradeBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills. The constructor reads slots
   * 1 to 4 back by the same numbers.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.image, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.tvContent, 3);
    sViewsWithIds.put(R.id.tvControls, 4);
  }

  /**
   * Starts at -1, so the binding counts as pending until the constructor's invalidateAll sets it
   * to 1.
   */
  public long mDirtyFlags = -1;

  public TradeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  public TradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        );
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, which later runs executeBindings and clears
    // the flag.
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
    // There are no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
