package app.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.transition.Transition
import coil.transition.TransitionTarget as ImageTarget

/**
 * A transition that cross-fades from the target's current drawable to the drawable of the result.
 * @param durationMillis The duration of the transition animation in milliseconds.
 */
class CrossfadeTransition(
    private val target: ImageTarget,
    private val result: ImageResult,
    private val durationMillis: Int,
    private val preferExact: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // For SuccessResult results the start drawable fades unless result.isPlaceholderCached is true. For
        // any other result it always fades.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = if (result is SuccessResult) !result.isPlaceholderCached else true,
            preferExactIntrinsicSize = preferExact
        )

        // Results that are neither SuccessResult nor ErrorResult still build the drawable but deliver nothing to the
        // target.
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /**
     * Creates [CrossfadeTransition] instances for successful results that did not come from the memory cache.
     *
     * @param durationMillis The duration of the transition animation in milliseconds.
     */
    class Factory(
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: ImageResult): Transition {
            // Only SuccessResult results get a crossfade. Everything else falls back to NONE's transition.
            if (result !is SuccessResult) {
                return Transition.Factory.NONE.create(target, result)
            }
            // Memory-cache hits skip the crossfade.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, result)
            }

            return CrossfadeTransition(target, result, durationMillis, preferExactIntrinsicSize)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            // Combines the same two fields that equals compares. For example, 100 ms with false
            // gives 3100 + 1237 = 4337.
            return durationMillis * 31 + preferExactIntrinsicSize.hashCode()
        }
    }
}
