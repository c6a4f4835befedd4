/*
 * Binds a dialog layout with a root linear layout, a close image and ten text views. On each full
 * rebind, it passes every one of those text views with a fixed string key to
 * TextLocalizer.setTextLocalized. mapBindings fills a 12-slot array: slots 0 to 10 come from
 * binding tags and slot 11, the close image, from the ID table. The second constructor casts the
 * slots, clears the tags of the eleven tagged views, and calls invalidateAll to schedule the first
 * rebind.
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

import app.text.TextLocalizer;

import com.dorvoFen.R;

public class DeviceGuideDialogBinding extends DeviceGuideDialogBaseBinding {
	@Nullable
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		// Only the close image is found by ID; every other view is located through its binding
		// tag.
		sViewsWithIds.put(R.id.closeDialog, 11);
	}

	/**
	 * Bit 0x1 alone means reapply all texts; the starting -1 is overwritten by invalidateAll in
	 * the constructor.
	 */
	public long dirtyFlags = -1L;

	// views
	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final TextView betweenTv;

	@NonNull
	public final TextView checkIfTv;

	@NonNull
	public final TextView checkTv;

	@NonNull
	public final TextView connectedTv;

	@NonNull
	public final TextView deviceTv;

	@NonNull
	public final TextView ensureTv;

	@NonNull
	public final TextView followingTv;

	@NonNull
	public final TextView refreshTv;

	@NonNull
	public final TextView unableTv;

	// ===========================================================
	// Constructor
	// ===========================================================

	public DeviceGuideDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 12 slots, indexes 0 to 11.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
	}
	public DeviceGuideDialogBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base class takes the close image from slot 11 and gotItTv from slot 10; the
		// remaining text views are assigned below.
		super(bindingComponent, root, 0,
				(ImageView) bindings[11],
				(TextView) bindings[10]
		);

		// gotItTv's tag is cleared here because the base constructor only stores the reference.
		this.gotItTv.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.unableTv = (TextView) bindings[1];
		this.unableTv.setTag(null);
		this.followingTv = (TextView) bindings[2];
		this.followingTv.setTag(null);
		this.checkTv = (TextView) bindings[3];
		this.checkTv.setTag(null);
		this.ensureTv = (TextView) bindings[4];
		this.ensureTv.setTag(null);
		this.connectedTv = (TextView) bindings[5];
		this.connectedTv.setTag(null);
		this.betweenTv = (TextView) bindings[6];
		this.betweenTv.setTag(null);
		this.checkIfTv = (TextView) bindings[7];
		this.checkIfTv.setTag(null);
		this.refreshTv = (TextView) bindings[8];
		this.refreshTv.setTag(null);
		this.deviceTv = (TextView) bindings[9];
		this.deviceTv.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	// ===========================================================
	// Binder Lifecycle Method
	// ===========================================================

	@Override
	public void executeBindings() {
		// Taking and clearing the flags under the lock keeps any invalidation that arrives while
		// the texts are being set.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// batch finished
		if ((dirtyFlags & 0x1L) != 0) {
			TextLocalizer.setTextLocalized(
					this.gotItTv,
					"got_it"
			);
			TextLocalizer.setTextLocalized(
					this.unableTv,
					"sc_unable"
			);
			TextLocalizer.setTextLocalized(
					this.followingTv,
					"sc_following"
			);
			TextLocalizer.setTextLocalized(
					this.checkTv,
					"sc_check"
			);
			TextLocalizer.setTextLocalized(
					this.ensureTv,
					"sc_ensure"
			);
			TextLocalizer.setTextLocalized(
					this.connectedTv,
					"sc_connected"
			);
			TextLocalizer.setTextLocalized(
					this.betweenTv,
					"sc_between"
			);
			TextLocalizer.setTextLocalized(
					this.checkIfTv,
					"sc_check_if"
			);
			TextLocalizer.setTextLocalized(
					this.refreshTv,
					"sc_try_refreshing"
			);
			TextLocalizer.setTextLocalized(
					this.deviceTv,
					"sc_device"
			);
		}
	}

	// ===========================================================
	// Binder Bindings Update Checker
	// ===========================================================

	@Override
	public boolean hasPendingBindings() {
		// True from invalidateAll until the next executeBindings clears the flags.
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
		// Sets the single bit that executeBindings checks, then schedules the pass that localizes
		// every text.
		synchronized(this) {
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

    /**
     * The layout declares no variables, so every variable ID is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
