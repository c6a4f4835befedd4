/*
 * Looks up display text by key and loads images into ImageViews with Glide, as extension functions
 * and as UiUtils call forms. Text lookup tries the language cache first, then a string resource
 * with the same name, and gives an empty string when neither exists. The image loaders accept a
 * null view and skip loading when the view's context is a finishing Activity. They differ in their
 * default drawable and in circle cropping. UiUtils only forwards to these functions.
 */
package app.text

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.loadImageWithError
import com.dorvoFen.R
import com.dorvoFen.language.LanguageManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

/**
 * 先查语言缓存，没有时按 key 取 string 资源，都没有返回空串
 */
fun translate(key: String): String {
    val value = LanguageManager.getCachedString(key)
    // An empty cached value counts as missing, so a key cached as empty still falls through to the
    // resources.
    if (value.isEmpty()) {
        val resId = BaseApplication.instance.resources.getIdentifier(
            key,
            "string",
            BaseApplication.instance.packageName
        )
        // getIdentifier returns 0 when no string resource has this name, so an unknown key yields
        // "" instead of getString failing.
        return if (resId != 0) BaseApplication.instance.getString(resId) else ""
    }
    return value
}

/** The receiver form of [translate]: "key".translate(). */
@JvmName("translateKey")
fun String.translate(): String = translate(this)

/**
 * 加载图片
 */
fun ImageView?.loadImage(url: String?) {
    this?.also {
        if (context == null) {
            return@also
        }
        //增加防护层
        if (context is Activity && (context as Activity).isFinishing) {
            return@also
        }
        // The same drawable serves as placeholder and error image, so a failed load leaves the
        // default icon showing.
        Glide.with(context).load(url)
            .placeholder(R.drawable.ic_def_forex_product_icon)
            .error(R.drawable.ic_def_forex_product_icon)
            .into(this)
    }
}
/**
 * 加载图片
 */
fun ImageView?.loadImageAny(path : Any) {
    this?.also {
        if (context == null) {
            return@also
        }
        //增加防护层
        if (context is Activity && (context as Activity).isFinishing) {
            return@also
        }
        Glide.with(context).load(path)
            .into(this)
    }
}

/**
 * 加载新闻的资讯图标
 */
fun ImageView?.loadNewsImage(url: String?){
    loadImageWithError(this, url, R.drawable.icon_news_default)
}

/**
 * 加载图标数据
 */
fun ImageView?.loadProductImage(url : String?){
    this?.run {
        if (this.context == null) {
            return
        }
        if (this.context is Activity && (this.context as Activity).isFinishing) {
            return
        }
        // Unlike loadImage, this crops the image to a circle and uses the product default icon as
        // placeholder and error image.
        Glide.with(context).load(url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.ic_def_product_icon)
            .error(R.drawable.ic_def_product_icon)
            .into(this)
    }
}

fun TextView.setTextByKey(key: String) {
    text = translate(key)
}

fun TextView.setHintByKey(key: String) {
    hint = translate(key)
}

/**
 * The helpers above in the call form UiUtils.x(view, ...), which most screens use.
 */
object UiUtils {
    @JvmStatic
    fun translate(key: String): String = app.text.translate(key)

    fun getString(key: String): String = app.text.translate(key)

    fun setTextByKey(view: TextView, key: String) = view.setTextByKey(key)

    fun setHintByKey(view: TextView, key: String) = view.setHintByKey(key)

    fun loadImage(view: ImageView?, url: String?) = view.loadImage(url)

    fun loadImageAny(view: ImageView?, path: Any) = view.loadImageAny(path)

    fun loadNewsImage(view: ImageView?, url: String?) = view.loadNewsImage(url)

    fun loadProductImage(view: ImageView?, url: String?) = view.loadProductImage(url)
}
