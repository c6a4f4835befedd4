/*
 * Holds final references to an area-code screen's views for the ViewDataBinding base to manage: a
 * search EditText inside a ShadowLayout, a back ImageView and a RecyclerView.
 */
package app.login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lihang.ShadowLayout;

public abstract class AbstractAreaCodeBinding extends ViewDataBinding {

  public final EditText etSearch;

  public final ImageView ivAreaCodeBack;

  public final RecyclerView rvAreaCode;

  public final ShadowLayout slSearch;

  public AbstractAreaCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivAreaCodeBack, RecyclerView rvAreaCode, ShadowLayout slSearch) {
    // The base is given the component, root and local field count first, and the four view fields
    // are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivAreaCodeBack = ivAreaCodeBack;
    this.rvAreaCode = rvAreaCode;
    this.slSearch = slSearch;
  }
}
