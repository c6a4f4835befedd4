/*
 * Holds view id values as public static int fields, one per view name, in a class that cannot be
 * instantiated. The fields are not final, so a read returns the current value rather than a
 * constant fixed at compile time. The values rise in the same order as the alphabetically sorted
 * names.
 */
package trade.markets.news;

/**
 * 控件资源ID定义
 */
public final class R$id {
    /**
     * Private and empty, so no other class can create an instance; the class has no instance
     * members anyway.
     */
    private R$id() {
    }

    /**
     * 虚线
     */
    public static int dashedLine = 2131296568;
    /**
     * 虚线上
     */
    public static int dashedLineTop = 2131296569;
    /**
     * Iv新闻
     */
    public static int ivNews = 2131296849;
    /**
     * Lin标签
     */
    public static int linLabel = 2131296928;
    /**
     * 线
     */
    public static int line = 2131296938;
    /**
     * 新闻内容
     */
    public static int newsContent = 2131297255;
    /**
     * 新闻详情标题
     */
    public static int newsDetailTitle = 2131297256;
    /**
     * 新闻图像
     */
    public static int newsImg = 2131297263;
    public static int newsRv = 2131297267;
    /**
     * 新闻精选内容
     */
    public static int newsSelectedContent = 2131297268;
    public static int newsSelectedImg = 2131297269;
    public static int newsSelectedWires = 2131297270;
    /**
     * 新闻时间标题
     */
    public static int newsTimeTitle = 2131297272;
    /**
     * 新闻标题
     */
    public static int newsTitle = 2131297274;
    public static int newsWires = 2131297275;
    /**
     * 产品名称
     */
    public static int productName = 2131297383;
    /**
     * 相关产品
     */
    public static int productRv = 2131297384;
    public static int refresh = 2131297405;
    /**
     * 刷新图像
     */
    public static int refreshImg = 2131297406;
    /**
     * 相关产品
     */
    public static int relatedProducts = 2131297409;
    /**
     * 选定时间
     */
    public static int selectedTime = 2131297484;
    /**
     * 新闻
     */
    public static int slNews = 2131297541;
    /**
     * 查找
     */
    public static int slSearch = 2131297552;
    /**
     * 时间
     */
    public static int time = 2131297682;
    /**
     * 时间线
     */
    public static int timeLine = 2131297683;
    /**
     * 增量
     */
    public static int tvIncrease = 2131297827;
    /**
     * 发布
     */
    public static int tvPublished = 2131297903;
    /**
     * 卖出
     */
    public static int tvSell = 2131297910;
    /**
     * 更新
     */
    public static int tvUpdating = 2131297963;
    /**
     * Highest id here is 2131298015, just above tvUpdating at 2131297963, which keeps the rising
     * order of the values.
     */
    public static int viewLine = 2131298015;
}
