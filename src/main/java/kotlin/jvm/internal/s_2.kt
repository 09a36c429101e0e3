package kotlin.jvm.internal

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

/**
 * Declaration container for a Java class, used when Kotlin reflection is unavailable. Asking for
 * members throws KotlinReflectionNotSupportedError.
 */
internal class s_2(
    jClass: Class<*>,
    moduleName: String
) : f_2 {
    private val a = jClass
    private val d = moduleName

    /**
     * Equality and hashing depend only on the wrapped class, so two instances with different
     * module names are still equal.
     */
    override fun equals(other: Any?): Boolean = other is s_2 && i() == other.i()

    override fun hashCode(): Int = i().hashCode()

    override fun i(): Class<*> = a

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun toString(): String = i().toString() + " (Kotlin reflection is not available)"
}
