/*
 * Runs a list of ViewPump interceptors in order, with one immutable chain object per position, so
 * each interceptor moves on by calling proceed.
 */
package app.inflation

class InterceptorChain(
    private val interceptors: List<*>,
    private val index: Int,
    private val request: io.github.inflationx.viewpump.InflateRequest
) : io.github.inflationx.viewpump.Interceptor.Chain {
    override fun request(): io.github.inflationx.viewpump.InflateRequest = request

    override fun proceed(request: io.github.inflationx.viewpump.InflateRequest): io.github.inflationx.viewpump.InflateResult {
        if (index >= interceptors.size) throw AssertionError("no interceptors added to the chain")
        // The next chain points one past this interceptor and carries the request it was given,
        // which may differ from the original.
        val next = InterceptorChain(interceptors, index + 1, request)
        val interceptor = interceptors[index] as io.github.inflationx.viewpump.Interceptor
        return interceptor.intercept(next)
    }
}
