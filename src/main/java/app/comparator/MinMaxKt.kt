package app.comparator

/**
 * Returns the largest value among the given values.
 */
fun maxInt(a: Int, vararg other: Int): Int {
    var max = a
    for (e in other) max = maxOf(max, e)
    return max
}

/**
 * Returns the largest value among the given values.
 */
fun maxFloat(a: Float, vararg other: Float): Float {
    // maxOf on floats follows Math.max: any NaN makes the result NaN, and 0.0 beats -0.0.
    var max = a
    for (e in other) max = maxOf(max, e)
    return max
}


/**
 * Returns the smallest value among the given values.
 */
fun minFloat(a: Float, vararg other: Float): Float {
    var min = a
    for (e in other) min = minOf(min, e)
    return min
}
