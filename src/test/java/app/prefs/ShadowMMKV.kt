package app.prefs

import android.content.Context
import com.tencent.mmkv.MMKV
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for MMKV's native store: the AAR's libmmkv.so is built for Android's C library and
 * cannot load on the JVM, so its native calls keep the values in one in-memory map per test run.
 * robolectric.properties installs it for every test and the start; MMKV.initialize(context) goes
 * through a no-op library loader.
 */
@Implements(MMKV::class)
class ShadowMMKV {

    @Implementation
    protected fun encodeString(handle: Long, key: String, value: String?): Boolean = put(key, value)

    @Implementation
    protected fun decodeString(handle: Long, key: String, default: String?): String? = get(key, default)

    @Implementation
    protected fun encodeBool(handle: Long, key: String, value: Boolean): Boolean = put(key, value)

    @Implementation
    protected fun decodeBool(handle: Long, key: String, default: Boolean): Boolean = get(key, default)

    @Implementation
    protected fun encodeInt(handle: Long, key: String, value: Int): Boolean = put(key, value)

    @Implementation
    protected fun decodeInt(handle: Long, key: String, default: Int): Int = get(key, default)

    @Implementation
    fun removeValuesForKeys(keys: Array<String>) {
        keys.forEach { store.remove(it) }
    }

    private fun put(key: String, value: Any?): Boolean {
        if (value == null) store.remove(key) else store[key] = value
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, default: T): T = (store[key] ?: default) as T

    companion object {
        val store = HashMap<String, Any>()

        @JvmStatic
        @Implementation
        protected fun initialize(context: Context): String = MMKV.initialize(context) {}

        @JvmStatic
        @Implementation
        protected fun jniInitialize(rootDir: String, cacheDir: String, logLevel: Int, wantLogRedirecting: Boolean) {
        }

        @JvmStatic
        @Implementation
        protected fun getDefaultMMKV(mode: Int, cryptKey: String?): Long = 1L

        @JvmStatic
        @Implementation
        protected fun checkProcessMode(handle: Long): Boolean = true
    }
}
