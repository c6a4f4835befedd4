/*
 * Binds a layout made of one caption text view, which is also slot 0 of the view array. With no
 * variables and no ID map, a rebind only clears the dirty flag. The two constructors chain through
 * mapBindings, then tag the root and request one rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CaptionTextBinding extends CaptionTextBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Null because the only view is found through its binding tag rather than by ID.
		sViewsWithIds = null;
	}

	public long dirtyFlags = -1L;

	// ===========================================================
	// Constructor
	// ===========================================================

	public CaptionTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot: the text view at index 0.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
	}
	public CaptionTextBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextView) bindings[0]
		);

		// Clears the binding tag left on the text view after mapping.
		this.captionText.setTag(null);
		setRootTag(root);
		// Sets dirtyFlags to 0x1 and schedules a rebind, which here just resets the flags to 0.
		invalidateAll();
	}

	// ===========================================================
	// Binder Lifecycle Method
	// ===========================================================

	@Override
	public void executeBindings() {
		synchronized(this) {
			dirtyFlags = 0;
		}
	}

	// ===========================================================
	// Binder Bindings Update Checker
	// ===========================================================

	@Override
	public boolean hasPendingBindings() {
		// True from construction until the first executeBindings run clears the flag.
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	// ===========================================================
	// Binder Update All / Invalidate All Method
	// ===========================================================

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

    /**
     * Refuses every variable ID, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
