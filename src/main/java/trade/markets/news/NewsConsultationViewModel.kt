/*
 * Loads paged symbol news and single news details through AccountApi, with launchVmRequest posting
 * each result into its own LiveData. The two list loaders share one pageNum cursor. A first-page
 * call resets the cursor to empty, and setPageNum is the only thing that moves it forward. A
 * NewsSelectedBean can also be cached as JSON in MMKV and read back with Gson.
 */
package trade.markets.news

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.getGson
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.base.ext.toJson
import com.belrovio.delegate.MMKVDelegate
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.New
import com.selraren.business.bean.NewsSelectedBean

class NewsConsultationViewModel : BaseViewModel() {

    private val newsSelectedLiveData = MutableLiveData<Result2<NewsSelectedBean>>()
    private val newsListLiveData = MutableLiveData<Result2<NewsSelectedBean>>()
    private val newsLiveData = MutableLiveData<Any>()
    // Cached news JSON, persisted in MMKV under the key "new"
    private var newInfo   by MMKVDelegate("new", "")
    private val newsDetailLiveData = MutableLiveData<Result2<New>>()

    /**
     * An empty string marks the first page. The cursor is sent to the API as-is.
     */
    private var pageNum = ""

    private var pageSize = 10

    fun getNewsSelectedList(): MutableLiveData<Result2<NewsSelectedBean>> {
        return newsSelectedLiveData
    }

    /**
     * Sends topics with the request. loadNewsList sends null instead and posts to
     * newsListLiveData, so the two lists have separate observers but share pageNum.
     */
    fun getNewsSelectedList(firstFlag: Boolean, entityId: String, topics: ArrayList<String>) {
        if (firstFlag) {
            pageNum = ""
        }
        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java)
                .listSymbolNews(entityId, topics, pageSize, pageNum)
        }, newsSelectedLiveData)
    }

    fun loadNewsDetail(id:String) {
        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java)
                .getLatestAnalyticsDetail(id)
        }, newsDetailLiveData)
    }



    /**
     * The subclass keeps NewsSelectedBean as the generic type that Gson needs.
     */
    class NewsSelectedTypeToken : TypeToken<NewsSelectedBean>()


    fun getCachedNewsSelected(): NewsSelectedBean? {
        val newInfoStr = getCachedNewsJson()
        val type = NewsSelectedTypeToken().type
        /**
         * Any parse failure is printed and returned as null.
         */
        return try {
            getGson().fromJson<NewsSelectedBean>(newInfoStr, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }


    fun getNewsListLiveData(): MutableLiveData<Result2<NewsSelectedBean>> {
        return newsListLiveData
    }



    fun getCachedNewsJson() = newInfo



    fun getNewsDetailLiveData(): MutableLiveData<Result2<New>> = newsDetailLiveData

    fun loadNewsList(firstFlag: Boolean, entityId: String) {
        if (firstFlag) {
            pageNum = ""
        }
        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java)
                .listSymbolNews(entityId, null, pageSize, pageNum)
        }, newsListLiveData)
    }




    fun cacheNewsSelected(new: NewsSelectedBean) {
        // Goes through setCachedNewsJson, so getCachedNewsSelected reads back exactly this JSON.
        setCachedNewsJson(toJson(new).toString())
    }

    fun setCachedNewsJson(newInfoStr: String) {
        newInfo = newInfoStr
    }

    fun setPageNum(firstPageNum: String?) {
        // A null argument leaves the cursor unchanged, so the next request asks for the same page
        // again.
        firstPageNum?.let {
            pageNum = firstPageNum
        }
    }



}
