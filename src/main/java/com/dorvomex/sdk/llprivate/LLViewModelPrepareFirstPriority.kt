/*
 * Launches two coroutines in the given scope, one loading the current venue's recent searches and
 * one priming the search result cache, and appends both jobs to the caller's list.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun LLViewModel.prepareFirstPriorityJobs(
    scope: CoroutineScope,
    llViewModelThis: LLViewModel,
    firstPriorityJobs: MutableList<Job>
): Boolean {
    firstPriorityJobs.add(
        scope.launch(llFaultTolerantCoroutineExceptionHandler) {
            // Load the recent searches for the current venue
            val venueId = llState.value!!.venue!!.id
            // State is read when the job runs, and a null venue or map throws there.
            val poisByID = llState.value!!.poisByID!!
            loadRecentSearches(venueId, poisByID)
        }
    )

    // Prime the search result cache
    return firstPriorityJobs.add(
        scope.launch(llFaultTolerantCoroutineExceptionHandler) {
            searchController.primeSearchResultCache(llViewModelThis, llConfig().cachePrimer)
        }
    )
}
