/*
 * Holds final references to a tips view's close ImageView and its title and subtitle TextViews,
 * which are set once after the ViewDataBinding base is initialised.
 */
package app.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTipsBinding extends ViewDataBinding {

  public final ImageView ivClose;

  public final TextView tvTipsSub;

  public final TextView tvTipsTitle;

  /**
   * tvTipsSub comes before tvTipsTitle; both are TextViews, so swapped arguments compile.
   */
  public AbstractTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvTipsSub, TextView tvTipsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTipsSub = tvTipsSub;
    this.tvTipsTitle = tvTipsTitle;
  }
}
