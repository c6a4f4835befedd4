/*
 * Layout resource ids held as non-final static ints, in alphabetical name order with rising
 * values. The first eighteen names are the ones DataBinderMapperImpl registers through R.layout.
 * The three view_stub_ names are not registered there, so a binder request for those layouts finds
 * no entry and returns null.
 */
package trade.markets.community;

public final class R$layout {
  public static int activity_big_image = 2131492913;

  public static int activity_choose_order = 2131492917;

  public static int activity_community = 2131492918;

  public static int activity_community_detail = 2131492919;

  public static int activity_community_publish = 2131492920;

  public static int activity_community_share = 2131492921;

  public static int activity_forum_release = 2131492927;

  public static int activity_forum_release_self = 2131492928;

  public static int dialog_community_account_list = 2131493003;

  public static int fragment_big_image = 2131493037;

  public static int item_choose_order = 2131493063;

  public static int item_community_select_account = 2131493064;

  public static int item_predict_top = 2131493082;

  public static int item_release_self = 2131493085;

  public static int view_community = 2131493195;

  public static int view_release_prediction = 2131493218;

  public static int view_share_order_info = 2131493219;

  public static int view_share_prediction = 2131493220;

  /**
   * This and the two view_stub_ entries that follow have no case or tag in the community mapper.
   */
  public static int view_stub_release_prediction = 2131493225;

  public static int view_stub_share_order_info = 2131493226;

  public static int view_stub_share_prediction = 2131493227;

  private R$layout() {
  }
}
