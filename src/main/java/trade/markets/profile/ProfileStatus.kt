/*
 * Defines two parcelable singleton states of a sealed type, each holding integer codes; the
 * account-list codes (202–206) and application-step codes (101–106) use separate ranges, so they
 * never overlap.
 */
package trade.markets.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ProfileStatus : Parcelable {
    @Parcelize
    object ShowAccountList : ProfileStatus() {
        const val ITEM_ACCOUNT = 203
        const val ITEM_NO_LIVE = 204
        const val ITEM_NO_DEMO = 205
        const val ITEM_DEMO_EXPIRE = 206
        /**
         * Listed last, yet 202 is the lowest code in this group.
         */
        const val ITEM_IN_REVIEW = 202
    }

    @Parcelize
    object ApplyAccount : ProfileStatus() {
        const val SELECT_AGENT = 101
        const val SELECT_NODE = 102
        const val SELECT_PLATFORM = 103
        const val SELECT_TYPE = 104
        const val SELECT_CURRENCY = 105
        const val SELECT_LEVER = 106
    }
}
