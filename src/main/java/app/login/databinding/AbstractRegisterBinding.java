/*
 * Holds final references to a registration screen's views: one PhoneLoginView with phone and email
 * tab TextViews, a Banner with a RectangleIndicator, an agreement CheckBox and text, a quick-login
 * group and navigation TextViews. The ViewDataBinding base is initialised first, then each of the
 * seventeen views is assigned once.
 */
package app.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import trade.markets.login.weight.PhoneLoginView;

public abstract class AbstractRegisterBinding extends ViewDataBinding {

  public final TextView agreement;

  public final Banner banner;

  public final CheckBox cbAgreement;

  /**
   * The root is kept in this base, so subclasses pass it through the constructor and declare no
   * root field of their own.
   */
  public final LinearLayout rootLayout;

  public final ConstraintLayout constraintQuickLogin;

  /**
   * The tabs here are plain TextViews, not a MagicIndicator, and there is only one PhoneLoginView
   * and no email view field.
   */
  public final TextView emailTab;

  public final ImageView googleLogin;

  public final ImageView ivBack;

  public final View lineLeft;

  public final View lineRight;

  public final PhoneLoginView phoneLoginView;

  public final TextView phoneTab;

  public final TextView quickLogin;

  public final RectangleIndicator rectangleIndicator;

  public final TextView toLogin;

  public final TextView tvLogin;

  public final TextView tvTitle;

  /**
   * Parameters are in field-name order; many TextViews sit among them, so a swapped pair compiles,
   * and each argument must match its named field.
   */
  public AbstractRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreement, Banner banner, CheckBox cbAgreement, LinearLayout rootLayout,
      ConstraintLayout constraintQuickLogin, TextView emailTab, ImageView googleLogin, ImageView ivBack,
      View lineLeft, View lineRight, PhoneLoginView phoneLoginView, TextView phoneTab,
      TextView quickLogin, RectangleIndicator rectangleIndicator, TextView toLogin,
      TextView tvLogin, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.banner = banner;
    this.cbAgreement = cbAgreement;
    this.rootLayout = rootLayout;
    this.constraintQuickLogin = constraintQuickLogin;
    this.emailTab = emailTab;
    this.googleLogin = googleLogin;
    this.ivBack = ivBack;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.phoneLoginView = phoneLoginView;
    this.phoneTab = phoneTab;
    this.quickLogin = quickLogin;
    this.rectangleIndicator = rectangleIndicator;
    this.toLogin = toLogin;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }
}
