/*
 * A shared stream that can be written with suspending emit or Boolean-returning tryEmit, and whose
 * subscriber count can be observed.
 */
package app.flow

interface MutableSharedFlow<T> : SharedFlow<T>, FlowCollector<T> {

    override suspend fun emit(value: T)

    fun tryEmit(value: T): Boolean

    val subscriptionCount: ObservableValue<Int>

    fun resetReplayCache()
}
