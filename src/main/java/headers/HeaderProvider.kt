package headers

import okhttp3.Request

/**
 * Adds the app's headers to every request.
 */
interface HeaderProvider {
    fun addHeaders(baseResult: Request.Builder)
}
