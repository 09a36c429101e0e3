/*
 * Keeps the venue map's state in one MutableLiveData<LLState> and changes it through
 * dispatchAction, a reducer that writes fields of the current state object in place. The reducer
 * also raises and lowers per-operation in-progress LiveData flags, notifies the async-event
 * listener for Start and Finish actions, and launches suspend side effects in viewModelScope.
 * Those side effects load venue assets and compute routes, walk times and analytics, then dispatch
 * follow-up actions. Most flows therefore run as Start action, side effect, Finish action, then a
 * follow-up side effect. initLLViewModelState must run before any dispatch, and mapboxMap must be
 * assigned before map-impression logging or mapboxCenter are used.
 */
package com.dorvomex.sdk.llprivate

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.*
import com.dorvomex.sdk.llpublic.LLOnProgressListener
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.google.gson.JsonParser
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every reducer branch and side effect dereferences llState.value with !!, so an instance is
 * usable only after initLLViewModelState has created the state. llStateIsNotInitialized lets
 * callers check that first.
 */
class LLViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set by maybeBeginPollingForDynamicPOIs before it launches its loop and cleared nowhere in
     * this class, so later calls return at once and at most one polling loop runs per view model.
     */
    private var isPollingForDynamicPOIsInProgress = false

    /**
     * Read on each pass of the dynamic POI polling loop. While it is false the loop skips the
     * update but keeps waiting its 15 seconds, so setting it back to true resumes updates on the
     * next pass without starting a new loop.
     */
    var activityIsVisible = false

    /**
     * Assigned from outside this class. Map-impression logging and mapboxCenter read its camera
     * and size, and reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mapboxMap : MapboxMap

    /**
     * Constructed with this view model during construction, before llState exists.
     * proximitySearchSideEffect hands the stored proximity query to it.
     */
    val searchController = SearchController(this)

    /**
     * This class writes fields of llState.value directly and never calls setValue on llState after
     * creating it, so observers of this LiveData are not notified by those writes. The
     * per-operation in-progress MutableLiveData fields inside the state are the values whose
     * setting reaches observers.
     */
    lateinit var llState : MutableLiveData<LLState>

    /**
     * Handed to the shortest-path functions as their cache callback. It routes each new
     * filtered-edge map through SetNavEdgesFiltered, which stores it in llState.navEdgesFiltered,
     * and every later path calculation passes that stored map back in.
     */
    private val cacheNavEdgesFilteredFunction: (newNavEdgesFiltered: Map<String, List<NavEdge>>) -> Unit
    = { newNavEdgesFiltered : Map<String, List<NavEdge>> ->
        dispatchAction(
            LLAction.SetNavEdgesFiltered(
                newNavEdgesFiltered
            )
        )
    }

    /**
     * Built once by debounceFunctionFactory from a 1000 ms argument and
     * suspendableLogSearchAnalyticsEvent. maybeLogSearchAnalyticsEvent calls it with the coroutine
     * scope it has just launched, unless the configuration disables debouncing, in which case the
     * event is dispatched directly.
     */
    private val debounceLogSearchAnalyticsEventFunction : (LLAction.LogSearchAnalyticsEvent, CoroutineScope) -> Unit =
        debounceFunctionFactory(
            1000L,
            ::suspendableLogSearchAnalyticsEvent
        )

    /**
     * Dispatches the actions one at a time, in list order, on the calling thread. Each reducer
     * branch therefore makes its state writes before the next action is reduced, and later actions
     * in the list see the state written by earlier ones.
     */
    val dispatchMultipleActions : (List<LLAction>) -> Unit
    = { llActions : List<LLAction> ->
        llActions.forEach { llAction : LLAction ->
            dispatchAction(llAction)
        }
    }

    /**
     * Shared store for the saved queue-subtype selection, recent searches and the check for a
     * saved wheelchair preference. saveNavAccessibilityTypeSideEffect creates its own instance
     * instead of using this one.
     */
    private val llSharedPreferences = LLSharedPreferences()

    /**
     * The debounced search analytics event is dispatched like any other action.
     */
    private fun suspendableLogSearchAnalyticsEvent(logSearchAnalyticsEvent: LLAction.LogSearchAnalyticsEvent) {
        // Going through dispatchAction reaches the LogSearchAnalyticsEvent branch, which launches
        // logAnalyticsSearchSideEffect, so the debounced call ends in the same logging path as an
        // undebounced dispatch.
        dispatchAction(logSearchAnalyticsEvent)
    }

    /**
     * Maps each location to the transit time of the shortest path from [origin] to it.
     */
    private suspend fun addTransitTimeToLLLocations(
        origin: LLLocation,
        llLocations: List<LLLocation>,
    ) : Map<LLLocation, Double> {
        // Loads the navigation graph on first use and stores it through SetNavGraph. This requires
        // llState.pois to be non-null; otherwise !! throws.
        val (nodes, edges) = lazyLoadNavGraphIntoLLState(llState.value!!.pois!!)
        
        // Read after the lazy load, so it is the latest filtered-edge cache, which the call below
        // may extend through cacheNavEdgesFilteredFunction.
        val navEdgesFiltered = llState.value!!.navEdgesFiltered

        // One call computes a path from the origin to every location in the list, honouring the
        // currently selected queue subtypes and the single current accessibility type.
        val shortestNavPathsFromOriginToEachDestination =
            findShortestPathsForQueueSubtypesAndAccessibilityType(
                nodes, 
                edges,
                navEdgesFiltered,
                origin,
                llLocations,
                llState.value!!.selectedQueueSubtypes,
                llState.value!!.navAccessibilityType,
                cacheNavEdgesFilteredFunction
            )
        // Each input location must have a path in the result, or the !! throws. Because the map is
        // keyed by location, duplicate locations collapse: three inputs with one repeated give a
        // two-entry map.
        return llLocations.associateWith { destination: LLLocation ->
            shortestNavPathsFromOriginToEachDestination[destination]!!.transitTime()
        }
    }

    /**
     * Builds the keyword, programmatic-keyword and POI-ID indices from the POIs and stores all
     * three in one SetSearchIndices dispatch. The reducer replaces any earlier indices.
     */
    fun buildIndicesAndSaveIntoLLState(
        pois: List<POI>,
    ) {
        val llSearchIndices: SearchIndices = buildIndices(pois)
        dispatchAction(LLAction.SetSearchIndices(llSearchIndices))
    }





    /**
     * Handles both halves of a route calculation. A Start action computes paths and segments and
     * dispatches the matching Finish action. The reducer stores those results and relaunches this
     * function with the Finish action, which then picks the UI actions to show next. Any other
     * action throws; callers launch this with llFaultTolerantCoroutineExceptionHandler, so the
     * exception goes to that handler.
     */
    private suspend fun calculateNavPathAndNavSegmentsSideEffect(llAction: LLAction) {
        // Start phase: any of these four actions computes routes for the current origin and
        // destination and ends by dispatching the matching Finish action carrying the results.
        if(llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart
            || llAction == LLAction.CalculateNavPathForDirectionsSummaryStart
            || llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart
            || llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart) {

            val navAccessibilityTypes = if(llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart && llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart) {
                arrayOf(llState.value!!.navAccessibilityType)
            } else {
                // A path is computed for every accessibility type, so
                // setNavPathAndMaybeToggleNavAccessibilityType can switch to the other type when
                // the current one has no route.
                NavAccessibilityType.values()
            }.asList()
            // Fallback when the origin or destination is unset: each type maps to EMPTY_NAV_PATH
            // and the segment map is empty. The Finish branches test this with
            // navSegmentsExistForAtLeastOneAccessibilityType.
            val defaultNavPathsByNavAccessibilityType = navAccessibilityTypes.map { it to EMPTY_NAV_PATH } .toMap()
            // Snapshot used only to read the origin, destination and POIs. The code after the lazy
            // graph load reads llState.value again.
            val llState1 = llState.value!!
            val start = llState1.origin
            val end = llState1.destination
            val (navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType) =
                if(start == null || end == null) {
                    defaultNavPathsByNavAccessibilityType to emptyMap<NavAccessibilityType, List<NavSegment>>()
                } else {
                    // May dispatch SetNavGraph, and so write navNodes and navEdges into the state,
                    // before the lookups below.
                    val (nodes, neighborBranches) = lazyLoadNavGraphIntoLLState(llState1.pois!!)
                    val updatedLLState = llState.value!!
                    // The security-lane flow computes with every queue subtype of every queue
                    // type, so no lane is excluded. The other flows use only the subtypes the user
                    // selected.
                    val allQueueSubtypesByType1 = if(llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart) {
                        allQueueSubtypesByType(updatedLLState)
                    } else {
                        updatedLLState.selectedQueueSubtypes
                    }

                    // Destinations is a one-element list holding the stored destination. Edge
                    // filtering done during the search is written back through
                    // cacheNavEdgesFilteredFunction.
                    val shortestPathsByNavAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityTypes(navAccessibilityTypes = navAccessibilityTypes, navNodes = nodes, navEdges = neighborBranches, navEdgesFiltered = updatedLLState.navEdgesFiltered, origin = updatedLLState.origin!!, destinations = listOf(updatedLLState.destination!!), selectedQueueSubtypes = allQueueSubtypesByType1, cacheFunction = cacheNavEdgesFilteredFunction)

                    // Unwraps each per-type map to the single path for the destination. The !!
                    // throws if a type has no entry for it.
                    val navPathsByNavAccessibilityType = shortestPathsByNavAccessibilityType.mapValues {
                            it.value[llState.value!!.destination!!]!!
                        }
                    // Segments are derived per accessibility type from those paths, using the same
                    // origin and destination that were searched.
                    val navSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(llState.value!!.origin!!, llState.value!!.destination!!, navAccessibilityTypes, navPathsByNavAccessibilityType)
                    navPathsByNavAccessibilityType to navSegmentsByNavAccessibilityType
                }

            // Maps each Start action to its Finish action, so the results land in the matching
            // reducer branch. The else branch is only a guard, since the enclosing if admits just
            // these four actions.
            val requestMinimizedAction = when {
                llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> CalculateNavPathForNavigationSecurityLaneSelectionFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                llAction == LLAction.CalculateNavPathForDirectionsSummaryStart -> CalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                else -> throw IllegalStateException("Wrong action type |$llAction| for calculateNavPathAndNavSegments")
            }
            // Reducing the Finish action stores the paths and segments, may switch the
            // accessibility type, and relaunches this function with the Finish action, which
            // reaches one of the branches below.
            dispatchAction(requestMinimizedAction)
        } else if(llAction is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish) {
            // Read after the reducer has stored this calculation's segments, so the checks below
            // see the new results.
            val llState1 = llState.value!!
            val pickerFromNavigationSecurityLaneSelectionToPathBasedAction = if (!navSegmentsExistForAtLeastOneAccessibilityType(llState1.navSegmentsByNavAccessibilityType)) {
                listOf(ShowNavigationNoRouteFoundDialogStart)
            } else if (llState.value!!.venue!!.queueTypes.isEmpty()) {
                actionsForProceedingToDirectionsSummary(llState1)
            } else if(llState1.isShowDirectionsAPICall) {
                actionsForProceedingToRouteGuidance(llState1)
            } else if (!aNavPathGoesThroughSecurityCheckpoint(llState1.navPathsByNavAccessibilityType)) {
                actionsForProceedingToDirectionsSummary(llState1)
            } else {
                listOf(ShowNavigationSecurityLaneSelectionStart)
            }
            dispatchMultipleActions.invoke(pickerFromNavigationSecurityLaneSelectionToPathBasedAction)
        } else if(llAction is LLAction.CalculateNavPathForDirectionsSummaryFinish || llAction is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish) {
            val llState1 = llState.value!!
            val postCalculationActionList = if (!navSegmentsExistForAtLeastOneAccessibilityType(llState1.navSegmentsByNavAccessibilityType)) {
                listOf(ShowNavigationNoRouteFoundDialogStart)
            } else {
                actionsForProceedingToDirectionsSummary(llState1)
            }
            dispatchMultipleActions.invoke(postCalculationActionList)
        } else if (llAction is LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish) {
            val llState1 = llState.value!!
            val postCalculationActionList = if (!navSegmentsExistForAtLeastOneAccessibilityType(llState1.navSegmentsByNavAccessibilityType)) {
                listOf(ShowNavigationNoRouteFoundDialogStart)
            } else {
                listOf(HideNavigationInputStart) + actionsForProceedingToRouteGuidance(llState1)
            }
            dispatchMultipleActions.invoke(postCalculationActionList)
        } else {
            // Reached for any action not listed above.
            throw IllegalArgumentException("Unhandled action |$llAction| in calculateNavPathAndNavSegmentsSideEffect")
        }
    }

    /**
     * Walk-time flow in two halves. The Start action computes times from the current location. The
     * Finish action, after the reducer has stored those times, refreshes the selected POI view and
     * the search results.
     */
    private suspend fun calculateWalkTimesSideEffect(llAction: LLAction) {
        when (llAction) {
            is CalculateWalkTimesStart -> {
                // Without a current location no times are computed, and the Finish action carries
                // an empty map, so the follow-up still runs.
                val origin = llState.value!!.currentLocation
                val transitTimes = origin?.let {
                    addTransitTimeToLLLocations(it, llAction.llLocations)
                } ?: emptyMap()
                dispatchAction(CalculateWalkTimesFinish(
                        currentWalkTimes = transitTimes
                ))
            }
            is CalculateWalkTimesFinish -> {
                // The selected POI view is repopulated first and the search results second; both
                // go out in one dispatchMultipleActions call in that order.
                val actions = arrayListOf<LLAction>()
                val gottenVia = llState.value!!.selectedPOI
                val selectedPOI = gottenVia
                if(selectedPOI != null) {
                    // The positional arguments pass a null referrer and isUserInitiated false. The
                    // PopulatePOIViewStart branch also prepends the POI to recent searches unless
                    // a return-to-POI-view POI is pending, and it launches entity-view logging,
                    // which skipLoggingEntityView may suppress.
                    actions.add(PopulatePOIViewStart(
                            poi = selectedPOI,
                            null,
                            false
                    ))
                }
                // Which search results are refreshed depends on whether navigation input is
                // displayed.
                actions.addAll(actionsForUpdateSearchViewResults(llState.value!!.isNavigationInputDisplayed))
                dispatchMultipleActions(actions)
            }
            else -> throw IllegalArgumentException("Unhandled action |$llAction| in handling of calculateWalkTimesSideEffect")
        }
    }

    /**
     * Runs for each ChangeLevelStart after the reducer has set renderedOrdinal. The reducer
     * dispatches ChangeLevelFinish after this returns, including when nothing was done because no
     * level is selected.
     */
    private suspend fun changeLevelsSideEffect() {
        if(llState.value!!.selectedLevel == null) {
            // nothing to render until a level is selected
        } else {
            // Loads any missing feature collections for the ordinal and starts rendering before
            // the follow-me and level-status actions below.
            renderOrdinal(llState.value!!.renderedOrdinal)
            val actions = arrayListOf<LLAction>()
            val currentLocation = llState.value!!.currentLocation
            // Follow-me mode is considered only when the user is on a different level from the one
            // selected and route guidance is not displayed. On the user's own level, or during
            // guidance, it is left alone.
            if (currentLocation != null && currentLocation.level != llState.value!!.selectedLevel && !llState.value!!.isRouteGuidanceDisplayed) {
                Log.d("dorvomex", "changeLevelsSideEffect, will call actionsForMaybeTurningOffFollowMeMode currentLocation.level=|${currentLocation.level.toString()}| llState.value!!.selectedLevel=|${llState.value!!.selectedLevel}|")
                actions.addAll(
                        actionsForMaybeTurningOffFollowMeMode(changeLevelsViewModel = this)
                )
            }
            // Exactly one level-status update is dispatched, after any follow-me actions: the
            // navigation one during route guidance and the main one otherwise.
            actions.add(
                    if (llState.value!!.isRouteGuidanceDisplayed) {
                        UpdateNavigationLevelStatusStart
                    } else {
                        UpdateMainLevelStatusStart
                    }
            )
            dispatchMultipleActions(actions)
        }
    }


    /**
     * Keys are processed one after another; each finishes its load or download before the next
     * begins.
     */
    private suspend fun checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(
        accountID: String, venueID: String, assetVersion: String,
        keyList: List<String>, venueFiles: LLVenueFiles) {
        Log.d("dorvomex", "Downloading files listed in keyList |$venueID|")
        keyList.forEach { key ->
            loadJSONAssetKeyAndMaybeCacheToDisk(accountID, venueID, assetVersion, key, venueFiles)
        }
    }

    /**
     * Dispatches the availability flag after the check or download returns, and the initialization
     * loop that waits on mapboxSpriteSheetIsAvailableOnDisk ends once this has run. If the
     * download throws, the flag is not set.
     */
    suspend fun checkSpriteSheetOnDiskOrCacheToDiskAndDispatchSetMapboxSpriteSheetIsAvailableOnDisk(
        venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID, assetVersion, venueFiles)
        dispatchAction(LLAction.SetMapboxSpriteSheetIsAvailableOnDisk(true))
    }

    /**
     * Downloads only when the sprite sheet for this venue and version is not already on disk.
     */
    private suspend fun checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID: String, assetVersion: String,
                                                                       venueFiles: LLVenueFiles) {
        val isSpriteSheetAvailable = checkSpriteSheetOnDisk(venueID, assetVersion)
        if (!isSpriteSheetAvailable) {
            downloadSpriteSheetAndCacheToDisk(venueID, assetVersion, venueFiles)
        }
    }

    /**
     * Maps the POI's links to action names in link order, skipping link types with no entry in the
     * map, then appends "phone" when the POI has a phone number. For example, links of type MENU,
     * a type outside the map and GRAB, plus a phone number, give menu, grab, phone. Two MENU links
     * give menu twice.
     */
    private fun collectActionTypes(poi: POI): List<String> {
        val actionTypes = mutableListOf<String>()
        val linkTypeToAction = mapOf(
            LinkType.GRAB to "grab",
            LinkType.PRIMARY to "website",
            LinkType.MENU to "menu",
            LinkType.SHOP to "shop",
        )
        val links = poi.links
        if (links != null) {
            links.forEach { link ->
                if (linkTypeToAction.containsKey(link.type)) {
                    actionTypes.add(linkTypeToAction[link.type]!!)
                }
            }
        }
        // Handle phone call.
        if (poi.phone != null) {
            actionTypes.add("phone")
        }
        return actionTypes
    }

    /**
     * Prefers the newest version already on disk, even one older than the requested version, and
     * falls back to the requested version only when nothing is on disk. For example, with an older
     * version on disk and a newer one requested, the venue flag is true, the version flag is
     * false, and the older version is returned. The background download in initialization can then
     * fetch the requested one.
     */
    private fun determineAssetVersionToLoad(venueID: String, assetVersionToDownload: String): String {
        val assetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venueID)
        val isVenueAvailableOnDevice = assetVersion != null
        Log.d("dorvomex", "isVenueAvailableOnDevice |$isVenueAvailableOnDevice| VenueId |$venueID| assetVersion |$assetVersion|")
        // The versions are compared only when something is on disk; with nothing on disk, both
        // flags are false.
        val isVersionOfVenueAvailableOnDevice = if (!isVenueAvailableOnDevice) false else {
            assetVersionXIsNewerThanOrEqualToY(assetVersion!!, assetVersionToDownload)
        }
        Log.d("dorvomex", "isVersionOfVenueAvailableOnDevice |$isVersionOfVenueAvailableOnDevice| VenueId |" +
                "$venueID| Version |$assetVersion| vs. network Version |${llState.value!!.assetVersionToDownload}|")

        // The reducer stores both flags, and the venue-load analytics event later reports the
        // negation of the first one.
        dispatchAction(LLAction.SetVenueAvailabilityOnDevice(isVenueAvailableOnDevice, isVersionOfVenueAvailableOnDevice))
        return assetVersion ?: assetVersionToDownload
    }

    /**
     * The steps run in order: cache the venue file list, fetch every listed JSON asset, fetch the
     * sprite sheet, then poll the venue database until it reports the whole version as present.
     * Callers therefore continue only after all files are on disk.
     */
    private suspend fun downloadAssets(accountID: String, venueID: String, assetVersion: String,
                                       keyList: List<String>, venueFiles: LLVenueFiles) {
        Log.d("dorvomex", "Downloading venueID |$venueID| |$assetVersion|")

        cacheLLVenueFiles(venueID, assetVersion, venueFiles)
        checkFilesListedInKeyListOnDiskOrDownloadAndCacheToDisk(accountID, venueID, assetVersion, keyList, venueFiles)
        checkSpriteSheetOnDiskOrDownloadAndCacheToDisk(venueID, assetVersion, venueFiles)

        // Wait for all assets to exist before dispatching anything that will try to load them.
        var isAllFilesExist = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)
        // Rechecks every 50 ms, constructing a new LLVenueDatabase for each check.
        while (!isAllFilesExist) {
            Log.d("dorvomex", "downloadAssets waiting for all files to exist")
            delay(50)
            isAllFilesExist = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueID, assetVersion)
        }
    }

    /**
     * coroutineScope suspends until every coroutine started in that scope completes, so this
     * function returns only after that work has finished.
     */
    private suspend fun downloadSpriteSheetAndCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        Log.d("dorvomex", "Downloading sprite sheet |$venueID|")
        coroutineScope {
            this.downloadSpriteSheetAndCacheToDisk(venueID, assetVersion, venueFiles)
        }
    }

    /**
     * The raw list is fetched on Dispatchers.IO and then filtered down to the keys wanted for this
     * venue.
     */
    private suspend fun findKeyList(venueIDToLoad: String, assetVersionToDownload: String): List<String> {
        Log.d("dorvomex", "Downloading keyList |$venueIDToLoad| |$assetVersionToDownload|")
        val rawKeyList = withContext(Dispatchers.IO) {
            rawKeyList(venueIDToLoad, assetVersionToDownload)
        }
        return filterKeyListForDesiredKeys(venueIDToLoad, rawKeyList)
    }

    /**
     * Only a security-lane queue type gets an entry. With saved JSON for it, the saved subtypes
     * are restored; otherwise the one subtype flagged default is selected, and first throws
     * NoSuchElementException if none is flagged. A venue without a security-lane queue type yields
     * an empty map.
     */
    private fun initSelectedQueueSubtypes(queueTypes: List<QueueType>): Map<QueueType, List<QueueSubtype>> {
        val queueTypeTypeSecurityLane = queueTypeTypeSecurityLane(queueTypes)
        return if (queueTypeTypeSecurityLane != null) {
            // If there's security lane info, then return selected subtypes (or default).

            val queueSubtypesSelected_json = llSharedPreferences.loadQueueSubtypesSelected_json(queueTypeTypeSecurityLane.id)
            // isNullOrBlank already rejects null, so an empty or whitespace-only saved string also
            // falls back to the default subtype.
            if (queueSubtypesSelected_json != null && !queueSubtypesSelected_json.isNullOrBlank()) {
                mapOf(queueTypeTypeSecurityLane to queueSubtypesJSONToObj(queueSubtypesSelected_json, queueTypeTypeSecurityLane.queueSubtypes))
            } else {
                mapOf(queueTypeTypeSecurityLane to listOf(queueTypeTypeSecurityLane.queueSubtypes.first { queueSubtype -> queueSubtype.default }))
            }
        } else {
            emptyMap()
        }
    }



    /**
     * Startup sequence launched by InitializeStart. Each step reads state written by an earlier
     * one, so their order must be kept; progress is reported through UpdateInitializationProgress.
     */
    private suspend fun initializeSideEffect() {
        dispatchAction(LLAction.UpdateInitializationProgress(0.0, "Started initialization"))

        // Pick the asset version to load first, so the venue can be initialized from disk
        val assetVersionToLoad = determineAssetVersionToLoad(llState.value!!.venueIDToLoad!!, llState.value!!.assetVersionToDownload!!)
        // When the chosen version equals the requested one, the venue files passed to
        // InitializeStart are used, whether or not that version is already on disk.
        val venueFiles = if (assetVersionToLoad == llState.value!!.assetVersionToDownload!!) {
            llState.value!!.venueFilesToDownload!!
        } else {
            // Fall back to the venue files already cached on the device
            loadCachedLLVenueFiles(llState.value!!.venueIDToLoad!!, assetVersionToLoad)
        }

        // Stores the venue, its files and its default ordinal; later steps in this function read
        // llState.venue.
        loadVenueDataIntoLLState(llState.value!!.venueIDToLoad!!, assetVersionToLoad, venueFiles)

        // Load the venue's theme, map background, styling, sprite sheet, POIs and levels in parallel
        val loadInParallelJobs = mutableListOf<Job>()
        // Any coroutine that initializeSideEffectJobs launches in this scope is awaited before
        // coroutineScope returns, so nothing below runs until those loads are done.
        coroutineScope {
            initializeSideEffectJobs(this, loadInParallelJobs, assetVersionToLoad)
        }

        val backgroundCoroutines = mutableListOf<Deferred<Unit>>()
        // Although labelled background, coroutineScope plus awaitAll make initialization wait for
        // the download check to finish. Any Throwable is caught and logged, so a failed download
        // does not stop initialization.
        coroutineScope {
            // Check for map updates in the background
            backgroundCoroutines.add(async {
                try {
                    llFaultTolerantMaybeDownloadAssetsInBackground()
                } catch( e : Throwable ) {
                    llLogWarning(e)
                }
            })
        }
        backgroundCoroutines.awaitAll()

        dispatchAction(LLAction.UpdateInitializationProgress(0.5798, "Loaded map background, styling and theming"))

        // Don't proceed until the mapbox sprite sheet is available on disk.
        while (!llState.value!!.mapboxSpriteSheetIsAvailableOnDisk) {
            // Polls every 50 ms until SetMapboxSpriteSheetIsAvailableOnDisk has set the flag.
            delay(50)
        }

        // These actions are dispatched in this order: render the base map, initialize the levels
        // selector, set an empty query with preventSearchSideEffect true, then initialize the
        // search view.
        dispatchAction(LLAction.RenderBaseMapStart)
        dispatchAction(LLAction.LevelsSelectorInitializeStart)


        // The second argument is stored as preventSearchSideEffect and stays set until
        // SetQueryFinish clears it.
        dispatchAction(LLAction.SetQueryStart("", true))
        dispatchAction(LLAction.InitSearchViewStart)

        // Custom actions load on Dispatchers.IO before the accessibility preference and queue
        // subtypes are restored.
        loadCustomActions()

        maybeReInitNavAccessibilityType()

        val venue = llState.value!!.venue!!
        // Uses the queue types of the venue stored earlier; the result replaces
        // selectedQueueSubtypes as a whole.
        val initializedSelectedQueueSubtypes = initSelectedQueueSubtypes(venue.queueTypes)
        dispatchAction(LLAction.SetSelectedQueueSubtypes(initializedSelectedQueueSubtypes))

        // Last step: shows or hides the search view according to configuration and dispatches hide
        // actions for the other panels.
        maybeHideMainLayouts()

    }

    /**
     * Reads the custom actions on Dispatchers.IO and stores them with SetCustomActionsStart, which
     * also raises its in-progress flag; SetCustomActionsFinish is not dispatched here.
     */
    private suspend fun loadCustomActions() {
        val customActions = withContext(Dispatchers.IO) {
            loadCustomActionsFromConfig()
        }
        dispatchAction(LLAction.SetCustomActionsStart(customActions))
    }


    /**
     * Returns the stored graph when both nodes and edges are present. If either one is missing,
     * the whole graph is reloaded and stored again.
     */
    private suspend fun lazyLoadNavGraphIntoLLState(pois: List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val navNodes = llState.value!!.navNodes
        val navEdges = llState.value!!.navEdges
        return if (navNodes == null || navEdges == null) {
            loadNavGraphIntoLLState(pois)
        } else {
            Pair(navNodes, navEdges)
        }
    }

    /**
     * Does nothing when offline or when the requested version is already complete on disk.
     * Otherwise it fetches the key list and downloads every asset, logging and swallowing any
     * Throwable. It reads venueIDToLoad, assetVersionToDownload and venueFilesToDownload from the
     * state, so InitializeStart must have run.
     */
    internal suspend fun llFaultTolerantMaybeDownloadAssetsInBackground() {
        val context = llConfig().requireApplicationContext()
        val isNetworkAvailable = isNetworkAvailable(context)
        val assetVersionToDownload = llState.value!!.assetVersionToDownload!!
        val venueIDToLoad = llState.value!!.venueIDToLoad!!
        val isAssetVersionAvailableOnDisk = LLVenueDatabase().isVersionOfVenueAvailableOnDevice(venueIDToLoad, assetVersionToDownload)
        if (isNetworkAvailable && !isAssetVersionAvailableOnDisk) {
            try {
                val venueFiles = llState.value!!.venueFilesToDownload!!
                val keyList = findKeyList(venueIDToLoad, assetVersionToDownload)

                // A missing account ID throws here, inside the try, so it is logged like a
                // download failure.
                val accountId = llConfig().accountID!!
                downloadAssets(accountId, venueIDToLoad, assetVersionToDownload, keyList, venueFiles)
            } catch( e: Throwable ) {
                llLogWarning(e)
            }
        }
    }

    /**
     * Loads every level that shares the ordinal, skipping levels whose feature collection is
     * already cached.
     */
    internal suspend fun loadAllLevelsForOrdinal(
        venue: Venue,
        ordinal: Int,
        pois: List<POI>,
        customBadges: List<CustomBadge>
    ) {
        val allLevels = getAllLevelsForOrdinal(llState.value!!, ordinal)
        allLevels.forEach {
            // Only load levels whose feature collection is not loaded yet
            if( !llState.value!!.mapboxFeatureCollectionForLevel.keys.contains(it)) {
                // Only the file read runs on Dispatchers.IO; label and badge injection run on the
                // caller's dispatcher.
                val mapboxFeatureCollection = withContext(Dispatchers.IO) {
                    featureCollectionForLevel(venue, it)
                }
                // Inject the POI labels, then the custom badges
                val mapboxFeatureCollection_withLabels = injectPOILabels(mapboxFeatureCollection, pois)
                val mapboxFeatureCollection_withLabels_withCustomBadges = injectCustomBadges(mapboxFeatureCollection_withLabels, customBadges)

                // Each level is stored by its own dispatch, which copies the cache map and adds
                // the entry.
                dispatchAction(LLAction.SetMapboxFeatureCollectionForLevel(it, mapboxFeatureCollection_withLabels_withCustomBadges))
            }
        }
    }

    // Loads categoryToBitmap
    internal fun loadCategoryToBitmap(venue: Venue) {
        // Both files share the sprite sheet base name under the venue's ID and asset version, one
        // with .png and one with .json, and are passed together to
        // extractCategoryBitmapsFromSpriteSheet.
        val categorySpriteSheetBitmapFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".png")
        val categorySpriteJsonFile = fileForAssetKey(venue.id, venue.assetVersion, spriteSheetFileNameWithoutExtension(), ".json")
        val categoryToBitmap: Map<String, Bitmap> = extractCategoryBitmapsFromSpriteSheet(categorySpriteSheetBitmapFile, categorySpriteJsonFile)
        dispatchAction(LLAction.SetCategoryToBitmap(categoryToBitmap))
    }

    /**
     * The theme is read on Dispatchers.IO and then applied through the actions that
     * actionsForSettingLLUITheme returns, in order.
     */
    internal suspend fun loadLLUITheme() {
        val llUITheme : LLUITheme = withContext(Dispatchers.IO) {
            loadLLUIThemeFromAssets()
        }
        dispatchMultipleActions(actionsForSettingLLUITheme(llUITheme))
    }




    /**
     * The level ID serves as the asset key, the same lookup used for the style, theme and
     * background keys.
     */
    suspend fun loadLevelFeatureCollectionAndMaybeCacheToDisk(
        venueID: String,
        assetVersion: String,
        levelID: String,
        venueFiles: LLVenueFiles
    ): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,levelID,venueFiles)
    }

    /**
     * Loads the style and theme JSON, parses each with Gson, derives layer-property and theme
     * rules, and stores the raw style plus both rule sets in one dispatch. getAsJsonObject throws
     * IllegalStateException when either document is not a JSON object.
     */
    suspend fun loadMapBoxStylingAndThemeRules(venueID: String, assetVersion: String, venueFiles: LLVenueFiles) {
        val rawStyleJSON=withContext(Dispatchers.IO){loadMapboxStyleAndMaybeCacheToDisk(venueID,assetVersion,venueFiles)}
        val rawMapboxStyleJSONObject=JsonParser.parseString(rawStyleJSON).asJsonObject
        val themeJSON=loadMapboxThemeAndMaybeCacheToDisk(venueID,assetVersion,venueFiles)
        val themeJsonObject=JsonParser.parseString(themeJSON).asJsonObject
        val mapBoxLayerPropertySelectionRules=deriveMapBoxLayerPropertySelectionRules(rawMapboxStyleJSONObject)
        val mapboxThemeRules=deriveMapBoxThemeRules(themeJsonObject)
        val action=LLAction.SetMapboxStylingAndThemeRules(rawStyleJSON,mapBoxLayerPropertySelectionRules,mapboxThemeRules)
        dispatchAction(action)
    }

    /**
     * venueFiles is read from the state inside the IO block, so SetVenueData must have run first
     * or !! throws.
     */
    suspend fun loadMapboxBackground(venueID: String, assetVersion: String) {
        val mapboxFeatureCollectionString=withContext(Dispatchers.IO) {
            val venueFiles=llState.value!!.venueFiles!!
            loadMapboxBackgroundAndMaybeCacheToDisk(venueID,assetVersion,venueFiles)
        }

        val action=LLAction.SetMapboxFeatureCollectionForBackground(mapboxFeatureCollectionString)
        dispatchAction(action)
    }

    // The background asset is keyed by the venue ID itself.
    private suspend fun loadMapboxBackgroundAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,venueID,venueFiles)
    }

    private suspend fun loadMapboxStyleAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        // The style and theme are fetched under the fixed keys "style" and "theme".
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,"style",venueFiles)
    }

    private suspend fun loadMapboxThemeAndMaybeCacheToDisk(venueID: String, assetVersion: String, venueFiles: LLVenueFiles): String {
        return loadJSONAssetKeyAndMaybeCacheToDisk(venueID,assetVersion,"theme",venueFiles)
    }

    /**
     * Loads the graph for the current venue, its asset version and its buildings, stores it with
     * SetNavGraph and returns the same pair.
     */
    private suspend fun loadNavGraphIntoLLState(pois:List<POI>): Pair<List<NavNode>, List<NavEdge>> {
        val pair=loadNavGraphAndMaybeCacheToDisk(
            llState.value!!.venue!!.id,
            llState.value!!.venue!!.assetVersion,
            llState.value!!.venueFiles!!,
            pois,
            llState.value!!.venue!!.buildings)
        val navNodes=pair.first
        val navEdges=pair.second

        val action=LLAction.SetNavGraph(navNodes,navEdges)
        dispatchAction(action)
        return pair
    }

    /**
     * POIs are loaded for the application's current locale and stored with SetPOIs, which also
     * rebuilds poisByID; the list is returned for callers that need it immediately.
     */
    suspend fun loadPOIsIntoLLState(venueID: String, assetVersion: String, buildings:List<Building>, queueTypes:List<QueueType>, venueFiles: LLVenueFiles): List<POI> {
        val application = getApplication<Application>()
        val locale = locale(application)
        val pois = loadPOIs(venueID,assetVersion,buildings,queueTypes,venueFiles,locale)
        val action= LLAction.SetPOIs(pois)
        dispatchAction(action)
        return pois
    }

    /**
     * With no saved JSON, or JSON that converts to null, an empty list is stored. Saved entries
     * are resolved against poisByID.
     */
    fun loadRecentSearches(venueID: String, poisByID: Map<String, POI>) {
        val recentSearchesJSONString=llSharedPreferences.loadSearchResults_RecentSearchResults_Data_json(venueID)
        val searchResults=
            (if(recentSearchesJSONString==null) null else {
                recentSearchesJSONToObj(recentSearchesJSONString, poisByID)})?:emptyList()
        val action=LLAction.RecentSearchesLoaded(searchResults)
        dispatchAction(action)
    }



    // Suspend side effects that load venue data into the state and log analytics events for
    // directions, entity views, external actions, map impressions, searches, user position
    // and venue loads.

    private suspend fun loadVenueDataIntoLLState(
        venueID: String,
        assetVersion: String?,
        venueFiles: LLVenueFiles?
    ) {
        // Both nullable parameters must be non-null here, or !! throws.
        val venue: Venue = loadVenue(
            venueID,
            assetVersion!!,
            venueFiles!!
        )
        dispatchAction(
            LLAction.UpdateInitializationProgress(
                0.1912,
                "Venue components extracted"
            )
        )
        // The venue ID stored is the one already in the state, not the venueID parameter.
        // SetVenueData also resets renderedOrdinal to the venue's default ordinal.
        dispatchAction(
            LLAction.SetVenueData(
                llState.value!!.venueIDToLoad!!,
                venueFiles,
                venue
            )
        )
    }

    /**
     * Logs only when the origin and destination are both set and at least one type has segments.
     * The security-checkpoint POI IDs come from the path of the current accessibility type, whose
     * entry must exist or !! throws.
     */
    private suspend fun logAnalyticsDirectionsEventSideEffect() {
        val origin = llState.value!!.origin
        val destination = llState.value!!.destination

        if ((origin != null) && (destination != null)) {
            if (navSegmentsExistForAtLeastOneAccessibilityType(llState.value!!.navSegmentsByNavAccessibilityType)) {
                // An origin or destination that is not a POI gives a null ID.
                val originLocationId = (origin as? POI)?.id
                val destinationLocationId = (destination as? POI)?.id
                // Keeps, in path order, the edges flagged as security checkpoints that carry a
                // POI, and maps them to their POI IDs.
                val securityQueueLocationIds =
                    llState.value!!.navPathsByNavAccessibilityType[llState.value!!.navAccessibilityType]!!.navEdges
                        .filter { navEdge ->
                            navEdge.isSecurityCheckpoint && navEdge.poi != null
                        }
                        .map { navEdge ->
                            navEdge.poi!!.id
                        }
                logAnalyticsEvent(
                    createAnalyticsEventJSONStringDirections(
                        getInstallID(),
                        llState.value!!.venue!!.id,
                        llState.value!!.currentLocation,
                        origin,
                        destination,
                        llState.value!!.navAccessibilityType == NavAccessibilityType.Accessible,
                        securityQueueLocationIds,
                        llState.value!!.referrerDirections,
                        llState.value!!.isShowDirectionsAPICall,
                        originLocationId,
                        destinationLocationId
                    )
                )
            }
        }
    }

    /**
     * skipLoggingEntityView decides from the referrer and the initiation flag whether to log. When
     * logging proceeds, selectedPOI must be set.
     */
    private suspend fun logAnalyticsEntityViewSideEffect(
        referrer: String?,
        isUserInitiated: Boolean
    ) {
        if (skipLoggingEntityView(
                referrer,
                isUserInitiated
            )
        ) return

        // The action types sent are derived from the selected POI's links and phone number through
        // collectActionTypes.
        var actionTypes = collectActionTypes(llState.value!!.selectedPOI!!)

        logAnalyticsEvent(
            createAnalyticsEventJSONStringEntityView(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                isUserInitiated,
                referrer,
                actionTypes
            )
        )
    }

    /**
     * The extra button's label is sent as the action type; the selected POI must be set.
     */
    private suspend fun logAnalyticsExternalActionExtraButtonEventSideEffect(
        label: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionType = label
            )
        )
    }

    /**
     * Unlike the other external-action loggers, this one treats the selected POI as optional, so a
     * grab opened for the whole venue logs a null POI ID. The referrer names where the tap came
     * from.
     */
    private suspend fun logAnalyticsExternalActionGrabEventSideEffect(referrer: String) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI?.id,
                llState.value!!.currentLocation,
                referrer = referrer,
                actionType = "grab"
            )
        )
    }

    /**
     * The tapped value is sent as actionValue with the fixed action type "menu"; the selected POI
     * must be set.
     */
    private suspend fun logAnalyticsExternalActionMenuEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionType = "menu",
                actionValue = actionValue
            )
        )
    }

    /**
     * The phone number is sent as actionValue with the action type "phone"; the selected POI must
     * be set.
     */
    private suspend fun logAnalyticsExternalActionPhoneEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionType = "phone",
                actionValue = actionValue
            )
        )
    }

    /**
     * The shop URL is sent as actionValue with the action type "shop"; the selected POI must be
     * set.
     */
    private suspend fun logAnalyticsExternalActionShopEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionType = "shop",
                actionValue = actionValue
            )
        )
    }

    /**
     * The website URL is sent as actionValue with the action type "website"; the selected POI must
     * be set.
     */
    private suspend fun logAnalyticsExternalActionWebSiteEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionType = "website",
                actionValue = actionValue
            )
        )
    }

    /**
     * Converts the camera zoom to a radius using the map's pixel size and the camera latitude. It
     * logs that radius truncated to an Int, along with the camera, level, ordinal and visible
     * entity IDs. mapboxMap must be assigned and must have a camera target.
     */
    private suspend fun logAnalyticsMapImpressionEventSideEffect() {
        val zoom = mapboxMap.cameraPosition.zoom
        val radius = convertZoomToRadius(
            llConfig().requireApplicationContext(),
            zoom,
            mapboxMap.width.toDouble(),
            mapboxMap.height.toDouble(),
            mapboxMap.cameraPosition.target!!.latitude
        )
        logAnalyticsEvent(
            createAnalyticsEventJSONStringMapImpression(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedLevel,
                mapboxMap.cameraPosition,
                llState.value!!.renderedOrdinal,
                radius.toInt(),
                zoom,
                llState.value!!.visibleEntityIDs,
                llState.value!!.currentLocation
            )
        )
    }

    /**
     * Maps searchMethod to a search place: keyword and typing both give searchInput, tag gives
     * entityView, and customAction gives customActions. Any other value, including null, gives
     * null.
     */
    private suspend fun logAnalyticsSearchSideEffect(
        query: String,
        searchResultPOIs: List<SearchResultPOI>,
        searchMethod: String?,
        isUserInitiated: Boolean,
        timestamp: String
    ) {
        val searchPlace =
            when (searchMethod) {
                "keyword" -> "searchInput"
                "tag" -> "entityView"
                "typing" -> "searchInput"
                "customAction" -> "customActions"
                else -> null
            }

        logAnalyticsEvent(
            createAnalyticsEventJSONStringSearch(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.currentLocation,
                isUserInitiated,
                searchPlace,
                searchMethod,
                query,
                searchResultPOIs.map { it.poi.id },
                timestamp
            )
        )
    }

    /**
     * Logs nothing without a current location. With a previous location on the same level, the
     * event is logged only when the move exceeds 2.0 as measured by LatLng.distanceTo. A change of
     * level, or having no previous location, always logs. For example, a 1.5 step on one level is
     * skipped and a 2.5 step is logged.
     */
    private suspend fun logAnalyticsUserPositionSideEffect(
        userPositionSource: String,
        oldUserLocation: LLLocation?,
        currentUserLocation: LLLocation?
    ) {
        if (currentUserLocation == null) return
        // Skip logging while the user stays on the same level and moves no more than 2 units
        if (oldUserLocation != null &&
            oldUserLocation.level == currentUserLocation.level &&
            !(oldUserLocation.latLng.distanceTo(currentUserLocation.latLng) > 2.0)
        ) return

        logAnalyticsEvent(
            createAnalyticsEventJSONStringUserPosition(
                getInstallID(),
                llState.value!!.venue!!.id,
                currentUserLocation,
                userPositionSource
            )
        )
    }

    /**
     * The last argument is the negation of isVenueAvailableOnDevice, which must have been set by
     * SetVenueAvailabilityOnDevice or !! throws.
     */
    private suspend fun logAnalyticsVenueLoadEventSideEffect() {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringVenueLoad(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.venue!!.assetVersion,
                !llState.value!!.isVenueAvailableOnDevice!!
            )
        )
    }

    /**
     * When map controls are shown, the search view is shown and half expanded; when
     * hideMapControls is set, it is hidden. The remaining panels and dialogs are hidden in either
     * case, each by its own Start action.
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
     * Restores the saved wheelchair preference only when its key exists: true maps to Accessible
     * and false to Direct. Without a saved key, the initial state's type is kept.
     */
    private fun maybeReInitNavAccessibilityType() {
        val ll_shared_preferences_key_preferWheelchairAccessibleNavigation = R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation
        if (llSharedPreferences.sharedPreferenceForKeyExists(ll_shared_preferences_key_preferWheelchairAccessibleNavigation)) {
            val navAccessibilityType = if (llSharedPreferences.loadBooleanSharedPreference(ll_shared_preferences_key_preferWheelchairAccessibleNavigation)) NavAccessibilityType.Accessible else NavAccessibilityType.Direct
            dispatchAction(LLAction.SetNavAccessibilityType(navAccessibilityType))
        }
    }
    /**
     * Runs in two phases. First, map images and tiles are prepared concurrently and any deferreds
     * they add are awaited; second, venue data and assets are prepared. If the newest version on
     * disk is then newer than the loaded venue's version, the new-version notice is shown. The
     * background progress listener receives 0.0 at the start and 1.0 at the end.
     */
    private suspend fun prepareInBackgroundSideEffect() {
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(0.0, "Start background download")
        val deferredList = mutableListOf<Deferred<Unit>>()
        coroutineScope {
            // coroutineScope returns only after both launched children finish, so all additions to
            // the deferred list are made before awaitAll reads it.
            launch { prepareMapImagesInBackgroundSideEffect(deferredList, this) }
            launch { prepareMapTilesInBackgroundSideEffect(deferredList, this) }
        }
        deferredList.awaitAll()
        val bitmapAndByteArrayDeferredList = mutableListOf<Deferred<Unit>>()
        coroutineScope {
            // This call receives the view model itself rather than the coroutine scope.
            launch { prepareVenueDataAndAssetsInBackgroundSideEffect(bitmapAndByteArrayDeferredList, this@LLViewModel) }
        }
        bitmapAndByteArrayDeferredList.awaitAll()
        llPrivateDI().onBackgroundDownloadingProgressListener?.onProgressUpdate(1.0, "Finished background download")
        // A version must be on disk by this point, or !! throws.
        val diskAssetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), llState.value!!.venue!!.id)!!
        if (assetVersionXIsNewerThanY(diskAssetVersion, llState.value!!.venue!!.assetVersion)) {
            dispatchAction(LLAction.ShowNewVenueVersionAvailableStart)
        }
    }
    /**
     * The query comes from ProximitySearchStart, which stored it just before launching this side
     * effect.
     */
    private suspend fun proximitySearchSideEffect() {
        searchController.proximitySearch(llState.value!!.proximitySearchQuery!!)
    }
    /**
     * Recalculation keeps the stored paths unless the user has moved beyond the distance threshold
     * from the current path, then trims the paths to the current location. The Finish branches
     * repopulate the summary or route guidance only while that screen is still displayed.
     */
    private suspend fun recalculateNavPathAndNavSegmentsSideEffect(llAction: LLAction) {
        when (llAction) {
            LLAction.RecalculateNavPathForDirectionsSummaryStart, LLAction.RecalculateNavPathForRouteGuidanceStart -> {
                val navAccessibilityTypes = NavAccessibilityType.values().asList()
                var navPathsByNavAccessibilityType = llState.value!!.navPathsByNavAccessibilityType
                var navSegmentsByNavAccessibilityType = llState.value!!.navSegmentsByNavAccessibilityType
                val currentLocation = llState.value!!.currentLocation!!
                // Within the threshold, no shortest-path search runs and the segments stay as
                // stored.
                if (isDistanceFromCurrentLocationToNavPathGreaterThanThreshold(currentLocation, llState.value!!.currentNavPath)) {
                    // Uses the stored graph directly, so navNodes and navEdges must already be
                    // loaded; the user's selected queue subtypes are kept.
                    navPathsByNavAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityTypes(
                        navAccessibilityTypes, llState.value!!.navNodes!!, llState.value!!.navEdges!!, llState.value!!.navEdgesFiltered, llState.value!!.origin!!, listOf(llState.value!!.destination!!), llState.value!!.selectedQueueSubtypes, cacheNavEdgesFilteredFunction
                    ).mapValues { navPathsByDestinationLLId ->
                        navPathsByDestinationLLId.value[llState.value!!.destination]!!
                    }
                    navSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(llState.value!!.origin!!, llState.value!!.destination!!, navAccessibilityTypes, navPathsByNavAccessibilityType)
                }
                // Trimming runs in both cases, so already-walked edges are removed from whichever
                // paths are kept.
                val navPathsByNavAccessibilityTypeTrimmedToCurrentLocation = removeNavEdgesThatHaveAlreadyBeenWalkedAndTrimNavPathsToCurrentLocation(
                    navPathsByNavAccessibilityType, llState.value!!.currentLocation!!
                )
                // The segments passed on are untrimmed: either the stored ones or the freshly
                // derived ones.
                val updatedNavPathsAction = when (llAction) {
                    LLAction.RecalculateNavPathForDirectionsSummaryStart -> LLAction.RecalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityTypeTrimmedToCurrentLocation, navSegmentsByNavAccessibilityType)
                    LLAction.RecalculateNavPathForRouteGuidanceStart -> LLAction.RecalculateNavPathForRouteGuidanceFinish(navPathsByNavAccessibilityTypeTrimmedToCurrentLocation, navSegmentsByNavAccessibilityType)
                    else -> throw IllegalStateException("Wrong action type |$llAction| for recalculateNavPathAndNavSegments")
                }
                dispatchAction(updatedNavPathsAction)
            }
            is LLAction.RecalculateNavPathForDirectionsSummaryFinish -> {
                // If the summary has been closed in the meantime, no follow-up is dispatched.
                if (llState.value!!.isDirectionsSummaryDisplayed) {
                    val navigationDirectionsSummaryStepActivatedActions = mutableListOf<LLAction>()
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
                        // With no route left, the navigation backstack is popped back to
                        // navigation input and the no-route dialog follows.
                        navigationDirectionsSummaryStepActivatedActions.addAll(actionsPoppingNavigationBackstackToReturnToNavigationInput(llState.value!!))
                        navigationDirectionsSummaryStepActivatedActions.add(LLAction.ShowNavigationNoRouteFoundDialogStart)
                    }
                    dispatchMultipleActions(navigationDirectionsSummaryStepActivatedActions)
                }
            }
            is LLAction.RecalculateNavPathForRouteGuidanceFinish -> {
                // Same follow-up as the summary branch, but for route guidance, and only while
                // route guidance is displayed.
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



     /**
      * Writes straight into the state without going through dispatchAction, so it raises no
      * in-progress flag and notifies no listener. Each ShowNavigationInput variant calls it first.
      */
     private fun recordShowNavigationInput(automaticallyGetDirections: Boolean,
                                      isShowDirectionsAPICall: Boolean)
    {
        // Show navigation input layout by default
        llState.value!!.navigationInputDisplayed = true

        // Passing an empty map clears the layer of any paths. Which is nice
        // when starting the NavigationInput flow...
        llState.value!!.navPathsByNavAccessibilityType = mapOf()
        // Our POI search results might be indexing into segments when user
        // starts picking routes... clear them...
        llState.value!!.navSegmentsByNavAccessibilityType = mapOf()

        // We start with no segment selected
        llState.value!!.navSegmentIndex = -123456789

        // automaticallyGetDirections is false only for the back-tap variant. showDirectionsAPICall
        // is read when the security-lane calculation finishes, to go straight to route guidance.
        llState.value!!.automaticallyGetDirections = automaticallyGetDirections
        llState.value!!.showDirectionsAPICall = isShowDirectionsAPICall
    }

    /**
     * Drops the cached feature collections of every level on the rendered ordinal, so the next
     * renderOrdinal reloads them and injects labels and badges again. It iterates the old map's
     * keys while removing entries from a copy, then stores the copy.
     */
    private fun removeMapboxFeatureCollectionForCurrentOrdinal() {
        val currentOrdinal = renderedOrdinal
        val newMap = llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()

        for (level in llState.value!!.mapboxFeatureCollectionForLevel.keys) {
            if(currentOrdinal == level.ordinal) {
                newMap.remove(level)
            }
        }
        llState.value!!.mapboxFeatureCollectionForLevel = newMap
    }

    /**
     * Reports level-loading progress at 0.0, 0.5 and 1.0 around loading and rendering. The 1.0
     * report follows the dispatch of RenderCurrentOrdinalStart, whose reducer branch only waits
     * for any earlier render and then raises the flag.
     */
    private suspend fun renderOrdinal(ordinal: Int) {
        dispatchAction(
            LLAction.UpdateLevelLoadingProgressListener(
                fractionComplete = 0.0,
                progressDescription = "Started level change"))
        val customBadges = provideCustomBadgesIfShouldBeShown(llState.value!!.areCustomBadgesShown, llState.value!!.customBadges)
        // Loads only the levels of this ordinal that are missing from the cache, with POI labels
        // and the badges chosen above.
        loadAllLevelsForOrdinal(llState.value!!.venue!!, ordinal, llState.value!!.pois!!, customBadges)
        dispatchAction(
            LLAction.UpdateLevelLoadingProgressListener(
                fractionComplete = 0.5,
                progressDescription = "Level FeatureCollection loaded"))

        dispatchAction(LLAction.RenderCurrentOrdinalStart)
        dispatchAction(
            LLAction.UpdateLevelLoadingProgressListener(
                fractionComplete = 1.0,
                progressDescription = "Level changed"))
    }

    /**
     * Stores true only when the current type is Accessible; maybeReInitNavAccessibilityType reads
     * this value back at the next initialization.
     */
    private fun saveNavAccessibilityTypeSideEffect() {
        val llSharedPreferences = LLSharedPreferences()

        llSharedPreferences.saveBooleanSharedPreference(
            R.string.ll_shared_preferences_key_preferWheelchairAccessibleNavigation,
            NavAccessibilityType.Accessible==llState.value!!.navAccessibilityType)
    }

    /**
     * Recent searches are saved per venue ID, replacing the previously saved list.
     */
    private fun saveRecentSearchesSideEffect() {
        val json = recentSearchesObjToJSON(llState.value!!.recentSearches)
        llSharedPreferences.saveSearchResults_RecentSearchResults_Data_json(llState.value!!.venue!!.id, json)
    }

    /**
     * One JSON entry is saved per queue type ID, the key under which initSelectedQueueSubtypes
     * reads the security-lane selection back.
     */
    private fun saveSelectedQueueSubtypesSideEffect() {
        for (queueType in llState.value!!.selectedQueueSubtypes.keys) {
            val json = queueSubtypesObjToJSON(llState.value!!.selectedQueueSubtypes.getValue(queueType))
            llSharedPreferences.saveQueueSubtypesSelected_json(queueType.id, json)
        }
    }

    /**
     * For example, if the current type is Accessible with no segments and Direct has segments, the
     * type switches to Direct. When both types, or neither, have segments, the type is kept.
     */
    private fun setNavPathAndMaybeToggleNavAccessibilityType(llAction: LLAction.CalculateNavPathFinish) {

        // Always set the navPathsByNavAccessibilityType
        llState.value!!.navPathsByNavAccessibilityType = llAction.navPathsByNavAccessibilityType

        // Always set the navSegmentsByNavAccessibilityType too
        llState.value!!.navSegmentsByNavAccessibilityType = llAction.navSegmentsByNavAccessibilityType
        val currentNavAccessibilityType = llState.value!!.navAccessibilityType
        val otherNavAccessibilityType = NavAccessibilityType.getOppositeNavAccessibilityType(currentNavAccessibilityType)


        if(!navSegmentsExist(llAction.navSegmentsByNavAccessibilityType[currentNavAccessibilityType]) &&
            navSegmentsExist(llAction.navSegmentsByNavAccessibilityType[otherNavAccessibilityType])) {
            // When no path exists for current NavAccessibilityType
            // but one exists for the other, switch to the other one.
            llState.value!!.navAccessibilityType = otherNavAccessibilityType
        }
    }

    /**
     * Skipped for venues without queue types. Otherwise security lanes are derived for the
     * security POIs, and the same list is dispatched through SetPOIs, which rebuilds poisByID.
     */
    internal fun updatePOIsWithSecurityLanesForSecurityPOIs(pois: List<POI>, poisByID: Map<String, POI>) {
        if(!llState.value!!.venue!!.queueTypes.isEmpty()) {
            deriveSecurityLanesForSecurityPOIs(pois, poisByID, llState.value!!.venue!!.queueTypes)
            dispatchAction(LLAction.SetPOIs(pois))
        }
    }

    /**
     * A blank category returns null. A category missing from categoryToBitmap is retried with its
     * super category until one matches or no non-blank super category remains. categoryToBitmap
     * must be loaded, or !! throws.
     */
    fun bitmapForPOICategory(category: String) : Bitmap? {
        if(category.isBlank()) {
            return null
        }

        // First try the category as a super category...
        val bitmap = llState.value!!.categoryToBitmap!![category]
        if(null != bitmap) {
            return bitmap
        }
        else {
            // Otherwise, we have a sub-category... look up its super category...
            val superCategory = extractSuperCategoryFromCategory(category)

            // safe guard infinite recursion
            if(null == superCategory || superCategory.isBlank()) {
                return null
            }
            else {
                // Otherwise, recur and return the super category's bitmap...
                return bitmapForPOICategory(superCategory)
            }
        }
    }



  /**
   * Runs synchronously on the caller's thread and, because it sets MutableLiveData values, must be
   * called on the main thread. Each call logs, notifies onStart for Start actions, applies the
   * first matching branch, then notifies onFinish for Finish actions. Coroutines launched here use
   * viewModelScope, whose Main.immediate dispatcher starts them at once when already on the main
   * thread, so a side effect can dispatch further actions before this call returns.
   */
  fun dispatchAction(llAction: LLAction) {

    Log.d("dorvomex", "llState management: reduce |${llAction.javaClass.simpleName}|")

    if (llAction is LLActionStart) {
      llPrivateDI().onAsyncEventListener?.onStart(llAction)
    }

    when {

      // Clears initialized, records what to load and starts initializeSideEffect.
      // InitializeFinish, which sets initialized back to true and logs the venue load, is not
      // dispatched by that function.
      llAction is LLAction.InitializeStart -> {
        llState.value!!.initialized = false
        llState.value!!.venueIDToLoad = llAction.venueIDToLoad
        llState.value!!.assetVersionToDownload = llAction.assetVersionToDownload
        llState.value!!.venueFilesToDownload = llAction.venueFilesToDownload
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          initializeSideEffect()
        }
      }

      llAction == LLAction.InitializeFinish -> {
        llState.value!!.initialized = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsVenueLoadEventSideEffect()
        }
      }

      llAction is LLAction.SetLLUITheme -> llState.value!!.llUITheme = llAction.llUITheme

      // Each theming Start and Finish pair only raises and lowers one fragment's in-progress flag;
      // setting .value on these flags is what reaches observers.
      llAction == LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart ->
        llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToNavigationInputFragmentStart ->
        llState.value!!.isApplyLLUIThemeToNavigationInputFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToNavigationInputFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToNavigationInputFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart ->
        llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToAboutDialogFragmentStart ->
        llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToAboutDialogFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToAboutDialogFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart ->
        llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToSearchFragmentStart ->
        llState.value!!.isApplyLLUIThemeToSearchFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToSearchFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToSearchFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToLevelsSelectorFragmentStart ->
        llState.value!!.isApplyLLUIThemeToLevelsSelectorFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToLevelsSelectorFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToPOIViewFragmentStart ->
        llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToPOIViewFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToPOIViewFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart ->
        llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.value = false

      llAction == LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart ->
        llState.value!!.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.value = true
      llAction == LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish ->
        llState.value!!.isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress.value = false

      // Stores the actions and raises the flag; the matching Finish lowers the flag without
      // touching the stored actions.
      llAction is LLAction.SetCustomActionsStart -> {
        llState.value!!.customActions = llAction.customActions
        llState.value!!.isSetCustomActionsInProgress.value = true
      }
      llAction == LLAction.SetCustomActionsFinish -> {
        llState.value!!.isSetCustomActionsInProgress.value = false
      }

      // Forwarded to the public initialization listener when one is registered; the state is not
      // changed.
      llAction is LLAction.UpdateInitializationProgress ->
        llPublicDI().onInitializationProgressListener?.onProgressUpdate(
          llAction.fractionComplete,
          llAction.progressDescription
        )

      llAction is LLAction.UpdateLevelLoadingProgressListener ->
        llPublicDI().onLevelLoadingProgressListener?.onProgressUpdate(
          llAction.fractionComplete,
          llAction.progressDescription
        )

      llAction is LLAction.SetVenueAvailabilityOnDevice -> {
        llState.value!!.venueAvailableOnDevice = llAction.isVenueAvailableOnDevice
        llState.value!!.versionOfVenueAvailableOnDevice = llAction.isVersionOfVenueAvailableOnDevice
      }

      // Starts background preparation of images, tiles and venue assets without changing the
      // state.
      llAction == LLAction.PrepareInBackground -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          prepareInBackgroundSideEffect()
        }
      }

      // initializeSideEffect polls this field every 50 ms before rendering the base map.
      llAction is LLAction.SetMapboxSpriteSheetIsAvailableOnDisk ->
        llState.value!!.mapboxSpriteSheetIsAvailableOnDisk = llAction.mapboxSpriteSheetIsAvailableOnDisk

      llAction is LLAction.SetMapboxStylingAndThemeRules -> {
        llState.value!!.mapboxStyleJSON = llAction.mapboxStyleJSON
        llState.value!!.mapBoxLayerPropertySelectionRules =
          llAction.mapBoxLayerPropertySelectionRules
        llState.value!!.mapBoxThemeRules = llAction.mapBoxThemeRules
      }

      llAction is LLAction.SetMapboxFeatureCollectionForBackground ->
        llState.value!!.mapboxFeatureCollectionForBackground =
          llAction.mapboxFeatureCollectionForBackground

      // Copies the map, adds or replaces the level's entry and stores the copy, so the stored map
      // object is replaced rather than modified.
      llAction is LLAction.SetMapboxFeatureCollectionForLevel -> {
        val tempMap = llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
        tempMap[llAction.level] = llAction.mapboxFeatureCollectionForLevel
        llState.value!!.mapboxFeatureCollectionForLevel = tempMap
      }

      llAction is LLAction.SetCategoryToBitmap ->
        llState.value!!.categoryToBitmap = llAction.categoryToBitmap

      // Also resets renderedOrdinal to the venue's default ordinal, so a reload starts at the
      // default levels.
      llAction is LLAction.SetVenueData -> {
        llState.value!!.venueIDToLoad = llAction.venueIDToLoad
        llState.value!!.venueFiles = llAction.venueFiles
        llState.value!!.venue = llAction.venue
        llState.value!!.renderedOrdinal = llAction.venue.defaultOrdinal
      }

      llAction == LLAction.RenderBaseMapStart ->
        llState.value!!.isRenderBaseMapInProgress.value = true
      llAction == LLAction.RenderBaseMapFinish ->
        llState.value!!.isRenderBaseMapInProgress.value = false

      llAction == LLAction.MaybeLogMapImpressionAnalyticsEventStart ->
        llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = true
      llAction == LLAction.MaybeLogMapImpressionAnalyticsEventFinish ->
        llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.value = false

      // Stores the visible IDs before launching the logging side effect, which reads them.
      llAction is LLAction.LogMapImpressionAnalyticsEvent -> {
        llState.value!!.visibleEntityIDs = llAction.visibleEntityIDs
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsMapImpressionEventSideEffect()
        }
      }

      // poisByID is rebuilt from the new list on every SetPOIs.
      llAction is LLAction.SetPOIs -> {
        llState.value!!.pois = llAction.pois
        llState.value!!.poisByID = indexPOIsByID(llAction.pois)
      }

      llAction is LLAction.SetSearchIndices -> {
        llState.value!!.keywordIndex = llAction.searchIndices.keywordIndex
        llState.value!!.programmaticSearchKeywordIndex = llAction.searchIndices.programmaticSearchKeywordIndex
        llState.value!!.poiIDIndex = llAction.searchIndices.poiIDIndex
      }

      llAction is LLAction.RecentSearchesLoaded ->
        llState.value!!.recentSearches = llAction.recentSearches

      llAction is LLAction.SetSearchResultCache ->
        llState.value!!.resultCache = llAction.resultCache

      // navNodes and navEdges are replaced together; lazyLoadNavGraphIntoLLState treats the graph
      // as loaded only when both are set.
      llAction is LLAction.SetNavGraph -> {
        llState.value!!.navNodes = llAction.navNodes
        llState.value!!.navEdges = llAction.navEdges
      }

      llAction is LLAction.SetNavEdgesFiltered ->
        llState.value!!.navEdgesFiltered = llAction.navEdgesFiltered

      llAction is LLAction.SetNavAccessibilityType ->
        llState.value!!.navAccessibilityType = llAction.navAccessibilityType

      llAction is LLAction.SetSelectedQueueSubtypes ->
        llState.value!!.selectedQueueSubtypes = llAction.selectedQueueSubtypes

      llAction == LLAction.LevelsSelectorInitializeStart ->
        llState.value!!.isLevelsSelectorInitializeInProgress.value = true
      llAction == LLAction.LevelsSelectorInitializeFinish ->
        llState.value!!.isLevelsSelectorInitializeInProgress.value = false

      llAction == LLAction.ShowLevelsSelectorStart ->
        llState.value!!.isShowLevelsSelectorInProgress.value = true
      // levelsSelectorDisplayed becomes true only at Finish, while hiding clears it already at
      // Start.
      llAction == LLAction.ShowLevelsSelectorFinish -> {
        llState.value!!.levelsSelectorDisplayed = true
        llState.value!!.isShowLevelsSelectorInProgress.value = false
      }

      llAction == LLAction.HideLevelsSelectorStart -> {
        llState.value!!.levelsSelectorDisplayed = false
        llState.value!!.isHideLevelsSelectorInProgress.value = true
      }
      llAction == LLAction.HideLevelsSelectorFinish ->
        llState.value!!.isHideLevelsSelectorInProgress.value = false

      llAction == LLAction.HighlightSelectedLevelStart ->
        llState.value!!.isHighlightSelectedLevelInProgress.value = true
      llAction == LLAction.HighlightSelectedLevelFinish ->
        llState.value!!.isHighlightSelectedLevelInProgress.value = false

      llAction == LLAction.DisableLevelsSelectorButtonStart ->
        llState.value!!.isDisableLevelsSelectorButtonInProgress.value = true
      llAction == LLAction.DisableLevelsSelectorButtonFinish ->
        llState.value!!.isDisableLevelsSelectorButtonInProgress.value = false

      llAction == LLAction.EnableLevelsSelectorButtonStart ->
        llState.value!!.isEnableLevelsSelectorButtonInProgress.value = true
      llAction == LLAction.EnableLevelsSelectorButtonFinish ->
        llState.value!!.isEnableLevelsSelectorButtonInProgress.value = false

      llAction == LLAction.InitSearchViewStart ->
        llState.value!!.isInitSearchViewInProgress.value = true
      llAction == LLAction.InitSearchViewFinish ->
        llState.value!!.isInitSearchViewInProgress.value = false

      llAction == LLAction.ShowSearchViewStart ->
        llState.value!!.isShowSearchViewInProgress.value = true
      llAction == LLAction.ShowSearchViewFinish ->
        llState.value!!.isShowSearchViewInProgress.value = false

      llAction == LLAction.HideSearchViewStart ->
        llState.value!!.isHideSearchViewInProgress.value = true
      llAction == LLAction.HideSearchViewFinish ->
        llState.value!!.isHideSearchViewInProgress.value = false

      llAction == LLAction.MaximizeSearchViewStart ->
        llState.value!!.isMaximizeSearchViewInProgress.value = true
      // Maximized is recorded at Finish, while minimizing clears it at Start.
      llAction == LLAction.MaximizeSearchViewFinish -> {
        llState.value!!.maximizedSearchScreenDisplayed = true
        llState.value!!.isMaximizeSearchViewInProgress.value = false
      }

      llAction == LLAction.HalfExpandSearchViewStart ->
        llState.value!!.isHalfExpandSearchViewInProgress.value = true
      llAction == LLAction.HalfExpandSearchViewFinish ->
        llState.value!!.isHalfExpandSearchViewInProgress.value = false

      llAction == LLAction.MinimizeSearchViewStart -> {
        llState.value!!.maximizedSearchScreenDisplayed = false
        llState.value!!.isMinimizeSearchViewInProgress.value = true
      }
      llAction == LLAction.MinimizeSearchViewFinish ->
        llState.value!!.isMinimizeSearchViewInProgress.value = false

      // These plain setters update only maximizedSearchScreenDisplayed, with no flag or listener;
      // half expanded and minimized both count as not maximized.
      llAction == LLAction.SetSearchViewMaximized -> {
        llState.value!!.maximizedSearchScreenDisplayed = true
      }

      llAction == LLAction.SetSearchViewHalfExpanded ||
        llAction == LLAction.SetSearchViewMinimized -> {
        llState.value!!.maximizedSearchScreenDisplayed = false
      }

      llAction is LLAction.SetSearchInputFocused ->
        llState.value!!.searchInputFocused = llAction.isFocused

      // preventSearchSideEffect keeps the given value until SetQueryFinish resets it to false.
      llAction is LLAction.SetQueryStart -> {
        llState.value!!.query = llAction.query
        llState.value!!.preventSearchSideEffect = llAction.preventSearchSideEffect
        llState.value!!.isSetQueryInProgress.value = true
      }
      llAction == LLAction.SetQueryFinish -> {
        llState.value!!.preventSearchSideEffect = false
        llState.value!!.isSetQueryInProgress.value = false
      }

      // The query text is copied from the proximity query, so both hold the same text before the
      // search side effect runs.
      llAction is LLAction.ProximitySearchStart -> {
        llState.value!!.proximitySearchQuery = llAction.proximitySearchQuery
        llState.value!!.query = llAction.proximitySearchQuery.query
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          proximitySearchSideEffect()
        }
      }
      // Empty branches keep Finish actions like this one from reaching the else branch, which
      // throws for unhandled Finish actions.
      llAction == LLAction.ProximitySearchFinish -> {}


      llAction is LLAction.SetSearchResults -> {
        llState.value!!.searchSuggestions = llAction.searchSuggestions
        llState.value!!.suggestedLocations = llAction.suggestedLocations
      }

      llAction is LLAction.ShowSearchResultsStart ->
        llState.value!!.isShowSearchResultsInProgress.value = true
      llAction == LLAction.ShowSearchResultsFinish ->
        llState.value!!.isShowSearchResultsInProgress.value = false

      llAction is LLAction.ShowSearchResultsForNavigationInputStart ->
        llState.value!!.isShowSearchResultsForNavigationInputInProgress.value = true
      llAction == LLAction.ShowSearchResultsForNavigationInputFinish ->
        llState.value!!.isShowSearchResultsForNavigationInputInProgress.value = false

      llAction == LLAction.ShowAboutDialogStart ->
        llState.value!!.isShowAboutDialogInProgress.value = true
      llAction == LLAction.ShowAboutDialogFinish ->
        llState.value!!.isShowAboutDialogInProgress.value = false

      llAction == LLAction.HideAboutDialogStart ->
        llState.value!!.isHideAboutDialogInProgress.value = true
      llAction == LLAction.HideAboutDialogFinish ->
        llState.value!!.isHideAboutDialogInProgress.value = false

      // A null level clears selectedBuilding and leaves renderedOrdinal unchanged.
      // ChangeLevelFinish is dispatched only after changeLevelsSideEffect completes, so it is not
      // dispatched if that side effect throws.
      llAction is LLAction.ChangeLevelStart -> {
        llState.value!!.selectedBuilding = llAction.level?.building
        llAction.level?.let {
          llState.value!!.renderedOrdinal = it.ordinal
        }
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          changeLevelsSideEffect()
          dispatchAction(LLAction.ChangeLevelFinish)
        }
      }
      llAction == LLAction.ChangeLevelFinish -> {}


      // The camera and render operations below each wait until the previous operation of the same kind
      // has finished (polling every 50 ms) before changing the state
      llAction == LLAction.RenderCurrentOrdinalStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (llState.value!!.isRenderCurrentOrdinalInProgress.value!!) {
            delay(50)
          }

          llState.value!!.isRenderCurrentOrdinalInProgress.value = true
        }
      }

      llAction == LLAction.RenderCurrentOrdinalFinish -> {
        llState.value!!.isRenderCurrentOrdinalInProgress.value = false
      }

      // After waiting, Start increments its counter, stores the target and raises the flag; Finish
      // waits the other way, until the flag is up, then reverses all of it. For example, with two
      // quick PanStart actions, the second stores its target only after PanFinish has cleared the
      // first.
      llAction is LLAction.PanStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (llState.value!!.isPanInProgress.value!!) {
            delay(50)
          }

          ++llState.value!!.pansInProgress
          llState.value!!.panLatLng = llAction.panLatLng
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isPanInProgress.value = true
        }
      }

      // Waiting for the flag to be up lets a PanFinish that arrives before its PanStart coroutine
      // has run still clear the matching pan.
      llAction == LLAction.PanFinish -> {

        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isPanInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.pansInProgress
          llState.value!!.panLatLng = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isPanInProgress.value = false
        }

      }

      // Zoom stores only the radius and animation choice; the pan target and heading are left
      // alone.
      llAction is LLAction.ZoomStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {


          while (llState.value!!.isZoomInProgress.value!!) {
            delay(50)
          }

          ++llState.value!!.zoomsInProgress
          llState.value!!.zoomRadius = llAction.zoomRadius
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isZoomInProgress.value = true
        }
      }

      llAction == LLAction.ZoomFinish -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isZoomInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.zoomsInProgress
          llState.value!!.zoomRadius = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isZoomInProgress.value = false
        }
      }

      // Stores both target and radius under its own flag and counter, separate from the pan and
      // zoom flags.
      llAction is LLAction.PanAndZoomStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (llState.value!!.isPanAndZoomInProgress.value!!) {
            delay(50)
          }

          ++llState.value!!.panAndZoomsInProgress
          llState.value!!.panLatLng = llAction.panLatLng
          llState.value!!.zoomRadius = llAction.zoomRadius
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isPanAndZoomInProgress.value = true
        }
      }

      llAction == LLAction.PanAndZoomFinish -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isPanAndZoomInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.panAndZoomsInProgress
          llState.value!!.panLatLng = null
          llState.value!!.zoomRadius = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isPanAndZoomInProgress.value = false
        }
      }

      // The heading is set as well, and the matching Finish clears the target, radius and heading.
      llAction is LLAction.PanAndZoomAndSetHeadingStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
            delay(50)
          }

          ++llState.value!!.panAndZoomsAndSetHeadingsInProgress
          llState.value!!.panLatLng = llAction.panLatLng
          llState.value!!.zoomRadius = llAction.zoomRadius
          llState.value!!.heading = llAction.heading
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isPanAndZoomAndSetHeadingInProgress.value = true
        }
      }

      llAction == LLAction.PanAndZoomAndSetHeadingFinish -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isPanAndZoomAndSetHeadingInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.panAndZoomsAndSetHeadingsInProgress
          llState.value!!.panLatLng = null
          llState.value!!.zoomRadius = null
          llState.value!!.heading = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isPanAndZoomAndSetHeadingInProgress.value = false
        }
      }

      // Only the heading and animation choice change here.
      llAction is LLAction.SetHeadingStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {


          while (llState.value!!.isSetHeadingInProgress.value!!) {
            delay(50)
          }

          ++llState.value!!.setHeadingsInProgress
          llState.value!!.heading = llAction.heading
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isSetHeadingInProgress.value = true
        }
      }

      llAction == LLAction.SetHeadingFinish -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isSetHeadingInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.setHeadingsInProgress
          llState.value!!.heading = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isSetHeadingInProgress.value = false
        }
      }

      // Stores the coordinates to fit; the matching Finish clears them.
      llAction is LLAction.FitBoundsStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (llState.value!!.isFitPOIBoundsInProgress.value!!) {
            delay(50)
          }

          ++llState.value!!.fitPOIBoundsInProgress
          llState.value!!.zoomBoundsLatLngs = llAction.latLngs
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isFitPOIBoundsInProgress.value = true
        }
      }

      llAction == LLAction.FitBoundsFinish -> {

        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isFitPOIBoundsInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.fitPOIBoundsInProgress
          llState.value!!.zoomBoundsLatLngs = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isFitPOIBoundsInProgress.value = false
        }

      }

      llAction == LLAction.UpdateMainLevelStatusStart ->
        llState.value!!.isUpdateMainLevelStatusInProgress.value = true
      llAction == LLAction.UpdateMainLevelStatusFinish ->
        llState.value!!.isUpdateMainLevelStatusInProgress.value = false

      llAction == LLAction.UpdateNavigationLevelStatusStart ->
        llState.value!!.isUpdateNavigationLevelStatusInProgress.value = true
      llAction == LLAction.UpdateNavigationLevelStatusFinish ->
        llState.value!!.isUpdateNavigationLevelStatusInProgress.value = false

      // The highlighted POIs stay set until DehighlightPOIsStart clears them; Finish only lowers
      // the flag.
      llAction is LLAction.HighlightPOIsStart -> {
        llState.value!!.highlightedPOIs = llAction.pois
        llState.value!!.isHighlightPOIsInProgress.value = true
      }
      llAction == LLAction.HighlightPOIsFinish ->
        llState.value!!.isHighlightPOIsInProgress.value = false

      llAction == LLAction.DehighlightPOIsStart -> {
        llState.value!!.highlightedPOIs = null
        llState.value!!.isDehighlightPOIsInProgress.value = true
      }
      llAction == LLAction.DehighlightPOIsFinish ->
        llState.value!!.isDehighlightPOIsInProgress.value = false

      llAction == LLAction.DehighlightPOIPolygonsStart -> {
        llState.value!!.highlightedPOIPolygons = null
        llState.value!!.isDehighlightPOIPolygonsInProgress.value = true
      }
      llAction == LLAction.DehighlightPOIPolygonsFinish ->
        llState.value!!.isDehighlightPOIPolygonsInProgress.value = false

      llAction is LLAction.HighlightPOIPolygonsStart -> {
        llState.value!!.highlightedPOIPolygons = llAction.pois
        llState.value!!.isHighlightPOIPolygonsInProgress.value = true
      }
      llAction == LLAction.HighlightPOIPolygonsFinish ->
        llState.value!!.isHighlightPOIPolygonsInProgress.value = false

      llAction is LLAction.SetSearchResultPOIs ->
        llState.value!!.searchResultPOIs = llAction.searchResultPOIs

      // Clears both the proximity query and the plain query text.
      llAction == LLAction.ClearSearchInputFieldStart -> {
        llState.value!!.proximitySearchQuery = null
        llState.value!!.query = null
        llState.value!!.isClearSearchInputFieldInProgress.value = true
      }
      llAction == LLAction.ClearSearchInputFieldFinish ->
        llState.value!!.isClearSearchInputFieldInProgress.value = false

      llAction == LLAction.ShowMoreResultsIndicatorStart ->
        llState.value!!.isShowMoreResultsIndicatorInProgress.value = true
      llAction == LLAction.ShowMoreResultsIndicatorFinish ->
        llState.value!!.isShowMoreResultsIndicatorInProgress.value = false

      llAction == LLAction.HideMoreResultsIndicatorStart ->
        llState.value!!.isHideMoreResultsIndicatorInProgress.value = true
      llAction == LLAction.HideMoreResultsIndicatorFinish ->
        llState.value!!.isHideMoreResultsIndicatorInProgress.value = false

      llAction == LLAction.ShowMoreResultsTooltipStart ->
        llState.value!!.isShowMoreResultsTooltipInProgress.value = true
      llAction == LLAction.ShowMoreResultsTooltipFinish ->
        llState.value!!.isShowMoreResultsTooltipInProgress.value = false

      llAction == LLAction.HideMoreResultsTooltipStart ->
        llState.value!!.isHideMoreResultsTooltipInProgress.value = true
      llAction == LLAction.HideMoreResultsTooltipFinish ->
        llState.value!!.isHideMoreResultsTooltipInProgress.value = false

      // Prepends the suggestions and saves the resulting list to preferences right away.
      llAction is LLAction.AddSearchSuggestionsToRecentSearches -> {
        llState.value!!.recentSearches = maybePrependToRecentSearches(
          llAction.searchSuggestions,
          llState.value!!.recentSearches
        )
        saveRecentSearchesSideEffect()
      }

      // Each way of opening navigation input resets paths through recordShowNavigationInput and
      // sets its own referrer: directionsButton here, entityView from the POI view, and none for
      // the Show Directions API. The back-tap variant keeps the earlier referrer and does not
      // request directions automatically.
      llAction == LLAction.ShowNavigationInputStart -> {
        recordShowNavigationInput(true, false)
        llState.value!!.referrerDirections = "directionsButton"
        llState.value!!.isShowNavigationInputInProgress.value = true
      }

      llAction is LLAction.ShowNavigationInputFromPOIViewStart -> {
        recordShowNavigationInput(true, false)
        llState.value!!.poiToShowUponReturnToPOIView =
          llAction.poiToShowUponReturnToPOIView
        llState.value!!.referrerDirections = "entityView"
        llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = true
      }

      llAction == LLAction.ShowNavigationInputFromBackTapStart -> {
        recordShowNavigationInput(false, false)
        llState.value!!.isShowNavigationInputFromBackTapInProgress.value = true
      }

      // This variant has no in-progress flag and no Finish branch.
      llAction == LLAction.ShowNavigationInputForShowDirectionsAPI -> {
        recordShowNavigationInput(true, true)
        llState.value!!.referrerDirections = null
      }

      llAction == LLAction.ShowNavigationInputFinish ->
        llState.value!!.isShowNavigationInputInProgress.value = false

      llAction == LLAction.ShowNavigationInputFromPOIViewFinish ->
        llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = false

      llAction == LLAction.ShowNavigationInputFromBackTapFinish ->
        llState.value!!.isShowNavigationInputFromBackTapInProgress.value = false

      llAction == LLAction.HideNavigationInputStart -> {
        llState.value!!.navigationInputDisplayed = false
        llState.value!!.isHideNavigationInputInProgress.value = true
      }
      llAction == LLAction.HideNavigationInputFinish ->
        llState.value!!.isHideNavigationInputInProgress.value = false

      llAction is LLAction.SetPOIViewDisplayed ->
        llState.value!!.pOIViewDisplayed = llAction.isDisplayed

      llAction == LLAction.ShowPOIViewStart ->
        llState.value!!.isShowPOIViewInProgress.value = true
      llAction == LLAction.ShowPOIViewFinish ->
        llState.value!!.isShowPOIViewInProgress.value = false

      llAction == LLAction.HidePOIViewStart ->
        llState.value!!.isHidePOIViewInProgress.value = true
      llAction == LLAction.HidePOIViewFinish ->
        llState.value!!.isHidePOIViewInProgress.value = false

      // Selecting a POI prepends it to recent searches, unless a POI is waiting to be shown on
      // return from navigation input; in that case the pending POI is cleared instead. The list is
      // saved in both cases, and the entity view is logged in the background.
      llAction is LLAction.PopulatePOIViewStart -> {
        llState.value!!.selectedPOI = llAction.poi
        llState.value!!.isPopulatePOIViewInProgress.value = true
        if (llState.value!!.poiToShowUponReturnToPOIView == null) {
          llState.value!!.recentSearches = maybePrependToRecentSearches(
            SearchResultPOI(llAction.poi),
            llState.value!!.recentSearches
          )
        } else {
          llState.value!!.poiToShowUponReturnToPOIView = null
        }
        saveRecentSearchesSideEffect()

        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsEntityViewSideEffect(
            llAction.referrer,
            llAction.isUserInitiated
          )
        }
      }

      llAction == LLAction.PopulatePOIViewFinish ->
        llState.value!!.isPopulatePOIViewInProgress.value = false

      llAction == LLAction.HalfExpandPOIViewStart ->
        llState.value!!.isHalfExpandPOIViewInProgress.value = true
      llAction == LLAction.HalfExpandPOIViewFinish ->
        llState.value!!.isHalfExpandPOIViewInProgress.value = false

      llAction is LLAction.SetOriginStart -> {
        llState.value!!.origin = llAction.origin
        llState.value!!.isSetOriginInProgress.value = true
      }
      llAction == LLAction.SetOriginFinish ->
        llState.value!!.isSetOriginInProgress.value = false

      llAction is LLAction.SetDestinationStart -> {
        llState.value!!.destination = llAction.destination
        llState.value!!.isSetDestinationInProgress.value = true
      }
      llAction == LLAction.SetDestinationFinish ->
        llState.value!!.isSetDestinationInProgress.value = false

      // Swaps the two ends in place; either one may be null.
      llAction == LLAction.SwapOriginAndDestinationStart -> {
        val temp = llState.value!!.origin
        llState.value!!.origin = llState.value!!.destination
        llState.value!!.destination = temp
        llState.value!!.isSwapOriginAndDestinationInProgress.value = true
      }
      llAction == LLAction.SwapOriginAndDestinationFinish ->
        llState.value!!.isSwapOriginAndDestinationInProgress.value = false

      // The old location is kept in previousLocation and handed to the position logger, which uses
      // it to skip small moves on the same level.
      llAction is LLAction.SetCurrentLocationStart -> {
        val previousCurrentLocation = llState.value!!.currentLocation
        val currentLocation = llAction.location
        llState.value!!.previousLocation = previousCurrentLocation
        llState.value!!.currentLocation = currentLocation
        llState.value!!.isSetCurrentLocationInProgress.value = true

        // Log an analytics user position event (async side effect)
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsUserPositionSideEffect(
            llAction.userPositionSource,
            previousCurrentLocation, currentLocation
          )
        }
      }
      llAction == LLAction.SetCurrentLocationFinish ->
        llState.value!!.isSetCurrentLocationInProgress.value = false

      // The flag is raised here and lowered in the Finish branch.
      llAction is LLAction.CalculateWalkTimesStart -> {
        llState.value!!.isCalculateWalkTimesInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          calculateWalkTimesSideEffect(llAction)
        }
      }
      // The times are stored before the follow-up side effect is launched, and the in-progress
      // flag is lowered after the launch call returns.
      llAction is LLAction.CalculateWalkTimesFinish -> {
        llState.value!!.currentWalkTimes = llAction.currentWalkTimes
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          calculateWalkTimesSideEffect(llAction)
        }
        llState.value!!.isCalculateWalkTimesInProgress.value = false
      }

      llAction == LLAction.ShowRelevantToMeStart ->
        llState.value!!.isShowRelevantToMeInProgress.value = true
      llAction == LLAction.ShowRelevantToMeFinish ->
        llState.value!!.isShowRelevantToMeInProgress.value = false

      llAction == LLAction.HideRelevantToMeStart ->
        llState.value!!.isHideRelevantToMeInProgress.value = true
      llAction == LLAction.HideRelevantToMeFinish ->
        llState.value!!.isHideRelevantToMeInProgress.value = false

      llAction == LLAction.ShowFollowMeModeButtonStart ->
        llState.value!!.isShowFollowMeModeButtonInProgress.value = true
      llAction == LLAction.ShowFollowMeModeButtonFinish ->
        llState.value!!.isShowFollowMeModeButtonInProgress.value = false

      llAction == LLAction.HideFollowMeModeButtonStart ->
        llState.value!!.isHideFollowMeModeButtonInProgress.value = true
      llAction == LLAction.HideFollowMeModeButtonFinish ->
        llState.value!!.isHideFollowMeModeButtonInProgress.value = false

      llAction is LLAction.SetFollowMeModeStart -> {
        llState.value!!.followMeMode = llAction.active
        llState.value!!.isSetFollowMeModeInProgress.value = true
      }
      llAction == LLAction.SetFollowMeModeFinish ->
        llState.value!!.isSetFollowMeModeInProgress.value = false

      llAction is LLAction.SetMarkers ->
        llState.value!!.markers = llAction.markers

      llAction == LLAction.ShowMarkersStart ->
        llState.value!!.isShowMarkersInProgress.value = true
      llAction == LLAction.ShowMarkersFinish ->
        llState.value!!.isShowMarkersInProgress.value = false

      llAction == LLAction.HideMarkersStart ->
        llState.value!!.isHideMarkerInProgress.value = true
      llAction == LLAction.HideMarkersFinish ->
        llState.value!!.isHideMarkerInProgress.value = false

      llAction is LLAction.SetCustomBadges -> {
        llState.value!!.customBadges = llAction.customBadges
      }

      llAction == LLAction.ShowCustomBadgesStart -> {
        llState.value!!.areCustomBadgesShown = true
        removeMapboxFeatureCollectionForCurrentOrdinal()
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          renderOrdinal(renderedOrdinal)
          dispatchAction(LLAction.ShowCustomBadgesFinish)
        }
      }
      llAction == LLAction.ShowCustomBadgesFinish -> {}


      llAction == LLAction.HideCustomBadgesStart -> {
        llState.value!!.areCustomBadgesShown = false
        removeMapboxFeatureCollectionForCurrentOrdinal()
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          renderOrdinal(renderedOrdinal)
          dispatchAction(LLAction.HideCustomBadgesFinish)
        }
      }
      llAction == LLAction.HideCustomBadgesFinish -> {}


      llAction == LLAction.RemoveNavigationLinesStart ->
        llState.value!!.isRemoveNavigationLinesInProgress.value = true
      llAction == LLAction.RemoveNavigationLinesFinish ->
        llState.value!!.isRemoveNavigationLinesInProgress.value = false

      // Raises the general calculation flag plus one flag for the specific flow, then launches the
      // matching side effect; an unknown Start action throws.
      llAction is LLAction.CalculateNavPathStart -> {
        llState.value!!.isCalculateNavPathInProgress.value = true
        when (llAction) {
          LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> {
            llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
          }

          LLAction.CalculateNavPathForDirectionsSummaryStart -> {
            // The directions-summary flow raises the security-lane-selection flag, and its Finish
            // branch lowers the same flag.
            llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
            // The selected queue subtypes are saved right after the launch, for the
            // directions-summary flow only.
            saveSelectedQueueSubtypesSideEffect()
          }

          LLAction.RecalculateNavPathForDirectionsSummaryStart -> {
            llState.value!!.isRecalculateNavPathForDirectionsSummaryInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              recalculateNavPathAndNavSegmentsSideEffect(llAction)
            }
          }

          LLAction.RecalculateNavPathForRouteGuidanceStart -> {
            llState.value!!.isRecalculateNavPathForRouteGuidanceInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              recalculateNavPathAndNavSegmentsSideEffect(llAction)
            }
          }

          LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> {
            llState.value!!.isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
          }

          LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> {
            llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
          }

          else -> {
            throw IllegalArgumentException(
              "Unhandled action |${llAction}| in handling of CalculateNavPathStart"
            )
          }
        }

      }

      // Every Finish branch first stores paths and segments, possibly switching the accessibility
      // type, and only then launches its follow-up, which reads the stored results.
      llAction is LLAction.CalculateNavPathFinish -> {

        llState.value!!.isCalculateNavPathInProgress.value = false
        when {
          llAction is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish -> {
            setNavPathAndMaybeToggleNavAccessibilityType(llAction)
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
            llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = false
          }

          llAction is LLAction.CalculateNavPathForDirectionsSummaryFinish ||
            llAction is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish -> {
            setNavPathAndMaybeToggleNavAccessibilityType(llAction)
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }


            if (llAction is LLAction.CalculateNavPathForDirectionsSummaryFinish) {
              llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = false
            } else if (llAction is LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish) {
              llState.value!!.isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress.value = false
            } else {
              throw IllegalArgumentException(
                "Unhandled action |${llAction}| in code for setting MutableLiveData InProgress to false"
              )
            }
          }

          llAction is LLAction.RecalculateNavPathForDirectionsSummaryFinish -> {
            setNavPathAndMaybeToggleNavAccessibilityType(llAction)
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              recalculateNavPathAndNavSegmentsSideEffect(llAction)
            }
            llState.value!!.isRecalculateNavPathForDirectionsSummaryInProgress.value = false
          }

          llAction is LLAction.RecalculateNavPathForRouteGuidanceFinish -> {
            setNavPathAndMaybeToggleNavAccessibilityType(llAction)
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              recalculateNavPathAndNavSegmentsSideEffect(llAction)
            }
            llState.value!!.isRecalculateNavPathForRouteGuidanceInProgress.value = false
          }

          // This flow logs the directions event directly; the summary flows log it when
          // RenderNavigationDirectionsSummaryMapStart is reduced.
          llAction is LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish -> {
            setNavPathAndMaybeToggleNavAccessibilityType(llAction)
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              logAnalyticsDirectionsEventSideEffect()
            }
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
            llState.value!!.isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress.value = false
          }

          else -> {
            throw IllegalArgumentException(
              "Unhandled action |${llAction}| in handling of CalculateNavPathFinish"
            )
          }
        }
      }

      llAction == LLAction.ShowNavigationSecurityLaneSelectionStart -> {
        llState.value!!.securityLaneSelectionDisplayed = true
        llState.value!!.isShowNavigationSecurityLaneSelectionInProgress.value = true
      }
      llAction == LLAction.ShowNavigationSecurityLaneSelectionFinish ->
        llState.value!!.isShowNavigationSecurityLaneSelectionInProgress.value = false

      llAction == LLAction.HideNavigationSecurityLaneSelectionStart -> {
        llState.value!!.securityLaneSelectionDisplayed = false
        llState.value!!.isHideNavigationSecurityLaneSelectionInProgress.value = true
      }
      llAction == LLAction.HideNavigationSecurityLaneSelectionFinish ->
        llState.value!!.isHideNavigationSecurityLaneSelectionInProgress.value = false

      llAction == LLAction.ShowNavigationNoRouteFoundDialogStart ->
        llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.value = true
      llAction == LLAction.ShowNavigationNoRouteFoundDialogFinish ->
        llState.value!!.isShowNavigationNoRouteFoundDialogInProgress.value = false

      llAction == LLAction.HideNavigationNoRouteFoundDialogStart ->
        llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.value = true
      llAction == LLAction.HideNavigationNoRouteFoundDialogFinish ->
        llState.value!!.isHideNavigationNoRouteFoundDialogInProgress.value = false

      // Opening the summary selects the first segment and, when each end is a POI, adds the
      // destination and then the origin to recent searches, so when both are prepended the origin
      // ends up ahead. Both ends must be set, or !! throws.
      llAction is LLAction.ShowNavigationDirectionsSummaryStart -> {
        llState.value!!.directionsSummaryDisplayed = true
        llState.value!!.navSegmentIndex = 0
        var tempRecentSearches = llState.value!!.recentSearches
        if (llState.value!!.destination!! is POI) {
          tempRecentSearches = maybePrependToRecentSearches(
            SearchResultPOI(llState.value!!.destination as POI),
            tempRecentSearches
          )
        }
        if (llState.value!!.origin!! is POI) {
          tempRecentSearches = maybePrependToRecentSearches(
            SearchResultPOI(llState.value!!.origin as POI),
            tempRecentSearches
          )
        }
        llState.value!!.recentSearches = tempRecentSearches
        llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = true
        saveRecentSearchesSideEffect()
      }
      llAction == LLAction.ShowNavigationDirectionsSummaryFinish ->
        llState.value!!.isShowNavigationDirectionsSummaryInProgress.value = false

      llAction == LLAction.HideNavigationDirectionsSummaryStart -> {
        llState.value!!.directionsSummaryDisplayed = false
        llState.value!!.isHideNavigationDirectionsSummaryInProgress.value = true
      }
      llAction == LLAction.HideNavigationDirectionsSummaryFinish ->
        llState.value!!.isHideNavigationDirectionsSummaryInProgress.value = false

      llAction == LLAction.PopulateNavigationDirectionsSummaryStart ->
        llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.value = true
      llAction == LLAction.PopulateNavigationDirectionsSummaryFinish ->
        llState.value!!.isPopulateNavigationDirectionsSummaryInProgress.value = false

      // Logs the directions event in the background when the summary map starts rendering.
      llAction == LLAction.RenderNavigationDirectionsSummaryMapStart -> {
        llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsDirectionsEventSideEffect()
        }
      }
      llAction == LLAction.RenderNavigationDirectionsSummaryMapFinish ->
        llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = false

      // Flips the accessibility type and saves the new preference immediately.
      llAction == LLAction.ToggleNavAccessibilityStart -> {
        llState.value!!.navAccessibilityType =
          NavAccessibilityType.getOppositeNavAccessibilityType(llState.value!!.navAccessibilityType)
        llState.value!!.isToggleNavAccessibilityInProgress.value = true
        saveNavAccessibilityTypeSideEffect()
      }
      llAction == LLAction.ToggleNavAccessibilityFinish ->
        llState.value!!.isToggleNavAccessibilityInProgress.value = false

      // Opening route guidance also restarts at the first segment.
      llAction == LLAction.ShowNavigationRouteGuidanceStart -> {
        llState.value!!.routeGuidanceDisplayed = true
        llState.value!!.navSegmentIndex = 0
        llState.value!!.isShowNavigationRouteGuidanceInProgress.value = true
      }
      llAction == LLAction.ShowNavigationRouteGuidanceFinish ->
        llState.value!!.isShowNavigationRouteGuidanceInProgress.value = false

      llAction == LLAction.HideNavigationRouteGuidanceStart -> {
        llState.value!!.routeGuidanceDisplayed = false
        llState.value!!.isHideNavigationRouteGuidanceInProgress.value = true
      }
      llAction == LLAction.HideNavigationRouteGuidanceFinish ->
        llState.value!!.isHideNavigationRouteGuidanceInProgress.value = false

      llAction == LLAction.PopulateNavigationRouteGuidanceStart ->
        llState.value!!.isPopulateNavigationRouteGuidanceInProgress.value = true
      llAction == LLAction.PopulateNavigationRouteGuidanceFinish ->
        llState.value!!.isPopulateNavigationRouteGuidanceInProgress.value = false

      llAction is LLAction.RenderNavigationRouteGuidanceMapStart ->
        llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.value = true
      llAction == LLAction.RenderNavigationRouteGuidanceMapFinish ->
        llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.value = false

      // The chosen index replaces navSegmentIndex before the step is shown.
      llAction is LLAction.ShowNavigationStepXStart -> {
        llState.value!!.navSegmentIndex = llAction.navSegmentIndex
        llState.value!!.isShowNavigationStepXInProgress.value = true
      }
      llAction == LLAction.ShowNavigationStepXFinish ->
        llState.value!!.isShowNavigationStepXInProgress.value = false

      llAction == LLAction.InitGrabFoodOrderingStart ->
        llState.value!!.isInitGrabFoodOrderingInProgress.value = true
      llAction == LLAction.InitGrabFoodOrderingFinish ->
        llState.value!!.isInitGrabFoodOrderingInProgress.value = false

      // Grab taps log a grab external action; the referrer is customActions here and entityView
      // for the selected-POI variant.
      llAction == LLAction.ShowGrabForVenueStart -> {
        llState.value!!.isShowGrabForVenueInProgress.value = true
        // Log an analytics event (async side effect)
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionGrabEventSideEffect("customActions")
        }
      }
      llAction == LLAction.ShowGrabForVenueFinish ->
        llState.value!!.isShowGrabForVenueInProgress.value = false

      llAction == LLAction.ShowGrabForSelectedPOIStart -> {
        llState.value!!.isShowGrabForSelectedPOIInProgress.value = true
        // Log an analytics event (async side effect)
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionGrabEventSideEffect("entityView")
        }
      }
      llAction == LLAction.ShowGrabForSelectedPOIFinish ->
        llState.value!!.isShowGrabForSelectedPOIInProgress.value = false

      // The tapped URL stays in the state until the matching Finish clears it, and the same value
      // is logged as the action value; the phone, shop and menu branches below follow the same
      // pattern.
      llAction is LLAction.TapExternalActionWebSiteStart -> {
        llState.value!!.externalActionWebSiteURL = llAction.url
        llState.value!!.isTapExternalActionWebSiteInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionWebSiteEventSideEffect(llAction.url)
        }
      }
      llAction == LLAction.TapExternalActionWebSiteFinish -> {
        llState.value!!.externalActionWebSiteURL = null
        llState.value!!.isTapExternalActionWebSiteInProgress.value = false
      }

      llAction is LLAction.TapExternalActionPhoneStart -> {
        llState.value!!.externalActionPhoneNumber = llAction.phoneNumber
        llState.value!!.isTapExternalActionPhoneInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionPhoneEventSideEffect(llAction.phoneNumber)
        }
      }
      llAction == LLAction.TapExternalActionPhoneFinish -> {
        llState.value!!.externalActionPhoneNumber = null
        llState.value!!.isTapExternalActionPhoneInProgress.value = false
      }

      llAction is LLAction.TapExternalActionShopStart -> {
        llState.value!!.externalActionShopURL = llAction.url
        llState.value!!.isTapExternalActionShopInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionShopEventSideEffect(llAction.url)
        }
      }
      llAction == LLAction.TapExternalActionShopFinish -> {
        llState.value!!.externalActionShopURL = null
        llState.value!!.isTapExternalActionShopInProgress.value = false
      }

      llAction is LLAction.TapExternalActionMenuStart -> {
        llState.value!!.externalActionMenuURL = llAction.url
        llState.value!!.isTapExternalActionMenuInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionMenuEventSideEffect(llAction.url)
        }
      }
      llAction == LLAction.TapExternalActionMenuFinish -> {
        llState.value!!.externalActionMenuURL = null
        llState.value!!.isTapExternalActionMenuInProgress.value = false
      }

      llAction is LLAction.TapExternalActionExtraButtonStart -> {
        llState.value!!.isTapExternalActionExtraButtonInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsExternalActionExtraButtonEventSideEffect(
            llAction.label
          )
        }
      }
      llAction == LLAction.TapExternalActionExtraButtonFinish ->
        llState.value!!.isTapExternalActionExtraButtonInProgress.value = false

      llAction is LLAction.ChangePositioningEnabledStart -> {
        llState.value!!.positioningEnabled = llAction.isEnabled
        llState.value!!.isChangePositioningEnabledInProgress.value = true
      }
      llAction == LLAction.ChangePositioningEnabledFinish ->
        llState.value!!.isChangePositioningEnabledInProgress.value = false

      // Runs the search analytics logging with the fields captured when the event was created,
      // including its timestamp.
      llAction is LLAction.LogSearchAnalyticsEvent -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsSearchSideEffect(
            llAction.searchQuery, llAction.searchResultPOIs,
            llAction.searchMethod, llAction.isUserInitiated, llAction.timestamp
          )
        }
      }

      llAction == LLAction.ShowNewVenueVersionAvailableStart -> {
        llState.value!!.isShowNewVenueVersionAvailableInProgress.value = true
      }
      llAction == LLAction.ShowNewVenueVersionAvailableFinish ->
        llState.value!!.isShowNewVenueVersionAvailableInProgress.value = false

      llAction == LLAction.HideNewVenueVersionAvailableStart ->
        llState.value!!.isHideNewVenueVersionAvailableInProgress.value = true
      llAction == LLAction.HideNewVenueVersionAvailableFinish ->
        llState.value!!.isHideNewVenueVersionAvailableInProgress.value = false

      // Only unhandled start and finish actions are errors; other actions are ignored here
      else -> {
        // Plain actions without a branch are ignored, but an unhandled Start or Finish action
        // throws before the onFinish notification.
        if (llAction is LLActionStart || llAction is LLActionFinish) {
          throw IllegalArgumentException("dispatchAction called on unhandled LLAction |$llAction|")
        }
      }

    }

    // Sent after the branch has run, so the listener sees the state that the Finish produced.
    if (llAction is LLActionFinish) {
      llPrivateDI().onAsyncEventListener?.onFinish(llAction)
    }

  }




    /**
     * True until initLLViewModelState has run.
     */
    fun llStateIsNotInitialized() : Boolean {
        return !::llState.isInitialized
    }


    /**
     * Replaces the LiveData object itself, so observers attached to an earlier llState do not see
     * the new one.
     */
    fun initLLViewModelState() {
        val initialState = llPrivateDI().initialLLStateCreator.createInitialState()
        llState = MutableLiveData(initialState)
    }

    fun dispatchActionInitGrabFoodOrderingFinish() {
        dispatchAction(LLAction.InitGrabFoodOrderingFinish)
    }

    fun dispatchActionShowCustomBadgesStart() {
        dispatchAction(LLAction.ShowCustomBadgesStart)
    }

    // Starts a single polling loop that refreshes dynamic POIs every 15 seconds while the activity is visible
    fun maybeBeginPollingForDynamicPOIs() {
        if (isPollingForDynamicPOIsInProgress) {
            return
        }
        isPollingForDynamicPOIsInProgress = true
        // The loop checks immediately and then every 15 seconds until viewModelScope is cancelled.
        // A pass updates only when the state exists, the activity is visible, venue and poisByID
        // are set and the venue has dynamic POIs; the resulting actions go through dispatchAction.
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (true) {
                if (!llStateIsNotInitialized() && activityIsVisible) {
                    llState.value?.let { state ->
                        state.venue?.let { venue ->
                            state.poisByID?.let { poisByID ->
                                if (venue.hasDynamicPOIs) {
                                    updateDynamicPOIs(
                                        llConfig().requireAccountID(),
                                        venue.id,
                                        poisByID,
                                        llState.value!!.pois!!
                                    ) { llAction ->
                                        dispatchAction(llAction)
                                    }
                                }
                            }
                        }
                    }
                }
                delay(15000L)
            }
        }
    }

    /***************************************************
     ***************************************************
     * Logging Analytics
     ***************************************************
     ***************************************************/

    // We want to register all search queries for LL analytics purposes, not just ones that have results.
    fun maybeLogSearchAnalyticsEvent(
        proximitySearchQuery: ProximitySearchQuery,
        searchResultPOIs: List<SearchResultPOI>
    ) {
        // A query with null text logs nothing, while an empty text is still logged.
        if (proximitySearchQuery.query != null) {
            val logSearchAnalyticsEvent = LLAction.LogSearchAnalyticsEvent(
                proximitySearchQuery.requireQuery(),
                searchResultPOIs,
                proximitySearchQuery.searchMethod,
                proximitySearchQuery.isUserInitiated,
                generateAnalyticsEventsTimestamp()
            )
            // This configuration switch turns off debouncing, so every event is dispatched at
            // once.
            if (!llConfig().doPreventDebouncingAnalyticsEvents) {
                viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                    debounceLogSearchAnalyticsEventFunction(logSearchAnalyticsEvent, this)
                }
            } else {
                dispatchAction(logSearchAnalyticsEvent)
            }
        }
    }

    /***************************************************
     ***************************************************
     * Getters and Setters for LLState
     ***************************************************
     ***************************************************/

    val renderedOrdinal: Int
        get() = llState.value!!.renderedOrdinal

    /**
     * Requires mapboxMap to be assigned and to have a camera target; returns a new LatLng built
     * from the target's latitude and longitude.
     */
    val mapboxCenter: LatLng
        get() {
            val target = mapboxMap.cameraPosition.target!!
            return LatLng(target.latitude, target.longitude)
        }

}
