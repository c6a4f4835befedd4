/*
 * Wraps a single non-null success flag in a plain, non-Parcelable data class.
 */
package com.selraren.business.bean

data class ChangeEmailBean(
    val success: Boolean
)
