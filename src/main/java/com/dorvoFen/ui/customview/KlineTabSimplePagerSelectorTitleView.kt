/*
 * Builds a tab title for a MagicIndicator pager that changes its text colour, typeface and
 * background when the tab is selected or deselected. The init blocks run in source order: padding
 * first, then a new FlutterLoader is started with the context, then both fonts are loaded through
 * that loader. The font block needs the loader from the block before it, so the context must be
 * non-null. The two typefaces are created once per view and reused on every selection change.
 */
package com.dorvoFen.ui.customview

import android.content.Context
import android.graphics.Typeface
import com.belrovio.base.ext.getColor2
import com.dorvoFen.R
import io.flutter.embedding.engine.loader.FlutterLoader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import com.belrovio.base.ext.dp

class KlineTabSimplePagerSelectorTitleView(context: Context?) : SimplePagerTitleView(context) {
    private lateinit var flutterLoader: FlutterLoader
    private var boldTypeface: Typeface? = null
    private var regularTypeface: Typeface? = null

    init {
        val paddingLeftRight = dp(10f)
        val paddingTop = dp(1f)
        val paddingBottom = dp(2f)
        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingBottom)
    }

    init {
        // The loader is created only when a context is given, and the font block below relies on
        // it.
        if (!::flutterLoader.isInitialized && context != null) {
            flutterLoader = FlutterLoader()
            flutterLoader.startInitialization(context)
        }
    }

    init {
        //这里将字体转换为粗体
        val keyBold = flutterLoader.getLookupKeyForAsset("assets/fonts/NotoSans-SemiBold.ttf")
        boldTypeface = Typeface.createFromAsset(context?.assets, keyBold)
        val key = flutterLoader.getLookupKeyForAsset("assets/fonts/NotoSans-Regular.ttf")
        regularTypeface = Typeface.createFromAsset(context?.assets, key)
    }

    /**
     * Deselected state uses grey text, the regular face and a plain white background.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(getColor2(R.color.color_6D6F75))
        setTypeface(regularTypeface)
        setBackgroundResource(R.color.white)
    }

    /**
     * Selected state uses blue text, the semi-bold face and a drawable background.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(getColor2(R.color.color_0156FC))
        setTypeface(boldTypeface)
        setBackgroundResource(R.drawable.shape_f2f6ff_3_bg)
    }
}
