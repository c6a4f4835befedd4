package callback

import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CalendarBean

/**
 * What the page asks of its screen through the JS bridge. Each screen overrides the calls its
 * page makes; every call answers a pending callbackId through the bridge when it has one.
 */
interface JsCallBack {
    /** The page switches the current trading account. */
    fun onChangeAccount(account: String, serverId: String, callbackId: String) {}

    fun setTitleBarVisible(statusBarStyle: Int, visible: Boolean) {}

    /** The hosts that open inside this screen. */
    fun onInterceptUrls(urls: ArrayList<String>) {}

    fun onOpenUrl(url: String) {}

    fun setTitle(title: String) {}

    /** Saves the base64 image to the album. */
    fun onSelectImage(imgData: String) {}

    /** Saves the base64 image, then shares it. */
    fun onSaveImage(imgData: String) {}

    fun onCalendarQuery(callbackId: String) {}

    fun onCalendarDelete(eventId: Long, callbackId: String) {}

    fun onCalendarAddRequest(calendar: CalendarBean, callbackId: String) {}

    /** Scans a QR code (a coupon code) and answers the text. */
    fun onScanRequest(callbackId: String) {}

    /** "1" makes back ask before leaving. */
    fun onExitStatus(status: String) {}

    /** Starts face verification for the account. */
    fun onAccountSelected(account: AccountInfo) {}

    /** The chart page asks for K-line data. */
    fun onGetKlineData(data: String?, callbackId: String) {}
}
