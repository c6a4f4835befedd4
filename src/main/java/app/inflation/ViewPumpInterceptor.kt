/*
 * Ends the chain without calling proceed: the fallback creator builds the view from non-null
 * attrs, and the result names the created class, or the requested name when no view is created.
 */
package app.inflation

class ViewPumpInterceptor : io.github.inflationx.viewpump.Interceptor {
    override fun intercept(chain: io.github.inflationx.viewpump.Interceptor.Chain): io.github.inflationx.viewpump.InflateResult {
        val request = chain.request()
        val view = request.fallbackViewCreator.onCreateView(
            request.parent, request.name, request.context, checkNotNull(request.attrs)
        )
        return io.github.inflationx.viewpump.InflateResult(
            view, view?.javaClass?.name ?: request.name, request.context, request.attrs
        )
    }
}
