package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LLViewModel: ViewModel() {
    private val llSharedPreferences = LLSharedPreferences()
    internal val searchController = SearchController(this)
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit =
        fun(navEdgesFiltered: Map<String, List<NavEdge>>) {
            dispatchAction(LLAction.CacheNavEdgesFiltered(navEdgesFiltered))
        }
    /**
     * Actions are dispatched sequentially on Dispatchers.Default. Exceptions are printed rather
     * than cancelling viewModelScope.
     */
    private val dispatchMultipleActions: (List<LLAction>) -> Unit =
        fun(llActions: List<LLAction>) {
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
            viewModelScope.launch(Dispatchers.Default + coroutineExceptionHandler) {
                for (llAction in llActions) {
                    dispatchAction(llAction)
                }
            }
        }
    /**
     * Search is shown half-expanded unless map controls are hidden. Every other overlay is always
     * hidden, whatever that setting is.
     */
    private fun maybeHideMainLayouts() {
        if (!llConfig().hideMapControls) {
            dispatchAction(LLAction.ShowSearchViewStart)
            dispatchAction(LLAction.HalfExpandSearchViewStart)
        } else {
            dispatchAction(LLAction.HideSearchViewStart)
        }
        dispatchAction(LLAction.HideAboutDialogStart)
        dispatchAction(LLAction.HideMoreResultsIndicatorStart)
        dispatchAction(LLAction.HideMoreResultsTooltipStart)
        dispatchAction(LLAction.HideLevelsSelectorStart)
        dispatchAction(LLAction.HidePOIViewStart)
        dispatchAction(LLAction.HideNavigationInputStart)
        dispatchAction(LLAction.HideNavigationSecurityLaneSelectionStart)
        dispatchAction(LLAction.HideNavigationNoRouteFoundDialogStart)
        dispatchAction(LLAction.HideNavigationDirectionsSummaryStart)
        dispatchAction(LLAction.HideNavigationRouteGuidanceStart)
        dispatchAction(LLAction.HideFollowMeModeButtonStart)
        dispatchAction(LLAction.HideNewVenueVersionAvailableStart)
    }
    /**
     * The accessibility type is left unchanged when the preference was never saved. Only a stored
     * true selects Accessible.
     */
    private fun maybeReInitNavAccessibilityType() {
        val ll_shared_preferences_key_preferWheelchairAccessibleNavigation = R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation
        if (llSharedPreferences.sharedPreferenceForKeyExists(ll_shared_preferences_key_preferWheelchairAccessibleNavigation)) {
            val navAccessibilityType = if (llSharedPreferences.loadBooleanSharedPreference(ll_shared_preferences_key_preferWheelchairAccessibleNavigation)) NavAccessibilityType.Accessible else NavAccessibilityType.Direct
            dispatchAction(LLAction.SetNavAccessibilityType(navAccessibilityType))
        }
    }
    /**
     * Map images and map tiles are queued concurrently. Venue data and assets are prepared only
     * after all of their deferreds have completed.
     */
    private suspend fun prepareInBackgroundSideEffect() {
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(0.0, "Start background download")
        val deferredList = mutableListOf<Deferred<Unit>>()
        // coroutineScope returns only after both launches have added their deferreds to the list.
        // Without it, awaitAll could run on a partly filled list.
        coroutineScope {
            launch { prepareMapImagesInBackgroundSideEffect(deferredList, this) }
            launch { prepareMapTilesInBackgroundSideEffect(deferredList, this) }
        }
        // The deferreds may run outside this scope, so they are awaited explicitly here.
        deferredList.awaitAll()
        val bitmapAndByteArrayDeferredList = mutableListOf<Deferred<Unit>>()
        coroutineScope {
            launch { prepareVenueDataAndAssetsInBackgroundSideEffect(bitmapAndByteArrayDeferredList, this@LLViewModel) }
        }
        bitmapAndByteArrayDeferredList.awaitAll()
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(1.0, "Finished background download")
        // This fails with a NullPointerException if no asset version is on disk or no venue is
        // loaded. It runs after the download, so the newest version on disk includes what was just
        // fetched.
        val diskAssetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), llState.value!!.venue!!.id)!!
        if (assetVersionXIsNewerThanY(diskAssetVersion, llState.value!!.venue!!.assetVersion)) {
            dispatchAction(LLAction.ShowNewVenueVersionAvailableStart)
        }
    }
    /**
     * This throws if no proximity search query is set in the state.
     */
    private suspend fun proximitySearchSideEffect() {
        searchController.proximitySearch(llState.value!!.proximitySearchQuery!!)
    }
    /**
     * Handles both phases: a Start action recomputes paths and dispatches the matching Finish
     * action, and a Finish action picks the follow-up UI actions. Any other action throws
     * IllegalArgumentException.
     */
    private suspend fun recalculateNavPathAndNavSegmentsSideEffect(llAction: LLAction) {
        when (llAction) {
            LLAction.RecalculateNavPathForDirectionsSummaryStart, LLAction.RecalculateNavPathForRouteGuidanceStart -> {
                val navAccessibilityTypes = NavAccessibilityType.values().asList()
                var navPathsByNavAccessibilityType = llState.value!!.navPathsByNavAccessibilityType
                var navSegmentsByNavAccessibilityType = llState.value!!.navSegmentsByNavAccessibilityType
                val currentLocation = llState.value!!.currentLocation!!
                // Full pathfinding runs only when the user has moved beyond the threshold from the
                // current path. Otherwise the stored paths and segments are reused and only
                // trimmed below.
                if (isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation, llState.value!!.currentNavPath)) {
                    // One path is found per accessibility type toward the single destination.
                    // mapValues keeps only that destination's path, and the !! throws if an
                    // accessibility type has no entry for it.
                    navPathsByNavAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                        navAccessibilityTypes, llState.value!!.navNodes!!, llState.value!!.navEdges!!, llState.value!!.navEdgesFiltered, llState.value!!.origin!!, listOf(llState.value!!.destination!!), llState.value!!.selectedQueueSubtypes, cacheNavEdgesFilteredFunction
                    ).mapValues { navPathsByDestinationLLId ->
                        navPathsByDestinationLLId.value[llState.value!!.destination]!!
                    }
                    navSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(llState.value!!.origin!!, llState.value!!.destination!!, navAccessibilityTypes, navPathsByNavAccessibilityType)
                }
                // Trimming runs on every recalculation, including when pathfinding was skipped, so
                // already-walked edges are dropped as the location advances.
                val navPathsByNavAccessibilityTypeTrimmedToCurrentLocation = removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(
                    navPathsByNavAccessibilityType, llState.value!!.currentLocation!!
                )
                // This inner when repeats the outer match to pick the Finish action that pairs
                // with the Start action. Its else branch cannot be reached from the outer branch.
                val updatedNavPathsAction = when (llAction) {
                    LLAction.RecalculateNavPathForDirectionsSummaryStart -> LLAction.RecalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityTypeTrimmedToCurrentLocation, navSegmentsByNavAccessibilityType)
                    LLAction.RecalculateNavPathForRouteGuidanceStart -> LLAction.RecalculateNavPathForRouteGuidanceFinish(navPathsByNavAccessibilityTypeTrimmedToCurrentLocation, navSegmentsByNavAccessibilityType)
                    else -> throw IllegalStateException("Wrong action type |$llAction| for recalculateNavPathAndNavSegments")
                }
                dispatchAction(updatedNavPathsAction)
            }
            is LLAction.RecalculateNavPathForDirectionsSummaryFinish -> {
                // The recalculation finishes asynchronously, so the summary may have been closed
                // meanwhile. In that case nothing is dispatched.
                if (llState.value!!.isDirectionsSummaryDisplayed) {
                    val navigationDirectionsSummaryStepActivatedActions = mutableListOf<LLAction>()
                    // When no accessibility type has segments, the navigation backstack is popped
                    // back to the input screen and the no-route dialog is shown.
                    if (navSegmentsExistForAtLeastOneAccessibilityType(llState.value!!.navSegmentsByNavAccessibilityType)) {
                        navigationDirectionsSummaryStepActivatedActions.addAll(
                            listOf(
                                LLAction.PopulateNavigationDirectionsSummaryStart
                            )
                        )
                        navigationDirectionsSummaryStepActivatedActions.addAll(
                            actionsForShowNavigationStepX(llState.value!!, llState.value!!.isDirectionsSummaryDisplayed, llState.value!!.isRouteGuidanceDisplayed, llState.value!!.navSegmentIndex, true)
                        )
                    } else {
                        navigationDirectionsSummaryStepActivatedActions.addAll(actionsPoppingNavigationBackstackToReturnToNavigationInput(llState.value!!))
                        navigationDirectionsSummaryStepActivatedActions.add(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                    // The collected actions are dispatched in list order on one background
                    // coroutine, so populate runs before the step actions.
                    dispatchMultipleActions(navigationDirectionsSummaryStepActivatedActions)
                }
            }
            is LLAction.RecalculateNavPathForRouteGuidanceFinish -> {
                // Same guard as the summary branch: route guidance may have been closed before the
                // recalculation finished.
                if (llState.value!!.isRouteGuidanceDisplayed) {
                    val navigationRouteGuidanceStepActivatedActions = mutableListOf<LLAction>()
                    if (navSegmentsExistForAtLeastOneAccessibilityType(llState.value!!.navSegmentsByNavAccessibilityType)) {
                        navigationRouteGuidanceStepActivatedActions.addAll(
                            listOf(
                                LLAction.PopulateNavigationRouteGuidanceStart
                            )
                        )
                        navigationRouteGuidanceStepActivatedActions.addAll(
                            actionsForShowNavigationStepX(llState.value!!, llState.value!!.isDirectionsSummaryDisplayed, llState.value!!.isRouteGuidanceDisplayed, llState.value!!.navSegmentIndex, true)
                        )
                    } else {
                        navigationRouteGuidanceStepActivatedActions.addAll(actionsPoppingNavigationBackstackToReturnToNavigationInput(llState.value!!))
                        navigationRouteGuidanceStepActivatedActions.add(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                    dispatchMultipleActions(navigationRouteGuidanceStepActivatedActions)
                }
            }
            else -> throw IllegalArgumentException("Unhandled action |$llAction| in recalculateNavPathAndNavSegmentsSideEffect")
        }
    }
}
