package callback

import android.net.Uri
import android.webkit.ValueCallback

/**
 * What AgentChromeClient hands to the screen: the page's file chooser, its permission requests,
 * links that open outside and the page closing its window.
 */
interface CallBackListener {
    fun onPermissionResult() {}

    fun onFileChooser(type: Int, callback: ValueCallback<Array<Uri>>?) {}

    fun onOpenExternal(url: String) {}

    fun onFinish() {}
}
