/*
 * Maps REST user, typing-settings and conversation objects into the model's User, TypingSettings
 * and Conversation. The conversation mapper calls the other two and a per-message mapper, and an
 * extension on Conversation compares an author's userId with its own.
 */
package zendesk.conversationkit.android.model

import app.conversation.toConversation
import zendesk.conversationkit.android.internal.rest.model.RestConversation
import zendesk.conversationkit.android.internal.rest.model.RestTypingSettings
import zendesk.conversationkit.android.internal.rest.model.RestUser

internal fun RestUser.toUser(appId: String, userId: String) =
    User(
        id = c(),
        type = a(),
        displayName = e(),
        externalId = d(),
        avatarUrl = b(),
        appId = appId,
        userId = userId
    )

internal fun RestTypingSettings.toTypingSettings() = TypingSettings(a())

internal fun RestConversation.toConversation(
    appId: String,
    authenticationType: AuthenticationType = f()?.let {
        AuthenticationType.Anonymous(it)
    } ?: AuthenticationType.Unauthenticated
): Conversation {
    val id = b().d()
    val name = b().h()
    val subTitle = b().c()
    val status = b().g()
    val email = b().b()
    val locale = b().e()
    val timezone = b().f()
    val messages = d().map { message ->
        message.toConversation(
            conversationId = b().d(),
            userDisplayName = c()
        )
    }
    // The userId passed here is b().d(), the same value used as the conversation id and as each
    // message's conversationId.
    val user = g().a().toUser(appId = appId, userId = b().d())
    val settings = g().b().toTypingSettings()

    // Each safe cast yields null unless authenticationType is that subtype, so at most one of
    // jwtToken and anonymousId is non-null.
    val jwtToken = (authenticationType as? AuthenticationType.Jwt)?.token
    val anonymousId = ((authenticationType as? AuthenticationType.Anonymous)?.id)
    val isAuthenticated = e().a()

    return Conversation(
        id = id,
        name = name,
        subTitle = subTitle,
        status = status,
        email = email,
        locale = locale,
        timezone = timezone,
        messages = messages,
        user = user,
        settings = settings,
        anonymousId = anonymousId,
        jwtToken = jwtToken,
        isAuthenticated = isAuthenticated
    )
}

/**
 * An author whose userId matches that of this conversation's own participant counts as the same author.
 */
internal fun Conversation.isFromOtherAuthor(author: Author) =
    author.userId != myself?.userId
