/*
 * These are the initialization side effects for LLViewModel: loading the UI theme, caching venue
 * files on the IO dispatcher, and loading the Mapbox background. The last two throw unless llState
 * already holds venueIDToLoad, and caching also needs venueFiles.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LLViewModel.initializeSideEffectLoadTheme() {
    loadLLUITheme()
}

internal suspend fun LLViewModel.initializeSideEffectCacheVenueFiles(
    assetVersion: String
) = withContext(Dispatchers.IO) {
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    val venueFiles = llState.value!!.venueFiles!!
    cacheLLVenueFiles(venueIDToLoad, assetVersion, venueFiles)
}

internal suspend fun LLViewModel.initializeSideEffectLoadMapbox(
    assetVersion: String
) {
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    loadMapboxBackground(venueIDToLoad, assetVersion)
}
