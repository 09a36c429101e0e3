package result

/**
 * A result that holds a value or none.
 */
sealed class ResultWrapper<out T> {
    abstract val value: T?

    data class Value<out T>(override val value: T) : ResultWrapper<T>()

    /**
     * value is always null here. When T is nullable, Value(null) also reads null, so only the type
     * tells the two apart.
     */
    object Empty : ResultWrapper<Nothing>() {
        override val value: Nothing? = null
    }
}
