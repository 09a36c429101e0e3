/*
 * Bundles every input of one proximity search into an immutable value. Because query may be null
 * when suggestions are given instead, code that needs the text calls requireQuery.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

/**
 * A search to run: either the text [query] or ready-made [searchSuggestions], with where the map
 * is centred (to sort results by distance when there is no current location) and how the search
 * was made, for analytics.
 */
data class ProximitySearchQuery(
    val query: String?,
    val searchSuggestions: List<SearchSuggestion>?,
    val centerLatLng: LatLng,
    val centerOrdinal: Int,
    val currentLocation: CurrentLocation?,
    val doExpandQueriesDespiteExactMatch: Boolean,
    val locale: Locale,
    val searchMethod: String?,
    val isUserInitiated: Boolean,
    val hideSearchSuggestions: Boolean
) {
    /**
     * Throws IllegalStateException when query is null, rather than returning a null string.
     */
    fun requireQuery(): String = query ?: throw IllegalStateException("ProximitySearchQuery has no query")
}
