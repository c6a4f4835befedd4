/*
 * Exposes a phone-binding screen's views as final fields: phone, password and phone-code
 * EditTexts, an area-code TextView, a clear ImageView, a CheckBox next to the password,
 * ShadowLayout containers, a TitleBar and a plain divider View. The constructor initialises
 * ViewDataBinding with the component, root and local field count, then stores all seventeen views,
 * and none is reassigned afterwards.
 */
package app.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;
import com.lihang.ShadowLayout;

public abstract class AbstractBindPhoneBinding extends ViewDataBinding {

  public final ConstraintLayout conPassword;

  public final EditText etBindPassword;

  public final EditText etBindPhone;

  public final EditText etBindPhoneCode;

  public final ImageView ivBindClear;

  /**
   * This is a CheckBox despite the iv prefix.
   */
  public final CheckBox ivBindEyes;

  public final ShadowLayout slBindPhone;

  public final ShadowLayout slBindPsd;

  public final ShadowLayout slCode;

  public final ShadowLayout slPhoneImprovedLater;

  public final TitleBar titleBindPhone;

  public final TextView tvBindAreaCode;

  public final TextView tvBindPhoneTips;

  public final TextView tvBindSendCode;

  public final TextView tvPhoneConfirm;

  public final TextView tvPhoneImprovedLater;

  /**
   * It is typed as a plain View, so only base View methods are available without a cast.
   */
  public final View viewLine;

  /**
   * Parameters are in field-name order. Four ShadowLayouts and five TextViews are among them, so a
   * swapped pair of the same type still compiles, and callers must keep each view in its named
   * slot.
   */
  public AbstractBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout conPassword, EditText etBindPassword, EditText etBindPhone,
      EditText etBindPhoneCode, ImageView ivBindClear, CheckBox ivBindEyes,
      ShadowLayout slBindPhone, ShadowLayout slBindPsd, ShadowLayout slCode,
      ShadowLayout slPhoneImprovedLater, TitleBar titleBindPhone, TextView tvBindAreaCode,
      TextView tvBindPhoneTips, TextView tvBindSendCode, TextView tvPhoneConfirm,
      TextView tvPhoneImprovedLater, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conPassword = conPassword;
    this.etBindPassword = etBindPassword;
    this.etBindPhone = etBindPhone;
    this.etBindPhoneCode = etBindPhoneCode;
    this.ivBindClear = ivBindClear;
    this.ivBindEyes = ivBindEyes;
    this.slBindPhone = slBindPhone;
    this.slBindPsd = slBindPsd;
    this.slCode = slCode;
    this.slPhoneImprovedLater = slPhoneImprovedLater;
    this.titleBindPhone = titleBindPhone;
    this.tvBindAreaCode = tvBindAreaCode;
    this.tvBindPhoneTips = tvBindPhoneTips;
    this.tvBindSendCode = tvBindSendCode;
    this.tvPhoneConfirm = tvPhoneConfirm;
    this.tvPhoneImprovedLater = tvPhoneImprovedLater;
    this.viewLine = viewLine;
  }
}
