/*
 * Binds a layout whose root linear layout holds a banner and a close button. It has no variables,
 * so a rebind only clears its dirty state. The public constructor lets mapBindings fill a
 * three-slot view array. The second constructor casts those slots into the base fields and tags
 * the root, then invalidateAll schedules one rebind pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;
import com.youth.banner.Banner;

public class AdBannerBinding extends AdBannerBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		// Maps child view IDs to slots in the bindings array; slot 0 is left for the tagged root
		// layout.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.adBanner, 1);
		sViewsWithIds.put(R.id.closeBtn, 2);
	}

	/**
	 * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
	 * 0x1.
	 */
	public long dirtyFlags = -1L;

	// ===========================================================
	// Constructor
	// ===========================================================

	public AdBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 3 covers slots 0 to 2: root, banner and close button.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}
	public AdBannerBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(Banner) bindings[1],
				(ImageView) bindings[2],
				(LinearLayout) bindings[0]
		);

		// Clears the binding tag that mapBindings used to find the root once it has been mapped.
		this.rootLayout.setTag(null);
		// Stores this binding on the root view so it can be looked up from that view later.
		setRootTag(root);
		invalidateAll();
	}

	// ===========================================================
	// Binder Lifecycle Method
	// ===========================================================

	@Override
	public void executeBindings() {
		synchronized(this) {
			// Nothing is bound in this layout, so a rebind only marks the binding clean, and
			// hasPendingBindings then reports false.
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
     * The layout declares no variables, so every variable ID is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, since the constructor passes a count of 0, so no field
     * change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
