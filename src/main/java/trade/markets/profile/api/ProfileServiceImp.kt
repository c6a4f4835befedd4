/*
 * Implements IProfileService and is registered with ARouter under "/profile/service", so callers
 * reach it through the router. Most of its methods return suspend lambdas instead of results, and
 * no request is sent until a caller invokes the lambda inside a coroutine. Each invocation builds
 * an AccountApi service through ApiProvider. The other methods create the profile center view or
 * open a Flutter page.
 */
package trade.markets.profile.api

import android.content.Context
import android.view.View
import app.api.AccountApi
import app.network.ApiProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.flutter.FlutterNavigation
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.UserInfo
import okhttp3.RequestBody
import trade.markets.profile.ProfileCenterView
import trade.markets.profile_api.IProfileService

@Route(path = "/profile/service")
class ProfileServiceImp : IProfileService {
    /**
     * The body is captured by the lambda, so a body reused across calls is sent again each time
     * the lambda runs.
     */
    override fun getProfileRequest(parmas: RequestBody): suspend () -> BaseResult<SendCodeData> {
        return { ApiProvider.createService(AccountApi::class.java).sendSmsCode(parmas) }
    }

    override fun getPageConfig(): suspend () -> BaseResult<NeedCaptcha> {
        return { ApiProvider.createService(AccountApi::class.java).getCaptchaNeed() }
    }

    override fun getPageState(): suspend () -> BaseResult<UserInfo> {
        return { ApiProvider.createService(AccountApi::class.java).getUserInfo() }
    }

    override fun jumpAccountDetails(account: String?, serverId: String?, type: Int?) {
        // Null arguments stay in the map as null values instead of being dropped, and serverId
        // travels under the key selraRenId.
        val map = mapOf(
            "account" to account, "selraRenId" to serverId,
            "type" to type
        )
        FlutterNavigation.openPage("/accountDetails", map, requestCode = 0x457)
    }

    override fun getAccount(): suspend () -> BaseResult<AccountInfo> {
        return { ApiProvider.createService(AccountApi::class.java).getAccountInfo() }
    }

    override fun getProfileUpdate(body: RequestBody): suspend () -> BaseResult<Any?> {
        return { ApiProvider.createService(AccountApi::class.java).verifyCaptcha(body) }
    }

    override fun createProfileView(context: Context): View {
        return ProfileCenterView(context)
    }

    /**
     * Initialization is a no-op.
     */
    override fun init(context: Context?) {

    }

}
