/*
 * Writes a bitmap as a JPEG at quality 50 into DCIM/<package name> and returns whether it worked.
 * Before Android Q it writes a file directly and asks the media scanner to index it. From Q on it
 * inserts a pending MediaStore row built by buildImageValues, streams the JPEG into it and then
 * clears the pending flag.
 */
package app.market.theme

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageSaver {
    fun saveImage(context: Context, bitmap: Bitmap?): Boolean {
        if (bitmap == null) {
            return false
        }
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageToExternalStorage(context, bitmap)
        } else {
            saveImageToMediaStore(context, bitmap)
        }
    }

    fun saveImageToMediaStore(context: Context, bitmap: Bitmap): Boolean {
        val saveImageUrl: Uri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }

        val contentValues = buildImageValues(context)

        val imageUri = context.contentResolver.insert(saveImageUrl, contentValues)
        var fos: OutputStream? = null
        // A null insert result means no row was created, so the method returns false without
        // writing anything.
        return if (imageUri != null) {
            try {
                fos = context.contentResolver.openOutputStream(imageUri)
                // If openOutputStream yields null, the !! throws, and the catch handles that by
                // deleting the inserted row.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos!!)

                // Reusing the values object with only IS_PENDING set to 0 makes the finished image
                // visible to other apps.
                contentValues.clear()
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0)
                context.contentResolver.update(imageUri, contentValues, null, null)

            } catch (e: Exception) {
                context.contentResolver.delete(imageUri, null, null)
                e.printStackTrace()
                return false
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // This is reached whenever no exception was thrown, whatever compress returned.
            true
        } else {
            false
        }
    }

    fun saveImageToExternalStorage(context: Context, bitmap: Bitmap): Boolean {
        // The file name is the current time in milliseconds, so two saves in the same millisecond
        // target the same file.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                context.packageName + File.separator + System.currentTimeMillis() + ".jpg")
        var fos: OutputStream? = null
        var saveSuccess = false
        try {
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }

            fos = BufferedOutputStream(FileOutputStream(file))
            saveSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos)

            // On this path the bitmap is recycled after writing, so callers must not draw or reuse
            // it afterwards.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // The scan request is made even when writing failed, and its callback only logs the path
        // and URI.
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/*")) { path, uri ->
            Log.d("SaveUtils", "saveImgToAlbum: $path $uri")
        }
        return saveSuccess
    }

    /**
     * IS_PENDING 1 keeps the row hidden until saveImageToMediaStore resets it. RELATIVE_PATH and
     * IS_PENDING need API 29, and saveImage calls this path only from Q on.
     */
    fun buildImageValues(context: Context): ContentValues {
        val relativePath = Environment.DIRECTORY_DCIM + File.separator + context.packageName
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis().toString() + ".jpg")
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*")
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)

        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        contentValues.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis())
        contentValues.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis())
        return contentValues
    }
}
