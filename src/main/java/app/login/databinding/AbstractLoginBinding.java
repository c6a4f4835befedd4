/*
 * Holds final references to a login screen's views: phone and email login views next to a
 * MagicIndicator tab strip, a Banner with its RectangleIndicator, an agreement CheckBox and text,
 * a quick-login group and navigation TextViews. The constructor forwards the component, root and
 * local field count to ViewDataBinding, then assigns each of the eighteen views once.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.login.weight.EmailLoginView;
import trade.markets.login.weight.PhoneLoginView;

public abstract class AbstractLoginBinding extends ViewDataBinding {

  public final TextView agreement;

  public final Banner banner;

  public final CheckBox cbAgreement;

  /**
   * The root LinearLayout is declared in this base, so a subclass passes the root view through
   * this constructor and uses the inherited field instead of declaring its own.
   */
  public final LinearLayout rootLayout;

  public final ConstraintLayout constraintQuickLogin;

  public final EmailLoginView emailLoginView;

  public final ImageView googleLogin;

  public final MagicIndicator indicatorTab;

  public final ImageView ivBack;

  /**
   * lineLeft and lineRight are plain Views, so only base View methods apply to them without a
   * cast.
   */
  public final View lineLeft;

  public final View lineRight;

  public final PhoneLoginView phoneLoginView;

  public final TextView quickLogin;

  public final RectangleIndicator rectangleIndicator;

  public final TextView registerPhone;

  public final TextView toRegister;

  public final TextView tvLogin;

  public final TextView tvTitle;

  /**
   * Arguments follow field-name order. Several TextViews and two Views sit among them, so swapped
   * arguments of the same type compile; each must match its named slot.
   */
  public AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreement, Banner banner, CheckBox cbAgreement, LinearLayout rootLayout,
      ConstraintLayout constraintQuickLogin, EmailLoginView emailLoginView, ImageView googleLogin,
      MagicIndicator indicatorTab, ImageView ivBack, View lineLeft, View lineRight,
      PhoneLoginView phoneLoginView, TextView quickLogin, RectangleIndicator rectangleIndicator,
      TextView registerPhone, TextView toRegister, TextView tvLogin, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.banner = banner;
    this.cbAgreement = cbAgreement;
    this.rootLayout = rootLayout;
    this.constraintQuickLogin = constraintQuickLogin;
    this.emailLoginView = emailLoginView;
    this.googleLogin = googleLogin;
    this.indicatorTab = indicatorTab;
    this.ivBack = ivBack;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.phoneLoginView = phoneLoginView;
    this.quickLogin = quickLogin;
    this.rectangleIndicator = rectangleIndicator;
    this.registerPhone = registerPhone;
    this.toRegister = toRegister;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }
}
