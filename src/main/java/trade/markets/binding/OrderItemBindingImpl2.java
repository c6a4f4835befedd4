/*
 * Concrete binding for an order item card. The root ShadowLayout and the title and subtitle are
 * tagged views in slots 0 to 2, and the icons and other texts come from ids in slots 3 to 7.
 * setEditMode, or setVariable with BR.editMode, stores the value, sets dirty bit 0x1 and requests
 * a rebind. executeBindings then hides the title and subtitle when edit mode equals 1 and shows
 * them otherwise. invalidateAll sets bit 0x2, which runs the same visibility update.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

import variables.BR;

import trade.markets.markets.R;

public class OrderItemBindingImpl2 extends OrderItemBinding2 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mItemChg, 3);
    sViewsWithIds.put(R.id.mItemDelete, 4);
    sViewsWithIds.put(R.id.mItemTips, 5);
    sViewsWithIds.put(R.id.mItemPrice, 6);
    sViewsWithIds.put(R.id.mItemTime, 7);
  }

  // 0x1: editMode changed, 0x2: full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;

  public final ShadowLayout slRoot;

  public OrderItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public OrderItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Positional casts must line up with the parent's parameters: slot 6 becomes tvPrice, slot 2
    // tvSubtitle, slot 1 tvTitle and slot 7 tvTime, and only the tagged slots 1 and 2 have their
    // tags cleared below.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[5]);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.slRoot = (com.lihang.ShadowLayout) bindings[0];
    this.slRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full rebind uses 0x2 and not 0x1, but executeBindings tests both bits together, so the
        // visibility is recomputed either way.
        mDirtyFlags = 0x2L;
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
  public void setEditMode(Integer EditMode) {
    this.mEditMode = EditMode;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.editMode);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Integer editMode = mEditMode;
    // Either a changed edit mode (0x1) or a full rebind (0x2) triggers the visibility logic.
    // safeUnbox turns null into 0, so with null or 0 the visibility stays 0 (VISIBLE), and with 1
    // it becomes 8 (GONE).
    long dirtyEditMode = dirtyFlags & 0x3L;
    int viewVisibility = 0;

    if (dirtyEditMode != 0) {
      // read editMode == 1
      boolean androidxDatabindingViewDataBindingSafeUnboxEditMode = ViewDataBinding.safeUnbox(editMode) == 1;
      if (dirtyEditMode != 0) {
        dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxEditMode ? 0x8L : 0x4L;
      }
      // read editMode == 1 ? 8 : 0
      if (androidxDatabindingViewDataBindingSafeUnboxEditMode) {
        viewVisibility = 8;
      }
    }
    // Both views always receive the same visibility. For example, setEditMode(1) leads to flags
    // 0x1 and then to setVisibility(8) on the title and the subtitle.
    if ((dirtyFlags & 0x3L) != 0) {
      this.tvTitle.setVisibility(viewVisibility);
      this.tvSubtitle.setVisibility(viewVisibility);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown variable id returns false so that the caller can tell the variable is not
        // part of this layout; a non-Integer value for editMode fails at the cast.
        if (BR.editMode == variableId) {
            setEditMode((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
