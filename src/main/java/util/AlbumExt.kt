package util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

/**
 * Saves the bitmap as a JPEG named [fileName] into the shared images collection (under
 * [relativePath] when given). Returns its Uri, or null when the collection takes no new entry.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?): Uri? {
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (relativePath != null) put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    resolver.openOutputStream(uri)?.use { compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return uri
}
