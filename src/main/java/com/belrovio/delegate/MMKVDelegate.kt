/*
 * A Kotlin property delegate that keeps one value in MMKV's default instance under a fixed key.
 * The runtime type of the value, or of the default, picks the matching decode or encode call.
 * getValue and setValue pass through the open getFromMmkv and putToMmkv methods, so a subclass can
 * change how values are stored.
 */
package com.belrovio.delegate

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MMKVDelegate<T>(private val name: String, private val defaultValue: T) :
    ReadWriteProperty<Any?, T> {

    /**
     * defaultMMKV is not called until the first read or write, so MMKV only has to be initialized
     * before the property is first used.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy { MMKV.defaultMMKV() }

    val mmkv: MMKV by mmkvLazy

    @Suppress("UNCHECKED_CAST")
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The cast is unchecked; the returned type comes from whichever branch the default's
        // runtime type selected.
        return getFromMmkv(name, defaultValue) as T
    }

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putToMmkv(name, value)
    }

    /**
     * The branch follows the default's runtime type, not T. For example, a default of 0 selects
     * decodeInt(name, 0), which returns 0 when the key is absent. A null default falls through to
     * the else branch and throws.
     */
    open fun getFromMmkv(name: String, defaultValue: Any?): Any? {
        return when (defaultValue) {
            is Int -> mmkv.decodeInt(name, defaultValue)
            is Boolean -> mmkv.decodeBool(name, defaultValue)
            is String -> mmkv.decodeString(name, defaultValue)
            is Float -> mmkv.decodeFloat(name, defaultValue)
            is Double -> mmkv.decodeDouble(name, defaultValue)
            is Long -> mmkv.decodeLong(name, defaultValue)
            is ByteArray -> mmkv.decodeBytes(name, defaultValue)
            is Parcelable -> mmkv.decodeParcelable(name, defaultValue.javaClass, defaultValue)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }

    /**
     * A null value, or a type not listed here, throws IllegalArgumentException, so nothing is
     * written for it.
     */
    open fun putToMmkv(name: String, value: Any?) {
        when (value) {
            is Int -> mmkv.encode(name, value)
            is Boolean -> mmkv.encode(name, value)
            is String -> mmkv.encode(name, value)
            is Float -> mmkv.encode(name, value)
            is Double -> mmkv.encode(name, value)
            is Long -> mmkv.encode(name, value)
            is ByteArray -> mmkv.encode(name, value)
            is Parcelable -> mmkv.encode(name, value)
            else -> throw IllegalArgumentException("Unsupported type")
        }
    }
}
