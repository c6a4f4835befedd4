/*
 * Holds the four views of a search screen: a back image, a ShadowLayout, a FilterEditText input
 * and a RecyclerView. Each is final and set once from the constructor, in the order SearchBinding
 * passes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.weight.inputfilters.FilterEditText;
import com.lihang.ShadowLayout;

public abstract class BaseSearchBinding extends ViewDataBinding {
    public BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, FilterEditText edSearch, ImageView ivBack, RecyclerView rvSearch, ShadowLayout slSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edSearch = edSearch;
        this.ivBack = ivBack;
        this.rvSearch = rvSearch;
        this.slSearch = slSearch;
    }

    public final FilterEditText edSearch;
    public final ImageView ivBack;
    public final RecyclerView rvSearch;
    public final ShadowLayout slSearch;



}
