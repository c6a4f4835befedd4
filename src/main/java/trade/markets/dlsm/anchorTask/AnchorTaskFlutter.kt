/*
 * Main-thread startup task that sets up FlutterBoost on the application and registers the native
 * navigation bridge, then logs the elapsed milliseconds. FlutterBoostListener decides how routes
 * open. Flutter pages open in a TransparencyPageActivity on the cached engine, and native pages go
 * to FlutterNavigation.
 */
package trade.markets.dlsm.anchorTask

import android.util.Log
import com.belrovio.base.BaseApplication
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.dorvoFen.base.TransparencyPageActivity
import com.dorvoFen.flutter.FlutterNavigation
import com.xj.anchortask.library.AnchorTask
import io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode
import io.flutter.embedding.engine.FlutterEngine
import app.util.AppLogger

class AnchorTaskFlutter : AnchorTask("task_name_flutter") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    private fun initFlutterBoost() {
        // setup takes the route delegate and an engine-created callback. That callback reaches
        // onEngineCreated, which does nothing.
        FlutterBoost.instance().setup(BaseApplication.instance, FlutterBoostListener()) { engine ->
            onEngineCreated(engine)
        }
        FlutterNavigation.registerNativeMethods()
        FlutterNavigation.releaseNativeListeners()
    }

    class FlutterBoostListener: FlutterBoostDelegate {
        override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
            // destroyEngineWithActivity(false) keeps the shared cached engine alive when the page
            // closes. The page name, arguments and unique id are copied from the route options.
            val intent = FlutterBoostActivity
                .CachedEngineIntentBuilder(TransparencyPageActivity::class.java)
                .backgroundMode(BackgroundMode.opaque)
                .destroyEngineWithActivity(false)
                .url(options.pageName())
                .urlParams(options.arguments())
                .uniqueId(options.uniqueId())
                .build(FlutterBoost.instance().currentActivity())

            // The page is started for a result from the current activity, using the request code
            // taken from the route options.
            FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode())
        }

        override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
            FlutterNavigation.handleNativePage(options)
        }
    }

    companion object {
        private fun onEngineCreated(engine: FlutterEngine) {}
    }

    override fun run() {
        val startTime = System.currentTimeMillis()
        // Only Exception is caught here; it is logged so that startup continues, and the timing
        // log still runs.
        try {
            initFlutterBoost()
        } catch (e: Exception) {
            Log.e("FlutterInitError", "Failed to initialize FlutterBoost: ${e.message}", e)
        }
        val call = System.currentTimeMillis() - startTime
        AppLogger.getLogger("AnchorTask").debug("TASK_NAME_FLUTTER: $call")
    }

}
