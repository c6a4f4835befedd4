/*
 * Holds one string resource id, app_name, as a non-final static field.
 */
package trade.markets.news;

/**
 * 字符串资源ID定义
 */
public final class R$string {
    private R$string() {
    }

    /**
     * 应用程序名称
     */
    public static int app_name = 2131820710;
}
