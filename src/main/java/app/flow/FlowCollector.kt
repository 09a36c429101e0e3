/*
 * The receiving end of a stream, where each value arrives through the suspending emit.
 */
package app.flow

interface FlowCollector<in T> {
    public suspend fun emit(value: T)
}
