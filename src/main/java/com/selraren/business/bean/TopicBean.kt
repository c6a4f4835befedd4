package com.selraren.business.bean

/**
 * A hot analysis topic and how many analyses it has.
 */
data class TopicBean(
    val topicId: String?,
    val topicName: String?,
    val total: Int
)
