/*
 * Sends user feedback in two steps. uploadImages turns the picked images into multipart parts and
 * posts the returned file ids to feedbackResult. The screen then passes those ids with the text to
 * submitFeedback, whose outcome goes to nullData. With no images, the first step posts an empty
 * list at once, so the second step can follow without an upload.
 */
package trade.markets.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.api.AppApi
import app.network.ApiProvider
import app.util.Validator
import android.content.ContentResolver
import com.belrovio.base.BaseViewModel
import com.selraren.business.bean.ImageBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class FeedbackViewModel : BaseViewModel() {

    val feedbackResult = MutableLiveData<Result2<ArrayList<Int>>>()
    val nullData = MutableLiveData<Result2<Any>>()

    /**
     * Uploads the picked images through app/upload and posts their file ids to feedbackResult;
     * with no image, an empty id list is posted at once.
     */
    fun uploadImages(resolver: ContentResolver, images: List<ImageBean>) {
        if (images.isEmpty()) {
            feedbackResult.value = Result2.Success(arrayListOf())
            return
        }
        launchVmRequest({
            // Each image is read fully into memory on the IO dispatcher. Its part is named by list
            // position, so the first image becomes feedback_img_0.jpg. A single "type" field is
            // added after all file parts.
            val parts = images.mapIndexed { index, image ->
                val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(image.uri)!!.use { it.readBytes() } }
                MultipartBody.Part.createFormData("files", "feedback_img_$index.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
            } + MultipartBody.Part.createFormData("type", "feedback")
            ApiProvider.createService(AppApi::class.java).uploadFiles(parts)
        }, feedbackResult)
    }

    fun submitFeedback(feedbackType: Int, content: String, fileIds: ArrayList<Int>) {
        val params = JSONObject()
        params.put("feedbackType", feedbackType)
        params.put("feedbackContent", content)

        val array = JSONArray()
        // An empty or missing id list leaves the fileIds key out of the body entirely, rather than
        // sending an empty array. For example, ids [5, 9] go out as "fileIds":[5,9].
        if (!Validator.isEmptyCollection(fileIds)) {
            for (pictureId in fileIds) {
                array.put(pictureId)
            }

            params.put("fileIds", array)
        }
        launchVmRequest(
            this,
            {
                ApiProvider.instance.createService(AccountApi::class.java)
                    .saveFeedback(params.toString().toRequestBody())
            },
            nullData
        )
    }
}
