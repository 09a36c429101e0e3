/*
 * of is the way in, picking Empty or Value; data reads the value back from either.
 */
package cachestate

/**
 * What a cache holds: nothing yet (or cleared), or a value. A null value is held as Empty, so a
 * stream of values never carries null.
 */
sealed class CacheState<out T> {

    abstract val data: T?

    object Empty : CacheState<Nothing>() {
        override val data: Nothing? get() = null
    }

    data class Value<out T>(val value: T) : CacheState<T>() {
        override val data: T get() = value
    }

    companion object {
        /**
         * of(null) gives Empty, and of(5) gives Value(5), whose data is 5.
         */
        fun <T> of(data: T?): CacheState<T> = if (data == null) Empty else Value(data)
    }
}
