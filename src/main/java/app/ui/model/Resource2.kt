package app.ui.model

/**
 * Generic resource that encapsulates data loading states.
 */
sealed class Resource2<out T : Any> {

    /**
     * The data request has not been started.
     */
    object Idle : Resource2<Nothing>()

    /**
     * Data is currently being loaded.
     */
    object Loading : Resource2<Nothing>()

    /**
     * The request failed.
     *
     * @property error The raised error, if any.
     */
    data class Error(val error: Throwable? = null) : Resource2<Nothing>()

    /**
     * Successfully loaded data.
     *
     * @property data The loaded data.
     */
    data class Normal<out T : Any>(val data: T) : Resource2<T>()

    /**
     * Applies the given [mapper] to the [Normal.data] if the receiver is [Normal] or simply forwards
     * the value if the receiver is any other [Resource2] class.
     */
    inline fun <R : Any> map(crossinline mapper: (T) -> R): Resource2<R> {
        /**
         * Only Normal runs mapper; Error is returned unchanged, keeping its error, and Idle and
         * Loading are reused because they hold no data.
         */
        return when (this) {
            is Loading -> Loading
            is Error -> this
            is Idle -> Idle
            is Normal -> Normal(mapper(data))
        }
    }
}
