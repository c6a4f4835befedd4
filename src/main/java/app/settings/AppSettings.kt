/*
 * Holds process-wide settings, display texts and state-page styling as plain in-memory fields with
 * defaults. Nothing here saves them, so every process starts from these defaults.
 */
package app.settings

object AppSettings {

    /**
     * Anyone can read this value, but only code inside AppSettings can change it.
     */
    var fontSize: Float = 18f
        private set
    var currency: String = ""

    /**
     * The digit counts start at 0 and stay there until other code assigns them.
     */
    var priceDigits = 0
    var volumeDigits = 0

    var chartType = 0
    var period = 0
    var candleCount = 0

    //折线宽度
    var lineWidth = 0

    var sortMode = 0

    var symbol: String = ""

    var apiHost = ""

    var region: String = ""

    // 币种名称
    var quoteName: String = ""

    // 服务器名称
    var serverName: String = ""

    // 服务器连接深度
    var depth: Int = 0

    // k线时间数据
    var klineTimeData: String = ""

    // 手机号码
    var phone: String = ""

    // 昵称
    var nickname: String = ""

    // 图片地址
    var avatarUrl: String = ""

    var referralCode: String = ""

    // 用户id
    var userId: String = ""

    var language: String = ""

    var tokenValue: String = ""

    // 状态页颜色、图片与加载动画 (AppInitHelper.setupStateViews; read by StateLayout)
    var primaryTextColor = 0
    var secondaryTextColor = 0
    var loadingAnimFile = ""
    var emptyImage = 0
    var emptyTextColor = 0
    var networkErrorImage = 0
    var networkErrorTextColor = 0
    var retryTextColor = 0
    var retryBackgroundColor = 0

    // 重试按钮最小高度 (dp)
    var retryButtonHeight = 32

    // 状态页、行情与时间相关文本
    var retryText = ""
    /**
     * These texts start empty, so anything shown from them stays blank until they are filled in.
     */
    var emptyText = ""
    var failedText = ""
    var networkErrorText = ""
    var lowLabel = ""
    var openLabel = ""
    var timeLabel = ""
    var highLabel = ""
    var closeLabel = ""
    var cleanupSuccessText = ""
    var justNowText = ""
    var minutesAgoText = ""
    var hoursAgoText = ""
}
