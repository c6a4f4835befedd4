package app.image.key

import android.content.ContentResolver
import android.net.Uri
import coil.request.l_2
import coil.util.k_2

class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: l_2): String {
        // Resource URIs are keyed together with a value derived from the current configuration.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$data-${k_2.l(options.g().resources.configuration)}"
        } else {
            // Other URIs are keyed by their string alone, so configuration changes never produce a
            // different key for them.
            data.toString()
        }
    }
}
