package app.util

/**
 * The receiver form of [Validator.isBlankText]: true for null, empty or only whitespace.
 */
fun CharSequence?.isBlankText(): Boolean = Validator.isBlankText(this)
