package com.belrovio.http.databean

/**
 * The envelope of every API response: a business code, its message and the payload.
 */
data class BaseResult<out T>(
    val code: Int,
    val message: String?,
    val data: T?
) {
    /**
     * True when the server answered with the success code 200.
     */
    fun dataRight(): Boolean = code == 200
}
