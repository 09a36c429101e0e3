/*
 * Covariant sealed states. Nothing in the unused type slots lets Idle, Loading, Success and Error
 * each fit any Resource<T, E>.
 */
package resource

/**
 * The state of data a screen loads: not asked for yet, loading, loaded, or failed.
 */
sealed interface Resource<out T, out E> {

    data object Idle : Resource<Nothing, Nothing>

    data object Loading : Resource<Nothing, Nothing>

    data class Success<out T>(val data: T) : Resource<T, Nothing>

    data class Error<out E>(val error: E) : Resource<Nothing, E>
}
