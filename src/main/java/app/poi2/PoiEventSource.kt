package app.poi2

import app.poi.model.PoiEffect
import kotlinx.coroutines.flow.Flow

/**
 * Source of one-off PoiEffect events, exposed as a Flow.
 */
interface PoiEventSource {
    val events: Flow<PoiEffect>
}
