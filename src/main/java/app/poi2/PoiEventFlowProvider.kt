package app.poi2

import app.poi.model.PoiEffect

class PoiEventFlowProvider(
    private val eventSource: PoiEventSource
) {

    /**
     * Delegates to the event source on every call with no caching.
     */
    fun events(): Vh.a_2<PoiEffect> = eventSource.getEvents()

}
