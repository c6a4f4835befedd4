/*
 * Binds a symbol-picker dialog. mapBindings fills 5 slots; only the NumberPicker is found by id
 * (slot 4), and the root, cancel, selectSymbolText and confirm views sit in tagged slots 0 to 3.
 * The constructor clears those tags and calls invalidateAll. The first executeBindings then writes
 * three localized texts through TextLocalizer and clears the dirty bit.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

import app.text.TextLocalizer;

public class SymbolPickerBinding extends PickerDialogBaseBinding {

  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The lone id-mapped view. Slots 0 to 3 are collected from tags, which is why the constructor
    // clears their tags.
    sViewsWithIds.put(R.id.symbolPicker, 4);
  }
  // views
  public final android.widget.LinearLayout rootLayout;
  /**
   * Kept in this subclass rather than the base class. It comes from tagged slot 2 and receives the
   * "select_symbol" text.
   */
  public final android.widget.TextView selectSymbolText;

  public long dirtyFlags = -1L;


  public SymbolPickerBinding(DataBindingComponent bi, View root) {
    this(bi, root, ViewDataBinding.mapBindings(bi, root, 5, null, sViewsWithIds));
  }
  public SymbolPickerBinding(DataBindingComponent bi, android.view.View root, Object[] bindings) {
    super(bi, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (com.belrovio.customview.NumberPicker) bindings[4]
        );
    this.cancelButton.setTag(null);
    this.confirmButton.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.selectSymbolText = (android.widget.TextView) bindings[2];
    this.selectSymbolText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // Apply localized texts.
    if ((dirtyFlags & 0x1L) != 0) {
        // Runs only when bit 0x1 was set in the copied flags. For example, flags of 1 after
        // invalidateAll give 1 & 1 = 1, so all three texts are set; a later pass with flags 0
        // skips them.
        TextLocalizer.setTextLocalized(this.cancelButton,"cancel");
        TextLocalizer.setTextLocalized(this.confirmButton,"confirm");
        TextLocalizer.setTextLocalized(this.selectSymbolText,"select_symbol");
    }
  }

  /**
   * Checks if any dirty flags are set.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
