package app.input

/**
 * Input mode: touch or keyboard.
 */
@JvmInline
value class InputType(val value: Int) {
    companion object {
        /** Touch input */
        val TOUCH: InputType = InputType(1)

        /** Keyboard input */
        val KEYBOARD: InputType = InputType(2)
    }

    override fun toString(): String = when (this) {
        TOUCH -> "Touch"
        KEYBOARD -> "Keyboard"
        else -> "Error"
    }
}
