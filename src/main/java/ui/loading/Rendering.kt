/*
 * Immutable wrapper for a LoadingIndicatorState that changes through Builder: toBuilder copies the
 * state, state transforms it, and build makes a new Rendering.
 */
package ui.loading

class Rendering(builder: Builder) {

    val state: LoadingIndicatorState = builder.state

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder() {

        var state: LoadingIndicatorState = LoadingIndicatorState()

        constructor(rendering: Rendering) : this() {
            this.state = rendering.state
        }

        fun build() = Rendering(this)

        // Hands the current state to stateUpdate, e.g. { it.copy(showLoadingIndicator = true) },
        // stores the result and returns this builder for chaining.
        fun state(stateUpdate: (LoadingIndicatorState) -> LoadingIndicatorState) = update {
            this.state = stateUpdate(state)
        }

        private inline fun update(block: Builder.() -> Unit): Builder {
            block()
            return this
        }
    }
}
