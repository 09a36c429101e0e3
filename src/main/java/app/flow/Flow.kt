/*
 * A stream contract in which a suspending collect pushes values into a collector.
 */
package app.flow

interface Flow<out T> {
    public suspend fun collect(collector: FlowCollector<T>)
}
