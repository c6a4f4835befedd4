/*
 * Loads the analysis screen's data. Each public method pairs one remote call, made on a newly
 * created AccountApi or PredictionApi service, with one of six LiveData fields, and passes both to
 * launchVmRequest. Each field is fed by exactly one method. The methods share no state beyond
 * those fields, so they can be called in any order.
 */
package trade.markets.markets.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.api.PredictionApi
import app.network.ApiProvider
import app.result.Result2
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest

class AnalysisViewModel : BaseViewModel() {

    var emotionData: MutableLiveData<Result2<*>> = MutableLiveData()
    var emotionHistoryData: MutableLiveData<Result2<*>> = MutableLiveData()
    var newsAnalysisData: MutableLiveData<Result2<*>> = MutableLiveData()
    var topicData: MutableLiveData<Result2<*>> = MutableLiveData()
    var newsSelectedList: MutableLiveData<Result2<*>> = MutableLiveData()
    var accountList: MutableLiveData<Result2<*>> = MutableLiveData()


    fun loadAccountList() {
        launchVmRequest(this,
            {
                ApiProvider.instance.createService(AccountApi::class.java)
                    .listAccounts()
            },
            accountList
        )
    }

    fun getEmotionHistoryData(id: String) {
        launchVmRequest(this,
            {
                ApiProvider.instance.createService(PredictionApi::class.java)
                    .getEmotionTimeseries(id)
            },
            emotionHistoryData
        )
    }


    fun getAnalysisHotNewsData(id: String) {
        launchVmRequest(this,
            {
                // Unlike the paged size of 10 in MarketNewsInfoViewModel, this asks for a fixed
                // count of 5 and keeps no paging state, so repeated calls return the same batch.
                ApiProvider.instance.createService(AccountApi::class.java)
                    .listSymbolNews(id, arrayListOf(""), 5, "")
            },
            newsSelectedList
        )
    }

    fun getAnalysisNewsData(id: String) {
        launchVmRequest(this,
            {
                ApiProvider.instance.createService(PredictionApi::class.java)
                    .getNewsAnalysis(id)
            },
            newsAnalysisData
        )
    }


    fun getEmotionAnalysisData(id: String) {
        launchVmRequest(this,
            {
                ApiProvider.instance.createService(PredictionApi::class.java)
                    .getEmotionEntity(id)
            },
            emotionData
        )
    }


    fun getTopicList(id: String) {
        launchVmRequest(this,
            {
                // The id is spliced straight into the path, so id "42" requests
                // /app/article-analytics/topic-counts/42, and an id that contains slashes changes
                // which path is called.
                ApiProvider.instance.createService(AccountApi::class.java)
                    .fetchUrlTopics("/app/article-analytics/topic-counts/${id}")
            },
            topicData
        )
    }


}
