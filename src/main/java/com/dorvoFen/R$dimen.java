/*
 * Maps dimension resource names to integer IDs. Code turns an ID into a size through Android's
 * Resources methods such as getDimension or getDimensionPixelSize; the ID number itself carries no
 * size. Entries fall into chart_, child_, slidetoact_ and txt_sp_ names, each a separate resource.
 */
package com.dorvoFen;

public final class R$dimen {
    /**
     * chart_bottom_padding through child_top_padding take consecutive IDs 2131165271 to
     * 2131165280, in name order.
     */
    public static int chart_bottom_padding = 2131165271;
    public static int chart_candle_line_width = 2131165272;
    public static int chart_candle_width = 2131165273;
    public static int chart_grid_line_width = 2131165274;
    public static int chart_line_width = 2131165275;
    public static int chart_point_width = 2131165276;
    public static int chart_selected_y_width = 2131165277;
    public static int chart_text_size = 2131165278;
    public static int chart_top_padding = 2131165279;
    public static int child_top_padding = 2131165280;
    /**
     * The slidetoact_default entries (2131166040 to 2131166042) are dimension resources, distinct
     * from the area_margin, icon_margin and text_size attributes in R$attr, whose IDs are
     * 2130968650, 2130969309 and 2130970204.
     */
    public static int slidetoact_default_area_margin     = 2131166040;
    public static int slidetoact_default_icon_margin     = 2131166041;
    public static int slidetoact_default_text_size       = 2131166042;
    /**
     * txt_sp_ IDs follow the text order of the names, not the number in them: txt_sp_1 is
     * 2131166063, txt_sp_10 is 2131166064, txt_sp_19 is 2131166073 and only then txt_sp_2 is
     * 2131166074. Adding 1 to txt_sp_1 therefore lands on txt_sp_10, not txt_sp_2, so each size
     * must be picked by its own field.
     */
    public static int txt_sp_1 = 2131166063;
    public static int txt_sp_10 = 2131166064;
    public static int txt_sp_11 = 2131166065;
    public static int txt_sp_12 = 2131166066;
    public static int txt_sp_13 = 2131166067;
    public static int txt_sp_14 = 2131166068;
    public static int txt_sp_15 = 2131166069;
    public static int txt_sp_16 = 2131166070;
    public static int txt_sp_17 = 2131166071;
    public static int txt_sp_18 = 2131166072;
    public static int txt_sp_19 = 2131166073;
    public static int txt_sp_2 = 2131166074;
    public static int txt_sp_20 = 2131166075;
    public static int txt_sp_21 = 2131166076;
    public static int txt_sp_22 = 2131166077;
    public static int txt_sp_23 = 2131166078;
    public static int txt_sp_24 = 2131166079;
    public static int txt_sp_25 = 2131166080;
    public static int txt_sp_26 = 2131166081;
    public static int txt_sp_27 = 2131166082;
    public static int txt_sp_28 = 2131166083;
    public static int txt_sp_29 = 2131166084;
    public static int txt_sp_3 = 2131166085;
    public static int txt_sp_30 = 2131166086;
    public static int txt_sp_31 = 2131166087;
    public static int txt_sp_32 = 2131166088;
    public static int txt_sp_33 = 2131166089;
    public static int txt_sp_34 = 2131166090;
    public static int txt_sp_35 = 2131166091;
    public static int txt_sp_36 = 2131166092;
    public static int txt_sp_37 = 2131166093;
    public static int txt_sp_38 = 2131166094;
    public static int txt_sp_39 = 2131166095;
    public static int txt_sp_4 = 2131166096;
    public static int txt_sp_40 = 2131166097;
    public static int txt_sp_41 = 2131166098;
    public static int txt_sp_42 = 2131166099;
    public static int txt_sp_43 = 2131166100;
    public static int txt_sp_44 = 2131166101;
    public static int txt_sp_45 = 2131166102;
    public static int txt_sp_46 = 2131166103;
    public static int txt_sp_47 = 2131166104;
    public static int txt_sp_48 = 2131166105;
    public static int txt_sp_49 = 2131166106;
    public static int txt_sp_5 = 2131166107;
    public static int txt_sp_50 = 2131166108;
    public static int txt_sp_51 = 2131166109;
    public static int txt_sp_52 = 2131166110;
    public static int txt_sp_53 = 2131166111;
    public static int txt_sp_54 = 2131166112;
    public static int txt_sp_55 = 2131166113;
    public static int txt_sp_56 = 2131166114;
    public static int txt_sp_57 = 2131166115;
    public static int txt_sp_58 = 2131166116;
    public static int txt_sp_59 = 2131166117;
    /**
     * Past txt_sp_60 only txt_sp_70 and txt_sp_80 appear among higher numbers, interleaved by name
     * order: txt_sp_6, txt_sp_60, txt_sp_7, txt_sp_70, txt_sp_8, txt_sp_80, txt_sp_9 take
     * 2131166118 to 2131166124.
     */
    public static int txt_sp_6                           = 2131166118;
    public static int txt_sp_60                          = 2131166119;
    public static int txt_sp_7                           = 2131166120;
    public static int txt_sp_70                          = 2131166121;
    public static int txt_sp_8                           = 2131166122;
    public static int txt_sp_80                          = 2131166123;
    public static int txt_sp_9                           = 2131166124;

    /**
     * No instances; callers read the static fields directly.
     */
    private R$dimen() {}
}
