/*
 * Keeps final references to a FilterEditText, a ShadowLayout named searchBox, a MagicIndicator tab
 * strip, a RecyclerView list and a linear layout named rootLayout. The constructor passes the root
 * and observed-field count to the binding base class before assigning the views. A subclass must
 * supply them in parameter order, not alphabetical order, because searchEdit comes first and
 * searchBox last.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.inputfilters.FilterEditText;
import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class SearchListBaseBinding extends ViewDataBinding {
	@NonNull
	public final FilterEditText searchEdit;

	@NonNull
	public final LinearLayout rootLayout;

	@NonNull
	public final MagicIndicator tabIndicator;

	@NonNull
	public final RecyclerView listView;

	@NonNull
	public final ShadowLayout searchBox;

	public SearchListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FilterEditText searchEdit, LinearLayout rootLayout, MagicIndicator tabIndicator,
			RecyclerView listView, ShadowLayout searchBox) {
		super(_bindingComponent, _root, _localFieldCount);
		this.searchEdit = searchEdit;
		this.rootLayout = rootLayout;
		this.tabIndicator = tabIndicator;
		this.listView = listView;
		this.searchBox = searchBox;
	}
}
