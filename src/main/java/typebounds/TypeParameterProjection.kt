package typebounds

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker

private class TypeParameterProjection(
    val typeParameter: TypeParameterDescriptor,
    val inProjection: KotlinType,
    val outProjection: KotlinType,
) {
    /**
     * The in and out projections are compared by KotlinTypeChecker.DEFAULT.equalTypes, not by
     * equals.
     */
    fun hasEqualBounds() = KotlinTypeChecker.DEFAULT.equalTypes(inProjection, outProjection)
}
