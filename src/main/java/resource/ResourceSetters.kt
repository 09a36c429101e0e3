/*
 * Shorthands that each replace the flow's value with one Resource state. Collectors see only the
 * latest state, and StateFlow skips a value equal to the current one, so calling setLoading twice
 * emits once.
 */
package resource

import kotlinx.coroutines.flow.MutableStateFlow

fun <T, E> MutableStateFlow<Resource<T, E>>.setLoading() {
    value = Resource.Loading
}

fun <T, E> MutableStateFlow<Resource<T, E>>.setSuccess(data: T) {
    value = Resource.Success(data)
}

fun <T, E> MutableStateFlow<Resource<T, E>>.setError(error: E) {
    value = Resource.Error(error)
}
