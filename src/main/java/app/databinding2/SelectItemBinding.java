/*
 * Binds a selectable list item whose root linear layout holds a name text and a check image. It
 * has no variables, so a rebind only clears the dirty flag. The first constructor lets mapBindings
 * fill three slots; the second casts them, clears the root's tag, attaches the binding and
 * schedules one rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;

public class SelectItemBinding extends SelectItemBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// itemName maps to slot 1 and itemCheck to slot 2; slot 0 is the tagged root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.itemName, 1);
		sViewsWithIds.put(R.id.itemCheck, 2);
	}

	/**
	 * The initial -1 is replaced by 0x1 when the constructor calls invalidateAll.
	 */
	public long dirtyFlags = -1L;

	// views
	@NonNull
	public final LinearLayout rootLayout;

	// ===========================================================
	// Constructor
	// ===========================================================

	public SelectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 3 slots: root, name and check image.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}
	public SelectItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor takes the check image first, so slot 2 is passed before slot 1.
		super(bindingComponent, root, 0,
				(ImageView) bindings[2],
				(TextView) bindings[1]
		);

		this.rootLayout = (LinearLayout) bindings[0];
		// The root's binding tag is cleared once the root has been read from slot 0.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// ===========================================================
	// Binder Lifecycle Method
	// ===========================================================

	@Override
	public void executeBindings() {
		synchronized(this) {
			// No expressions exist, so the pass only marks the binding clean.
			dirtyFlags = 0;
		}
	}

	// ===========================================================
	// Binder Bindings Update Checker
	// ===========================================================

	@Override
	public boolean hasPendingBindings() {
		// True from invalidateAll until the next executeBindings.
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
     * Every variable ID is refused, since none are declared.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
