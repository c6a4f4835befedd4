/*
 * Writes and reads user color schemes through UserColorsStorage: updateUserColors either clears
 * storage or saves a light/dark pair, and getUserColors returns whatever storage currently holds.
 */
package zendesk.android.internal.usercolors

import zendesk.android.messaging.model.UserColors

internal class UserColorsRepository(
    private val storage: UserColorsStorage,
) {
    suspend fun updateUserColors(
        userLightColors: UserColors?,
        userDarkColors: UserColors?,
    ) {
        // When both are null, storage is cleared rather than saved with an empty scheme.
        if (userLightColors == null && userDarkColors == null) {
            clearStorage()
        } else {
            // One side may still be null here; both go through toPersistence.
            storage.setUserColors(
                UserColorsSchemePersistence(
                    light = userLightColors.toPersistence(),
                    dark = userDarkColors.toPersistence(),
                ),
            )
        }
    }

    suspend fun getUserColors(): UserColorsSchemePersistence? {
        return storage.getUserColors()
    }

    private suspend fun clearStorage() {
        storage.clear()
    }
}
