package com.belrovio.http

import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getGson
import com.belrovio.http.adapter.FlowResultCallAdapterFactory
import com.belrovio.http.adapter.GsonConverterFactory
import handler.BusinessCodeHandler
import headers.HeaderProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the app's Retrofit once [init] has given it the headers, the business-code handler and
 * the base URL, and creates the API services from it.
 */
class BaseHttpApi private constructor() {
    var baseUrl: String = ""
        private set

    /** Gets the business code of every response that is not the success code. */
    var codeHandler: BusinessCodeHandler? = null
        private set

    private var retrofit: Retrofit? = null

    fun init(headerProvider: HeaderProvider, codeHandler: BusinessCodeHandler, baseUrl: String) {
        this.baseUrl = baseUrl
        this.codeHandler = codeHandler
        val client = OkHttpClient.Builder()
            .dns(HttpDnsDns(BaseApplication.instance))
            .eventListenerFactory { CustomEventListener() }
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                headerProvider.addHeaders(builder)
                chain.proceed(builder.build())
            }
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .addCallAdapterFactory(FlowResultCallAdapterFactory.create(codeHandler))
            .build()
    }

    fun <T> create(service: Class<T>): T =
        checkNotNull(retrofit) { "BaseHttpApi.init has not been called" }.create(service)

    companion object {
        @JvmStatic
        val instance by lazy { BaseHttpApi() }
    }
}
