/*
 * Starts the map's background preparation, with each function appending to a shared list of
 * deferreds that the caller can await. Image and tile loading run as separate async tasks in the
 * given scope under the shared exception handler. Venue data work waits for all first-priority
 * jobs before it starts the second-priority ones, and only a deferred that joins the latter is
 * added to the list.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll

// What the map prepares in the background once it has been rendered.

/**
 * The category bitmaps of the POI icons, when they are not loaded yet.
 */
internal fun LLViewModel.prepareMapImagesInBackgroundSideEffect(deferredList: MutableList<Deferred<Unit>>, scope: CoroutineScope) {
    deferredList.add(scope.async(llFaultTolerantCoroutineExceptionHandler) {
        val llState = llState.value!!
        // Skips the load when the bitmaps already exist, so a repeated call does no work.
        if (llState.categoryToBitmap == null) {
            loadCategoryToBitmap(llState.venue!!)
        }
    })
}

/**
 * The feature collections of every level of the venue, so changing level needs no loading.
 */
internal fun LLViewModel.prepareMapTilesInBackgroundSideEffect(deferredList: MutableList<Deferred<Unit>>, scope: CoroutineScope) {
    deferredList.add(scope.async(llFaultTolerantCoroutineExceptionHandler) {
        val llState = llState.value!!
        val venue = llState.venue!!
        val customBadges = provideCustomBadgesIfShouldBeShown(llState.areCustomBadgesShown, llState.customBadges)
        // One load per distinct ordinal: three buildings that each have a level at ordinal 0 give
        // a single load for 0.
        venue.buildings.flatMap { it.levels }.map { it.ordinal }.distinct().forEach { ordinal ->
            loadAllLevelsForOrdinal(venue, ordinal, llState.pois!!, customBadges)
        }
    })
}

/**
 * First the recent searches and the search cache, then the security lanes and the download of
 * the venue's newest assets.
 */
internal suspend fun prepareVenueDataAndAssetsInBackgroundSideEffect(deferredList: MutableList<Deferred<Unit>>, llViewModel: LLViewModel) {
    coroutineScope {
        val firstPriorityJobs = mutableListOf<Job>()
        llViewModel.prepareFirstPriorityJobs(this, llViewModel, firstPriorityJobs)
        firstPriorityJobs.joinAll()
        val secondPriorityJobs = mutableListOf<Job>()
        llViewModel.prepareSecondPriorityJobs(this, secondPriorityJobs)
        deferredList.add(async { secondPriorityJobs.joinAll() })
    }
}
