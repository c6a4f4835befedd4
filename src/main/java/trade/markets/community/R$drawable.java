/*
 * Drawable resource ids grouped by the name prefixes bg_, ic_ and shape_. Names are in
 * alphabetical order and values rise with them. The fields are public static but not final, so
 * Java does not inline them into callers as constants: each use reads the field at run time, and
 * an assignment would change what every later reader sees.
 */
package trade.markets.community;

public final class R$drawable {
  /**
   * The values are not contiguous; for example, 2131230864 is followed by 2131230867. So an id
   * cannot be worked out from a neighbouring entry and must be read from its field.
   */
  public static int bg_community_share_history_down = 2131230862;

  public static int bg_community_share_history_up = 2131230863;

  public static int bg_community_share_holding = 2131230864;

  public static int bg_release_prediction = 2131230867;

  public static int bg_release_prediction_blue = 2131230868;

  public static int bg_share_prediction_accurate = 2131230873;

  public static int bg_share_prediction_accurate_low = 2131230874;

  public static int ic_change_account_down = 2131230974;

  public static int ic_community_image_error = 2131230991;

  public static int ic_community_order_normal = 2131230992;

  public static int ic_community_order_selected = 2131230993;

  public static int ic_download = 2131231004;

  public static int ic_forum_predict_top_5 = 2131231013;

  public static int ic_picture_arrow_down = 2131231090;

  public static int ic_picture_back = 2131231091;

  public static int ic_picture_preview_select_normal = 2131231092;

  public static int ic_picture_selected = 2131231093;

  public static int ic_picture_selector = 2131231094;

  public static int ic_picture_selector_normal = 2131231095;

  public static int ic_picture_selector_preview = 2131231096;

  public static int ic_release_add = 2131231110;

  public static int ic_release_img_close = 2131231111;

  public static int ic_share_title_left = 2131231121;

  public static int ic_share_title_right = 2131231122;

  public static int shape_community_order_trade_type = 2131231428;

  public static int shape_forum_predict_bg = 2131231456;

  /**
   * The private constructor prevents instances, so the class only holds static fields.
   */
  private R$drawable() {
  }
}
