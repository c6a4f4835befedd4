/*
 * Receives Huawei push tokens through HmsMessageService. Each non-empty token goes to
 * sendTokenToServer, which only logs it.
 */
package trade.markets.dlsm

import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessageService

class DemoHmsMessageService : HmsMessageService() {
    override fun onNewToken(token: String, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        Log.e("TAG", "onNewToken: --------$token")
        if (token.isNotEmpty()) {
            sendTokenToServer(token)
        }
    }

    fun sendTokenToServer(token: String) {
        Log.i("TAG", "sending token to server. token:$token")
    }
}
