/*
 * Fills the status-layout view fields by mapping the inflated root through an id-to-slot table,
 * then tracks whether a rebind is pending with a single dirty bit. The constructor marks
 * everything dirty and requests a rebind. executeBindings only clears the flag, because the layout
 * has no variables or observed fields to apply.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrovio.R;

public class StatusLayoutBindingImpl extends StatusLayoutBinding {
  /**
   * Maps each view id to its slot in the 13-entry array built by mapBindings; slot 0 is the root,
   * which is passed on as rootLayout.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(R.id.layout_empty, 1);
    viewIds.put(R.id.mEmptyContentView, 2);
    viewIds.put(R.id.mNoDataImg, 3);
    viewIds.put(R.id.mNoDataTv, 4);
    viewIds.put(R.id.layout_error, 5);
    viewIds.put(R.id.failImg, 6);
    viewIds.put(R.id.failText, 7);
    viewIds.put(R.id.mRetryLoadShadowLay, 8);
    viewIds.put(R.id.mRetryLoad, 9);
    viewIds.put(R.id.layout_content, 10);
    viewIds.put(R.id.layout_loading, 11);
    viewIds.put(R.id.loadImg, 12);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before invalidateAll narrows
   * it to bit 0x1.
   */
  public long mDirtyFlags = -1L;

  public StatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIds));
  }

  public StatusLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read by index, not in table order, so each index here must match the viewIds entry
    // for its view; for example, failImage comes from slot 6.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.FrameLayout) bindings[10], (android.widget.LinearLayout) bindings[1], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[11], (com.airbnb.lottie.LottieAnimationView) bindings[12], (android.widget.RelativeLayout) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[9], (com.lihang.ShadowLayout) bindings[8], (android.widget.FrameLayout) bindings[0]);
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
