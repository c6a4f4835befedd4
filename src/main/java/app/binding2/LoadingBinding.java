/*
 * Binds a loading layout that has a large ImageView and a LottieAnimationView but no bound
 * expressions. Two views are found by id in slots 1 and 2, and the root ConstraintLayout fills
 * slot 0. invalidateAll still sets dirty bit 0x1 and requests a rebind, and executeBindings only
 * clears the flags, so hasPendingBindings reports false afterwards.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import trade.markets.community.R;

public class LoadingBinding extends AbstractLoadingBinding {

    /**
     * Three slots in total: the ids fill slots 1 and 2, and slot 0, the root, has its binding tag
     * cleared in the constructor.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    public long dirtyFlags = -1L;


    public final ConstraintLayout rootLayout;

    static {
        viewIdIndex.put(R.id.loadImg, 1);
        viewIdIndex.put(R.id.ivBig, 2);
    }

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }


    public LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LottieAnimationView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        // With nothing to bind, the pass only resets the flags under the lock; without this reset,
        // hasPendingBindings would stay true after every invalidateAll.
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
