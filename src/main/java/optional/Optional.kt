/*
 * A two-case wrapper that toNullable turns back into a nullable value.
 */
package optional

/**
 * A value that may be absent, for streams that cannot carry null.
 */
sealed class Optional<out T : Any> {
    data class Some<out T : Any>(val value: T) : Optional<T>()

    object None : Optional<Nothing>()

    /**
     * Some(5) gives 5; None gives null.
     */
    fun toNullable(): T? = (this as? Some<T>)?.value
}
