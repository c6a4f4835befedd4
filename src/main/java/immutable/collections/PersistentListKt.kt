package immutable.collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Returns an empty and immutable list.
 */
public fun <E> persistentList(): PersistentList<E> = persistentListOf()

/**
 * Appends all elements to this [PersistentList] instance and returns the resulting [PersistentList].
 */
public fun <E> PersistentList<E>.addAllTo(elements: Iterable<E>): PersistentList<E> = if (elements is Collection<E>) {
    this.addAll(elements)
} else {
    // A plain Iterable cannot go to addAll(Collection), so its elements pass through a builder and
    // one build() call.
    this.builder().apply { addAll(elements) }.build()
}

/**
 * A PersistentList is returned as is, and a builder yields its build() result, so neither is
 * copied here.
 */
internal fun <E> Iterable<E>.toPersistentList(): PersistentList<E> =
    this as? PersistentList<E>
        ?: (this as? PersistentList.Builder<E>)?.build()
            ?: persistentList<E>().addAllTo(this)

internal fun <E> Iterable<E>.asImmutableList(): ImmutableList<E> =
        this as? ImmutableList<E>
                ?: this.toPersistentList()
