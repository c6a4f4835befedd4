/*
 * Keeps final references to a bind-account screen's views: a back ImageView, a ShadowLayout and
 * several TextViews. The constructor initialises the ViewDataBinding base, then sets each
 * reference once.
 */
package app.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class AbstractBindAccountBinding extends ViewDataBinding {

  public final TextView bindTip;

  public final TextView btnBindAccount;

  public final ImageView ivBack;

  public final TextView jump;

  public final TextView registerAccount;

  public final ShadowLayout slBind;

  public final TextView title;

  /**
   * Five parameters are TextViews, so two of them passed in swapped slots still compile; each
   * argument must match its named field.
   */
  public AbstractBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bindTip, TextView btnBindAccount, ImageView ivBack, TextView jump,
      TextView registerAccount, ShadowLayout slBind, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindTip = bindTip;
    this.btnBindAccount = btnBindAccount;
    this.ivBack = ivBack;
    this.jump = jump;
    this.registerAccount = registerAccount;
    this.slBind = slBind;
    this.title = title;
  }
}
