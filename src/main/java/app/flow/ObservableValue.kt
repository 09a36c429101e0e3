/*
 * A shared stream that also exposes its latest value for direct reading.
 */
package app.flow

interface ObservableValue<out T> : SharedFlow<T> {

    val value: T
}
