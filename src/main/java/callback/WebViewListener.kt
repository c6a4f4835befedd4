package callback

/**
 * Hears the page loads of a web screen: WebClient calls it.
 */
interface WebViewListener {
    fun onPageStarted(url: String) {}

    fun onPageFinished() {}

    fun onPageError(url: String, errorMsg: String) {}

    /** A link to a host of [getInterceptUrls]: the screen loads it itself. */
    fun onUrlOpen(url: String) {}

    fun getInterceptUrls(): ArrayList<String> = arrayListOf()
}
