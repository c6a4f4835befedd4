/*
 * Maps color resource names to the integer IDs Android resolves into actual colors. An ID here is
 * not itself a color value: it has to go through a resource lookup such as ContextCompat.getColor
 * to yield the ARGB int. Passing the raw ID to a method that expects a color would paint whatever
 * that number means as ARGB.
 */
package com.dorvoFen;

public final class R$color {
    /**
     * IDs follow the names' sort order, where capital letters come before lower-case ones;
     * color_0077EE_27 (2131099734) therefore precedes color_0077ee (2131099735), and the two are
     * distinct entries despite the similar names.
     */
    public static int black        = 2131099688;
    public static int black_10     = 2131099689;
    public static int black_20     = 2131099690;
    public static int black_4      = 2131099691;
    public static int black_40     = 2131099692;
    public static int black_60     = 2131099693;
    public static int black_85     = 2131099694;
    public static int color_0077EE_27 = 2131099734;
    public static int color_0077ee = 2131099735;
    public static int color_00BD85 = 2131099736;
    public static int color_00BD85_10 = 2131099737;
    public static int color_00F0FF = 2131099738;
    public static int color_0156FC = 2131099739;
    public static int color_0156FC_30 = 2131099740;
    public static int color_0249ff = 2131099742;
    public static int color_0A0A0A = 2131099743;
    public static int color_1460FF = 2131099744;
    /**
     * color_1D2029 and color_1D2029_6 are separate entries with adjacent IDs (2131099745 and
     * 2131099746); a suffixed name is its own resource, not a variant derived from the shorter
     * one.
     */
    public static int color_1D2029= 2131099745;
    public static int color_1D2029_6 = 2131099746;
    public static int color_277DA3 = 2131099747;
    public static int color_2B73FF = 2131099748;
    public static int color_335EBA89 = 2131099750;
    public static int color_33E35461 = 2131099751;
    public static int color_3C50FF = 2131099752;
    public static int color_3b3c3e = 2131099753;
    public static int color_515D35 = 2131099755;
    public static int color_573F32 = 2131099756;
    public static int color_57d7ff = 2131099757;
    public static int color_5E4478 = 2131099758;
    public static int color_5da8ff = 2131099760;
    public static int color_6D6F75 = 2131099761;
    public static int color_706118 = 2131099762;
    public static int color_8F94A1 = 2131099764;
    public static int color_933F3F = 2131099765;
    public static int color_999B9F = 2131099766;
    public static int color_ACC7FB = 2131099768;
    public static int color_C4D5F6 = 2131099769;
    public static int color_C5DEE9 = 2131099770;
    public static int color_CEDCED = 2131099771;
    public static int color_E5DDED = 2131099773;
    public static int color_E668EEF5 = 2131099774;
    public static int color_E6DFD9 = 2131099775;
    public static int color_E6EDDD = 2131099776;
    public static int color_E8CECE = 2131099777;
    public static int color_E8ECF2 = 2131099779;
    public static int color_E8EEF5 = 2131099780;
    public static int color_EDE6C2 = 2131099781;
    public static int color_F0F5FF = 2131099782;
    public static int color_F2F6FF = 2131099784;
    public static int color_F5DA59 = 2131099786;
    public static int color_F5F7FA = 2131099787;
    public static int color_F5F7FA_90 = 2131099788;
    public static int color_F64D54 = 2131099789;
    public static int color_F64D54_10 = 2131099790;
    public static int color_F8FBFF = 2131099793;
    public static int color_FBEDAB = 2131099795;
    public static int color_FDB600 = 2131099796;
    public static int color_f4f4f4 = 2131099799;
    public static int color_f75633 = 2131099801;
    public static int color_ffc107 = 2131099802;
    /**
     * After the color_ entries the IDs jump from 2131099803 to 2131100596, so IDs in this table
     * cannot be stepped through by adding one.
     */
    public static int color_guild_background = 2131099803;
    public static int slidetoact_defaultAccent           = 2131100596;
    public static int slidetoact_white                   = 2131100597;
    public static int transparent = 2131100610;
    public static int white = 2131100613;
    public static int white_50    = 2131100614;
    /**
     * Private so the class is used only through its static fields.
     */
    private R$color() {}
}
