/*
 * Builds forum post requests and image uploads and reports each outcome through two LiveData
 * fields. release turns the text, image ids and highlight strings into one JSON body and sends it
 * with launchVmRequest, which feeds releaseResult. uploadImg and uploadImgList each build
 * multipart parts, with images under "files" followed by a "type" field. Both send them the same
 * way and publish to imageUploadResult, so an observer of that field cannot tell which call
 * produced a result. The ids posted to releaseResult are meant to come from an earlier upload.
 */
package trade.markets.community.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.ForumReleaseType
import app.api.AppApi
import app.api.CommunityApi
import app.network.ApiProvider
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import user.UserManager
import java.io.ByteArrayOutputStream
import kotlin.random.Random

/**
 * 论坛各类动态的发布页VM
 */
class ForumReleaseViewModel : BaseViewModel() {

    // 图片上传结果
    val imageUploadResult = MutableLiveData<Result2<List<Int>>>()

    // 发布结果
    val releaseResult = MutableLiveData<Result2<Any>>()

    fun release(content: String, imageIds: List<Number>, highlightArray: ArrayList<String>, type: ForumReleaseType) {
        val commentJson = JSONObject()
        commentJson.put("content", content)
        commentJson.put("files", JSONArray().apply {
            // Each id is narrowed with toInt, so a Double 12.7 is sent as 12.
            imageIds.forEach {
                put(it.toInt())
            }
        })
        // Every highlight string becomes its own object with routeType fixed at 1, e.g. ["A","B"]
        // gives two objects.
        commentJson.put("highlightReq", JSONArray().apply {
            highlightArray.forEach {
                put(JSONObject().apply {
                    put("highLightContent", it)
                    put("routeType", 1)
                })
            }
        })
        commentJson.put("dynamicType", type.type)
        // Only the PredictPortrait type gets a symbol key: for highlights ["A","B"] it is "A", and
        // for an empty list the key is left out.
        if (type is ForumReleaseType.PredictPortrait) {
            highlightArray.takeIf { it.isNotEmpty() }?.get(0)?.let {
                commentJson.put("symbol", it)
            }
        }

        // The finished JSON is serialized once and sent as an application/json body.
        val requestBody = commentJson.toString()
            .toRequestBody("application/json".toMediaType())
        launchVmRequest(
            viewModel = this,
            request = {
                ApiProvider.createService(CommunityApi::class.java).addCommunityV2(requestBody)
            },
            liveData = releaseResult
        )
    }

    fun uploadImg(bitmap: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        // The whole bitmap is encoded at JPEG quality 100 into memory before the request is built.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val imageBytes = outputStream.toByteArray()
        val requestBody = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())

        val multipartBodyList = ArrayList<MultipartBody.Part>()
        // 随机数 1..10000，用于区分文件名
        val index = Random.nextInt(1, 10001)
        multipartBodyList.add(
            MultipartBody.Part.createFormData(
                "files",
                "dlsm${UserManager.getUserId()}_community_img_${index}.jpg",
                requestBody
            )
        )
        // The "type" part is added after the file part and marks the upload as a community
        // dynamic.
        multipartBodyList.add(MultipartBody.Part.createFormData("type", "communityDynamic"))
        launchVmRequest(
            viewModel = this,
            request = {
                ApiProvider.createService(AppApi::class.java).uploadFiles(multipartBodyList)
            },
            liveData = imageUploadResult
        )
    }

    fun uploadImgList(imgList: List<Uri>) {
        // Reading each Uri's bytes happens on the IO dispatcher rather than the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val multipartBodyList = ArrayList<MultipartBody.Part>()
            imgList.forEach {
                val imageBytes = UriUtils.uri2Bytes(it)
                val requestBody = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                // The file name embeds the user id and the current time, which is read again for
                // each image.
                multipartBodyList.add(
                    MultipartBody.Part.createFormData(
                        "files",
                        "dlsm${UserManager.getUserId()}_community_img_${System.currentTimeMillis()}.jpg",
                        requestBody
                    )
                )
            }
            multipartBodyList.add(MultipartBody.Part.createFormData("type", "communityDynamic"))
            // The view model is passed explicitly because inside launch, this refers to the
            // coroutine scope.
            launchVmRequest(
                viewModel = this@ForumReleaseViewModel,
                request = {
                    ApiProvider.createService(AppApi::class.java).uploadFiles(multipartBodyList)
                },
                liveData = imageUploadResult
            )
        }
    }
}
