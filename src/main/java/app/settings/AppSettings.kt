package app.settings

object AppSettings {

    /**
     * Only this object can change fontSize; every other field can be assigned from anywhere.
     */
    var fontSize: Float = 18f
        private set
    /**
     * String fields start empty and numeric fields start at 0 until they are assigned.
     */
    var currency: String = ""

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
}
