/*
 * Maps a Kotlin classifier or type to the KClass it erases to on the JVM. Classes map to
 * themselves, and type parameters resolve recursively through a chosen upper bound. The KType
 * overload delegates to its classifier and throws when there is none.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflection

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun KClassifier.jvmErasure(): KClass<*> = when (this) {
    is KClass<*> -> this
    is KTypeParameter -> {
        // Prefer a class bound over interface and annotation bounds, else take the first bound
        val representative = upperBounds.firstOrNull {
            // The as? gives null when the bound's declaration is not a class, for example a bound
            // that is another type parameter.
            val knClass = ((it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor)
            knClass != null && knClass.kind != ClassKind.INTERFACE && knClass.kind != ClassKind.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull()
        // Example: for T : Comparable<T>, the only bound is an interface, so the fallback picks it
        // and the result is Comparable::class.
        representative?.jvmErasure() ?: Any::class
    }
    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

fun KType.jvmErasure(): KClass<*> =
    classifier?.jvmErasure() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
