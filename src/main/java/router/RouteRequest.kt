package router

/**
 * A page request for [Router.navigate]: the path, its params and whether interceptors may stop it.
 */
class RouteRequest private constructor(val path: String, val params: Map<String, Any?>, val interceptable: Boolean) {

    class Builder {
        private var path = ""
        private var params: Map<String, Any?> = emptyMap()
        private var interceptable = true

        fun path(path: String) = apply { this.path = path }

        fun params(params: Map<String, Any?>) = apply { this.params = params }

        fun interceptable(interceptable: Boolean) = apply { this.interceptable = interceptable }

        fun build() = RouteRequest(path, params, interceptable)
    }
}
