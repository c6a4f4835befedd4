/*
 * Keeps final references to a symbol row's views and a nullable SymbolInfo variable that
 * subclasses bind into text. The abstract setSymbolInfo is where a subclass stores the value and
 * marks the binding dirty. The field itself is public, so writing it directly skips that marking,
 * and SymbolItemBinding does not rebind until something else sets a dirty bit.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.SymbolInfo;

public abstract class SymbolItemBaseBinding extends ViewDataBinding {
	@NonNull
	public final ImageView ivIcForex;

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final ImageView symbolIcon;

	@NonNull
	public final LinearLayout titleBarTopLay;

	@NonNull
	public final TextView tvChg;

	/**
	 * SymbolItemBinding stores the value, sets dirty bit 0x1, notifies BR.symbolInfo listeners and
	 * requests a rebind.
	 */
	public abstract void setSymbolInfo(@Nullable SymbolInfo symbolInfo);

	/**
	 * When this is null at rebind time, SymbolItemBinding passes null to both bound text views.
	 */
	@Nullable
	public SymbolInfo symbolInfo;

	/**
	 * Parameters are in alphabetical field order, so ivIcForex comes first.
	 */
	public SymbolItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageView ivIcForex, LinearLayout rootLayout, ImageView symbolIcon,
			LinearLayout titleBarTopLay, TextView tvChg) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivIcForex = ivIcForex;
		this.rootLayout = rootLayout;
		this.symbolIcon = symbolIcon;
		this.titleBarTopLay = titleBarTopLay;
		this.tvChg = tvChg;
	}

}
