/*
 * Supplies host lists for four categories by decoding the JSON list stored in
 * AppCacheStore.domainUrls and keeping the entries whose type code matches. When nothing is
 * stored, or no entry matches, it uses a built-in list instead. persistDomainList writes the JSON
 * that loadDomains reads back, and an empty or null list clears it so the defaults apply again.
 * getRefreshIntervals and saveDomainListIfSet work the same way over AppCacheStore.klineTimeData,
 * holding a JSON array of integers.
 */
package app.domain

import app.text.AppCacheStore
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.toJson
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.DomainListItem

object DomainRepository {

    val instance get() = this

    var cachedDomains: List<*>? = null

    fun getApiDomains(): List<String> {
        return loadDomains(DOMAIN_TYPE_API)
    }

    fun getVibeDomains(): List<String> {
        return loadDomains(DOMAIN_TYPE_VIBE)
    }

    fun getH5Domains(): List<String> {
        return loadDomains(DOMAIN_TYPE_H5)
    }

    fun getFallbackDomains(): List<String> {
        return loadDomains(DOMAIN_TYPE_FALLBACK)
    }

    /**
     * Decodes the whole stored list on every call, keeps items whose type equals the code, and
     * maps them to domainName in stored order. For example, stored types [1, 3, 1] give two names
     * for code 1, while code 2 matches nothing and falls back to the defaults. Malformed JSON
     * makes Gson throw, and nothing here catches it.
     */
    fun loadDomains(type: Int): ArrayList<String> {
        val result: ArrayList<String>
        val serialized = AppCacheStore.domainUrls
        result = if (serialized.isNotEmpty()) {
            val decoded: ArrayList<DomainListItem> = getGson()
                .fromJson(serialized, DomainListType().type)

            val filtered = decoded?.filterTo(ArrayList()) { it.type == type }
            if (!filtered.isNullOrEmpty()) {
                ArrayList<String>().also { list ->
                    filtered.forEach { list.add(it.domainName) }
                }
            } else {
                getDefaultDomains(type)
            }
        } else {
            getDefaultDomains(type)
        }
        return result
    }

    /**
     * Builds a new list on every call, so callers may change it. Code 3, code 4 and any unknown
     * code all return the same five H5 hosts.
     */
    fun getDefaultDomains(type: Int): ArrayList<String> {
        return when (type) {
            DOMAIN_TYPE_API -> arrayListOf(
                "app-api.alpha.example",
                "app-api.bravo.example",
                "app-api.charlie.example",
                "app-api.delta.example",
                "app-api.echo.example"
            )
            DOMAIN_TYPE_VIBE -> arrayListOf(
                "service.foxtrot.example"
            )
            DOMAIN_TYPE_H5 -> arrayListOf(
                "app-h5.alpha.example",
                "app-h5.bravo.example",
                "app-h5.charlie.example",
                "app-h5.delta.example",
                "app-h5.echo.example"
            )
            DOMAIN_TYPE_FALLBACK -> arrayListOf(
                "app-h5.alpha.example",
                "app-h5.bravo.example",
                "app-h5.charlie.example",
                "app-h5.delta.example",
                "app-h5.echo.example"
            )
            else -> arrayListOf(
                "app-h5.alpha.example",
                "app-h5.bravo.example",
                "app-h5.charlie.example",
                "app-h5.delta.example",
                "app-h5.echo.example"
            )
        }
    }

    /**
     * Reads the stored JSON integer array. If nothing is stored, it returns the default list of
     * nine values.
     */
    fun getRefreshIntervals(): java.util.ArrayList<Int> {
        val raw = AppCacheStore.klineTimeData
        return if (raw.isNotEmpty()) {
            val token = object : TypeToken<java.util.ArrayList<Int>>() {}
            val intervals: java.util.ArrayList<Int> = getGson().fromJson(raw, token.type)
            intervals
        } else {
            arrayListOf(1, 5, 15, 30, 60, 240, 1440, 10080, 43200)
        }
    }

    /**
     * Items must serialize with the type and domainName fields for loadDomains to match them. A
     * null result from toJson is stored as "", which loadDomains treats as nothing stored.
     */
    fun persistDomainList(list: List<*>?) {
        if (!list.isNullOrEmpty()) {
            AppCacheStore.domainUrls = list.toJson() ?: ""
        } else {
            AppCacheStore.domainUrls = ""
        }
    }

    /**
     * A null list leaves the stored value unchanged. Unlike persistDomainList, an empty list is
     * still serialized and written.
     */
    fun saveDomainListIfSet(list: List<*>?) {
        if (list != null) {
            AppCacheStore.klineTimeData = list.toJson() ?: ""
        }
    }

    /**
     * A concrete TypeToken subclass keeps the generic ArrayList<DomainListItem> type for Gson
     * despite erasure.
     */
    private class DomainListType : TypeToken<ArrayList<DomainListItem>>()

    /**
     * These codes are compared with the type field of each stored DomainListItem.
     */
    private const val DOMAIN_TYPE_API = 1
    private const val DOMAIN_TYPE_VIBE = 2
    private const val DOMAIN_TYPE_H5 = 3
    private const val DOMAIN_TYPE_FALLBACK = 4
}
