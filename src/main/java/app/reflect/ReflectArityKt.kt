/*
 * Adds an arity property that gives the parameter count of a kotlin-reflect internal Caller; the
 * suppressions allow access to that internal type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE")

package app.reflect

import kotlin.reflect.jvm.internal.calls.Caller

val Caller<*>.arity: Int
    get() = parameterTypes.size
