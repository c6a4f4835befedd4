/*
 * Holds one style resource id, Theme_DLSM, as a non-final static field.
 */
package trade.markets.news;

/**
 * 样式资源ID定义
 */
public final class R$style {
    private R$style() {
    }

    /**
     * 主题_DLSM
     */
    public static int Theme_DLSM = 2131886682;
}
