/*
 * Fetches one level's feature collection string; state and its venue files must be non-null.
 */
package com.dorvomex.sdk.llprivate

suspend fun LLViewModel.loadLevelFeatureCollection(venue: Venue, levelOnOrdinal: Level): String {
    return loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venue.id,
        venue.assetVersion,
        levelOnOrdinal.id,
        llState.value!!.venueFiles!!)
}
