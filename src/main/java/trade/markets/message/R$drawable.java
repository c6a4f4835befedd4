/*
 * Keeps twelve static int fields, each given its value by the static block when the class is
 * initialized. The fields are not final, so code elsewhere can reassign them after that. The
 * private constructor stops instances from being made outside the class.
 */
package trade.markets.message;

public final class R$drawable {
    public static int bg_announcement_top;
    public static int ic_msg_account;
    public static int ic_msg_announcements;
    public static int ic_msg_clear;
    public static int ic_msg_ib;
    public static int ic_msg_item_del;
    public static int ic_msg_news;
    public static int ic_msg_other;
    public static int ic_msg_promo;
    public static int ic_msg_trade;
    public static int ic_notify_look;
    public static int shape_message_notify_bg;

    /**
     * With no instance members, an instance would carry nothing, so access is through the static
     * fields only.
     */
    private R$drawable() {
        super();
    }

    static {
        R$drawable.bg_announcement_top = 2131230857;
        R$drawable.ic_msg_account = 2131231058;
        R$drawable.ic_msg_announcements = 2131231059;
        R$drawable.ic_msg_clear = 2131231060;
        R$drawable.ic_msg_ib = 2131231061;
        R$drawable.ic_msg_item_del = 2131231062;
        R$drawable.ic_msg_news = 2131231063;
        R$drawable.ic_msg_other = 2131231064;
        R$drawable.ic_msg_promo = 2131231065;
        R$drawable.ic_msg_trade = 2131231066;
        R$drawable.ic_notify_look = 2131231076;
        R$drawable.shape_message_notify_bg = 2131231458;
    }
}
