/*
 * Reports whether every JVM member behind a Kotlin callable has its accessible flag set. It checks
 * fields, getters, setters, methods, default-argument callers and constructors, as each callable
 * kind requires. The member lookups come from the extensions in this package, which read
 * kotlin-reflect internals, hence the suppressed visibility errors.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflection

import kotlin.reflect.jvm.internal.asKCallableImpl
import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty

fun KCallable<*>.isAccessible(): Boolean {
    // KMutableProperty must be tested before KProperty, because every mutable property is also a
    // KProperty and its setter check would otherwise be skipped.
    when (this) {
        is KMutableProperty<*> -> {
            // A missing member, such as a property with no backing field, gives null, which is not
            // equal to false, so it counts as accessible.
            if (javaField?.isAccessible == false) return false
            if (javaGetter?.isAccessible == false) return false
            if (javaSetter?.isAccessible == false) return false
        }
        is KProperty<*> -> {
            if (javaField?.isAccessible == false) return false
            if (javaGetter?.isAccessible == false) return false
        }
        is KProperty.Getter<*> -> {
            if (property.javaField?.isAccessible == false) return false
            if (javaMethod?.isAccessible == false) return false
        }
        is KMutableProperty.Setter<*> -> {
            if (property.javaField?.isAccessible == false) return false
            if (javaMethod?.isAccessible == false) return false
        }
        is KFunction<*> -> {
            if (javaMethod?.isAccessible == false) return false
            // Also checks the member behind the function's defaultCaller when that member is an
            // AccessibleObject.
            if (this.asKCallableImpl()?.defaultCaller?.member?.let { it as? AccessibleObject }?.isAccessible == false) return false
            if (javaConstructor?.isAccessible == false) return false
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
    // Reached only when no existing member reported false.
    return true
}
