/*
 * Registers an IAppService implementation with ARouter at "/app/service"; its init does nothing.
 */
package trade.markets.dlsm

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import trade.markets.app_api.IAppService

@Route(path = "/app/service")
class AppServiceImp: IAppService {

    override fun init(context: Context?) {
    }
}
