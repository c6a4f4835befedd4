/*
 * Holds seven named integer values as static int fields, assigned once in the static initializer;
 * the private constructor stops instances from being made outside the class.
 */
package trade.markets.message;

public final class R$color {
    public static int purple_200;
    public static int purple_500;
    public static int purple_700;
    public static int teal_200;
    public static int teal_700;
    public static int black;
    public static int white;

    private R$color() {
        super();
    }

    static {
        R$color.purple_200 = 2131100586;
        R$color.purple_500 = 2131100587;
        R$color.purple_700 = 2131100588;
        R$color.teal_200 = 2131100604;
        R$color.teal_700 = 2131100605;
        R$color.black = 2131099688;
        R$color.white = 2131100613;
    }
}
