/*
 * Holds colour resource ids as public static int fields behind a private constructor. The fields
 * are not final, so each read returns whatever value the field holds at that moment.
 */
package trade.markets.news;

/**
 * 颜色资源ID定义
 */
public final class R$color {
    private R$color() {
    }

    /**
     * 黑色
     */
    public static int black = 2131099688;
    /**
     * 紫色变量200
     */
    public static int purple_200 = 2131100586;
    /**
     * 紫色变量500
     */
    public static int purple_500 = 2131100587;
    /**
     * 紫色变量700
     */
    public static int purple_700 = 2131100588;
    /**
     * 青绿色200
     */
    public static int teal_200 = 2131100604;
    /**
     * 绿色700
     */
    public static int teal_700 = 2131100605;
    /**
     * 白色
     */
    public static int white = 2131100613;
}
