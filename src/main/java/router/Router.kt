package router

import android.app.Application
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's way to its pages: ARouter postcards. ARouter finds the route tables that
 * arouter-compiler generates by scanning the app's dex files, which a JVM host has none of, so
 * [init] registers the tables by their class names, as ARouter's auto-register plugin does.
 */
class Router private constructor() {

    fun build(path: String): Postcard = ARouter.getInstance().build(path)

    /** Opens [request]'s page with its params as extras; a request that is not interceptable skips the interceptors. */
    fun navigate(request: RouteRequest): Any? =
        build(request.path).with(bundleOf(*request.params.toList().toTypedArray()))
            .apply { if (!request.interceptable) greenChannel() }
            .navigation()

    fun destroy() = ARouter.getInstance().destroy()

    companion object {
        /** The tables that arouter-compiler writes for the module name "dlsm", and arouter-api's own. */
        private val ROUTE_TABLES = listOf("Root\$\$dlsm", "Providers\$\$dlsm", "Interceptors\$\$dlsm",
            "Root\$\$arouterapi", "Providers\$\$arouterapi").map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }

        @JvmField
        val instance = Router()

        @JvmStatic
        fun getInstance() = instance

        fun instance() = instance

        fun navigator() = instance

        fun getRouter() = instance

        fun arouter() = instance

        /** Registers the route tables (a missing one is logged and skipped), then starts ARouter. */
        fun init(application: Application) {
            val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
            register.isAccessible = true
            ROUTE_TABLES.forEach { register.invoke(null, it) }
            ARouter.init(application)
        }
    }
}
