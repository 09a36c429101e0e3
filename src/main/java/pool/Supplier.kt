/*
 * Functional interface whose get produces a value of type T.
 */
package pool

fun interface Supplier<T> {
    fun get(): T
}
