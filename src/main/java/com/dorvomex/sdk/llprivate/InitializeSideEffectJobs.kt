/*
 * Starts six loading coroutines side by side in the given scope, each under
 * llFaultTolerantCoroutineExceptionHandler, and stores each Job in the caller's list so the caller
 * can wait on all of them. The jobs run concurrently, and any ordering between them comes only
 * from the polling loops inside some of them.
 */
package com.dorvomex.sdk.llprivate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LLViewModel.initializeSideEffectJobs(
    scope: CoroutineScope,
    loadInParallelJobs: MutableList<Job>,
    assetVersion: String
): Boolean {
    loadInParallelJobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectLoadTheme()
    })
    loadInParallelJobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectCacheVenueFiles(assetVersion)
    })
    loadInParallelJobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        initializeSideEffectLoadMapbox(assetVersion)
    })
    loadInParallelJobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        loadSpriteSheetAndCategoryBitmaps(assetVersion)
    })
    loadInParallelJobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        loadVenueStylingAndThemeRules(assetVersion)
    })
    // Returns the result of adding the last job, which for a standard mutable list is true.
    return loadInParallelJobs.add(scope.launch(llFaultTolerantCoroutineExceptionHandler) {
        loadVenuePoisAndLevels()
    })
}
