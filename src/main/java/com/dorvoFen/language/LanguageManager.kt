/*
 * Keeps the app's UI language and its server-supplied translation strings in step across the
 * MultiLanguages locale, a Room database and an in-memory map. Data enters either from a server
 * LanguageConfig via insertLanguageConfig or from a bundled assets JSON file, and is written to
 * the database by insertLanguage. After each write, the locale is set first and then
 * initCacheLanguageMap reloads the cache for that locale. When the database has no row for the
 * current code, the init methods fall back to a zh_CN or English row, or to the assets file.
 */
package com.dorvoFen.language

import android.content.Context
import app.util.AppLogger
import app.util.DeviceIdProvider
import com.belrovio.base.ext.getGson
import com.google.gson.reflect.TypeToken
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.dorvoFen.room.AppDatabase
import com.dorvoFen.room.Language
import com.dorvoFen.room.LanguageContent
import com.selraren.business.bean.LanguageConfig
import com.selraren.business.bean.LanguageItem
import com.selraren.business.bean.LanguageListItem
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object LanguageManager {

    /** 支持的语言列表（由 [setLanguageList] 更新）。 */
    private val languageList: MutableList<LanguageItem> = mutableListOf()

    /** 当前生效的国际化字符串缓存：key -> value。 */
    private val languageCache = hashMapOf<String, String>()

    // ------------------------- 语言码 -------------------------

    /** 把服务器 [LanguageListItem] 列表转成 Room 实体（按 [languageId] 关联）。 */
    private fun toLanguageEntities(
        languageId: Long,
        items: List<LanguageListItem>
    ): List<LanguageContent> = items.map {
        // Server `code` becomes the lookup key and `name` the displayed text, so the cache maps
        // code to name.
        LanguageContent(
            languageId = languageId,
            contentKey = it.code,
            contentValue = it.name
        )
    }

    /**
     * 当前 App 语言码。简体中文返回 "zh_CN"，繁体中文返回 "zh_TW"，其他为 ISO-639 语言码（如 "en"）。
     */
    fun getAppLanguageCode(context: Context): String {
        // The result depends on which country the locale carries: zh-CN gives "zh_CN", and any
        // other Chinese country (for example zh-HK) gives "zh_TW". Non-Chinese locales drop the
        // country, so en-US gives "en".
        val locale = MultiLanguages.getAppLanguage(context)
        return if (MultiLanguages.equalsLanguage(locale, LocaleContract.getChineseLocale())) {
            if (MultiLanguages.equalsCountry(locale, LocaleContract.getSimplifiedChineseLocale())) {
                "zh_CN"
            } else {
                "zh_TW"
            }
        } else {
            locale.language
        }
    }

    // ------------------------- 缓存读写 -------------------------

    /** 取单个国际化字符串，未命中返回空串。 */
    fun getCachedString(key: String): String = languageCache[key] ?: ""

    /** 取整张缓存表（只读语义）。 */
    fun getCacheMap(): Map<String, String> = languageCache

    /** 用新 map 整体替换缓存。 */
    private fun replaceCacheMap(map: Map<String, String>) {
        // Clearing before putAll makes keys missing from the new map disappear, rather than
        // lingering from the previous language.
        languageCache.clear()
        languageCache.putAll(map)
    }

    /** 更新支持的语言列表（覆盖式写入），传入 null 时不做处理。 */
    fun setLanguageList(list: List<LanguageItem>?) {
        // A null list leaves the previously stored list untouched, while an empty list clears it.
        if (list == null) return
        languageList.clear()
        languageList.addAll(list)
    }

    /**
     * 获取当前支持的所有语言列表。
     * 列表为空时回退到「简体中文 / English」默认列表。
     */
    fun getSupportedLanguages(): List<LanguageItem> {
        // Callers get the internal list itself, not a copy, whenever it is non-empty.
        if (languageList.isEmpty()) {
            return listOf(
                LanguageItem("zh_CN", "简体中文"),
                LanguageItem(LocaleContract.getEnglishLocale().language, "English"),
            )
        }
        return languageList
    }

    // ------------------------- DB 读取 -------------------------

    /** 数据库中是否存在该语言，且其版本与当前应用版本一致。 */
    private suspend fun checkDatabaseVersion(context: Context, languageCode: String): Boolean {
        val languageInfo = AppDatabase.getInstance().languageDao().getLanguageByVersion(languageCode)
        val hasLatestData = if (languageInfo == null) {
            AppLogger.getLogger("AppLanguage").d("数据库中无${languageCode}语言列表")
            false
        } else {
            // A row written under an older app version counts as stale, so it is treated the same
            // as having no row.
            val latest = languageInfo.versionCode == DeviceIdProvider.getAppVersion(context)
            AppLogger.getLogger("AppLanguage").d("数据库中的${languageCode}语言列表是否是最新版本数据${latest}")
            latest
        }
        return hasLatestData
    }

    /** 将数据写入数据库（无数据时跳过），然后应用该语言并刷新缓存 */
    private suspend fun insertLanguage(context: Context, languageCode: String, languageList: List<LanguageListItem>?, updateTime: Long) {
        if (languageList.isNullOrEmpty()) {
            AppLogger.getLogger("AppLanguage").d("服务端配置不存在新数据")
        } else {
            AppLogger.getLogger("AppLanguage").d("开始插入服务器数据")
            val dao = AppDatabase.getInstance().languageDao()
            val existing = dao.getLanguageByVersion(languageCode)
            // When no row exists yet, the contents are built with languageId 0.
            val contents = toLanguageEntities(existing?.id ?: 0L, languageList)
            if (existing == null) {
                // First write for this code stamps the row with the current app version, which is
                // what checkDatabaseVersion compares against.
                dao.insertLanguageAndContents(
                    com.dorvoFen.room.Language(
                        languageName = languageCode,
                        updateTime = updateTime,
                        versionCode = DeviceIdProvider.getAppVersion(context)
                    ),
                    contents
                )
            } else {
                // Keeping existing.id leaves the row and its contents linked under the same id;
                // replaceLanguageContents stores the new updateTime but keeps the stored versionCode.
                dao.replaceLanguageContents(
                    com.dorvoFen.room.Language(
                        id = existing.id,
                        languageName = languageCode,
                        updateTime = updateTime,
                        versionCode = DeviceIdProvider.getAppVersion(context)
                    ),
                    contents
                )
            }
        }
        // 初始化应用内语言
        applyAppLanguage(context, languageCode)
        // 初始化国际化文
        initCacheLanguageMap(context)
    }

    /** 把服务器下发的国际化配置写入数据库，并应用到当前 App 语言。 */
    suspend fun insertLanguageConfig(context: Context, languageConfig: LanguageConfig) {
        insertLanguage(
            context = context,
            languageCode = languageConfig.language,
            languageList = languageConfig.languageList,
            updateTime = languageConfig.updateTime
        )
    }

    /** 获取指定语言的更新时间，无记录时返回 0。 */
    suspend fun getLanguageUpdateTime(languageCode: String): Long {
        // A row loaded from assets also stores 0, so 0 does not distinguish "no row" from "preset
        // data only".
        val language = AppDatabase.getInstance().languageDao().getLanguageByVersion(languageCode)
        return language?.updateTime ?: 0L
    }

    // ------------------------- 初始化 -------------------------

    /** 把当前语言的国际化内容从 DB 读出并缓存（DB 缺失时插入预置数据）。 */
    suspend fun initCacheLanguageMap(context: Context) {
        // The code comes from the current app locale, so a "zh-HK" locale looks up "zh_TW".
        val languageCode = getAppLanguageCode(context)
        val dao = AppDatabase.getInstance().languageDao()
        val language = dao.getLanguageByVersion(languageCode)
        if (language == null) {
            // Control flows into initLanguageFromFile, which may call back into this method after
            // setting a normalized locale.
            initLanguageFromFile(context, languageCode)
            return
        }
        val map = dao.getLanguageDetailList(language.id)
            .associate { it.contentKey to it.contentValue }
        replaceCacheMap(map)
        AppLogger.getLogger("AppLanguage").d("初始化本地缓存数据成功 ---> $map")
    }

    /** 语言码归一为 zh_CN 或英文；数据库数据为最新则直接应用，否则读取 assets 文件。 */
    private suspend fun initLanguageFromFile(context: Context, languageCode: String) {
        // Every non-Chinese code, such as "fr", is collapsed to English, and "zh_TW" collapses to
        // "zh_CN". Only these two codes have a preset fallback.
        val useLanguageCode = if (languageCode.startsWith("zh")) {
            "zh_CN"
        } else {
            LocaleContract.getEnglishLocale().language
        }
        if (checkDatabaseVersion(context, useLanguageCode)) {
            applyAppLanguage(context, useLanguageCode)
            // Re-enters initCacheLanguageMap, which now finds the row because the locale was just
            // switched to useLanguageCode.
            initCacheLanguageMap(context)
            return
        }
        loadLocalLanguageFile(context, useLanguageCode)
    }

    /**
     * 初始化国际化语言配置：先尝试走 DB，DB 缺失或非最新版本则走 assets 文件。
     */
    suspend fun initLanguageFromLocal(context: Context, languageCode: String) {
        AppLogger.getLogger("AppLanguage").d("本地数据检查")
        // The version check uses the passed code, but the cache is later loaded for whatever code
        // the locale yields after applyAppLanguage.
        val hasLatestData = checkDatabaseVersion(context, languageCode)
        if (hasLatestData) {
            AppLogger.getLogger("AppLanguage").d("使用本地数据库数据")
            applyAppLanguage(context, languageCode)
            initCacheLanguageMap(context)
        } else {
            AppLogger.getLogger("AppLanguage").d("进行文件读取")
            initLanguageFromFile(context, languageCode)
        }
    }

    /** 从 assets/{xx}_language.json 读取预置语言数据写入 DB。 */
    private suspend fun loadLocalLanguageFile(context: Context, languageCode: String) {
        // Only two asset files are consulted. Any code starting with "zh" uses the Chinese file
        // and everything else uses the English one.
        val fileName = if (languageCode.startsWith("zh")) {
            "zh_language.json"
        } else {
            "en_language.json"
        }
        AppLogger.getLogger("AppLanguage").d("开始本地文件读取 languageCode ---> $languageCode  fileName ---> $fileName")
        var jsonString: String? = null
        context.assets.apply {
            try {
                val inputStream = open(fileName)
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                val stringBuilder = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    stringBuilder.append(line)
                }
                bufferedReader.close()
                jsonString = stringBuilder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (jsonString != null) {
            val itemType = object : TypeToken<ArrayList<LanguageListItem>>() {}.type
            // A Gson parse error is not caught in this method and propagates to the caller.
            val languageList = getGson().fromJson<ArrayList<LanguageListItem>>(jsonString, itemType)
            AppLogger.getLogger("AppLanguage").d("本地文件读取成功")
            insertLanguage(
                context = context,
                languageCode = languageCode,
                languageList = languageList,
                updateTime = 0L
            )
        } else {
            AppLogger.getLogger("AppLanguage").d("本地文件读取失败")
        }
    }

    /** 把语言码同步到 [MultiLanguages]。 */
    private fun applyAppLanguage(context: Context, languageCode: String) {
        // "zh_CN" splits into Locale("zh", "CN"). A code without an underscore, such as "en", gets
        // an empty country.
        val codeList = languageCode.split("_")
        val language = codeList.getOrNull(0) ?: LocaleContract.getEnglishLocale().language
        val country = codeList.getOrNull(1) ?: ""
        MultiLanguages.setAppLanguage(context, Locale(language, country))
        AppLogger.getLogger("AppLanguage").d("设置本地语种为 ---> $languageCode")
    }
}
