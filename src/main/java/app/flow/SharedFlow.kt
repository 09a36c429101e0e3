/*
 * The collect method returns Nothing, so a collect call can end only by throwing.
 */
package app.flow

interface SharedFlow<out T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing
}
