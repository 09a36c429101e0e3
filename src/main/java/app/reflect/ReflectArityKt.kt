package app.reflect

import kotlin.reflect.jvm.internal.calls.Caller

/**
 * Counts declared parameter types, including any receiver the caller lists.
 */
val Caller<*>.arity: Int
    get() = parameterTypes.size
