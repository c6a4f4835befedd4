/*
 * Builds comparators that order values by selector keys, trying each selector in turn; the first
 * non-zero result decides, and nulls sort first.
 */
package app.comparator

import java.util.Comparator

fun <T> compareBySelectors(vararg selectors: (T) -> Comparable<*>?): Comparator<T> {
    require(selectors.isNotEmpty())
    return Comparator { a, b -> compareWithSelectors(a, b, selectors) }
}

@Suppress("UNCHECKED_CAST")
internal fun compareNullable(selector1: Comparable<*>?, selector2: Comparable<*>?): Int =
    when {
        // Identity comes first, so (null, null) gives 0, while (null, 3) gives -1.
        selector1 === selector2 -> 0
        selector1 == null -> -1
        selector2 == null -> 1
        else -> (selector1 as Comparable<Any>).compareTo(selector2)
    }

internal fun <T> compareWithSelectors(a: T, b: T, selectors: Array<out (T) -> Comparable<*>?>): Int {
    for (selector in selectors) {
        val diff = compareNullable(selector(a), selector(b))
        if (diff != 0) return diff
    }
    return 0
}

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<T>> naturalOrder(): Comparator<T> = kotlin.comparisons.naturalOrder()
