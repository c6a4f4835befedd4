/*
 * Sends account-switch, account-info and face-verification requests to the server from a view
 * model. Each method builds a JSON object from its arguments, turns it into an OkHttp request
 * body, and hands launchVmRequest a lambda that calls the matching AccountApi or AppApi service
 * together with the LiveData field tied to that request.
 */
package com.brilaria.web

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.api.AppApi
import app.network.ApiProvider
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.launchVmRequest
import app.result.Result2
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AliyunOssMetaInfo
import com.selraren.business.bean.FaceVerifyResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class WebViewModel : BaseViewModel() {

    /**
     * Each LiveData is passed to launchVmRequest by its method, so repeated calls of one method
     * share the same field.
     */
    val faceVerifyResult = MutableLiveData<Result2<FaceVerifyResult>>()
    var changeAccountResult = MutableLiveData<Result2<String>>()
    var accountInfoResult = MutableLiveData<Result2<com.selraren.business.bean.AccountInfo>>()

    fun changeAccount(account: String?, selraRenId: String?) {
        val json = JSONObject()
        json.put("currentAccount", account)
        json.put("currentSelraRenId", selraRenId)
        // toRequestBody without an argument sets no content type, unlike faceVerify, which sends
        // application/json; getAccountInfo uses the same form as this call.
        val postBody = json.toString().toRequestBody()
        launchVmRequest(this, {
            ApiProvider.instance.createService(AccountApi::class.java).changeCurrentAccount(postBody)
        }, changeAccountResult)
    }

    fun faceVerify(metaInfo: AliyunOssMetaInfo, accountInfo: AccountInfo) {
        val json = JSONObject()
        json.put("account", accountInfo.account)
        // The account's serverId is sent under the key "selraRenId".
        json.put("selraRenId", accountInfo.serverId)
        json.put("bioMetaInfo", metaInfo.bioMetaInfo)
        val postBody = json.toString().toRequestBody("application/json".toMediaType())
        launchVmRequest(this, {
            ApiProvider.instance.createService(AppApi::class.java).checkFaceVerifyQrCode(postBody)
        }, faceVerifyResult)
    }

    fun getAccountInfo(account: String?, selraRenId: String?) {
        val body = JSONObject().apply {
            put("account", account)
            put("selraRenId", selraRenId)
        }

        launchVmRequest(this, {
            // Here the body is serialized inside the lambda, so that step runs only when
            // launchVmRequest invokes it.
            val postBody = body.toString().toRequestBody()
            ApiProvider.instance.createService(AccountApi::class.java).updateAccountInfo(postBody)
        }, accountInfoResult)
    }

}
