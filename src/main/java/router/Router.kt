package router

import android.app.Application
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's way to its pages: ARouter postcards. ARouter finds the route tables that
 * arouter-compiler generates by scanning the app's dex files, which a JVM host has none of, so
 * [init] also registers the generated root of this build by its class name.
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
        /** The root that arouter-compiler writes for the module name "dlsm". */
        private const val ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$dlsm"

        @JvmField
        val instance = Router()

        @JvmStatic
        fun getInstance() = instance

        fun instance() = instance

        fun navigator() = instance

        fun getRouter() = instance

        fun arouter() = instance

        /** Starts ARouter and adds each route group of the generated root. */
        fun init(application: Application) {
            ARouter.init(application)
            val root = runCatching { Class.forName(ROUTE_ROOT) }.getOrNull() ?: return
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (root.getDeclaredConstructor().newInstance() as IRouteRoot).loadInto(groups)
            groups.values.forEach { ARouter.getInstance().addRouteGroup(it.getDeclaredConstructor().newInstance()) }
        }
    }
}
