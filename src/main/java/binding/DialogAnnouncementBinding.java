/*
 * Binds a layout that has no variables or bound expressions. The only state is one dirty flag: it
 * is set when the binding is built and cleared by the first binding pass, and after that no
 * bindings are pending.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_announcement: no view of it is bound or read, so it holds only
 * the root.
 */
public class DialogAnnouncementBinding extends ViewDataBinding {

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor
   * narrows the flag to bit 0x1.
   */
  public long mDirtyFlags = -1;

  public DialogAnnouncementBinding(DataBindingComponent bindingComponent, View root) {
    // Counts one tagged view (the root) and gives no include or view-id tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  public DialogAnnouncementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Registers zero observable fields, so onFieldChange has nothing to handle.
    super(bindingComponent, root, 0);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so the next frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no views to write, so clearing the flag is all a pass does.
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
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
