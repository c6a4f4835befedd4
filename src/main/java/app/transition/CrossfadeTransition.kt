package app.transition

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult as e_2
import coil.request.ImageResult as i_2
import coil.request.SuccessResult as p_2
import coil.transition.Transition as Transition2
import coil.transition.TransitionTarget as ImageTarget

/**
 * A transition that cross-fades from the target's current drawable to the drawable of the result.
 * @param durationMillis The duration of the transition animation in milliseconds.
 */
class CrossfadeTransition(
    private val target: ImageTarget,
    private val result: i_2,
    private val durationMillis: Int,
    private val preferExact: Boolean
) : Transition2 {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // For p_2 results the start drawable fades unless result.isPlaceholderCached is true. For
        // any other result it always fades.
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = if (result is p_2) !result.isPlaceholderCached else true,
            preferExactIntrinsicSize = preferExact
        )

        // Results that are neither p_2 nor e_2 still build the drawable but deliver nothing to the
        // target.
        when (result) {
            is p_2 -> target.onSuccess(drawable)
            is e_2 -> target.onError(drawable)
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
    ) : Transition2.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: ImageTarget, result: i_2): Transition2 {
            // Only p_2 results get a crossfade. Everything else falls back to NONE's transition.
            if (result !is p_2) {
                return Transition2.Factory.NONE.create(target, result)
            }
            // Memory-cache hits skip the crossfade.
            if (result.dataSource == DataSource.MEMORY_CACHE) {
                return Transition2.Factory.NONE.create(target, result)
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
