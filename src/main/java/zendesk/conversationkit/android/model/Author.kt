/*
 * Serializable author record in which every field has a default, so a bare Author() gets a fresh
 * random UUID as userId and type USER.
 */
package zendesk.conversationkit.android.model

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val userId: String = UUID.randomUUID().toString(),
    val type: AuthorType = AuthorType.USER,
    val subtypes: List<AuthorSubtype> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null
)
