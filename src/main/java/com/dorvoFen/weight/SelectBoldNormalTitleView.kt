/*
 * Makes a ColorTransitionPagerTitleView tab use NotoSans SemiBold when selected and NotoSans
 * Regular when deselected, whatever the app language. Both fonts are loaded once in init.
 */
package com.dorvoFen.weight

import android.content.Context
import android.graphics.Typeface
import io.flutter.embedding.engine.loader.FlutterLoader as FlutterAssetLoader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 切换选中字体
 */
class SelectBoldNormalTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    private lateinit var flutterLoader: FlutterAssetLoader
    /**
     * 字体 加载 半粗体 字体
     */
    private var boldTypeface: Typeface

    /**
     * 字体 加载 常规 字体
     */
    private var regularTypeface: Typeface

    init {
        // startInitialization must run before getLookupKeyForAsset, which maps an asset path to
        // where Flutter packs it inside the APK assets.
        if (!::flutterLoader.isInitialized) context?.let{ctx -> flutterLoader = FlutterAssetLoader().also{it.startInitialization(ctx)}}
        boldTypeface = Typeface.createFromAsset(context?.assets, flutterLoader.getLookupKeyForAsset("assets/fonts/NotoSans-SemiBold.ttf"))
        regularTypeface = Typeface.createFromAsset(context?.assets, flutterLoader.getLookupKeyForAsset("assets/fonts/NotoSans-Regular.ttf"))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // super runs first so the color transition still applies, then only the face is swapped.
        setTypeface(regularTypeface)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTypeface(boldTypeface)
    }
}
