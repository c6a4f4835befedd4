/*
 * Keeps the input mode in Compose state, so reads of type recompose after setType changes it; type
 * exposes the raw Int.
 */
package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class TypeSelector(type: InputType, val onChange: (Int) -> Unit) : InputTypeProvider {
    private val state: MutableState<InputType> = mutableStateOf(type)

    override val type: Int
        get() = state.value.value

    fun setType(type: InputType) {
        state.value = type
    }
}
