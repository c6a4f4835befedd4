/*
 * Binds the add-account form and drives one piece of view state from data: whether the account
 * selector is shown. setHomonymInfo(), also reached through setVariable(), stores the value and
 * requests a rebind. executeBindings() takes and clears the flags under the lock, then derives
 * visibility from the special flag of homonymInfo's CrmLiveAccountCreateInfoVo. A null anywhere
 * along that chain leaves the selector GONE.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;
import com.selraren.business.bean.CrmLiveAccountCreateInfoVo;
import com.selraren.business.bean.HomonymInfo;

import variables.BR;
import trade.markets.profile.AddAccountItemView;
import trade.markets.profile.R;

public class AddAccountBinding extends AddAccountBaseBinding {
    /**
     * The table covers slots 2 to 10 only. Slot 1, the account selector, is filled from its
     * binding tag instead, and slot 0 is the root.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.titleAddAccount, 2);
        VIEW_INDEXES.put(R.id.view, 3);

        VIEW_INDEXES.put(R.id.selectNode, 4);
        VIEW_INDEXES.put(R.id.selectPlatform, 5);

        VIEW_INDEXES.put(R.id.selectType, 6);
        VIEW_INDEXES.put(R.id.selectCurrency, 7);
        VIEW_INDEXES.put(R.id.selectLever, 8);

        VIEW_INDEXES.put(R.id.submitApply, 9);
        VIEW_INDEXES.put(R.id.tvSubmit, 10);

    }

    /**
     * Shared between the setters and executeBindings() under this object's lock. The starting -1
     * counts as pending until the constructor's invalidateAll() replaces it.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public AddAccountBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 11 is one more than the largest index in VIEW_INDEXES, which is 10.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root,
                        11,
                        null,
                        VIEW_INDEXES)
        );
    }

    public AddAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AddAccountItemView) bindings[1]
                , (AddAccountItemView) bindings[7]
                , (AddAccountItemView) bindings[8]

                , (AddAccountItemView) bindings[4]
                , (AddAccountItemView) bindings[5]
                , (AddAccountItemView) bindings[6]
                , (ShadowLayout) bindings[9]

                , (TitleBar) bindings[2]
                , (TextView) bindings[10]
                , (View) bindings[3]

        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Its tag is cleared here because this view has no id entry; its visibility is set in executeBindings().
        this.selectAccountItem.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void setHomonymInfo(HomonymInfo homonymInfo) {
        // The field is written outside the lock, but executeBindings() copies it once into a
        // local, so a single pass works on one consistent value.
        this.homonymInfo = homonymInfo;
        synchronized (this) {
            // OR keeps a pending 0x2 refresh, so setting the variable never cancels a full rebind.
            dirtyFlags |= 0x1L;
        }
        // Listeners registered for the homonymInfo property id are notified at once; the view
        // update itself waits for the scheduled rebind.
        notifyPropertyChanged(BR.homonymInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared together under the lock. A setHomonymInfo() that arrives
        // during this pass sets a fresh bit and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HomonymInfo homonymInfo = this.homonymInfo;

// localize variables for thread safety
        int accountVisibility = 0;
// homonymInfo
// homonymInfo.crmLiveAccountCreateInfoVo
        CrmLiveAccountCreateInfoVo crmLiveAccountCreateInfoVo = null;
// homonymInfo.crmLiveAccountCreateInfoVo.special
        boolean whether = false;
        // 0x1 means homonymInfo was set and 0x2 means a full refresh from invalidateAll(); either bit
        // recomputes the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: with special true the selector becomes VISIBLE. If homonymInfo is null, or
            // its CrmLiveAccountCreateInfoVo is null, whether stays false and the selector becomes
            // GONE.
            if (homonymInfo != null) {
                // read homonymInfo.crmLiveAccountCreateInfoVo
                crmLiveAccountCreateInfoVo = homonymInfo.getCrmLiveAccountCreateInfoVo();
            }
            if (crmLiveAccountCreateInfoVo != null) {
                // read homonymInfo.crmLiveAccountCreateInfoVo.special
                whether = crmLiveAccountCreateInfoVo.getSpecial();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (whether) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read homonymInfo.crmLiveAccountCreateInfoVo.special ? View.VISIBLE : View.GONE
            accountVisibility = whether ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The view is touched only when one of the two input bits was set.
            this.selectAccountItem.setVisibility(accountVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the refresh bit 0x2 and replaces the -1 start value. A pending 0x1 is
            // overwritten, but executeBindings() treats both bits alike.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the homonymInfo id is accepted. The cast throws ClassCastException if a value of
        // another type arrives under that id.
        if (BR.homonymInfo == variableId) {
            setHomonymInfo((HomonymInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }
}
