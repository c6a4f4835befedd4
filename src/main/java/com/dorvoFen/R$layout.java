/*
 * Maps layout resource names to IDs passed to LayoutInflater.inflate or setContentView to build a
 * view tree. The number only selects which layout to load. Names sort into adapter_, dialog_,
 * item_, pop_ and view_ runs with rising IDs, from 2131492949 to 2131493231.
 */
package com.dorvoFen;

public final class R$layout {
    public static int adapter_common_select_popu_item   = 2131492949;
    public static int adapter_kline_select_popu_item    = 2131492952;
    public static int adapter_product_select_item       = 2131492956;
    public static int adapter_select_ordertype_item     = 2131492957;
    public static int adapter_select_popu_item          = 2131492958;
    public static int dialog_ad                         = 2131492993;
    public static int dialog_captchaverify              = 2131492996;
    public static int dialog_common_one_btn             = 2131492997;
    public static int dialog_common_select_bottom       = 2131492998;
    public static int dialog_common_title               = 2131492999;
    public static int dialog_common_title_for_account   = 2131493000;
    public static int dialog_common_title_one_btn       = 2131493001;
    public static int dialog_common_two_btn             = 2131493002;
    public static int dialog_network_help               = 2131493009;
    public static int dialog_photo                      = 2131493011;
    public static int dialog_productlist_select         = 2131493013;
    public static int dialog_select_order_type          = 2131493017;
    public static int item_count_badge_layout           = 2131493065;
    public static int item_symbol_market                = 2131493090;
    public static int pop_tp_st_type                    = 2131493181;
    public static int view_common_empty                 = 2131493194;
    /**
     * view_create_order (2131493196) and view_trade_create_order (2131493231) are different
     * layouts with separate IDs despite the shared words.
     */
    public static int view_create_order                = 2131493196;
    public static int view_data_load_fail               = 2131493197;
    public static int view_product_select_popuwindow    = 2131493215;
    public static int view_refresh_header               = 2131493217;
    public static int view_string_select_popuwindow     = 2131493221;
    public static int view_topic                        = 2131493228;
    public static int view_trade_create_order           = 2131493231;

    /**
     * No instances; callers read the static fields directly.
     */
    private R$layout() {}
}
