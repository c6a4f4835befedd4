package trade.markets.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.network.ApiProvider
import app.util.Validator
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class FeedbackViewModel : BaseViewModel() {

    val feedbackResult = MutableLiveData<Result2<Any>>()
    val nullData = MutableLiveData<Result2<Any>>()

    fun submitFeedback(feedbackType: Int, content: String, fileIds: ArrayList<Int>) {
        val params = JSONObject()
        params.put("feedbackType", feedbackType)
        params.put("feedbackContent", content)

        val array = JSONArray()
        // The fileIds key is left out entirely when no ids are given, rather than sent as an empty
        // array.
        if (!Validator.isEmptyCollection(fileIds)) {
            for (pictureId in fileIds) {
                array.put(pictureId)
            }

            params.put("fileIds", array)
        }
        // The outcome of this request is posted to nullData.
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
