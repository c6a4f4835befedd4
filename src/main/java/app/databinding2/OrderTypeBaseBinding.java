/*
 * Keeps final references to the parts of an order type item: an icon image view, the orderTypeName
 * and orderTypeDec text views and a radio button. Each is assigned after the binding base class
 * receives the root view and observed-field count. Parameters follow alphabetical field order, so
 * orderTypeDec comes before the icon.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OrderTypeBaseBinding extends ViewDataBinding {
	@NonNull
	public final TextView orderTypeDec;

	@NonNull
	public final ImageView orderTypeIcon;

	@NonNull
	public final TextView orderTypeName;

	@NonNull
	public final RadioButton orderTypeSelect;

	public OrderTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView orderTypeDec, ImageView orderTypeIcon, TextView orderTypeName,
			RadioButton orderTypeSelect) {
		super(_bindingComponent, _root, _localFieldCount);
		this.orderTypeDec = orderTypeDec;
		this.orderTypeIcon = orderTypeIcon;
		this.orderTypeName = orderTypeName;
		this.orderTypeSelect = orderTypeSelect;
	}
}
