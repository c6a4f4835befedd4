/*
 * Builds request bodies for a community publishing screen and sends them through launchVmRequest,
 * which delivers each outcome into one of four LiveData holders that the screen reads through the
 * getters. Graph data and symbol detail go out as JSON, the image goes out as multipart form data,
 * and the post itself goes out as a JSON object. The requests share no state apart from their
 * result holders, and this class imposes no order between them.
 */
package trade.markets.community.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import com.belrovio.customview.klineview.view.KlineTimeEnum
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.SymbolInfo
import java.io.ByteArrayOutputStream
import kotlin.random.Random
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import app.api.AppApi
import app.api.CommunityApi
import app.api.PredictionApi
import user.UserManager
import app.quote.TradeTimeUtils
import app.network.ApiProvider

class CommunityPublishViewModel : BaseViewModel() {

    /**
     * Each holder gets exactly one request's outcome, so observers can tell graph, upload, publish
     * and symbol results apart.
     */
    private val klineData = MutableLiveData<Result2<ArrayList<KlineDataBean>>>()
    private var uploadResult = MutableLiveData<Result2<List<Int>>>()
    private var publishResult = MutableLiveData<Result2<Any>>()
    private var symbolDetail = MutableLiveData<Result2<SymbolInfo>>()

    fun getUploadResult(): MutableLiveData<Result2<List<Int>>> {
        return uploadResult
    }

    /**
     * K线图数据
     * queryType 为 2 时按小时周期请求，时间戳换算为秒
     */
    fun requestKlineData(
        symbol: String,
        digits: Int,
        startTimestamp: Long,
        endTimestamp: Long,
        queryType: Int,
        serverId: String,
        metaTraderVersion: String,
    ) {
        val param = JSONObject()
        param.put("symbol", symbol)

        // For queryType 2 the timestamps are treated as milliseconds and divided down to seconds,
        // so 90000 becomes 90, and the period is fixed to M60. Any other queryType sends no period
        // and keeps the caller's units, only shifted by the local time zone offset in seconds.
        if (queryType == 2) {
            param.put("period", KlineTimeEnum.M60.type)
            param.put("ctmBegin", startTimestamp / 1000)
            // A zero or negative end timestamp is sent as 0 rather than converted.
            if (endTimestamp > 0) {
                param.put("ctmEnd", endTimestamp / 1000)
            } else {
                param.put("ctmEnd", 0)
            }
        } else {
            param.put("ctmBegin", startTimestamp - TradeTimeUtils.getTimeZoneOffsetSeconds())
            if (endTimestamp > 0) {
                param.put("ctmEnd", endTimestamp - TradeTimeUtils.getTimeZoneOffsetSeconds())
            } else {
                param.put("ctmEnd", 0)
            }
        }
        param.put("digits", digits)
        param.put("queryType", queryType)
        // Only the exact text "MT4" maps to 4; "mt4", an empty string or any other value sends 5.
        if (metaTraderVersion == "MT4") {
            param.put("metaTraderVersion", 4)
        } else {
            param.put("metaTraderVersion", 5)
        }
        param.put("serverId", serverId)

        launchVmRequest({
            // Passing null gives the body no content type, unlike the symbol detail request, which
            // declares application/json.
            val body = param.toString().toRequestBody(null)
            ApiProvider.createService(CommunityApi::class.java).fetchGraph(body)
        }, klineData)
    }

    fun getKlineData(): MutableLiveData<Result2<ArrayList<KlineDataBean>>> {
        return klineData
    }

    fun getPublishResult(): MutableLiveData<Result2<Any>> {
        return publishResult
    }

    fun requestSymbolDetail(symbol: String, account: String?, mtNode: String?, metaTraderVersion: String?) {
        val param = JSONObject().apply {
            put("symbol", symbol)
            // The account is added only when it is non-empty, and text that is not a whole number
            // makes toInt throw before any request is built.
            if (!TextUtils.isEmpty(account)) {
                put("account", account?.toInt())
            }
            // With org.json, putting a null value removes the key, so a null mtNode leaves
            // metaTraderId out of the body.
            put("metaTraderId", mtNode)
            if (metaTraderVersion == "MT4") {
                put("metaTraderVersion", 4)
            } else {
                put("metaTraderVersion", 5)
            }
        }
        val requestBody = param.toString().toRequestBody("application/json".toMediaType())

        launchVmRequest({ ApiProvider.createService(PredictionApi::class.java).getSymbolDetail(requestBody) }, symbolDetail)
    }

    fun publishDynamics(
        symbol: String,
        content: String,
        fileId: Int,
        dynamicType: Int,
        highlightContent: String,
        markId: Int,
        predictStatus: Int
    ) {
        val param = JSONObject().apply {
            put("symbol", symbol)
            put("content", content)
            // The post always carries exactly one file id and one highlight entry, and that
            // entry's routeType is fixed at 1.
            val array = JSONArray().apply {
                put(fileId)
            }
            put("files", array)
            val jsonObject = JSONObject().apply {
                put("highLightContent", highlightContent)
                put("routeType", 1)
            }
            val jsonArray = JSONArray().apply {
                put(jsonObject)
            }
            put("highlightReq", jsonArray)
            put("dynamicType", dynamicType)
            put("markerId", markId)
            put("markerId", markId)
            put("predictStatus", predictStatus)
        }

        launchVmRequest({
            val body = param.toString().toRequestBody(null)
            ApiProvider.createService(CommunityApi::class.java).addCommunityV2(body)
        }, publishResult)
    }

    fun uploadImg(bitmap: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        // Quality 100 keeps the JPEG at full quality, and the whole encoded image is held in
        // memory before it is sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val bytes = outputStream.toByteArray()
        //1.创建RequestBody
        val requestBody: RequestBody = bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
        //2.创建MultipartBody.Part
        val parts = mutableListOf<MultipartBody.Part>()
        // The upper bound is exclusive, so num falls between 1 and 10000, and together with the
        // user id it forms the uploaded file name.
        val num = Random.nextInt(1, 10001)
        var imageName = "dlsm" + UserManager.getUserId().toString() + "_community_img_" + num + ".jpg"
        parts.add(MultipartBody.Part.createFormData("files", imageName, requestBody))
        // This part has no file name, so it is sent as a plain form field next to the image part.
        parts.add(MultipartBody.Part.createFormData("type", "communityDynamic"))
        launchVmRequest({ ApiProvider.createService(AppApi::class.java).uploadFiles(parts) }, uploadResult)
    }

    fun getSymbolDetail(): MutableLiveData<Result2<SymbolInfo>> {
        return symbolDetail
    }

}
