/*
 * Declares an ARouter provider interface for the app module that adds no members of its own.
 */
package trade.markets.app_api

import com.alibaba.android.arouter.facade.template.IProvider

interface IAppService: IProvider {
}
