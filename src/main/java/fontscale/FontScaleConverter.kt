package fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as Converter
import androidx.compose.ui.unit.fontscaling.MathUtils
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.sign

/**
 * Converter containing a set of sp units to dp mappings that can be used to convert between the two units.
 *
 * <p>This class requires two arrays of equal length and non-zero. One array represents the sp
 * values to be converted, and the other represents the corresponding dp which can be used to
 * convert from one to the other using linear interpolation from the array values.</p>
 */
class FontScaleConverter( private val fromSpValues: FloatArray, private val toDpValues: FloatArray) : Converter {

    init {
        // Interpolation reads both arrays with the same index, so a length mismatch or empty array
        // would fail on lookup; it is rejected here instead.
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    /**
     * This is the reverse lookup through the same table, so it returns the original value only if
     * toDpValues is also ascending.
     */
    override fun convertDpToSp(dp: Float): Float {
        return interpolate(dp, /* sourceValues= */ toDpValues, /* targetValues= */ fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return interpolate(sp, /* sourceValues= */ fromSpValues, /* targetValues= */ toDpValues)
    }

    /**
     * Equality and hashing compare array contents rather than array identity, so two converters
     * built from equal tables are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int{
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }

    companion object{
        private fun interpolate(
            sourceValue: Float,
            sourceValues: FloatArray,
            targetValues: FloatArray
        ): Float {
            // Interpolation runs on the magnitude only and the sign is reapplied at the end, so -8
            // converts to the negative of what 8 converts to.
            val valueToBeConverted: Float = abs(sourceValue)
            val sign = sign(sourceValue)
            // Binary search needs sourceValues sorted ascending; with unsorted arrays the index
            // and the result are unspecified. An exact match returns its paired value directly.
            val index = Arrays.binarySearch(sourceValues, valueToBeConverted)
            val result: Float =
                if (index >= 0) { // conversation value found in the array
                    targetValues[index]
                } else { // value has to be interpolated
                    // For a miss, binarySearch returns -(insertionPoint) - 1, so -3 means the
                    // value belongs between elements 1 and 2.
                    var insertionPoint = -(index + 1)
                    // Past the last entry there is no right neighbour, so the value is scaled by
                    // the ratio of the last pair instead: with a last pair of 100 sp to 200 dp,
                    // 150 sp gives 300 dp.
                    if (insertionPoint - 1 >= sourceValues.size - 1) {
                        // extrapolation value is larger than the largest index
                        val lastSourceValue = sourceValues[sourceValues.size - 1]
                        val lastTargetValue = targetValues[sourceValues.size - 1]
                        // A last source value of zero would divide by zero, so zero is returned
                        // instead.
                        return if (lastSourceValue == 0f) {
                            0f
                        } else sourceValue * (lastTargetValue / lastSourceValue)
                    } else {
                        val leftSourceValue: Float
                        val rightSourceValue: Float

                        // targetValuePrevious is the value at insertionPoint - 1
                        // targetValue is the value at insertionPoint
                        val targetValuePrevious: Float
                        val targetValue: Float
                        // Below the first entry the segment starts at the origin, so values under
                        // sourceValues[0] scale linearly from 0 to 0.
                        if (insertionPoint - 1 == -1) {
                            leftSourceValue = 0f
                            rightSourceValue = sourceValues[0]
                            targetValuePrevious = 0f
                            targetValue = targetValues[0]
                        } else {
                            leftSourceValue = sourceValues[insertionPoint - 1]
                            rightSourceValue = sourceValues[insertionPoint]
                            targetValuePrevious = targetValues[insertionPoint - 1]
                            targetValue = targetValues[insertionPoint]
                        }
                        // maps the source range onto the target range
                        MathUtils.constrainedMap(
                            targetValuePrevious,
                            targetValue,
                            leftSourceValue,
                            rightSourceValue,
                            valueToBeConverted
                        )
                    }
                }

            return sign * result
        }
    }


}
