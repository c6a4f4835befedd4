package app.text

import com.belrovio.delegate.MMKVDelegate
import user.UserManager

/**
 *  App配置相关的数据缓存存储台
 */
object AppCacheStore {
    /**
     * 收藏排行首次打开的标记
     */
    var firstCollectionSymbol by MMKVDelegate("collection_first", "")

    /**
     * 网络信息
     */
    var networkCheckInfo by MMKVDelegate("network_info", "")

    /**
     * 域名集合
     */
    var domainUrls by MMKVDelegate("domain_urls", "")

    /**
     * 展示版本信息
     */
    var showVersionName by MMKVDelegate("showVersionName", "")

    /**
     * 开户提醒标签
     */
    var dialogOpenAccountTip by MMKVDelegate("dialog_open_account_status_${UserManager.getUserId()}", true)

    /**
     * 智能帮手，新手引导
     */
    var communityGuide by MMKVDelegate("community_guide", 1)

    /**
     * bander及广告
     */
    var bannerData by MMKVDelegate("banner_ad_data", "")

    /**
     * 新闻
     */
    var savaNews by MMKVDelegate("save_news", "")


    /**
     * 图表当前的配置
     */
    var chartCurrentConfigData by MMKVDelegate("chart_current_config_data", "")

    /**
     * 图表历史K线的数据
     */
    var klineHistoryData by MMKVDelegate("kline_history_data", "[]")

    /**
     * 图表历史K线时间的数据
     */
    var klineTimeData by MMKVDelegate("kline_time_data", "")

}
