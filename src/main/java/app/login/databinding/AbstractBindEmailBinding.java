/*
 * Exposes an email-binding screen's views as final fields: email and password EditTexts, a
 * CheckBox beside the password, ShadowLayout containers, a TitleBar and TextViews. The single
 * constructor forwards the component, root and local field count to ViewDataBinding before it
 * stores each view, and nothing reassigns them later.
 */
package app.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

public abstract class AbstractBindEmailBinding extends ViewDataBinding {

  public final ConstraintLayout conPassword;

  public final EditText etBindEmail;

  public final EditText etBindPassword;

  /**
   * This is a CheckBox, not an ImageView, despite the iv prefix.
   */
  public final CheckBox ivBindEyes;

  public final ShadowLayout slBindEmail;

  public final ShadowLayout slBindPsd;

  public final ShadowLayout slImprovedLater;

  public final TitleBar titleBindEmail;

  public final TextView tvBindConfirm;

  public final TextView tvBindEmilTips;

  public final TextView tvEmailImprovedLater;

  /**
   * Three ShadowLayout and three TextView parameters appear among the others, so arguments of the
   * same type that are swapped still compile; each one must match its named field.
   */
  public AbstractBindEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conPassword, EditText etBindEmail, EditText etBindPassword,
      CheckBox ivBindEyes, ShadowLayout slBindEmail, ShadowLayout slBindPsd,
      ShadowLayout slImprovedLater, TitleBar titleBindEmail, TextView tvBindConfirm,
      TextView tvBindEmilTips, TextView tvEmailImprovedLater) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conPassword = conPassword;
    this.etBindEmail = etBindEmail;
    this.etBindPassword = etBindPassword;
    this.ivBindEyes = ivBindEyes;
    this.slBindEmail = slBindEmail;
    this.slBindPsd = slBindPsd;
    this.slImprovedLater = slImprovedLater;
    this.titleBindEmail = titleBindEmail;
    this.tvBindConfirm = tvBindConfirm;
    this.tvBindEmilTips = tvBindEmilTips;
    this.tvEmailImprovedLater = tvEmailImprovedLater;
  }
}
