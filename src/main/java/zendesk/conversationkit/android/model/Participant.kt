package zendesk.conversationkit.android.model

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    @Contextual
    val lastRead: LocalDateTime?
)
