/*
 * Copies a collection's elements into arrays in the manner of toArray: a returns a new Object
 * array, and b fills the array the caller passes when it is large enough, or else a new array of
 * the same component type. Both methods take size only as a first guess. They keep reading while
 * the iterator has more elements, grow the array by about half when it is full, and trim it when
 * the elements run out early. As a result, a collection whose size changes during the copy still
 * yields exactly the elements that were iterated.
 */
@file:JvmName("h_2")

package kotlin.jvm.internal

import functions.ApiMarker

/**
 * A shared zero-length array is returned for every empty input, so empty copies allocate nothing.
 */
private val a = Array<Any?>(0) {}

@ApiMarker
fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    return when {
        size == 0 -> a
        else -> {
            val iterator = collection.iterator()
            // The size claimed elements but the iterator has none, so this case is treated as
            // empty too.
            if (!iterator.hasNext()) a else {
                var result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    result[i++] = iterator.next()
                    if (i >= result.size) {
                        // check if there are more elements expecting to be in the collection
                        if (!iterator.hasNext()) break
                        // grow array by 50%+1
                        var newSize = (i * 3 + 1).ushr(1)
                        // For a large i, i * 3 + 1 overflows and the result can be no larger than
                        // i. The size is then capped at Int.MAX_VALUE - 2, and OutOfMemoryError is
                        // thrown once i has already reached that cap. For a small i, such as 10,
                        // the new size is 31 >>> 1 = 15.
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newSize = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // The iterator ended before the array was full, so trim it to the count
                        // read: if size said 5 but only 3 arrived, the length becomes 3.
                        result = result.copyOf(i)
                        break
                    }
                }
                // Reached only by the break, when the array is exactly full and nothing remains.
                result
            }
        }
    }
}

@ApiMarker
fun <T> b(collection: Collection<*>, array: Array<T>): Array<T> {
    val size = collection.size
    return when {
        // For an empty collection, a null is written into slot 0 of a non-empty given array to
        // mark the end, and that same array is returned.
        size == 0 -> if (array.isNotEmpty()) array.also { it[0] = null as T } else array
        else -> {
            val iterator = collection.iterator()
            if (!iterator.hasNext()) (if (array.isNotEmpty()) array.also { it[0] = null as T } else array) else {
                @Suppress("UNCHECKED_CAST")
                var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(
                    array.javaClass.componentType, size
                ) as Array<T>
                var i = 0
                while (true) {
                    @Suppress("UNCHECKED_CAST")
                    result[i++] = iterator.next() as T
                    if (i >= result.size) {
                        // check if there are more elements expecting to be in the collection
                        if (!iterator.hasNext()) break
                        // grow array by 50%+1
                        var newSize = (i * 3 + 1).ushr(1)
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newSize = Int.MAX_VALUE - 2
                        }
                        @Suppress("UNCHECKED_CAST")
                        result = result.copyOf(newSize) as Array<T>
                    } else if (!iterator.hasNext()) {
                        // Ending early inside the caller's array: slot i is nulled to mark the end
                        // and the rest is left untouched. With length 10 and 3 elements, slots 0
                        // to 2 are filled and slot 3 becomes null. Here i is always below the
                        // length, so slot i exists.
                        if (result === array) {
                            @Suppress("UNCHECKED_CAST")
                            array[i] = null as T // null-terminate
                            return array
                        } else {
                            // A newly made array is trimmed to the number of elements read.
                            @Suppress("UNCHECKED_CAST")
                            return result.copyOf(i) as Array<T>
                        }
                    }
                }
                result
            }
        }
    }
}
