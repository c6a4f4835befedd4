package com.selraren.business.bean

import android.net.Uri

/**
 * An image picked for the feedback form: where its bytes are read from.
 */
class ImageBean(val uri: Uri)
