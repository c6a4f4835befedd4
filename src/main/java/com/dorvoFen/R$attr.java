/*
 * Maps each custom XML attribute name to the integer resource ID Android uses to match it. The
 * same numbers reappear in the R$styleable arrays, whose index constants give each one's position,
 * so views read these attributes through those arrays rather than by ID alone. Values rise with
 * the field order, which is the names' sort order with capital letters before lower-case ones.
 * They are not contiguous, so no ID can be derived from another by adding an offset.
 */
package com.dorvoFen;

public final class R$attr {
    /**
     * ContentText (2130968576) and contentText (2130968982) differ only in case yet are separate
     * attributes with separate IDs; R$styleable.AddAccountItemView lists the first and
     * AutoTextView the second, so the spelling used decides which table picks the value up.
     */
    public static int ContentText                = 2130968576;
    /**
     * LeftIconShow, LeftImage, LeftText and RightText (2130968577 to 2130968580) are the four
     * entries of R$styleable.CustomTitleView, in the same order as its indices 0 to 3.
     */
    public static int LeftIconShow               = 2130968577;
    public static int LeftImage                  = 2130968578;
    public static int LeftText                   = 2130968579;
    public static int RightText                  = 2130968580;
    public static int TitleText                  = 2130968583;
    /**
     * animate_completion (2130968644) is the lowest of the 24 IDs in R$styleable.SlideToActView,
     * so it sits at index 0 there, with animation_duration (2130968646) at index 1.
     */
    public static int animate_completion         = 2130968644;
    public static int animation_duration         = 2130968646;
    public static int area_margin                = 2130968650;
    public static int border_radius              = 2130968739;
    public static int bounce_duration            = 2130968751;
    public static int bounce_on_start            = 2130968752;
    public static int bounce_repeat              = 2130968753;
    public static int bump_vibration             = 2130968766;
    public static int complete_icon              = 2130968953;
    /**
     * contentColor, contentSize, contentText, ellipsis, lineSpace, maxLine and the four padding
     * entries are the ten IDs of R$styleable.AutoTextView, at indices 0 to 9 in this same order.
     */
    public static int contentColor               = 2130968965;
    public static int contentSize                = 2130968981;
    public static int contentText                = 2130968982;
    public static int ellipsis                   = 2130969107;
    public static int icon_margin                = 2130969309;
    public static int inner_color                = 2130969329;
    public static int lineSpace                  = 2130969527;
    public static int maxLine                    = 2130969633;
    public static int outer_color                = 2130969776;
    /**
     * The four padding entries sit at AutoTextView indices 6 to 9 in name order (Bottom, Left,
     * Right, Top), not in a top, right, bottom, left order, so index constants must be used rather
     * than an assumed sequence.
     */
    public static int paddingBottom              = 2130969779;
    public static int paddingLeft                = 2130969783;
    public static int paddingRight               = 2130969785;
    public static int paddingTop                 = 2130969789;
    public static int rotate_icon                = 2130969862;
    /**
     * slideToActViewStyle (2130969925) is the only entry of R$styleable.SlideToActViewTheme; it
     * sorts between rotate_icon (2130969862) and slider_height (2130969927), yet belongs to a
     * different table from both.
     */
    public static int slideToActViewStyle        = 2130969925;
    public static int slider_height              = 2130969927;
    public static int slider_icon                = 2130969928;
    public static int slider_icon_color          = 2130969929;
    public static int slider_locked              = 2130969930;
    public static int slider_reversed            = 2130969931;
    /**
     * ssb_anim_duration to ssb_unusable_color run without a gap from 2130970010 to 2130970058, 49
     * IDs matching R$styleable.SignSeekBar index for index; for instance ssb_max is 2130970017,
     * which is 2130970010 plus its index 7, though the index constants are what readers should
     * rely on.
     */
    public static int ssb_anim_duration          = 2130970010;
    public static int ssb_auto_adjust_section_mark = 2130970011;
    public static int ssb_center_bar             = 2130970012;
    public static int ssb_center_left            = 2130970013;
    public static int ssb_center_right           = 2130970014;
    public static int ssb_gradient               = 2130970015;
    public static int ssb_is_float_type          = 2130970016;
    public static int ssb_max                    = 2130970017;
    public static int ssb_min                    = 2130970018;
    public static int ssb_progress               = 2130970019;
    public static int ssb_second_track_color     = 2130970020;
    public static int ssb_second_track_size      = 2130970021;
    public static int ssb_section_count          = 2130970022;
    public static int ssb_section_text_color     = 2130970023;
    public static int ssb_section_text_interval  = 2130970024;
    public static int ssb_section_text_position  = 2130970025;
    public static int ssb_section_text_size      = 2130970026;
    public static int ssb_seek_by_section        = 2130970027;
    public static int ssb_show_progress_in_float = 2130970028;
    public static int ssb_show_section_mark      = 2130970029;
    public static int ssb_show_section_text      = 2130970030;
    public static int ssb_show_sign              = 2130970031;
    public static int ssb_show_thumb_shadow      = 2130970032;
    public static int ssb_show_thumb_text        = 2130970033;
    public static int ssb_sides_labels           = 2130970034;
    public static int ssb_sign_arrow_autofloat   = 2130970035;
    public static int ssb_sign_arrow_height      = 2130970036;
    public static int ssb_sign_arrow_width       = 2130970037;
    public static int ssb_sign_border_color      = 2130970038;
    public static int ssb_sign_border_size       = 2130970039;
    public static int ssb_sign_color             = 2130970040;
    public static int ssb_sign_height            = 2130970041;
    public static int ssb_sign_round             = 2130970042;
    public static int ssb_sign_show_border       = 2130970043;
    public static int ssb_sign_text_color        = 2130970044;
    public static int ssb_sign_text_size         = 2130970045;
    public static int ssb_sign_width             = 2130970046;
    public static int ssb_text_space             = 2130970047;
    public static int ssb_thumb_bg_alpha         = 2130970048;
    public static int ssb_thumb_color            = 2130970049;
    public static int ssb_thumb_radius           = 2130970050;
    public static int ssb_thumb_radius_on_dragging = 2130970051;
    public static int ssb_thumb_ratio            = 2130970052;
    public static int ssb_thumb_text_color       = 2130970053;
    public static int ssb_thumb_text_size        = 2130970054;
    public static int ssb_touch_to_seek          = 2130970055;
    public static int ssb_track_color            = 2130970056;
    public static int ssb_track_size             = 2130970057;
    public static int ssb_unusable_color         = 2130970058;
    /**
     * state_complete (2130970072) and the five text entries close SlideToActView's array at
     * indices 18 to 23; text_size, 2130970204, appears at index 22.
     */
    public static int state_complete             = 2130970072;
    public static int text                       = 2130970137;
    public static int text_appearance            = 2130970202;
    public static int text_color                 = 2130970203;
    public static int text_size                  = 2130970204;
    public static int text_style                 = 2130970205;

    /**
     * The private constructor keeps this holder of static fields from being instantiated.
     */
    private R$attr() {}
}
