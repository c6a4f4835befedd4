/*
 * Pairs a collectBatch flag with a non-null String list, made Parcelable by Parcelize.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollectBean(
    val collectBatch: Boolean,
    val collectList: List<String>
) :Parcelable
