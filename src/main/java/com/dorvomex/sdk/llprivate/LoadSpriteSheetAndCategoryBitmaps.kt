/*
 * Makes sure the venue's sprite sheet is on disk, then builds the category bitmaps for the venue.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlinx.coroutines.delay

suspend fun LLViewModel.loadSpriteSheetAndCategoryBitmaps(
    assetVersion: String
) {
    val venueIDToLoad = llState.value!!.venueIDToLoad!!
    val venueFiles = llState.value!!.venueFiles!!
    checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(venueIDToLoad, assetVersion, venueFiles)
    // Polls every 50 ms until state reports the sprite sheet on disk; there is no timeout.
    while (!llState.value!!.mapboxSpriteSheetIsAvailableOnDisk) {
        Log.d("dorvomex", "Waiting for Mapbox sprite sheet to be available on disk")
        delay(50)
    }
    loadCategoryToBitmap(llState.value!!.venue!!)
}
