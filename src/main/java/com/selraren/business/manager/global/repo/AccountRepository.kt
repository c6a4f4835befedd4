/*
 * refreshAccount runs fetchAccount, which gets an AccountApi from BaseHttpApi.instance.create on
 * every call, and turns the response into a Result for callers.
 */
package com.selraren.business.manager.global.repo

import app.api.AccountApi
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import account.AccountManager

/** 账户仓库：拉取 [AccountApi.getAccountInfo]，成功后写入 [AccountManager]。 */
object AccountRepository {

    suspend fun fetchAccount(): BaseResult<AccountInfo> =
        BaseHttpApi.instance.create(AccountApi::class.java).getAccountInfo()

    suspend fun refreshAccount(): Result<Boolean> = try {
        val result = fetchAccount()
        // Only a response passing dataRight is saved. Otherwise AccountManager is not touched and
        // the result is success(false), which is distinct from failure.
        if (result.dataRight()) {
            AccountManager.saveAccountInfo(result.data)
            Result.success(true)
        } else {
            Result.success(false)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
