/*
 * Holds six layout resource ids as non-final public static int fields behind a private
 * constructor. The same six names key the tables of the news data binding mapper.
 */
package trade.markets.news;

/**
 * 布局资源ID定义
 */
public final class R$layout {
    private R$layout() {
    }

    /**
     * 新闻咨询活动
     */
    public static int activity_news_consultation = 2131492938;
    /**
     * 新闻详情活动
     */
    public static int activity_news_details = 2131492939;
    /**
     * 有关财经资讯的项目
     */
    public static int item_news_consultation = 2131493076;
    /**
     * 新闻头条
     */
    public static int item_news_header = 2131493077;
    /**
     * 新闻产品
     */
    public static int item_news_product = 2131493079;
    /**
     * 新闻精选
     */
    public static int item_news_selected = 2131493080;
}
