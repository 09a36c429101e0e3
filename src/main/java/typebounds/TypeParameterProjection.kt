package typebounds

import Og.a0_2
import kotlin.reflect.jvm.internal.impl.types.checker.e_2
import yh.P_2

private class TypeParameterProjection(
    val typeParameter: a0_2,
    val inProjection: P_2,
    val outProjection: P_2,
) {
    /**
     * The in and out projections are compared by e_2.a.d, not by equals.
     */
    fun hasEqualBounds() = e_2.a.d(inProjection, outProjection)
}
