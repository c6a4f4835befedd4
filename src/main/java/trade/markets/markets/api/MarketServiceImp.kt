/*
 * Exposes an IMarketService implementation to ARouter lookup under the "/market/service" path.
 */
package trade.markets.markets.api

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import trade.markets.markets_api.IMarketService

@Route(path = "/market/service")
class MarketServiceImp : IMarketService {
    override fun init(context: Context?) {

    }
}
