/*
 * Maps drawable resource names to the integer IDs Android uses to load drawables;
 * ContextCompat.getDrawable or a view's setter turns an ID into a Drawable, while the number alone
 * is only a key. IDs rise with the names' sort order, which puts bg_ before checked_, ic_ before
 * icon_, and shape_ before slidetoact_. They are not contiguous. Many names come in sets that are
 * separate resources, so code should choose among them by field rather than by adding an offset to
 * one member's ID.
 */
package com.dorvoFen;

public final class R$drawable {
    public static int bg_analysis_cant_read        = 2131230856;
    public static int bg_bottom_dialog_alpha       = 2131230858;
    /**
     * bg_buy_green, bg_buy_grey and bg_buy_red are consecutive (2131230859 to 2131230861), as are
     * the bg_sell_ trio (2131230870 to 2131230872); nothing in this table ties one trio to the
     * other, so each field is picked directly.
     */
    public static int bg_buy_green                 = 2131230859;
    public static int bg_buy_grey                  = 2131230860;
    public static int bg_buy_red                   = 2131230861;
    public static int bg_feedback                  = 2131230865;
    public static int bg_seekbar_laylist           = 2131230869;
    public static int bg_sell_green                = 2131230870;
    public static int bg_sell_grey                 = 2131230871;
    public static int bg_sell_red                  = 2131230872;
    public static int bg_tabbar_gradient           = 2131230877;
    public static int bg_tradingview_draw_left     = 2131230879;
    public static int bg_tradingview_draw_right    = 2131230880;
    public static int bg_xu_line                   = 2131230883;
    public static int checked_text_color_999b9f_1d2029 = 2131230894;
    public static int cursor_color                 = 2131230939;
    public static int drawable_tran_bg             = 2131230946;
    /**
     * guide_point_1 to guide_point_4 hold consecutive values 2131230953 to 2131230956; ic_guide_01
     * to ic_guide_04 are also consecutive (2131231019 to 2131231022), but the field after them,
     * ic_guide_bottom_circle, jumps to 2131231024, so arithmetic past the last member leaves the
     * set.
     */
    public static int guide_next                   = 2131230952;
    public static int guide_point_1                = 2131230953;
    public static int guide_point_2                = 2131230954;
    public static int guide_point_3                = 2131230955;
    public static int guide_point_4                = 2131230956;
    /**
     * Since '_' sorts before 'o', every ic_ entry, ending with ic_white_back at 2131231203, has a
     * lower ID than the first icon_ entry, icon_account_empty at 2131231204.
     */
    public static int ic_ad_dialog_close           = 2131230958;
    public static int ic_arrow_full_down_grey      = 2131230962;
    public static int ic_arrow_full_up_grey        = 2131230963;
    /**
     * ic_back, ic_back_white, ic_common_back, ic_white_back and icon_common_back are five distinct
     * entries with IDs 2131230964, 2131230965, 2131230989, 2131231203 and 2131231229; each is its
     * own resource and is replaced on its own.
     */
    public static int ic_back                      = 2131230964;
    public static int ic_back_white                = 2131230965;
    public static int ic_change_tradingview_direction = 2131230978;
    public static int ic_choose_picture            = 2131230981;
    public static int ic_clock                     = 2131230984;
    public static int ic_close                     = 2131230986;
    public static int ic_closed_market_down        = 2131230987;
    public static int ic_closed_market_up          = 2131230988;
    public static int ic_common_back               = 2131230989;
    public static int ic_common_color_point        = 2131230990;
    public static int ic_copy_data_bg              = 2131230994;
    public static int ic_current_trade_account     = 2131230996;
    /**
     * Each arrow has a plain and a _normal entry with adjacent IDs (left 2131230997 and
     * 2131230998, right 2131230999 and 2131231000); they are separate resources, picked
     * individually.
     */
    public static int ic_custom_full_arrow_left    = 2131230997;
    public static int ic_custom_full_arrow_left_normal = 2131230998;
    public static int ic_custom_full_arrow_right   = 2131230999;
    public static int ic_custom_full_arrow_right_normal = 2131231000;
    public static int ic_def_forex_product_icon    = 2131231001;
    public static int ic_def_product_icon          = 2131231002;
    public static int ic_dialog_close              = 2131231003;
    public static int ic_dynamic_linechart_order_close = 2131231006;
    public static int ic_dynamic_linechart_order_now = 2131231007;
    public static int ic_dynamic_linechart_order_open = 2131231008;
    public static int ic_dynamic_linechart_order_open_sell = 2131231009;
    public static int ic_empty                     = 2131231010;
    /**
     * The green and red forms of each triangle are adjacent, but the fall set (2131231011,
     * 2131231012) and the rose set (2131231113, 2131231114) lie far apart because of where their
     * names sort.
     */
    public static int ic_fall_triangle_green       = 2131231011;
    public static int ic_fall_triangle_red         = 2131231012;
    /**
     * The add pair's second entry is ic_future_detail_add_lots_un (2131231015) while the sub
     * pair's is ic_future_detail_sub_lots_use (2131231017); references must use each suffix
     * exactly as it stands.
     */
    public static int ic_future_detail_add_lots    = 2131231014;
    public static int ic_future_detail_add_lots_un = 2131231015;
    public static int ic_future_detail_sub_lots    = 2131231016;
    public static int ic_future_detail_sub_lots_use = 2131231017;
    public static int ic_future_detail_trade_order = 2131231018;
    public static int ic_guide_01                  = 2131231019;
    public static int ic_guide_02                  = 2131231020;
    public static int ic_guide_03                  = 2131231021;
    public static int ic_guide_04                  = 2131231022;
    public static int ic_guide_bottom_circle       = 2131231024;
    public static int ic_guide_margin              = 2131231026;
    public static int ic_guide_predict             = 2131231028;
    public static int ic_guide_right               = 2131231029;
    public static int ic_guide_top                 = 2131231030;
    public static int ic_guide_top_circle          = 2131231031;
    public static int ic_guide_top_right           = 2131231032;
    public static int ic_guide_trade               = 2131231033;
    public static int ic_input_clear               = 2131231038;
    public static int ic_item_select               = 2131231039;
    public static int ic_kline_canvas              = 2131231041;
    public static int ic_kline_set                 = 2131231042;
    public static int ic_level_right               = 2131231045;
    /**
     * ic_market_down (2131231049) and ic_market_up (2131231056) are not neighbours:
     * ic_market_fall, ic_market_fall_green, ic_market_rose and ic_market_rose_red sort between
     * them, so a down/up pair cannot be found by a fixed offset.
     */
    public static int ic_market_down               = 2131231049;
    public static int ic_market_fall               = 2131231050;
    public static int ic_market_fall_green         = 2131231051;
    public static int ic_market_rose               = 2131231052;
    public static int ic_market_rose_red           = 2131231053;
    public static int ic_market_up                 = 2131231056;
    public static int ic_news_loading              = 2131231071;
    public static int ic_news_refresh              = 2131231072;
    public static int ic_next                      = 2131231073;
    /**
     * The spelling sellect is part of this and the ic_trade_place_limit_sellect field name, so
     * references must use it as written.
     */
    public static int ic_order_type_close          = 2131231085;
    public static int ic_order_type_sellect        = 2131231086;
    public static int ic_predict_fail              = 2131231097;
    public static int ic_predict_monitoring        = 2131231098;
    public static int ic_predict_success           = 2131231099;
    public static int ic_right_red_arrow           = 2131231112;
    public static int ic_rose_triangle_green       = 2131231113;
    public static int ic_rose_triangle_red         = 2131231114;
    public static int ic_search                    = 2131231115;
    public static int ic_search_news               = 2131231117;
    public static int ic_seekbar_icon              = 2131231118;
    public static int ic_service                   = 2131231119;
    public static int ic_star                      = 2131231124;
    public static int ic_symbol_def                = 2131231128;
    public static int ic_time                      = 2131231138;
    public static int ic_tip                       = 2131231139;
    public static int ic_top_guide_apply           = 2131231140;
    public static int ic_top_guide_deposit         = 2131231141;
    public static int ic_top_guide_login           = 2131231142;
    public static int ic_top_guide_open            = 2131231143;
    public static int ic_top_guide_review          = 2131231144;
    /**
     * The ic_trade_place_ entries form one unbroken run from 2131231149 (close) to 2131231156
     * (type_change), with limit_normal, limit_sellect and limit_status as three separate IDs in
     * between.
     */
    public static int ic_trade_place_close         = 2131231149;
    public static int ic_trade_place_limit_normal  = 2131231150;
    public static int ic_trade_place_limit_sellect = 2131231151;
    public static int ic_trade_place_limit_status  = 2131231152;
    public static int ic_trade_place_market        = 2131231153;
    public static int ic_trade_place_menu          = 2131231154;
    public static int ic_trade_place_open          = 2131231155;
    public static int ic_trade_place_type_change   = 2131231156;
    public static int ic_trade_price_change        = 2131231159;
    /**
     * ic_trade_strategy_down, down_green, normal, up and up_red take 2131231160 to 2131231164;
     * each colored form is a distinct entry from its base.
     */
    public static int ic_trade_strategy_down       = 2131231160;
    public static int ic_trade_strategy_down_green = 2131231161;
    public static int ic_trade_strategy_normal     = 2131231162;
    public static int ic_trade_strategy_up         = 2131231163;
    public static int ic_trade_strategy_up_red     = 2131231164;
    /**
     * The ic_trading_view_ and ic_tradingview_ entries make one unbroken run of 30 IDs, 2131231165
     * to 2131231194; '_' sorts before 'v', so every ic_trading_view_ name comes first, and digits
     * sort before letters, so line_3divers_pattern (2131231168) precedes line_abcd_pattern
     * (2131231169).
     */
    public static int ic_trading_view_citie        = 2131231165;
    public static int ic_trading_view_citie_enable = 2131231166;
    public static int ic_trading_view_fli_line     = 2131231167;
    public static int ic_trading_view_line_3divers_pattern = 2131231168;
    public static int ic_trading_view_line_abcd_pattern = 2131231169;
    public static int ic_trading_view_line_clean   = 2131231170;
    public static int ic_trading_view_line_close   = 2131231171;
    public static int ic_trading_view_line_cross_line = 2131231172;
    public static int ic_trading_view_line_cypher_pattern = 2131231173;
    public static int ic_trading_view_line_extened = 2131231174;
    public static int ic_trading_view_line_fib_retracement = 2131231175;
    public static int ic_trading_view_line_fib_speed_resist_fan = 2131231176;
    public static int ic_trading_view_line_head_and_shoulders = 2131231177;
    public static int ic_trading_view_line_horizontal_line = 2131231178;
    public static int ic_trading_view_line_horizontal_ray = 2131231179;
    public static int ic_trading_view_line_info    = 2131231180;
    public static int ic_trading_view_line_parallel_channel = 2131231181;
    public static int ic_trading_view_line_ray     = 2131231182;
    public static int ic_trading_view_line_show    = 2131231183;
    public static int ic_trading_view_line_show_hide = 2131231184;
    public static int ic_trading_view_line_trend_angle = 2131231185;
    public static int ic_trading_view_line_triangle_pattern = 2131231186;
    public static int ic_trading_view_line_vertical_line = 2131231187;
    public static int ic_trading_view_line_xabcd_pattern = 2131231188;
    public static int ic_trading_view_trend_line   = 2131231189;
    public static int ic_trading_view_xabcd        = 2131231190;
    public static int ic_tradingview_main_line_hide = 2131231191;
    public static int ic_tradingview_main_line_show = 2131231192;
    public static int ic_tradingview_time_edit     = 2131231193;
    public static int ic_tradingview_time_select   = 2131231194;
    /**
     * ic_star (2131231124) and ic_un_star (2131231195) pair by name but not by number, as do
     * icon_collected (2131231228) and icon_uncollect (2131231297), so code choosing between two
     * such states has to name both fields.
     */
    public static int ic_un_star                   = 2131231195;
    public static int ic_user_def_blue             = 2131231201;
    public static int ic_user_def_white            = 2131231202;
    public static int ic_white_back                = 2131231203;
    public static int icon_account_empty           = 2131231204;
    public static int icon_add                     = 2131231205;
    public static int icon_add_img                 = 2131231206;
    public static int icon_arrow_down_order        = 2131231208;
    public static int icon_arrow_gray_down         = 2131231209;
    public static int icon_arrow_gray_up           = 2131231210;
    public static int icon_arrow_right             = 2131231211;
    public static int icon_black_arrow_down        = 2131231214;
    public static int icon_black_arrow_up          = 2131231215;
    public static int icon_blue_arrow_down         = 2131231216;
    public static int icon_blue_arrow_up           = 2131231217;
    /**
     * icon_buy_limit, icon_buy_stop and icon_buy_stop_limit (2131231218 to 2131231220) mirror
     * icon_sell_limit, icon_sell_stop and icon_sell_stop_limit (2131231287 to 2131231289) in name
     * only; the two runs are far apart.
     */
    public static int icon_buy_limit               = 2131231218;
    public static int icon_buy_stop                = 2131231219;
    public static int icon_buy_stop_limit          = 2131231220;
    public static int icon_check_network_loading   = 2131231223;
    public static int icon_check_stoploss_normal   = 2131231224;
    public static int icon_check_stoploss_select   = 2131231225;
    public static int icon_collected               = 2131231228;
    public static int icon_common_back             = 2131231229;
    public static int icon_create_order_fail       = 2131231231;
    /**
     * The success icon's field is spelled icon_create_order_sucess and must be referenced that
     * way; its partner icon_create_order_fail is 2131231231.
     */
    public static int icon_create_order_sucess     = 2131231232;
    public static int icon_delete_img              = 2131231233;
    public static int icon_down_arrow              = 2131231234;
    /**
     * The emotion_line sets sort as 1_, 3_ then 4_ by text, filling 2131231235 to 2131231242 in
     * one run; the 4_ set has two entries, high and low.
     */
    public static int icon_emotion_line_1_1        = 2131231235;
    public static int icon_emotion_line_1_2        = 2131231236;
    public static int icon_emotion_line_1_3        = 2131231237;
    public static int icon_emotion_line_3_high     = 2131231238;
    public static int icon_emotion_line_3_low      = 2131231239;
    public static int icon_emotion_line_3_normal   = 2131231240;
    public static int icon_emotion_line_4_high     = 2131231241;
    public static int icon_emotion_line_4_low      = 2131231242;
    public static int icon_empty                   = 2131231243;
    public static int icon_eyesclosed              = 2131231246;
    public static int icon_eyesopen                = 2131231247;
    public static int icon_future_detail_more      = 2131231248;
    public static int icon_future_detail_order     = 2131231249;
    public static int icon_future_info             = 2131231250;
    public static int icon_google                  = 2131231251;
    public static int icon_gray_sub                = 2131231252;
    public static int icon_kline_fullscreen        = 2131231254;
    public static int icon_lock                    = 2131231255;
    public static int icon_market_prediction       = 2131231257;
    public static int icon_market_prediction_down  = 2131231258;
    public static int icon_market_prediction_down_green = 2131231259;
    public static int icon_market_prediction_up    = 2131231260;
    public static int icon_market_prediction_up_red = 2131231261;
    public static int icon_network_error           = 2131231262;
    public static int icon_network_normal          = 2131231263;
    public static int icon_network_result_ok       = 2131231264;
    public static int icon_network_right           = 2131231265;
    public static int icon_news_default            = 2131231266;
    public static int icon_news_line2_above        = 2131231267;
    public static int icon_news_line2_average      = 2131231268;
    public static int icon_news_line2_below        = 2131231269;
    public static int icon_news_line2_buzzin       = 2131231270;
    public static int icon_order_empty             = 2131231271;
    public static int icon_order_market            = 2131231272;
    /**
     * Off sorts before on, so in both switch pairs the off entry has the lower ID (2131231273 and
     * 2131231292); the matching selector_order_switch and selector_switch are separate entries at
     * 2131231404 and 2131231406.
     */
    public static int icon_order_switch_off        = 2131231273;
    public static int icon_order_switch_on         = 2131231274;
    public static int icon_predict_add             = 2131231276;
    public static int icon_predict_count_left      = 2131231277;
    public static int icon_predict_currey_left     = 2131231278;
    public static int icon_predict_index_other     = 2131231279;
    public static int icon_predict_index_three     = 2131231280;
    public static int icon_predict_sub             = 2131231281;
    public static int icon_predict_thumb           = 2131231282;
    /**
     * icon_predicting (2131231283) follows icon_predict_thumb (2131231282) because '_' sorts
     * before 'i'.
     */
    public static int icon_predicting              = 2131231283;
    public static int icon_question_mark           = 2131231284;
    public static int icon_record                  = 2131231285;
    public static int icon_sell_limit              = 2131231287;
    public static int icon_sell_stop               = 2131231288;
    public static int icon_sell_stop_limit         = 2131231289;
    public static int icon_share                   = 2131231290;
    public static int icon_sub                     = 2131231291;
    public static int icon_switch_off              = 2131231292;
    public static int icon_switch_on               = 2131231293;
    public static int icon_tips                    = 2131231294;
    public static int icon_trade_fragment_deposit  = 2131231295;
    public static int icon_triangle                = 2131231296;
    public static int icon_uncollect               = 2131231297;
    public static int img_banner_default           = 2131231299;
    public static int img_check_network_normal     = 2131231300;
    public static int img_check_network_progress   = 2131231301;
    public static int img_check_network_result     = 2131231302;
    public static int img_network_error            = 2131231303;
    public static int layout_list_progressbar_bg   = 2131231310;
    public static int line_main_tab                = 2131231311;
    public static int line_white_drash             = 2131231312;
    /**
     * The selector_ entries (2131231395 to 2131231406) are distinct from similarly named shape_
     * entries; selector_f5f7fa_select_stroke_0156fc is 2131231400 while
     * shape_f5f7fa_stroke_0156fc_1 is 2131231444.
     */
    public static int selector_common_btn_bg       = 2131231395;
    public static int selector_common_text_color   = 2131231396;
    public static int selector_create_order_stoploss = 2131231398;
    public static int selector_eyes                = 2131231399;
    public static int selector_f5f7fa_select_stroke_0156fc = 2131231400;
    public static int selector_f5f7fa_select_stroke_e8eef5 = 2131231401;
    public static int selector_f5f7fa_select_stroke_e8eef5_r10 = 2131231402;
    public static int selector_market_time_text_color = 2131231403;
    public static int selector_order_switch        = 2131231404;
    public static int selector_price_amount        = 2131231405;
    public static int selector_switch              = 2131231406;
    public static int shape_0156fc_radius_26       = 2131231407;
    public static int shape_0156fc_radius_4        = 2131231408;
    public static int shape_0156fc_radius_8        = 2131231409;
    public static int shape_1d2029_radius_2        = 2131231411;
    public static int shape_1d2029_radius_3        = 2131231412;
    public static int shape_acc7fb_radius_26       = 2131231414;
    public static int shape_bg_00bd85              = 2131231415;
    public static int shape_bg_5eba89              = 2131231416;
    public static int shape_bg_5eba89_20           = 2131231417;
    public static int shape_bg_e35461              = 2131231418;
    public static int shape_bg_e35461_20           = 2131231419;
    public static int shape_bg_f64d54              = 2131231420;
    public static int shape_black_85_radius_6      = 2131231422;
    public static int shape_c4d5f6_radius_22       = 2131231423;
    public static int shape_c5dee9_point_6         = 2131231424;
    public static int shape_color_f0f5ff_r3        = 2131231426;
    public static int shape_e35461_point_6         = 2131231430;
    public static int shape_e5dded_point_6         = 2131231431;
    public static int shape_e6dfd9_point_6         = 2131231432;
    public static int shape_e6eddd_point_6         = 2131231433;
    public static int shape_e8cece_point_6         = 2131231434;
    public static int shape_e8eef5_28_border       = 2131231435;
    public static int shape_e8eef5_radius_26       = 2131231436;
    public static int shape_ede6c2_point_6         = 2131231437;
    public static int shape_f2f6ff_3_bg            = 2131231439;
    public static int shape_f5f7fa_radius_10       = 2131231440;
    public static int shape_f5f7fa_radius_16       = 2131231441;
    public static int shape_f5f7fa_radius_26       = 2131231442;
    public static int shape_f5f7fa_radius_3        = 2131231443;
    public static int shape_f5f7fa_stroke_0156fc_1 = 2131231444;
    public static int shape_f5f7fa_stroke_e8eef5_1 = 2131231445;
    /**
     * r10 sorts before r5 by text, so shape_f5f7fa_stroke_e8eef5_1_r10 (2131231446) takes a lower
     * ID than the _r5 variant (2131231447) despite the larger number in its name.
     */
    public static int shape_f5f7fa_stroke_e8eef5_1_r10 = 2131231446;
    public static int shape_f5f7fa_stroke_e8eef5_1_r5  = 2131231447;
    public static int shape_f64df4_radius_8        = 2131231448;
    public static int shape_f8fbff_radius_12       = 2131231451;
    public static int shape_fbedab_radius_22       = 2131231454;
    public static int shape_ffffff_radius_16       = 2131231455;
    public static int shape_line_chart_bg_color    = 2131231457;
    public static int shape_msg_notice             = 2131231459;
    public static int shape_popuwindow_bg          = 2131231460;
    public static int shape_radius12_white_bg      = 2131231461;
    public static int shape_radius_10_ffffff       = 2131231462;
    public static int shape_radius_2_e8ecf2        = 2131231463;
    public static int shape_red_dot                = 2131231464;
    public static int shape_stroke_6d6f75_0_5      = 2131231465;
    public static int shape_stroke_8f94a1_0_5      = 2131231466;
    public static int shape_stroke_999b9f_14       = 2131231467;
    public static int shape_symbol_detail_left_down = 2131231468;
    public static int shape_symbol_detail_left_normal = 2131231469;
    public static int shape_symbol_detail_left_up  = 2131231470;
    public static int shape_symbol_detail_right_down = 2131231471;
    public static int shape_symbol_detail_right_normal = 2131231472;
    public static int shape_symbol_detail_right_up = 2131231473;
    public static int shape_symbol_trade_buy_green = 2131231474;
    public static int shape_symbol_trade_buy_red   = 2131231475;
    public static int shape_symbol_trade_sell_green = 2131231476;
    public static int shape_symbol_trade_sell_red  = 2131231477;
    public static int shape_topic                  = 2131231478;
    public static int shape_trad_stop_bg           = 2131231479;
    public static int shape_tran                   = 2131231480;
    public static int shape_white_6_bg             = 2131231482;
    public static int shape_white_radius_3         = 2131231485;
    public static int shape_white_radius_5_e8eef5_1 = 2131231486;
    public static int shape_white_right_20         = 2131231487;
    /**
     * slidetoact_animated_ic_check here (2131231489) and slidetoact_animator_ic_check in
     * R$animator (2130837538) are different resource types with different IDs; slidetoact_ic_arrow
     * and slidetoact_ic_check end the table at 2131231490 and 2131231491.
     */
    public static int slidetoact_animated_ic_check = 2131231489;
    public static int slidetoact_ic_arrow          = 2131231490;
    public static int slidetoact_ic_check          = 2131231491;

    /**
     * Blocks instantiation; the class only carries static IDs.
     */
    private R$drawable() {}
}
