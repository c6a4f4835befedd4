/*
 * Concrete binding for the symbol accuracy row. mapBindings fills a six-slot array: slots 0 and 1
 * are the tagged root and an accuracy label, and slots 2 to 5 come from ids and go to the parent.
 * The only binding work sets the label text through TextLocalizer when the single dirty bit is
 * set.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

import trade.markets.markets.R;

public class SymbolAccuracyBindingImpl extends SymbolAccuracyBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // R.id.contentView fills slot 2, which becomes llContent, while the three row texts keep their
    // id names as field names.
    sViewsWithIds.put(R.id.contentView, 2);
    sViewsWithIds.put(R.id.mItemIndex, 3);
    sViewsWithIds.put(R.id.mItemSymbolName, 4);
    sViewsWithIds.put(R.id.mItemAccuracy, 5);
  }

  public long mDirtyFlags = 0xffffffffffffffffL;

  public final LinearLayout llRoot;

  public final TextView tvAccuracy;

  public SymbolAccuracyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots cover the highest index used, 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public SymbolAccuracyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes llContent, then accuracy, index and symbol name, so slot 5 is passed before
    // slots 3 and 4.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
    this.llRoot = (android.widget.LinearLayout) bindings[0];
    this.llRoot.setTag(null);
    this.tvAccuracy = (android.widget.TextView) bindings[1];
    this.tvAccuracy.setTag(null);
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
      // The accuracy label depends on no variable, so it is set once after the constructor's
      // invalidateAll and otherwise left alone.
      if ((dirtyFlags & 0x1L) != 0) {
        TextLocalizer.setTextLocalized(this.tvAccuracy, "accuracy");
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
