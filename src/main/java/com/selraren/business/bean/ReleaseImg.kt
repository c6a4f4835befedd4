package com.selraren.business.bean

import android.net.Uri

/**
 * One cell of the post's image grid: a picked image (type 0) or the "add image" cell (type 1).
 */
data class ReleaseImg(
    val type: Int = 0,
    val uri: Uri? = null
)
