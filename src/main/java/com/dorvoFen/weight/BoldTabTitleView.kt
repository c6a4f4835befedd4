package com.dorvoFen.weight

import android.content.Context
import android.graphics.Typeface
import com.hjq.language.LocaleContract
import app.market.theme.AppConfigProvider
import io.flutter.embedding.engine.loader.FlutterLoader as FlutterAssetLoader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 用于统一各个语言下选择框的样式：英文使用 NotoSans 半粗体/常规字体，其他语言切换当前字体的粗细。
 */
class BoldTabTitleView(context: Context?) : SimplePagerTitleView(context) {

    private lateinit var flutterLoader: FlutterAssetLoader
    /**
     * 字体 加载 半粗体 字体
     */
    private var boldTypeface: Typeface

    /**
     * 字体 加载 常规 字体
     */
    private var regularTypeface: Typeface

    /**
     * Context must be non-null, because both font loads below read flutterLoader. Each view
     * instance loads its own two NotoSans typefaces from context.assets.
     */
    init {
        if (!::flutterLoader.isInitialized) context?.let{ctx -> flutterLoader = FlutterAssetLoader().also{it.startInitialization(ctx)}}
        boldTypeface = Typeface.createFromAsset(context?.assets, flutterLoader.getLookupKeyForAsset("assets/fonts/NotoSans-SemiBold.ttf"))
        regularTypeface = Typeface.createFromAsset(context?.assets, flutterLoader.getLookupKeyForAsset("assets/fonts/NotoSans-Regular.ttf"))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        // The language is read on every call, so a language switch shows at the next onDeselected
        // or onSelected. English swaps in NotoSans files; other languages keep the current family
        // and change only weight.
        if(AppConfigProvider.getLanguage()==LocaleContract.getEnglishLocale().language){
            typeface = regularTypeface
        }else{
            // Deriving a NORMAL typeface from the current one drops the bold set by onSelected;
            // passing the current typeface straight through would keep it bold.
            setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        if(AppConfigProvider.getLanguage()==LocaleContract.getEnglishLocale().language){
            typeface = boldTypeface
        }else{
            setTypeface(typeface, Typeface.BOLD)
        }
    }
}
