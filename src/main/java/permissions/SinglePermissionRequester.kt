/*
 * Asks for one runtime permission, answering at once when it is already granted. The launcher must
 * be registered, through onCreate or register, before requestPermission needs it, or the lateinit
 * launcher throws. The callback is held only until the result arrives.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.result.contract.ActivityResultContracts

class SinglePermissionRequester(
    private val registry: ActivityResultRegistry,
    private val context: Context
) : DefaultLifecycleObserver {
    private lateinit var singlePermissionLauncher: ActivityResultLauncher<String>
    /**
     * Only one pending callback is kept, so a second request before the result replaces the first.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null

    fun requestPermission(permission: String, callback: ((Boolean) -> Unit)?) {
        if (hasPermission(permission)) {
            callback?.invoke(true)
        } else {
            // A null callback still shows the prompt, but the result is then dropped.
            resultCallback = callback
            singlePermissionLauncher.launch(permission)
        }
    }

    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun register(lifecycleOwner: LifecycleOwner) {
        singlePermissionLauncher = registry.register(
            SINGLE_PERMISSION_KEY,
            lifecycleOwner,
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            // Deliver the result once, then forget the pending callback
            resultCallback?.invoke(isGranted)
            resultCallback = null
        }
    }

    /**
     * Registering here meets the registry's rule that a lifecycle owner must be registered before
     * it is started.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        register(owner)
    }

    companion object {
        private const val SINGLE_PERMISSION_KEY = "SINGLE_PERMISSION_KEY"
    }
}
