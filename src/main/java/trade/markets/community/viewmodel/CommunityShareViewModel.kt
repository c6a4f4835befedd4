/*
 * Builds community posts from either a trade order or a price prediction, serializes them to JSON
 * and sends them through CommunityApi.addCommunityPost, reporting the outcome in shareResult.
 * Separately, it compresses a Bitmap to JPEG and uploads it as a multipart request through
 * AppApi.uploadFiles, reporting the outcome in uploadResult. Both share methods take a List<Int>
 * of image ids, the same element type that uploadResult carries.
 */
package trade.markets.community.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.api.AppApi
import app.api.CommunityApi
import app.network.ApiProvider
import app.text.UiUtils
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.CommunityPredictBean
import com.selraren.business.bean.CommunityShareType
import com.selraren.business.bean.OrderInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import user.UserManager
import java.io.ByteArrayOutputStream
import kotlin.random.Random

class CommunityShareViewModel : BaseViewModel() {

    val uploadResult = MutableLiveData<Result2<List<Int>>>()
    /**
     * Both share methods post into this one LiveData, so an observer cannot tell which call
     * produced a given result.
     */
    val shareResult = MutableLiveData<Result2<Boolean>>()

    /**
     * Both tagId and msgType come from shareType.type. A null dir or symbol is sent as an empty
     * string.
     */
    fun shareOrder(
        shareType: CommunityShareType,
        content: String,
        imageIds: List<Int>,
        dir: String?,
        symbol: String?,
        orderInfo: OrderInfo,
    ) {
        val params = org.json.JSONObject().apply {
            put("ticket", orderInfo.orderNumber)
            put("tagId", shareType.type)
            put("tagName", UiUtils.translate("sharing_order"))
            put("content", content)
            put("contentTitle", dir ?: "")
            put("contentEnd", symbol ?: "")
            put("ticket", orderInfo.orderNumber)
            val fileArray = org.json.JSONArray()
            // Ids are copied in their given order. An empty list still produces an empty "fileIds"
            // array.
            imageIds.forEach {
                fileArray.put(it.toInt())
            }
            put("fileIds", fileArray)
            put("msgType", shareType.type)
            // A missing openPrice or closePrice becomes "". This matters because org.json removes
            // a key when put receives null, so the field would otherwise vanish from bodyParams.
            put("bodyParams", org.json.JSONObject().apply {
                put("symbol", orderInfo.symbol)
                put("cmd", orderInfo.cmdType.toString())
                put("openPrice", orderInfo.openPrice ?: "")
                put("marketPrice", orderInfo.nowPrice)
                put("closePrice", orderInfo.closePrice ?: "")
                put("volume", orderInfo.volume)
                put("profit", orderInfo.profit)
            })
        }
        // The body is serialized once here, before the request starts, so the request lambda only
        // sends it.
        val body = params.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiProvider.instance.createService(CommunityApi::class.java).addCommunityPost(body)
        }, shareResult)
    }

    /**
     * tagId comes from CommunityShareType.Predict, but msgType is fixed at 1 rather than taken
     * from the share type.
     */
    fun sharePredict(content: String, imageIds: List<Int>, predictInfo: CommunityPredictBean) {
        val params = org.json.JSONObject().apply {
            put("tagId", CommunityShareType.Predict.type)
            put("tagName", UiUtils.translate("share_price_forecast"))
            put("content", content)
            put("symbol", predictInfo.productName)
            val fileArray = org.json.JSONArray()
            imageIds.forEach {
                fileArray.put(it.toInt())
            }
            put("fileIds", fileArray)
            put("msgType", 1)
            put("bodyParams", org.json.JSONObject().apply {
                put("symbol", predictInfo.productName)
                put("accuracy", predictInfo.accuracy.toString())
                put("total", predictInfo.total)
                put("beginTime", predictInfo.startTime)
                put("endTime", predictInfo.endTime)
            })
        }
        val body = params.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest({
            ApiProvider.instance.createService(CommunityApi::class.java).addCommunityPost(body)
        }, shareResult)
    }

    /**
     * The image is JPEG-compressed at quality 100 into memory, and the whole encoded image is held
     * as one byte array.
     */
    fun uploadImg(bitmap: Bitmap) {
        var stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val buffer = stream.toByteArray()
        val requestBody = buffer.toRequestBody("image/jpeg".toMediaTypeOrNull())

        val list = mutableListOf<MultipartBody.Part>()
        // Random suffix keeps uploaded file names from colliding
        val suffix = Random.nextInt(1, 10000 + 1)
        list.add(
            MultipartBody.Part.createFormData(
                "files",
                "dlsm_${UserManager.getUserId()}_community_img_${suffix}.jpg",
                requestBody
            )
        )
        // This is a plain form field with no file name, sent alongside the file part.
        list.add(
            MultipartBody.Part.createFormData(
                "type",
                "communityDynamic"
            )
        )
        // The upload outcome is delivered to uploadResult, not returned to the caller.
        launchVmRequest({
            ApiProvider.instance.createService(AppApi::class.java).uploadFiles(list)
        }, uploadResult)
    }
}
