/*
 * Creates API service implementations through the shared BaseHttpApi instance; createService only
 * forwards to create.
 */
package app.network

import com.belrovio.http.BaseHttpApi

object ApiProvider {
    @JvmField
    val cache: MutableMap<Class<*>, Any> = LinkedHashMap()

    fun <T> create(type: Class<T>): T = BaseHttpApi.instance.create(type)

    fun <T> createService(type: Class<T>): T = create(type)

    val instance: ApiProvider get() = this
}
