package compress

import org.brotli.dec.BrotliInputStream

/**
 * Brotli, as the socket's "price-compression" event sends its quotes.
 */
object BrotliUtils {

    fun uncompressString(bytes: ByteArray): String =
        BrotliInputStream(bytes.inputStream()).use { String(it.readBytes(), Charsets.UTF_8) }
}
