package config

/**
 * The H5 pages of the app's legal texts.
 */
object AppUrls {

    fun getPrivacyAgreementUrl() = UrlConfig.webUrl + "privacyAgreement"

    fun getTermsPage() = UrlConfig.webUrl + "terms"
}
