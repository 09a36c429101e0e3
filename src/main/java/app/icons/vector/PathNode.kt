/*
 * Describes one vector path with its fill, stroke and trim settings as a VectorNode with value
 * equality. equals and hashCode both read all fourteen constructor properties, so nodes that
 * compare equal also hash equal.
 */
package app.icons.vector

import androidx.compose.ui.graphics.h_2
import app.colorspace.W0_2
import app.colorspace.X0_2
import app.colorspace.e0_2

class PathNode(
    val name: String,
    val pathData: List<PathSegment>,
    val fillType: h_2,
    val fill: e0_2?,
    val fillAlpha: Float,
    val stroke: e0_2?,
    val strokeAlpha: Float,
    val strokeWidth: Float,
    val strokeLineCap: W0_2,
    val strokeLineJoin: X0_2,
    val strokeMiter: Float,
    val trimPathStart: Float,
    val trimPathEnd: Float,
    val trimPathOffset: Float
) : VectorNode() {
    /**
     * Returns true for the same instance and false for null or any other runtime class. Otherwise
     * it checks properties one by one and returns false at the first difference, with the list
     * comparison of pathData last.
     */
    public override fun equals(other: Any?): Boolean {
        when {
            this === other -> {
                return true
            }

            null == other || PathNode::class.java != other.javaClass -> return false
            else -> {
                val otherNode = other as PathNode
                if (name != otherNode.name) return false
                if (fill != otherNode.fill) return false
                if (fillAlpha != otherNode.fillAlpha) return false
                if (stroke != otherNode.stroke) return false
                if (strokeAlpha != otherNode.strokeAlpha) return false
                if (strokeWidth != otherNode.strokeWidth) return false
                if (strokeLineCap != otherNode.strokeLineCap) return false
                if (strokeLineJoin != otherNode.strokeLineJoin) return false
                if (strokeMiter != otherNode.strokeMiter) return false
                if (trimPathStart != otherNode.trimPathStart) return false
                if (trimPathEnd != otherNode.trimPathEnd) return false
                if (trimPathOffset != otherNode.trimPathOffset) return false
                if (fillType != otherNode.fillType) return false
                // List equality compares segments pairwise in order, so the same segments in
                // another order count as different.
                return pathData == otherNode.pathData
            }
        }
    }

    /**
     * Folds each property into a running value as result * 31 + hash. A null fill or stroke
     * contributes 0.
     */
    public override fun hashCode(): Int {
        var result = ((name.hashCode() * 31) + pathData.hashCode()) * 31
        result = (((result + (fill?.hashCode() ?: 0)) * 31) + fillAlpha.hashCode()) * 31
        result = ((result + (stroke?.hashCode() ?: 0)) * 31) + strokeAlpha.hashCode()
        result = (result * 31) + strokeWidth.hashCode()
        result = (result * 31) + strokeLineCap.hashCode()
        result = (result * 31) + strokeLineJoin.hashCode()
        result = (result * 31) + strokeMiter.hashCode()
        result = (result * 31) + trimPathStart.hashCode()
        result = (result * 31) + trimPathEnd.hashCode()
        result = (result * 31) + trimPathOffset.hashCode()
        return (result * 31) + fillType.hashCode()
    }

}
