/*
 * Keeps final references to a close image view and the gotItTv text view, assigned after the
 * binding base class receives the root view and observed-field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceGuideDialogBaseBinding extends ViewDataBinding {
	@NonNull
	public final ImageView closeDialog;

	@NonNull
	public final TextView gotItTv;

	public DeviceGuideDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView closeDialog, TextView gotItTv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.closeDialog = closeDialog;
		this.gotItTv = gotItTv;
	}
}
