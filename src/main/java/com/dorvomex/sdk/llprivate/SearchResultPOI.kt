/*
 * Pairs a POI with an optional transit time for search results.
 */
package com.dorvomex.sdk.llprivate

data class SearchResultPOI(val poi: POI, val transitTime: Double?) : SearchResult {

    constructor(poi: POI): this(poi, null)

    /**
     * Equality and hash use only the POI, ignoring transitTime.
     */
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is SearchResultPOI -> this.poi == other.poi
            else -> super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return this.poi.hashCode()
    }
}
