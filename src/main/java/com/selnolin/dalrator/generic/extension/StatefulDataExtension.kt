/*
 * Helpers that adapt flows and mutable state flows of Resource2 values. toStatefulData wraps a
 * plain flow so that it emits Loading first, then one Normal per item, and Error if an exception
 * is thrown. The other helpers then transform or observe those states downstream.
 */
package com.selnolin.dalrator.generic.extension

import app.ui.model.Resource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

fun <T : Any> Flow<Resource2<Collection<T>>>.emptyIfEmptyCollection() : Flow<Resource2<Collection<T>>>{
    return this.map {
        when (it) {
            is Resource2.Loading, is Resource2.Error, is Resource2.Idle -> it
            is Resource2.Normal -> {
                // For example, Normal(emptyList()) becomes Idle, while Normal(listOf(1)) is
                // forwarded as the same instance.
                when {
                    // An empty collection becomes Idle rather than an empty Success: there is
                    // nothing to show, which screens render as their empty state.
                    it.data.isEmpty() -> Resource2.Idle
                    else -> it
                }
            }
        }
    }

}

fun <T : Any, R : Any> Flow<Resource2<T>>.mapData(mapper: (T) -> R): Flow<Resource2<R>> {
    return this.map {
        // Each emission is converted by Resource2's own map, called with the same mapper.
        it.map(mapper)
    }
}

fun <T : Any> Flow<Resource2<T>>.onError(onError: (Throwable) -> Unit): Flow<Resource2<T>> {
    // Every value is re-emitted unchanged, and an Error whose error is null does not call onError.
    return onEach { if (it is Resource2.Error) it.error?.let(onError) }
}

fun <T : Any> MutableStateFlow<Resource2<T>>.setError(error: Throwable) {
    value = Resource2.Error(error)
}

fun <T : Any> MutableStateFlow<Resource2<T>>.setEmpty() {
    value = Resource2.Idle
}

/**
 * Unlike emptyIfEmptyCollection, which yields Idle for an empty collection, this stores Loading.
 */
fun <T, R: Collection<T>> MutableStateFlow<Resource2<R>>.setCollection(collection: R) {
    value = when {
        // An empty collection is stored as Loading: nothing is shown for it.
        collection.isEmpty() -> Resource2.Loading
        else -> Resource2.Normal(collection)
    }
}

fun <T : Any> Flow<T>.toStatefulData(): Flow<Resource2<T>> {
    // The catch only sees exceptions thrown by the source or the map. It turns such an exception
    // into one final Error emission, after which the flow completes.
    return this.map<T, Resource2<T>> { Resource2.Normal(it) }
        .onStart { emit(Resource2.Loading) }
        .catch { emit(Resource2.Error(it)) }
        .onEmpty { emit(Resource2.Idle) }
}
