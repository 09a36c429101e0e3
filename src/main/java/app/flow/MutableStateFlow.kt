/*
 * Adds a writable current value and a compare-and-set update to the mutable shared stream.
 */
package app.flow

interface MutableStateFlow<T> : ObservableValue<T>, MutableSharedFlow<T> {

    override var value: T

    fun compareAndSet(expect: T, update: T): Boolean
}
