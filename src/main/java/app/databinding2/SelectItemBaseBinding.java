/*
 * Keeps final references to an item's check image and name text, assigned after the binding base
 * class receives the root view and observed-field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SelectItemBaseBinding extends ViewDataBinding {
	@NonNull
	public final ImageView itemCheck;

	@NonNull
	public final TextView itemName;

	/**
	 * The check image comes before the name text, so a subclass must pass them in that order.
	 */
	public SelectItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView itemCheck, TextView itemName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.itemCheck = itemCheck;
		this.itemName = itemName;
	}
}
