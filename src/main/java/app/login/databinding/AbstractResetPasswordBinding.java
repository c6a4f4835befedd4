/*
 * Exposes a reset-password screen's views: email and phone reset views, a MagicIndicator tab
 * strip, a back image, title and confirm TextViews, and the root LinearLayout. The constructor
 * initialises ViewDataBinding, then sets each of the seven final fields once.
 */
package app.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import trade.markets.login.weight.EmailReSetPwView;
import trade.markets.login.weight.PhoneResetPwView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractResetPasswordBinding extends ViewDataBinding {

  public final MagicIndicator indicatorTab;

  public final ImageView ivBack;

  public final LinearLayout rootLayout;

  public final TextView tvConfirm;

  public final TextView tvTitle;

  public final EmailReSetPwView viewEmail;

  public final PhoneResetPwView viewPhone;

  /**
   * tvConfirm and tvTitle are adjacent TextViews, so swapping them would still compile.
   */
  public AbstractResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicatorTab, ImageView ivBack, LinearLayout rootLayout, TextView tvConfirm,
      TextView tvTitle, EmailReSetPwView viewEmail, PhoneResetPwView viewPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorTab = indicatorTab;
    this.ivBack = ivBack;
    this.rootLayout = rootLayout;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.viewEmail = viewEmail;
    this.viewPhone = viewPhone;
  }
}
