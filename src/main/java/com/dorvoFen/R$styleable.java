/*
 * Groups custom attribute IDs per view into int arrays handed to obtainStyledAttributes, plus
 * index constants for reading the returned TypedArray. Each array holds values from R$attr in
 * ascending order, as Android requires of that argument, and each index constant is that
 * attribute's position in its array. A view passes SlideToActView, then reads slot
 * SlideToActView_text_size to get R$attr.text_size's value. Adding or removing an attribute shifts
 * the later positions, so an array and its index constants must change together.
 */
package com.dorvoFen;

public final class R$styleable {
    /**
     * AddAccountItemView reads the capitalised ContentText (2130968576) at index 0 and TitleText
     * (2130968583) at index 1, not AutoTextView's lower-case contentText.
     */
    public static int   AddAccountItemView_ContentText                     = 0;
    public static int   AddAccountItemView_TitleText                       = 1;
    public static int[] AddAccountItemView                                 = new int[]{
            2130968576, 2130968583
    };
    /**
     * AutoTextView's indices follow its array; for example index 4, lineSpace, points at
     * 2130969527, the fifth value below, and indices 6 to 9 read the R$attr paddingBottom to
     * paddingTop entries.
     */
    public static int   AutoTextView_contentColor                          = 0;
    public static int   AutoTextView_contentSize                           = 1;
    public static int   AutoTextView_contentText                           = 2;
    public static int   AutoTextView_ellipsis                              = 3;
    public static int   AutoTextView_lineSpace                             = 4;
    public static int   AutoTextView_maxLine                               = 5;
    public static int   AutoTextView_paddingBottom                         = 6;
    public static int   AutoTextView_paddingLeft                           = 7;
    public static int   AutoTextView_paddingRight                          = 8;
    public static int   AutoTextView_paddingTop                            = 9;
    /**
     * Ten values, one per index above; a TypedArray obtained with this array has length 10, so
     * index 10 or more is out of range.
     */
    public static int[] AutoTextView                                       = new int[]{
            2130968965, 2130968981, 2130968982, 2130969107, 2130969527,
            2130969633, 2130969779, 2130969783, 2130969785, 2130969789
    };
    /**
     * CustomTitleView's four indices map to the contiguous IDs 2130968577 to 2130968580.
     */
    public static int   CustomTitleView_LeftIconShow                       = 0;
    public static int   CustomTitleView_LeftImage                          = 1;
    public static int   CustomTitleView_LeftText                           = 2;
    public static int   CustomTitleView_RightText                          = 3;
    public static int[] CustomTitleView                                    = new int[]{
            2130968577, 2130968578, 2130968579, 2130968580
    };
    /**
     * SignSeekBar's 49 indices, 0 to 48, match every ID from 2130970010 to 2130970058 in order;
     * ssb_max at index 7 reads attribute 2130970017.
     */
    public static int   SignSeekBar_ssb_anim_duration                      = 0;
    public static int   SignSeekBar_ssb_auto_adjust_section_mark           = 1;
    public static int   SignSeekBar_ssb_center_bar                         = 2;
    public static int   SignSeekBar_ssb_center_left                        = 3;
    public static int   SignSeekBar_ssb_center_right                       = 4;
    public static int   SignSeekBar_ssb_gradient                           = 5;
    public static int   SignSeekBar_ssb_is_float_type                      = 6;
    public static int   SignSeekBar_ssb_max                                = 7;
    public static int   SignSeekBar_ssb_min                                = 8;
    public static int   SignSeekBar_ssb_progress                           = 9;
    public static int   SignSeekBar_ssb_second_track_color                 = 10;
    public static int   SignSeekBar_ssb_second_track_size                  = 11;
    public static int   SignSeekBar_ssb_section_count                      = 12;
    public static int   SignSeekBar_ssb_section_text_color                 = 13;
    public static int   SignSeekBar_ssb_section_text_interval              = 14;
    public static int   SignSeekBar_ssb_section_text_position              = 15;
    public static int   SignSeekBar_ssb_section_text_size                  = 16;
    public static int   SignSeekBar_ssb_seek_by_section                    = 17;
    public static int   SignSeekBar_ssb_show_progress_in_float             = 18;
    public static int   SignSeekBar_ssb_show_section_mark                  = 19;
    public static int   SignSeekBar_ssb_show_section_text                  = 20;
    public static int   SignSeekBar_ssb_show_sign                          = 21;
    public static int   SignSeekBar_ssb_show_thumb_shadow                  = 22;
    public static int   SignSeekBar_ssb_show_thumb_text                    = 23;
    public static int   SignSeekBar_ssb_sides_labels                       = 24;
    public static int   SignSeekBar_ssb_sign_arrow_autofloat               = 25;
    public static int   SignSeekBar_ssb_sign_arrow_height                  = 26;
    public static int   SignSeekBar_ssb_sign_arrow_width                   = 27;
    public static int   SignSeekBar_ssb_sign_border_color                  = 28;
    public static int   SignSeekBar_ssb_sign_border_size                   = 29;
    public static int   SignSeekBar_ssb_sign_color                         = 30;
    public static int   SignSeekBar_ssb_sign_height                        = 31;
    public static int   SignSeekBar_ssb_sign_round                         = 32;
    public static int   SignSeekBar_ssb_sign_show_border                   = 33;
    public static int   SignSeekBar_ssb_sign_text_color                    = 34;
    public static int   SignSeekBar_ssb_sign_text_size                     = 35;
    public static int   SignSeekBar_ssb_sign_width                         = 36;
    public static int   SignSeekBar_ssb_text_space                         = 37;
    public static int   SignSeekBar_ssb_thumb_bg_alpha                     = 38;
    public static int   SignSeekBar_ssb_thumb_color                        = 39;
    public static int   SignSeekBar_ssb_thumb_radius                       = 40;
    public static int   SignSeekBar_ssb_thumb_radius_on_dragging           = 41;
    public static int   SignSeekBar_ssb_thumb_ratio                        = 42;
    public static int   SignSeekBar_ssb_thumb_text_color                   = 43;
    public static int   SignSeekBar_ssb_thumb_text_size                    = 44;
    public static int   SignSeekBar_ssb_touch_to_seek                      = 45;
    public static int   SignSeekBar_ssb_track_color                        = 46;
    public static int   SignSeekBar_ssb_track_size                         = 47;
    public static int   SignSeekBar_ssb_unusable_color                     = 48;
    /**
     * A TypedArray obtained with this array has 49 slots; SignSeekBar_ssb_unusable_color, 48, is
     * the last valid index.
     */
    public static int[] SignSeekBar                                        = new int[]{
            2130970010, 2130970011, 2130970012, 2130970013, 2130970014,
            2130970015, 2130970016, 2130970017, 2130970018, 2130970019,
            2130970020, 2130970021, 2130970022, 2130970023, 2130970024,
            2130970025, 2130970026, 2130970027, 2130970028, 2130970029,
            2130970030, 2130970031, 2130970032, 2130970033, 2130970034,
            2130970035, 2130970036, 2130970037, 2130970038, 2130970039,
            2130970040, 2130970041, 2130970042, 2130970043, 2130970044,
            2130970045, 2130970046, 2130970047, 2130970048, 2130970049,
            2130970050, 2130970051, 2130970052, 2130970053, 2130970054,
            2130970055, 2130970056, 2130970057, 2130970058
    };
    /**
     * SlideToActView's 24 indices map to IDs spread from 2130968644 to 2130970205 but still
     * ascending; SlideToActView_text_size, 22, reads attribute 2130970204.
     */
    public static int   SlideToActView_animate_completion                  = 0;
    public static int   SlideToActView_animation_duration                  = 1;
    public static int   SlideToActView_area_margin                         = 2;
    public static int   SlideToActView_border_radius                       = 3;
    public static int   SlideToActView_bounce_duration                     = 4;
    public static int   SlideToActView_bounce_on_start                     = 5;
    public static int   SlideToActView_bounce_repeat                       = 6;
    public static int   SlideToActView_bump_vibration                      = 7;
    public static int   SlideToActView_complete_icon                       = 8;
    public static int   SlideToActView_icon_margin                         = 9;
    public static int   SlideToActView_inner_color                         = 10;
    public static int   SlideToActView_outer_color                         = 11;
    public static int   SlideToActView_rotate_icon                         = 12;
    public static int   SlideToActView_slider_height                       = 13;
    public static int   SlideToActView_slider_icon                         = 14;
    public static int   SlideToActView_slider_icon_color                   = 15;
    public static int   SlideToActView_slider_locked                       = 16;
    public static int   SlideToActView_slider_reversed                     = 17;
    public static int   SlideToActView_state_complete                      = 18;
    public static int   SlideToActView_text                                = 19;
    public static int   SlideToActView_text_appearance                     = 20;
    public static int   SlideToActView_text_color                          = 21;
    public static int   SlideToActView_text_size                           = 22;
    public static int   SlideToActView_text_style                          = 23;
    /**
     * rotate_icon at index 12 (2130969862) is followed by slider_height (2130969927), though
     * slideToActViewStyle (2130969925) lies between them by ID: that attribute belongs to
     * SlideToActViewTheme below, not to this array.
     */
    public static int[] SlideToActView                                     = new int[]{
            2130968644, 2130968646, 2130968650, 2130968739, 2130968751,
            2130968752, 2130968753, 2130968766, 2130968953, 2130969309,
            2130969329, 2130969776, 2130969862, 2130969927, 2130969928,
            2130969929, 2130969930, 2130969931, 2130970072, 2130970137,
            2130970202, 2130970203, 2130970204, 2130970205
    };
    /**
     * SlideToActViewTheme holds only slideToActViewStyle (2130969925), so an
     * obtainStyledAttributes call with it yields a one-slot TypedArray read at index 0.
     */
    public static int   SlideToActViewTheme_slideToActViewStyle            = 0;
    public static int[] SlideToActViewTheme                                = new int[]{
            2130969925
    };

    /**
     * Private so the tables are reached only through their static fields.
     */
    private R$styleable() {}
}
