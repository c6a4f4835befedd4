/*
 * A ViewPump interceptor that changes TextView fonts after each inflation. Number text views and
 * edit texts get the D-DIN-PRO regular, medium or semi-bold weight. Other TextViews get NotoSans
 * only when the app language is English, and keep the font they were inflated with otherwise. Font
 * paths are turned into Flutter asset keys through a FlutterLoader. That loader is created and
 * started on the first inflation that yields a view, so it must exist before loadTypeface is used.
 * Each load creates a Typeface from the app assets and hands it to a callback that stores it in
 * the field for that weight.
 */
package com.dorvoFen.pump

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.hjq.language.LocaleContract
import com.dorvoFen.weight.textview.NumberEditText
import com.dorvoFen.weight.textview.NumberMediumEditText
import com.dorvoFen.weight.textview.NumberMediumTextView
import com.dorvoFen.weight.textview.NumberSemiBoldEditText
import com.dorvoFen.weight.textview.NumberSemiBoldTextView
import com.dorvoFen.weight.textview.NumberTextView
import io.flutter.embedding.engine.loader.FlutterLoader
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor
import app.market.theme.AppConfigProvider

class TextViewFontInterceptor : Interceptor {
    private var regularTypeface: Typeface? = null
    private var mediumTypeface: Typeface? = null
    private var semiBoldTypeface: Typeface? = null
    private var englishRegularTypeface: Typeface? = null
    private var englishSemiBoldTypeface: Typeface? = null

    /**
     * This is set in intercept before any loadTypeface call. Calling loadTypeface before the first
     * intercepted view throws UninitializedPropertyAccessException.
     */
    private lateinit var flutterLoader: FlutterLoader

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val request = chain.request()
        // The chain runs first so the inflated view exists. The same result is returned, and only
        // its font is changed.
        val response = chain.proceed(request)

        response.view?.let { view ->
            if (!::flutterLoader.isInitialized) {
                flutterLoader = FlutterLoader()
                flutterLoader.startInitialization(request.context)
            }

            val context = request.context
            if (view is TextView) {
                when (view) {
                    is NumberTextView, is NumberEditText -> {
                        // The when checks subclasses before the else branch, so number widgets
                        // never fall through to the language check.
                        val typeface = loadTypeface(context, "assets/fonts/D-DIN-PRO-Regular.otf") {
                            this.regularTypeface = it
                        }
                        view.setTypeface(typeface)
                    }
                    is NumberMediumTextView, is NumberMediumEditText -> {
                        val typeface = loadTypeface(context, "assets/fonts/D-DIN-PRO-Medium.otf") {
                            this.mediumTypeface = it
                        }
                        view.setTypeface(typeface)
                    }
                    is NumberSemiBoldTextView, is NumberSemiBoldEditText -> {
                        val typeface = loadTypeface(context, "assets/fonts/D-DIN-PRO-SemiBold.otf") {
                            this.semiBoldTypeface = it
                        }
                        view.setTypeface(typeface)
                    }
                    else -> {
                        // The app language code is compared with English's code. For any other
                        // language, plain TextViews keep their inflated typeface.
                        if(AppConfigProvider.getLanguageCode()==LocaleContract.getEnglishLocale().getLanguage()) {
                            // Only a style of exactly BOLD picks SemiBold. BOLD_ITALIC, or a null
                            // typeface (counted as 0), picks Regular.
                            val typeface = if ((view.typeface?.style ?: 0) == Typeface.BOLD) {
                                loadTypeface(context, "assets/fonts/NotoSans-SemiBold.ttf") {
                                    this.englishSemiBoldTypeface = it
                                }
                            } else {
                                loadTypeface(context, "assets/fonts/NotoSans-Regular.ttf") {
                                    this.englishRegularTypeface = it
                                }
                            }

                            view.setTypeface(typeface)
                        }

                    }
                }
            }
        }

        return response
    }

    fun loadTypeface(context: Context, assetPath: String, onLoaded: (Typeface) -> Unit): Typeface {
        // The Flutter lookup key maps the path to where Flutter packs that asset inside the APK's
        // assets.
        val key = flutterLoader.getLookupKeyForAsset(assetPath)
        // A new Typeface is created from the assets on every call, even when the stored field
        // already holds one.
        val tf = Typeface.createFromAsset(context.assets, key)
        onLoaded(tf)
        return tf
    }
}
