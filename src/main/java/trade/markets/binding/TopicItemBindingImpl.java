/*
 * Binds a topic row made of a name text, a SeekBar and a count text under a LinearLayout root,
 * passing the three views to AbstractSeekBarBinding. No values are bound here. The dirty flag only
 * tracks whether a requested pass has run.
 */
package trade.markets.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import trade.markets.markets.R;

public class TopicItemBindingImpl extends AbstractSeekBarBinding  {

    // views
    @Nullable
    public final LinearLayout rootLayout;
    // dirty flag
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slots 1 to 3 come from these IDs and slot 0 is the root, so mapBindings is asked for
        // four slots.
        sViewIds.put(R.id.itemTopicName, 1);
        sViewIds.put(R.id.progress, 2);
        sViewIds.put(R.id.itemTopicCount, 3);
    }


    public TopicItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewIds));
    }public TopicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go count text, name text, SeekBar, that is slots 3, 1 and 2, in the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.SeekBar) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; the SeekBar's progress is never set here.
            mDirtyFlags = 0;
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
