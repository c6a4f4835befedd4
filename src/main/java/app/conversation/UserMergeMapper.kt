package app.conversation

import conversation.rest.UserMergeRequest

/** Maps a [UserMergeRequest] to a [UserMerge]. */
internal fun UserMergeRequest.toUserMerge(): UserMerge =
    UserMerge(users.survivingAppUserId, users.userId, reason)
