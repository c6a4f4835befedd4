/*
 * Maps style names to IDs passed where Android expects a style or theme resource.
 */
package com.dorvoFen;

public final class R$style {
    public static int ReleasePredictionTextAppearance             = 2131886444;
    /**
     * Shares its name with R$styleable.SlideToActView, but this is a style ID, not an attribute
     * array.
     */
    public static int SlideToActView                              = 2131886526;
    public static int base_dialog_fragment_no_navigation_bar_style = 2131887317;
    public static int base_dialog_stype                           = 2131887319;
    public static int dialogAnimBottom                            = 2131887330;

    private R$style() {}
}
