/*
 * Provides image helpers that work independently of each other. One decodes a Base64 string,
 * optionally preceded by a comma-separated header, into a Bitmap. One creates a uniquely named
 * JPEG file in the app's external Pictures directory. One finds an image's MediaStore content Uri
 * by its display name, and one opens the system share chooser for an image Uri. findImageUri uses
 * the global MTGlobal context, while the other methods take a Context or need none.
 */
package com.brilaria.web

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import com.engagelab.privates.common.global.MTGlobal
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

object ImageHelper {
    fun decodeBase64(base64: String): Bitmap? {
        var base64 = base64
        var decodeBitmap: Bitmap? = null
        // For a data-URL style input such as "data:image/png;base64,<payload>", only the text
        // between the first and second comma is decoded.
        if (base64.contains(",")) {
            val split = base64.split(",")
            base64 = split[1]
        }
        val decode =
            Base64.decode(base64, Base64.DEFAULT)
        // BitmapFactory returns null when the bytes are not a decodable image, so callers must
        // handle a null Bitmap.
        decodeBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        return decodeBitmap
    }

    /**
     * 创建图片文件
     */
    fun createImageFile(context: Context): File? {
        var imageFile: File? = null
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName: String = "exampleapp_" + timeStamp + "_"
        val storageDir: File? =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        try {
            // createTempFile inserts a random number between prefix and suffix, so two calls in
            // the same second still get different names; on IOException the method returns null.
            imageFile = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageFile
    }

    /**
     * 查询系统相册
     */
    fun findImageUri(fileName: String): Uri {
        val cursor: Cursor?
        val projection = arrayOf<String?>(MediaStore.Images.Media._ID)
        val selection: String = MediaStore.Images.Media.DISPLAY_NAME + " = ?"
        val selectionArgs: Array<String?>? = arrayOf<String?>(fileName)
        val resolver =
            MTGlobal.context.getContentResolver()
        cursor =
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
        // Only the first matching row is used; with no match or a null cursor the result is
        // Uri.EMPTY.
        if (cursor != null && cursor.moveToFirst()) {
            val id: Int = cursor.getInt(
                cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            )
            val baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // For example, id 42 yields the external images content Uri with "/42" appended.
            val imageUri: Uri = Uri.withAppendedPath(baseUri, "" + id)
            cursor.close()
            return imageUri
        }
        cursor?.close()
        return Uri.EMPTY
    }

    /**
     * 调用系统分享组件
     */
    fun shareImage(context: Context, shareUri: Uri) {
        val intent: Intent = Intent(Intent.ACTION_SEND)
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        intent.putExtra(Intent.EXTRA_STREAM, shareUri)
        // Wrapping in a chooser makes the user pick the target app on every share.
        context.startActivity(Intent.createChooser(intent, "ExampleApp"))
    }
}
