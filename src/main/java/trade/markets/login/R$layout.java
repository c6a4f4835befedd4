/*
 * Holds this module's layout resource ids as static int fields; the first eight are the layouts
 * DataBinderMapperImpl binds.
 */
package trade.markets.login;

public final class R$layout {
  public static int activity_area_code = 2131492912;

  public static int activity_bind_account = 2131492914;

  public static int activity_bindingemail = 2131492915;

  public static int activity_bindingphone = 2131492916;

  public static int activity_forgetpassword = 2131492926;

  public static int activity_login = 2131492932;

  public static int activity_register = 2131492942;

  public static int item_area_code = 2131493062;

  /**
   * item_login_banner and the four view_ layouts after it have no entry in
   * DataBinderMapperImpl.layoutIdMap, so getDataBinder returns null for them.
   */
  public static int item_login_banner = 2131493070;

  public static int view_eamil_login = 2131493198;

  public static int view_email_resetpw = 2131493199;

  public static int view_phone_login = 2131493212;

  public static int view_phone_resetpw = 2131493213;

  private R$layout() {
  }
}
