/*
 * Keeps three static int fields, assigned in the static block; the private constructor blocks
 * outside instantiation.
 */
package trade.markets.message;

public final class R$layout {
    public static int dialog_announcement;
    public static int item_message_announcement;
    public static int view_notify;

    private R$layout() {
        super();
    }

    static {
        R$layout.dialog_announcement = 2131492995;
        R$layout.item_message_announcement = 2131493075;
        R$layout.view_notify = 2131493211;
    }
}
