/*
 * Supplies a stored per-install device ID, a readable model name and the app's version name.
 * getDeviceId reads and writes the ID and a first-install flag in the default MMKV store while
 * holding a class-wide lock, so concurrent first calls cannot each store a different ID.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.tencent.mmkv.MMKV

import java.util.UUID
import java.util.regex.Pattern


object DeviceIdProvider {
    private val INVALID_CHARS_PATTERN: Pattern = Pattern.compile("[^a-zA-Z0-9_]")

    fun getDeviceId(context: Context?): String {
        if (context == null) return ""
        synchronized(DeviceIdProvider::class.java) {
            // The flag reads false until this method sets it, so the first call after install sees
            // isFirstInstall as true.
            val isFirstInstall = !MMKV.defaultMMKV().decodeBool("APP_IS_NEW_INSTALL")
            var appDeviceId = MMKV.defaultMMKV().decodeString("PREFS_DEVICE_ID")
            if (appDeviceId.isNullOrEmpty()) {
                if (isFirstInstall) {
                    appDeviceId = DeviceId(context).getDeviceUuid().toString()
                    MMKV.defaultMMKV().encode("PREFS_DEVICE_ID", appDeviceId)
                    MMKV.defaultMMKV().encode("APP_IS_NEW_INSTALL", true)
                } else {
                    val rawId = UUID.randomUUID().toString()
                    appDeviceId = sanitize(rawId)
                    if (appDeviceId != null) {
                        MMKV.defaultMMKV().encode("PREFS_DEVICE_ID", appDeviceId)
                    }
                }
            }
            return appDeviceId ?: ""
        }
    }

    val deviceModel: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // The prefix check ignores case. For example, manufacturer "acme" with model "acme x1"
            // gives "Acme x1", and with model "X1" gives "Acme X1".
            return if (model.startsWith(manufacturer, true)) {
                model.replaceFirstChar { it.titlecase() }
            } else {
                manufacturer.replaceFirstChar { it.titlecase() } + " " + model
            }
        }

     fun getAppVersion(mContext: Context): String {
         return try {
             mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName.toString()
         } catch (e: PackageManager.NameNotFoundException) {
             e.printStackTrace()
             ""
         }
     }

    /**
     * Cuts the text to 40 characters, then replaces any character other than a letter, digit or
     * underscore with "_".
     */
    private fun sanitize(value: String?): String? {
        if (value == null) return null
        var sanitized = value
        val maxLength = 40
        if (sanitized.length > maxLength) {
            sanitized = sanitized.substring(0, maxLength)
        }
        return INVALID_CHARS_PATTERN.matcher(sanitized).replaceAll("_")
    }


}
