/*
 * Keeps one static int field, set by the static block.
 */
package trade.markets.message;

public final class R$string {
    public static int app_name;

    private R$string() {
        super();
    }

    static {
        R$string.app_name = 2131820710;
    }
}
