@file:JvmName("AndroidExtKt")

package com.belrovio.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.belrovio.base.BaseApplication
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.bumptech.glide.request.RequestOptions
import java.io.Serializable

/**
 * Resolves the color through BaseApplication.instance, so it works without a view or Activity
 * context.
 */
fun getColor2(color: Int): Int {
    return BaseApplication.instance.getColor(color)
}

fun Int.getColor(): Int = getColor2(this)

/** The receiver form of [getColor2]: R.color.x.getColor2(). */
@JvmName("getColor2Ext")
fun Int.getColor2(): Int = getColor2(this)

/**
 * 根据API版本兼容获取 Intent 中的 Parcelable
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String, m_class: Class<T>): T? {
    // On API 33 and above the typed overload checks the class; below it the untyped call returns
    // whatever Parcelable is stored under key, unchecked against m_class.
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(key, m_class)
    } else {
        // 对于低版本直接忽略泛型类型
        @Suppress("deprecation")
        getParcelableExtra(key)
    }
}

/**
 * Same split as the Intent version: m_class is only enforced on API 33 and above.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String, m_class: Class<T>): Parcelable? {
    return if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, m_class)
    } else {
        // 对于低版本直接忽略泛型类型
        @Suppress("deprecation")
        getParcelable(key)
    }
}

fun Context.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The receiver must be an Activity; any other Context fails this cast with ClassCastException.
    imm.hideSoftInputFromWindow(
        (this as Activity).window.decorView.windowToken,
        0
    )
}

/**
 * 判断[collection]是否为空
 */
fun isCollectionEmpty(collection: Collection<*>?): Boolean {
    return collection.isNullOrEmpty()
}

fun loadImage(view: ImageView?, uri: Uri) {
    // Returns without loading when the view or its context is null, or its Activity is finishing,
    // so no request is started for a closing screen.
    if (view?.context == null || view.context is Activity && (view.context as Activity).isFinishing) return
    Glide.with(view.context)
        .load(uri)
        .into(view)
}

fun loadImage(view: ImageView?, path: String?) = loadImageWithPlaceholder(view, path, 0)

fun loadImageWithPlaceholder(view: ImageView?, path: String?, @DrawableRes placeholderRes: Int) {
    if (view?.context == null || view.context is Activity && (view.context as Activity).isFinishing) return
    var glide = Glide.with(view.context)
        .load(path)
    // Only a positive resource id is applied, and both calls get the same id; loadImage passes 0
    // to skip them.
    if (placeholderRes > 0) glide = glide.placeholder(placeholderRes)
        .error(placeholderRes)
    glide.into(view)
}

fun loadImageWithError(view: ImageView?, path: String?, @DrawableRes errorRes: Int) {
    if (view?.context == null || view.context is Activity && (view.context as Activity).isFinishing) return
    var glide = Glide.with(view.context)
        .load(path)
    // A zero or negative errorRes leaves the request unchanged.
    if (errorRes > 0) glide = glide.error(errorRes)
    glide.into(view)
}


fun loadRoundedImage(view: ImageView?, path: String?, radius: Float) =
    loadRoundedImageWithPlaceholder(view, path, radius, 0)

fun loadRoundedImageWithPlaceholder(
    view: ImageView?,
    path: String?,
    radius: Float,
    @DrawableRes placeholderRes: Int
) {
    if (view?.context == null || view.context is Activity && (view.context as Activity).isFinishing) return
    // radius is in dp and goes through dpToPx before it is passed on.
    var glide = Glide.with(view.context)
        .load(path)
        .apply(RequestOptions().transform(RoundedCorners(dpToPx(radius).toInt())).disallowHardwareConfig())
    if (placeholderRes > 0) glide = glide.placeholder(placeholderRes)
        .error(placeholderRes)
    glide.into(view)
}

fun Float?.floatOrZero() = this ?: 0f

@JvmName("floatOrZeroOf")
fun floatOrZero(value: Float?) = value ?: 0f

/**
 * 向 bundle 中放入值
 * @param key
 * @param o
 */
fun Bundle.putValue(key: String, o: Any?) = when (o) {
    is Boolean -> putBoolean(key, o)
    is String -> putString(key, o)
    is Int -> putInt(key, o)
    is Short -> putShort(key, o)
    is Long -> putLong(key, o)
    is Byte -> putByte(key, o)
    is ByteArray -> putByteArray(key, o)
    is Char -> putChar(key, o)
    is CharArray -> putCharArray(key, o)
    is CharSequence -> putCharSequence(key, o)
    is Float -> putFloat(key, o)
    is Bundle -> putBundle(key, o)
    is Parcelable -> putParcelable(key, o)
    is Serializable -> putSerializable(key, o)
    else -> throw IllegalStateException("Type of property $key is not supported")
}

/**
 * 设置左侧图标
 * @receiver TextView
 * @param drawableRes Int
 */
fun TextView.setLeftDrawable(@DrawableRes drawableRes: Int) {
    val drawable = context.getDrawable(drawableRes)
    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
}

/**
 * 设置右侧图标
 * @receiver TextView
 * @param drawableRes Int
 */
fun TextView?.setRightDrawable(@DrawableRes drawableRes: Int) {
    // A null receiver throws NullPointerException here.
    val drawable = this!!.context.getDrawable(drawableRes)
    drawable?.setBounds(drawable.minimumWidth, 0, 0, drawable.minimumHeight)
    setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
}


/**
 * 统一处理 OnClickListener
 * @param listener View.OnClickListener
 * @param views Array<out View>
 */
fun setClickListeners(listener: View.OnClickListener, vararg views: View) {
    // Every view gets the same listener instance; an empty vararg does nothing.
    views.forEach { it.setOnClickListener(listener) }
}

fun JSONObject.toRequestBody(): RequestBody {
    // The body is the object's toString() text, sent with media type application/json.
    return toString().toRequestBody("application/json".toMediaType())
}
