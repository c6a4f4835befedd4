/*
 * Read-only list contract whose sub-lists are offset views over a shared source, not copies;
 * nested views collapse onto the original source.
 */
package immutable.collections

import java.util.Objects

/**
 * Read-only list whose [subList] is again an [ImmutableList].
 */
public interface ImmutableList<out E> : List<E> {

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> = SubList(this, fromIndex, toIndex)

    /**
     * View of [source] from [fromIndex] (inclusive) to [toIndex] (exclusive).
     */
    private class SubList<E>(
        private val source: ImmutableList<E>,
        private val fromIndex: Int,
        private val toIndex: Int
    ) : AbstractList<E>(), ImmutableList<E> {
        private var _size: Int = 0

        init {
            // Requires 0 <= fromIndex <= toIndex <= source.size, else IndexOutOfBoundsException;
            // an empty range is allowed.
            Objects.checkFromToIndex(fromIndex, toIndex, source.size)
            this._size = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            // Checked against the view size, so view 2..5 rejects index 3 even if source[5]
            // exists.
            Objects.checkIndex(index, _size)
            return source[fromIndex + index]
        }

        override val size: Int get() = _size

        override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
            Objects.checkFromToIndex(fromIndex, toIndex, this._size)
            // Offsets add to this view's start, so view 2..6 then subList(1, 3) reads source 3..5.
            return SubList(source, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
