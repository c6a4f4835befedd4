/*
 * Describes an app version with its number, upload type, message, compatibility fields and CDN
 * download URL.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can be placed in a Bundle.
 */
@Parcelize
data class AppVersionBean(
    val versionNum: String,
    val uploadType: Int,
    val message: String,
    val md5KeyFileName: String?,
    val compatibleShowFlag: Int,
    val compatibleMessage: String?,
    val cdnDownloadUrl: String
) : Parcelable
