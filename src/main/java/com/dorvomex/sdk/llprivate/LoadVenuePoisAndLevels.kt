/*
 * Waits until a venue is in state, then loads POIs, resolves custom badges, and loads the levels
 * for the default ordinal. After that it builds indices and starts Grab ordering if the venue
 * enables it.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import kotlinx.coroutines.delay

suspend fun LLViewModel.loadVenuePoisAndLevels() {
    // Polls every 50 ms with no limit on how long it waits.
    while(
        llState.value!!.venue == null
    ) {
        Log.d("dorvomex", "Waiting for venue or buildings to be in LLState")
        delay(50)
    }
    val poiIndices = loadPOIsIntoLLState(
        llState.value!!.venue!!.id,
        llState.value!!.venue!!.assetVersion,
        llState.value!!.venue!!.buildings,
        llState.value!!.venue!!.queueTypes,
        llState.value!!.venueFiles!!
    )

    val customBadges = provideCustomBadgesIfShouldBeShown(
        llState.value!!.areCustomBadgesShown,
        llState.value!!.customBadges)

    loadAllLevelsForOrdinal(
        llState.value!!.venue!!,
        llState.value!!.venue!!.defaultOrdinal,
        poiIndices,
        customBadges
    )

    // Indices are built only after the levels have been loaded using the same POI indices.
    buildIndicesAndSaveIntoLLState(poiIndices)

    if (llState.value!!.venue!!.enableGrab) {
        dispatchAction(LLAction.InitGrabFoodOrderingStart)
    }
}
