/*
 * Parcelable pair of a fixed formType and a reassignable, nullable routerPath.
 */
package com.selraren.business.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkBean(
    val formType: String,
    var routerPath: String?): Parcelable
