/*
 * Holds layout resource identifiers as public static int fields in a class that cannot be
 * instantiated. The values rise in declaration order.
 */
package trade.markets.profile;

public final class R$layout {
  public static int activity_account_list = 2131492909;

  public static int activity_add_account = 2131492910;

  public static int activity_application_record = 2131492911;

  public static int activity_feedback = 2131492925;

  public static int activity_setting = 2131492943;

  public static int adapter_feedback_img_item = 2131492950;

  public static int dialog_language_set = 2131493006;

  public static int dialog_select_bottom = 2131493016;

  /**
   * dialog_update and dialog_update_tip are adjacent values one apart, so each name refers to its
   * own layout.
   */
  public static int dialog_update = 2131493026;

  public static int dialog_update_tip = 2131493027;

  /**
   * item_account, item_account_review and item_no_account are three separate identifiers.
   */
  public static int item_account = 2131493059;

  public static int item_account_review = 2131493060;

  public static int item_application_record = 2131493061;

  public static int item_exclusive_account = 2131493066;

  public static int item_feedback_type = 2131493067;

  public static int item_language_set = 2131493068;

  public static int item_log_information = 2131493069;

  public static int item_no_account = 2131493081;

  public static int item_profile_center_list = 2131493084;

  public static int item_select_bottom = 2131493088;

  public static int view_add_account = 2131493192;

  public static int view_profile_center = 2131493216;

  /**
   * The private constructor blocks instances, so the fields are reached only statically.
   */
  private R$layout() {}
}
