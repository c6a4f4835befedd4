package zendesk.conversationkit.android.internal.rest.model

import kotlinx.serialization.Serializable

/**
 * Serialized form of a postback, identified by the id of its action.
 */
@Serializable
class PostbackDto(val actionId: String) {

    /**
     * Two postbacks are equal exactly when their action ids match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PostbackDto) return false

        if (actionId != other.actionId) return false
        return true
    }

    /**
     * Hashes only actionId, so equal postbacks always share a hash code.
     */
    override fun hashCode(): Int = actionId.hashCode()

    override fun toString(): String = "PostbackDto(actionId=$actionId)"
}
