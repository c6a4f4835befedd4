package immutable.collections

/**
 * [ImmutableList] that can produce modified copies of itself.
 *
 * @param E the type of elements contained in the list.
 */
public interface PersistentList<E> : ImmutableList<E> {

    /**
     * Returns a [PersistentList] with all of [elements] added to the elements of this list.
     */
    fun addAll(elements: Collection<E>): PersistentList<E>

    /**
     * Returns a builder to perform a series of changes; [PersistentListBuilder.build] returns the resulting list.
     */
    fun builder(): PersistentList.PersistentListBuilder<E>

    /**
     * Mutable builder of a [PersistentList], changed through the [MutableList] operations.
     *
     * @param E the type of elements contained in the list. The builder is invariant on its element type.
     */
    interface PersistentListBuilder<E> : MutableList<E> {
        /**
         * Creates a [PersistentList] instance with the elements of this builder.
         */
        fun build(): PersistentList<E>
    }
}
