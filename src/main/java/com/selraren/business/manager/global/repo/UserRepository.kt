/*
 * refreshUser fetches the user through AccountApi and returns the response code rather than a
 * Boolean, leaving the meaning of each code to the caller. UserManager is updated only when
 * dataRight passes.
 */
package com.selraren.business.manager.global.repo

import app.api.AccountApi
import com.belrovio.http.BaseHttpApi
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.UserInfo
import user.UserManager

/** 用户仓库：拉取 [AccountApi.getUserInfo]，成功后写入 [UserManager]。 */
object UserRepository {

    suspend fun fetchUser(): BaseResult<UserInfo> =
        BaseHttpApi.instance.create(AccountApi::class.java).getUserInfo()

    /**
     * 单次拉取：dataRight 时写入缓存；两种情况都返回结果的 code。
     * 拉取异常返回 failure。
     */
    suspend fun refreshUser(): Result<Int> = try {
        val result = fetchUser()
        if (result.dataRight()) {
            UserManager.setUserInfo(result.data)
            Result.success(result.code)
        } else {
            // A rejected response still yields success. A failure here means only that fetchUser
            // threw.
            Result.success(result.code)
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
