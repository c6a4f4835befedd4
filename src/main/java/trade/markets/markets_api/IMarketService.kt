package trade.markets.markets_api

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 行情模块供其它模块调用api
 */
interface IMarketService : IProvider
