package items

import trade.markets.profile.bean.ProfileJumpSealed

/**
 * One cell of the drawer's grid: its icon, its label and where a tap goes.
 */
data class ProfileItem(val leftImageID: Int, val itemString: String, val jumpBean: ProfileJumpSealed)
