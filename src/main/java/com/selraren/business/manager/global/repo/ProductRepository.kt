/*
 * fetchProducts posts to listSymbolsV2Plain, and refreshProducts wraps that call so that
 * SymbolCache is written only when the response passes dataRight.
 */
package com.selraren.business.manager.global.repo

import app.api.PredictionApi
import com.belrovio.http.BaseHttpApi
import store.SymbolCache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 品种仓库：拉取 [PredictionApi.listSymbolsV2Plain]，成功后写入 [SymbolCache]。
 */
object ProductRepository {

    suspend fun fetchProducts() =
        BaseHttpApi.instance.create(PredictionApi::class.java)
            .listSymbolsV2Plain(
                "{}".toRequestBody("application/json".toMediaType())
            )

    /** 单次拉取：成功写入缓存返回 true；否则返回 false，拉取异常返回 failure。 */
    suspend fun refreshProducts(): Result<Boolean> = try {
        val result = fetchProducts()
        if (result.dataRight()) {
            SymbolCache.saveSymbols(result.data)
            Result.success(true)
        } else {
            Result.success(false)
        }
    } catch (e: Exception) {
        // Any Exception from the request becomes failure, so callers can tell a thrown call from a
        // rejected response.
        Result.failure(e)
    }
}
