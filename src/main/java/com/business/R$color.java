/*
 * Groups seven color-named integer identifiers as public, non-final static fields; the private
 * constructor stops instantiation.
 */
package com.business;

public final class R$color {
    private R$color() {
    }

    public static int black = 2131099688;
    public static int purple_200 = 2131100586;
    public static int purple_500 = 2131100587;
    public static int purple_700 = 2131100588;
    public static int teal_200 = 2131100604;
    public static int teal_700 = 2131100605;
    public static int white = 2131100613;
}
