/*
 * Measures and clears an activity's cache by walking its internal cache directory and, when
 * external storage is mounted, its external cache directory as well. clearCache and getCacheSize
 * cover the same two directories, recursing through deleteFile or getFileSize, and getCacheSize
 * turns the byte total into text with formatSize. One shared instance is handed out through
 * getInstance.
 */
package com.belrovio.util

import android.app.Activity
import android.os.Environment
import com.belrovio.customview.ToastHelper
import app.settings.AppSettings
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class CaheUtil {
    companion object {
        /**
         * Synchronized lazy creation means concurrent first calls to getInstance all get the same
         * instance.
         */
        private val util: Lazy<CaheUtil> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CaheUtil() }

        fun getInstance(): CaheUtil {
            return util.value
        }
    }

    fun clearCache(activity:Activity) {
        val internalDir = activity.cacheDir
        deleteFile(internalDir)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalDir = activity.externalCacheDir!!
            deleteFile(externalDir)
        }
        ToastHelper.showShortToast(AppSettings.cleanupSuccessText)
    }

    /**
     * Recurses depth-first and deletes each regular file it reaches under the given path.
     */
    private fun deleteFile(file: File) {
        if (file.isFile()) {
            file.delete()
        }
        if (file.isDirectory()) {
            val childFilePaths = file.listFiles()
            childFilePaths.forEach { childFile ->
                deleteFile(childFile)
            }

        }
    }

    fun getCacheSize(activity: Activity) :String {
        var cacheSize = 0L
        val internalDir = activity.cacheDir
        cacheSize += getFileSize(internalDir)
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalDir = activity.externalCacheDir!!
            cacheSize += getFileSize(externalDir)
        }
        return formatSize(cacheSize)
    }

    /**
     * Sizes under 1 KB print in KB and all others in MB, rounded half-up to two places: 512 bytes
     * gives 0.50KB, and 512000 bytes gives 500 KB and then 0.49MB.
     */
    fun formatSize(size: Long): String {
        if (size <= 0) {
            return "0.00 KB"
        }
        val kb = size / 1024f
        if (kb < 1) {
            return BigDecimal(kb.toString()).setScale(2, RoundingMode.HALF_UP)
                .toPlainString() + "KB"
        }
        val mb = kb / 1024
        return BigDecimal(mb.toString()).setScale(2, RoundingMode.HALF_UP)
            .toPlainString() + "MB"
    }

    fun getFileSize(file: File): Long {
        var size = 0L
        // Any exception is printed and swallowed, so the result is whatever was summed before the
        // exception was thrown.
        try {
            if (file.isFile()) {
                size += file.length()
            }
            if (file.isDirectory()) {
                for (childFile in file.listFiles()) {
                    size += getFileSize(childFile)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return size
    }
}
