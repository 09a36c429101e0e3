/*
 * Launches one coroutine in the given scope that updates the security POIs and starts asset
 * downloads, and appends its job to the caller's list.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun LLViewModel.prepareSecondPriorityJobs(
    scope: CoroutineScope,
    secondPriorityJobs: MutableList<Job>
): Boolean {
    // Attach security lanes to the security POIs, then download the assets in the background.
    return secondPriorityJobs.add(
        scope.launch(llFaultTolerantCoroutineExceptionHandler) {
            // State is read when the job runs, and a null POI list or map throws there.
            val listOfExternalPOIs = llState.value!!.pois!!
            val poisByID = llState.value!!.poisByID!!
            updatePOIsWithSecurityLanesForSecurityPOIs(
                listOfExternalPOIs,
                poisByID
            )

            llFaultTolerantMaybeDownloadAssetsInBackground()
        }
    )
}
