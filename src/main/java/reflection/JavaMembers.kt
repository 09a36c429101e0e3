package reflection

import Kg.u_2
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
 * A resolved member that is not a Constructor yields null.
 */
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = (u_2.b(this as KFunction<*>)?.P()?.b() as? Constructor<T>)

val KProperty<*>.javaField: Field?
    get() = u_2.d(this)?.g0()

/**
 * Getter and setter both go through javaMethod, so they share its null rules.
 */
val KProperty<*>.javaGetter: Method?
    get() = getter.javaMethod

val KFunction<*>.javaMethod: Method?
    get() = u_2.b(this)?.P()?.b() as? Method

val KMutableProperty<*>.javaSetter: Method?
    get() = setter.javaMethod

/**
 * Falls back to the stdlib javaType when e() returns null.
 */
@ExperimentalStdlibApi
val KType.javaType: Type
    get() = (this as KTypeImpl).e() ?: stdlibJavaType
