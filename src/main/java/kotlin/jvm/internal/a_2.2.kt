/*
 * Iterates an array by advancing index d; hasNext is true while d is below the array length.
 */
package kotlin.jvm.internal

import kotlin.jvm.internal.markers.KMappedMarker
import java.util.NoSuchElementException

internal class a_2<T>(array: Array<T>) : Iterator<T>, KMappedMarker {
    private var d = 0
    private val a = array

    override fun hasNext(): Boolean = d < a.size

    override fun next(): T =
        try {
            a[d++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // d++ has already run, so step back to leave d unchanged after the failed read, then
            // report the end as NoSuchElementException.
            d--
            throw NoSuchElementException(e.message)
        }
}
