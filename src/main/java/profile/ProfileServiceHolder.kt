package profile

import router.Router
import trade.markets.profile_api.IProfileService

/**
 * The profile module's service, found by its route "/profile/service".
 */
object ProfileServiceHolder {

    val instance get() = this

    fun getService() = Router.getInstance().build("/profile/service").navigation() as? IProfileService

    fun service() = getService()

    fun getProfileService() = getService()
}
