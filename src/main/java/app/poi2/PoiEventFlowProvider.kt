/*
 * Returns the injected source's PoiEffect flow itself, without buffering or transforming it.
 */
package app.poi2

import app.poi.model.PoiEffect
import kotlinx.coroutines.flow.Flow

class PoiEventFlowProvider(
    private val eventSource: PoiEventSource
) {

    fun events(): Flow<PoiEffect> = eventSource.events

}
