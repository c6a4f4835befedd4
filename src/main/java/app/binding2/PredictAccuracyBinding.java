/*
 * Binds a multi-root prediction-accuracy layout of six views and sets one localized string on
 * valueView. Because viewIdIndex is null, mapBindings finds no view by id, and all six slots come
 * from tagged views across the roots. For that reason the constructor clears every one of those
 * tags. invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings consumes it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.text.TextLocalizer;

public class PredictAccuracyBinding extends AbstractPredictAccuracyBinding {

    public static final SparseIntArray viewIdIndex = null;

    public long dirtyFlags = -1L;


    public PredictAccuracyBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, viewIdIndex));
    }


    public PredictAccuracyBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: slot 0 is icon, 1 unitView, 2 valueView, 3
        // titleView, 4 subtitleView and 5 percentView.
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[0], (TextView) bindings[3], (TextView) bindings[4]
                , (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5]
        );
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
        this.percentView.setTag(null);
        // Records every root, not only roots[0], so the binding is associated with each top-level
        // view.
        setRootTag(roots);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextLocalizer.setTextLocalized(this.valueView, "prediction_accuracy");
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
