/*
 * Holds the trade-type integers 0 to 4 as Java static fields. Because wrap returns its argument
 * unchanged, TYPE_ONE is 1 and getDefaultType returns 1.
 */
package types

abstract class TradeTypes {

    companion object {
        @JvmField
        val TYPE_ONE: Int = wrap(1)

        @JvmField
        val TYPE_THREE: Int = wrap(3)

        @JvmField
        val TYPE_FOUR: Int = wrap(4)

        @JvmField
        val TYPE_TWO: Int = wrap(2)

        @JvmField
        val TYPE_ZERO: Int = wrap(0)

        @JvmStatic
        fun wrap(v: Int) = v

        @JvmStatic
        fun getDefaultType(): Int = TYPE_ONE
    }
}
