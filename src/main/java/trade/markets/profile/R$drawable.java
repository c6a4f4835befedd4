/*
 * Holds drawable resource identifiers as public static int fields in a class that cannot be
 * instantiated. The values rise in declaration order, so no two names share an identifier.
 */
package trade.markets.profile;

public final class R$drawable {
  /**
   * These fields are not final, so they are not compile-time constants: code that uses them reads
   * the value at run time, and they cannot serve as case labels in a switch statement.
   */
  public static int bg_update_tip_top = 2131230881;

  public static int bg_update_top = 2131230882;

  public static int ic_app_version = 2131230960;

  public static int ic_cancel_account = 2131230973;

  public static int ic_change_language = 2131230975;

  public static int ic_change_password = 2131230976;

  public static int ic_change_right = 2131230977;

  public static int ic_clean_cache = 2131230982;

  public static int ic_ib_management = 2131231036;

  public static int ic_notification = 2131231075;

  public static int ic_price_prediction = 2131231100;

  public static int ic_profile_about = 2131231101;

  public static int ic_profile_calendar = 2131231102;

  public static int ic_profile_community = 2131231103;

  public static int ic_profile_education = 2131231104;

  public static int ic_profile_feedback = 2131231105;

  public static int ic_profile_help = 2131231106;

  public static int ic_profile_news = 2131231107;

  public static int ic_profile_right_arrow = 2131231108;

  public static int ic_profile_set = 2131231109;

  public static int ic_set_msg_push = 2131231120;

  public static int ic_update_dialog_close = 2131231196;

  public static int ic_update_dialog_top = 2131231197;

  public static int ic_update_tip_close = 2131231198;

  /**
   * ic_update_tip_star_a and ic_update_tip_star_b are distinct values one apart and are not
   * interchangeable.
   */
  public static int ic_update_tip_star_a = 2131231199;

  public static int ic_update_tip_star_b = 2131231200;

  public static int icon_change_email = 2131231221;

  public static int icon_change_phone = 2131231222;

  public static int icon_close_position = 2131231227;

  public static int icon_coupons = 2131231230;

  public static int icon_events = 2131231245;

  public static int icon_invite_friends = 2131231253;

  public static int icon_log_information = 2131231256;

  public static int icon_points = 2131231275;

  public static int shape_1d2029_border = 2131231410;

  public static int update_dialog_bg = 2131231495;

  /**
   * The private constructor blocks instances, so every member is reached statically.
   */
  private R$drawable() {}
}
