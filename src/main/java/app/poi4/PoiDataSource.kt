/*
 * Suspending source of POI filter names, the venue and the POI list, which also inherits
 * PoiEventSource.
 */
package app.poi4

import app.poi.model.POI
import app.poi2.PoiEventSource
import com.dorvomex.sdk.llpublic.LLVenue

interface PoiDataSource : PoiEventSource {
    suspend fun loadFilterNames(): List<String>
    suspend fun loadVenue(): LLVenue
    suspend fun loadPois(): List<POI>
}
