package app.fontscale

import android.content.res.FontScaleConverter as FontScale
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converts between sp and dp according to a font scale. `fromSpValues` and `toDpValues` are lookup
 * tables between the conversion of the two.
 *
 * Conversion is based off of piecewise linear interpolation within two arrays which match up
 * values in sp with values in dp.
 */
internal class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) : FontScale {
    private val fromSpValues: FloatArray
    private val toDpValues: FloatArray

    init {
        // Indices pair up across the two tables and the top-of-table branch reads the last entry,
        // so sizes must match and be nonzero. binarySearch also needs both tables ascending, which
        // is not checked here.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
        this.fromSpValues = fromSpValues
        this.toDpValues = toDpValues
    }

    /**
     * Same tables with their roles swapped, so toDpValues must be ascending too.
     */
    override fun convertDpToSp(dp: Float): Float {
        return piecewiseInterpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return piecewiseInterpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        if (obj !is FontScaleConverter) {
            return false
        }
        return (fromSpValues.contentEquals(obj.fromSpValues)
                && toDpValues.contentEquals(obj.toDpValues))
    }

    override fun hashCode(): Int {
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() + "}"
    }

    companion object {

        private fun piecewiseInterpolate(
            value: Float,
            fromTable: FloatArray,
            toTable: FloatArray
        ): Float {
            // Linear interpolation or extrapolation
            val xAbs: Float = abs(value)
            val xSign: Float = value.sign
            // A hit returns its index; a miss returns -(insertionPoint) - 1, which is always
            // negative.
            val search: Int = fromTable.binarySearch(xAbs)
            val yAbs: Float
            if (search >= 0) {
                yAbs = toTable[search]
            } else {
                val yxLower: Float
                val yxUpper: Float
                val xLower: Float
                val xUpper: Float
                // nextUp is the first index above xAbs; upper is the last index below it, or -1
                // when xAbs is under every entry.
                val nextUp: Int = search.inv()
                val upper: Int = nextUp - 1
                // Example: last pair sp 100 to dp 200, value 150 gives 150 * 2 = 300. value, not
                // xAbs, is scaled, so the sign carries through.
                if (upper >= fromTable.size - 1) {
                    // We're extrapolating off the top of the table.
                    // In order to keep code working reasonably, treat kx as a linear function through the origin
                    xUpper = fromTable[fromTable.size - 1]
                    yxUpper = toTable[fromTable.size - 1]
                    return if (xUpper == 0f) {
                        0f
                    } else {
                        value * (yxUpper / xUpper)
                    }
                } else if (upper == -1) {
                    // Below the first entry, interpolate from the origin (0, 0) up to the first
                    // pair.
                    xLower = 0f
                    yxLower = 0f
                    xUpper = fromTable[0]
                    yxUpper = toTable[0]
                } else {
                    xLower = fromTable[upper]
                    xUpper = fromTable[upper + 1]
                    yxLower = toTable[upper]
                    yxUpper = toTable[upper + 1]
                }
                // Example: pairs (10, 12) and (20, 28) with xAbs 15 give 12 + 16 * 0.5 = 20.
                yAbs = (yxLower
                        + (yxUpper - yxLower) * ((xAbs - xLower) / (xUpper - xLower)))
            }
            // Negative inputs mirror the positive table; an input of 0 yields 0.
            return yAbs * xSign
        }
    }
}
