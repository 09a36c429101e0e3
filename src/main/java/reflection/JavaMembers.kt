/*
 * Exposes the JVM constructor, field, getter, setter and method behind Kotlin reflection objects
 * by reading kotlin-reflect's internal implementations. Each lookup returns null when the object
 * has no such implementation or the underlying member is of a different kind. The getter and
 * setter lookups reuse javaMethod on the property's accessor function.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package reflection

import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.javaType as stdlibJavaType

/**
 * The cast to Constructor<T> is unchecked, so the type argument is assumed, not verified.
 */
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = ((this as KFunction<*>).asKCallableImpl()?.caller?.member as? Constructor<T>)

val KProperty<*>.javaField: Field?
    get() = this.asKPropertyImpl()?.javaField

val KProperty<*>.javaGetter: Method?
    get() = getter.javaMethod

/**
 * Gives null when the caller's member is a Field or Constructor rather than a Method.
 */
val KFunction<*>.javaMethod: Method?
    get() = this.asKCallableImpl()?.caller?.member as? Method

val KMutableProperty<*>.javaSetter: Method?
    get() = setter.javaMethod

/**
 * Falls back to the stdlib javaType when KTypeImpl.javaType is null.
 */
@ExperimentalStdlibApi
val KType.javaType: Type
    get() = (this as KTypeImpl).javaType ?: stdlibJavaType
