/*
 * Functional interface whose accept takes a value and returns nothing.
 */
package pool

fun interface Consumer2<T> {
    fun accept(value: T)
}
