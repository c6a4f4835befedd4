/*
 * Builds the requests for the prediction endpoints of PredictionApi and passes each one to
 * launchVmRequest together with the LiveData field that should receive its result. Screens call a
 * method and observe the matching field. Methods that send a body first build it as a JSONObject;
 * the others pass their arguments straight to the service call. No method reads another's field,
 * so calls can happen in any order.
 */
package trade.markets.markets.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.PredictionApi
import app.network.ApiProvider
import app.result.Result2 as ResultState
import app.text.UiUtils
import app.util.DecimalMath
import com.selraren.business.bean.KlineDataBean
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.base.ext.toRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class PredictionPriceViewModel : BaseViewModel() {
    /**
     * Each field is the target of exactly one method below: nullData receives the save result and
     * deleteNullData the delete result.
     */
    var nullData = MutableLiveData<ResultState<*>>()
    var deleteNullData = MutableLiveData<ResultState<*>>()
    var predictioningList = MutableLiveData<ResultState<*>>()
    var predictAllProduct = MutableLiveData<ResultState<*>>()
    var predictDetailData = MutableLiveData<ResultState<*>>()
    var calculationResult = MutableLiveData<ResultState<*>>()
    var detailPredictList = MutableLiveData<ResultState<*>>()
    var predictReleaseData = MutableLiveData<ResultState<*>>()
    /**
     * Unlike the other fields, this one is a val and is typed to the k-line bean list that
     * getKlineData posts.
     */
    val kLineData = MutableLiveData<ResultState<ArrayList<KlineDataBean>>>()



    /**
     * Worked trend example: a predictPrice of 1.25 against a marketPrice of 1.20 sends trend 2,
     * while 1.15 against 1.20 sends trend 1.
     */
    fun setPrediction(
        productName: String,
        marketPrice: String,
        predictPrice: String,
        expirationType: Int,
        digits: Int? = 0
    ) {
        // trend: 2 when the predicted price is above the market price, otherwise 1
        val pType = if (DecimalMath.isGreater(predictPrice, marketPrice)) 2 else 1
        val data = JSONObject().apply {
            put("productName", productName)
            put("marketPrice", marketPrice)
            put("predictPrice", predictPrice)
            put("expirationType", expirationType)
            put("trend", pType)
            // With org.json, putting a null value removes the key, so a caller passing digits =
            // null sends no "digits" field at all, whereas the default sends 0.
            put("digits", digits)
        }
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).savePrediction(data.toRequestBody()) },
            liveData = nullData,
        )
    }

    fun getPredictingList(productName: String) {
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).getPredicting(productName) },
            liveData = predictioningList,
        )
    }

    fun getPredictPortrait() {
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).getPredictPortrait() },
            liveData = predictReleaseData,
        )
    }

    fun getPredictProductList(status: Int) {
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).listPredictProducts(status) },
            liveData = predictAllProduct,
        )
    }

    /**
     * The productName is compared with the localized "all_products" text, so it only matches the
     * label shown in the current language.
     */
    fun getPredictDetailInfo(createStartTime: Long, createEndTime: Long, productName: String,) {
        val param = JSONObject().apply {
            // the "all products" entry is sent as an empty product filter
            put("productName", if (productName == UiUtils.getString("all_products")) "" else productName)
            // Both times go out as raw Long values, unconverted; the caller must supply them in
            // the unit the statistic endpoint expects.
            put("createStartTime", createStartTime)
            put("createEndTime", createEndTime)
        }
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).getPredictionStatistic(param.toRequestBody()) },
            liveData = predictDetailData,
        )
    }

    fun getPredictingDetailList(
        productName: String,
        status: Int,
        pageNum: Int,
    ) {
        val request = JSONObject().apply {
            // the "all products" entry is sent as an empty product filter
            put("productName", if (productName == UiUtils.getString("all_products")) "" else productName)
            put("status", status)
            put("pageNum", pageNum)
            // The page size is fixed at 20, so pageNum alone selects which slice the server
            // returns into detailPredictList.
            put("pageSize", 20)
        }
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).getPredictionDetails(request.toRequestBody()) },
            liveData = detailPredictList,
        )
    }

    fun calculateProfit() {
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).getCalculationInfo() },
            liveData = calculationResult,
        )
    }

    /**
     * The id is passed as is to deletePrediction; the outcome only reaches deleteNullData and does
     * not refresh predictioningList.
     */
    fun deletePredicting(id: String) {
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).deletePrediction(id) },
            liveData = deleteNullData,
        )
    }

    fun getKlineData(symbol: String,
                     period: Int,
                     digits: Int,
                     time: String) {
        val request = JSONObject().apply {
            put("symbol", symbol)
            put("period", period)
            put("digits", digits)
            // The time argument is sent under the key "ctmEnd" as a string, marking the end point
            // of the requested k-line page.
            put("ctmEnd", time)
        }
        launchVmRequest(
            this,
            request = { ApiProvider.instance.createService(PredictionApi::class.java).fetchKlinePage(request.toString().toRequestBody())},
            liveData = kLineData,
        )
    }
}
