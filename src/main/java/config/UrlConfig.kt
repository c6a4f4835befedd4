package config

import account.AccountManager
import app.domain.DomainRepository

/**
 * The app's web addresses: the API root, the H5 site and the payment site (their domains move to
 * the fastest one through [openUrl] and [openPayUrl]), and the H5 pages under them.
 */
object UrlConfig {

    /** The API root, "https://{api domain}/"; the endpoints sit under "app/". */
    var baseUrl = "https://${DomainRepository.getApiDomains().first()}/"

    /** The H5 site root. */
    var webUrl = "https://${DomainRepository.getH5Domains().first()}/"
        private set

    /** The payment site root (deposit and withdrawal). */
    private var payUrl = webUrl

    fun getInstance() = this

    fun openUrl(url: String) {
        webUrl = url
    }

    fun openPayUrl(url: String) {
        payUrl = url
    }

    /** The host of the H5 site, whose links the web pages keep inside the app. */
    fun getInterceptHost() = webUrl.removePrefix("https://").removeSuffix("/")

    fun getEntryUrl() = webUrl

    fun getMainPageUrl() = webUrl + "main"

    val openAccountUrl get() = webUrl + "openAccount"

    fun getDepositUrl() = payUrl + "deposit"

    fun getAltDepositUrl() = payUrl + "fastDeposit"

    fun getWithdrawalUrl() = payUrl + "withdrawal"

    /** The page for the current account: deposit for a live account, opening one otherwise. */
    fun currentUrl() = if (AccountManager.getAccountInfo()?.itIsLive == true) getDepositUrl() else openAccountUrl

    fun getWebTradeUrl() = webUrl + "webTrade"

    fun getCouponsUrl() = webUrl + "coupons"

    fun getAccountCouponsUrl() = webUrl + "accountCoupons"

    fun getOfferAgentUrl() = webUrl + "offerAgent"

    fun getOfferAgentTradingUrl() = webUrl + "offerAgent/trading"

    fun getIbUrl() = webUrl + "ib"

    fun getCalendarUrl() = webUrl + "calendar"

    fun getHelpUrl() = webUrl + "help"

    fun getAboutUsUrl() = webUrl + "aboutUs"

    fun getEventsCenterUrl() = webUrl + "eventsCenter"

    fun getPointsStoreUrl() = webUrl + "pointsStore"

    fun getReferralUrl() = webUrl + "referral"

    fun getAcademyUrl() = webUrl + "academy"
}
