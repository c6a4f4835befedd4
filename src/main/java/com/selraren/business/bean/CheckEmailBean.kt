/*
 * Wraps a single non-null is_valid flag in a plain, non-Parcelable data class.
 */
package com.selraren.business.bean

data class CheckEmailBean(
    val is_valid: Boolean
)
