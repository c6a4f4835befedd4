/*
 * Binds an order type item layout whose root is a ShadowLayout. The icon, two texts and radio
 * button are found by ID, and since the layout has no variables each rebind only clears the dirty
 * flag. The first constructor lets mapBindings fill five slots; the second casts them into fields,
 * tags the root and schedules one rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;
import com.lihang.ShadowLayout;

public class OrderTypeBinding extends OrderTypeBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// IDs map to slots 1 to 4; slot 0 is the tagged root.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.orderTypeIcon, 1);
		sViewsWithIds.put(R.id.orderTypeName, 2);
		sViewsWithIds.put(R.id.orderTypeDec, 3);
		sViewsWithIds.put(R.id.orderTypeSelect, 4);
	}

	public long dirtyFlags = -1L;

	// views
	@NonNull
	public final ShadowLayout rootLayout;

	// ===========================================================
	// Constructor
	// ===========================================================

	public OrderTypeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 5 slots: the root plus four ID-mapped children.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}
	public OrderTypeBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Argument order follows the base parameters (orderTypeDec, icon, name, select), which
		// gives slots 3, 1, 2 and 4.
		super(bindingComponent, root, 0,
				(TextView) bindings[3],
				(ImageView) bindings[1],
				(TextView) bindings[2],
				(RadioButton) bindings[4]
		);

		// The root must be a ShadowLayout in the layout, or this cast throws ClassCastException.
		this.rootLayout = (ShadowLayout) bindings[0];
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
			// No expressions exist, so a rebind just marks the binding clean.
			dirtyFlags = 0;
		}
	}

	// ===========================================================
	// Binder Bindings Update Checker
	// ===========================================================

	@Override
	public boolean hasPendingBindings() {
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
     * Every variable ID is refused, since the layout declares none.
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
