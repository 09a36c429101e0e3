/*
 * Supplies points of interest and venue data for whatever id locusIdProvider currently reports,
 * and passes the listener's events through. POI lists keep only dining, shopping or relaxing
 * entries, then are mapped to POI models or reduced to landmark names; venues come from the cache,
 * falling back to the venue database.
 */
package com.selnolin.dorvomex.data

import cache.VenueCache
import kotlinx.coroutines.flow.Flow
import app.poi.model.POI
import app.poi.model.PoiEffect
import app.poi2.PoiEventSource
import poi.LocusIdProvider
import app.poi4.PoiDataSource
import app.poi4.PoiMapper
import com.dorvomex.sdk.llpublic.LLPOI
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenue
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import locus.awaitPoiList
import locus.awaitVenueDetails
import locus.isDining
import locus.isRelaxing
import locus.isShopping

class LocusPOIDataSource(
    private val venueDatabase: LLVenueDatabase,
    private val poiDatabase: LLPOIDatabase,
    private val eventListener: LocusEventListener,
    private val locusIdProvider: LocusIdProvider,
    private val venueCache: VenueCache<String, LLVenue>,
    private val mapper: PoiMapper
) : PoiDataSource, PoiEventSource {

    /**
     * Not cached: every caller triggers a fresh query for the current id.
     */
    private suspend fun fetchPOIList(): List<LLPOI> =
        awaitPoiList(poiDatabase, locusIdProvider.currentId())
            .filter { it.isDining() || it.isShopping() || it.isRelaxing() }

    // Loads the venue and stores it in the cache
    private suspend fun getVenueDetails(venueId: String): LLVenue =
        awaitVenueDetails(venueDatabase, venueId).also {
            venueCache.put(venueId, it)
        }

    /**
     * Entries with no landmark are skipped and repeats collapsed, keeping first-seen order.
     */
    override suspend fun loadFilterNames(): List<String> =
        fetchPOIList().mapNotNull { it.nearbyLandmark }.distinct()

    override suspend fun loadVenue(): LLVenue {
        val venueId = locusIdProvider.currentId()
        // A miss fetches and caches the venue, so later calls for that id hit the cache.
        return venueCache.get(venueId) ?: getVenueDetails(venueId)
    }

    override suspend fun loadPois(): List<POI> =
        fetchPOIList().map { mapper.toPoi(it) }

    override val events: Flow<PoiEffect>
        get() = eventListener.events
}
