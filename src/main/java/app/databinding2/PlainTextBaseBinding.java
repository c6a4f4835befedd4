/*
 * Keeps a single final reference to a plain text view, set after the binding base class has
 * received the root view and observed-field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlainTextBaseBinding extends ViewDataBinding {
	@NonNull
	public final TextView plainText;

	public PlainTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView plainText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.plainText = plainText;
	}
}
