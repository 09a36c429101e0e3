package app.poi2

import app.poi.model.PoiEffect

/**
 * Source of one-off PoiEffect events, exposed as a Vh.a_2 stream.
 */
interface PoiEventSource {
    fun getEvents(): Vh.a_2<PoiEffect>
}
