/*
 * Keeps two static int fields, set by the static block; instances cannot be created outside.
 */
package trade.markets.message;

public final class R$style {
    public static int Theme_Dlsm;
    public static int Theme_TransactX;

    private R$style() {
        super();
    }

    static {
        R$style.Theme_Dlsm = 2131886689;
        R$style.Theme_TransactX = 2131886775;
    }
}
