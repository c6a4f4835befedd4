/*
 * Keeps twelve static int fields, each assigned once in the static block below; with a private
 * constructor and no instance members, values are read straight from the class fields.
 */
package trade.markets.message;

public final class R$id {
    public static int clContent;
    public static int ivDel;
    public static int ivIcon;
    public static int ivRedPoint;
    public static int ivTopBg;
    public static int llInfo;
    public static int rootView;
    public static int tvCancel;
    public static int tvContent;
    public static int tvLook;
    public static int tvTime;
    public static int tvTitle;

    private R$id() {
        super();
    }

    static {
        R$id.clContent = 2131296471;
        R$id.ivDel = 2131296827;
        R$id.ivIcon = 2131296842;
        R$id.ivRedPoint = 2131296858;
        R$id.ivTopBg = 2131296879;
        R$id.llInfo = 2131296958;
        R$id.rootView = 2131297427;
        R$id.tvCancel = 2131297761;
        R$id.tvContent = 2131297780;
        R$id.tvLook = 2131297846;
        R$id.tvTime = 2131297938;
        R$id.tvTitle = 2131297943;
    }
}
