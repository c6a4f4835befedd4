/*
 * Builds the selected-news binding by mapping the inflated root into an 8-slot array and handing
 * the typed views to the base class, keeping the root ConstraintLayout separately. It has no
 * variables or observed fields, so the dirty flag only records whether a rebind is pending and
 * executeBindings just clears it.
 */
package news;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import trade.markets.news.R;

public class NewsSelectedBindingImpl extends NewsSelectedBinding {
  /**
   * Slot numbers here must match the indexes the constructor reads; for example, linLabel sits in
   * slot 7 and becomes labelsView, and slot 0 is the root.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.newsSelectedContent, 1);
    viewIds.put(R.id.slNews, 2);
    viewIds.put(R.id.newsSelectedImg, 3);
    viewIds.put(R.id.selectedTime, 4);
    viewIds.put(R.id.viewLine, 5);
    viewIds.put(R.id.newsSelectedWires, 6);
    viewIds.put(R.id.linLabel, 7);
  }

  public long mDirtyFlags = -1L;
  public final ConstraintLayout rootLayout;

  public NewsSelectedBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIds));
  }

  public NewsSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (com.belrovio.customview.LabelsView) bindings[7], (android.widget.TextView) bindings[1], (com.belrovio.customview.roundimage.RoundedImageView) bindings[3], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[4], (com.lihang.ShadowLayout) bindings[2], (android.view.View) bindings[5]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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

  /**
   * Accepts any variable id and reports success without storing the value, so setting a variable
   * does not request a rebind.
   */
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
