/*
 * Exposes the a_2 iterator as a top-level function over any array.
 */
@file:JvmName("b_2")

package kotlin.jvm.internal

public fun <T> a(array: Array<T>): Iterator<T> = a_2(array)
