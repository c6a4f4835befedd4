/*
 * Pages through a symbol's news feed, using nextPageToken as the cursor. A refresh resets the
 * cursor. It moves forward only when the caller passes the next token to setPageNum before asking
 * for the following page.
 */
package trade.markets.markets.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.network.ApiProvider
import app.result.Result2
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest

class MarketNewsInfoViewModel : BaseViewModel() {

    var newsSelectedList: MutableLiveData<Result2<*>> = MutableLiveData()
    val pageSize: Int = 10
    private var nextPageToken: String = ""


    /**
     * A null argument keeps the previous token.
     */
    fun setPageNum(resultSize: String?) {
        if (resultSize != null) {
            nextPageToken = resultSize
        }
    }


    /**
     * If isRefresh is false and setPageNum was not called in between, the same token is sent
     * again.
     */
    fun getNewsSelectedList(
        isRefresh: Boolean = true,
        entityId: String,
        topics: ArrayList<String>? = null
    ) {
        if (isRefresh) {
            nextPageToken = ""
        }

        launchVmRequest(this,
            {
                ApiProvider.instance.createService(AccountApi::class.java)
                    .listSymbolNews(entityId, topics, pageSize, nextPageToken)
            },
            newsSelectedList
        )
    }
}
