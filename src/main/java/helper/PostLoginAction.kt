package helper

import app.market.theme.ZendeskManager

/**
 * Work that follows a login or logout: the support chat starts again under the new user.
 */
class PostLoginAction {
    fun perform() {
        ZendeskManager().initialize()
    }
}
