package com.dorvomex.sdk.llprivate

import androidx.lifecycle.ViewModel
import com.dorvomex.sdk.llpublic.LLVenueFiles

// Suspend side effects that load venue data into the state and log analytics events for
// directions, entity views, external actions, map impressions, searches, user position
// and venue loads. Members used here and declared elsewhere in this class:
//   private fun collectActionTypes(poi: POI): List<String>
//   fun dispatchAction(llAction: LLAction)
//   val llState: LiveData<LLState>
//   val mapboxMap: MapboxMap
class LLViewModel : ViewModel() {

    /**
     * Loads the venue for the given ID, asset version and files, then puts it into state.
     */
    private suspend fun loadVenueDataIntoLLState(
        venueID: String,
        assetVersion: String?,
        venueFiles: LLVenueFiles?
    ) {
        val venue: Venue = loadVenue(
            venueID,
            assetVersion,
            venueFiles
        )
        // Progress is reported after the venue is built and before it is stored in state.
        dispatchAction(
            LLAction.UpdateInitializationProgress(
                0.1912,
                "Venue components extracted"
            )
        )
        // Stores the venue under the ID held in state, not the venueID argument, so state must
        // already have venueIDToLoad set or this throws.
        dispatchAction(
            LLAction.SetVenueData(
                llState.value!!.venueIDToLoad!!,
                venueFiles,
                venue
            )
        )
    }

    private suspend fun logAnalyticsDirectionsEventSideEffect() {
        val origin = llState.value!!.origin
        val destination = llState.value!!.destination

        if ((origin != null) && (destination != null)) {
            // Directions are logged only once both endpoints are set and at least one
            // accessibility type has nav segments, so a route with no segments produces no event.
            if (navSegmentsExistForAtLeastOneAccessibilityType(llState.value!!.navSegmentsByNavAccessibilityType)) {
                // Origin and destination IDs are only sent when the endpoint is a POI; other
                // location kinds send null here but are still passed whole below.
                val originLocationId = (origin as? POI)?.id
                val destinationLocationId = (destination as? POI)?.id
                // Only checkpoint edges that carry a POI are kept, so the list holds the IDs of
                // security queues on the active path and may be empty; the path for the current
                // accessibility type must exist or this throws.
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

    private suspend fun logAnalyticsEntityViewSideEffect(
        referrer: String,
        isUserInitiated: Boolean
    ) {
        // Returns early when skipLoggingEntityView says this view should not be logged.
        if (skipLoggingEntityView(
                referrer,
                isUserInitiated
            )
        ) return

        // Requires a selected POI; collectActionTypes runs on it before the event is built.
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
     * The button label becomes the action name, so every extra button is logged under its own
     * label.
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
                actionName = label
            )
        )
    }

    /**
     * Unlike the other external actions, this tolerates no selected POI and sends a null entity
     * ID.
     */
    private suspend fun logAnalyticsExternalActionGrabEventSideEffect(referrer: String) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI?.id,
                llState.value!!.currentLocation,
                referrer = referrer,
                actionName = "grab"
            )
        )
    }

    private suspend fun logAnalyticsExternalActionMenuEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionName = "menu",
                actionValue = actionValue
            )
        )
    }

    private suspend fun logAnalyticsExternalActionPhoneEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionName = "phone",
                actionValue = actionValue
            )
        )
    }

    private suspend fun logAnalyticsExternalActionShopEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionName = "shop",
                actionValue = actionValue
            )
        )
    }

    private suspend fun logAnalyticsExternalActionWebSiteEventSideEffect(
        actionValue: String
    ) {
        logAnalyticsEvent(
            createAnalyticsEventJSONStringExternalAction(
                getInstallID(),
                llState.value!!.venue!!.id,
                llState.value!!.selectedPOI!!.id,
                llState.value!!.currentLocation,
                actionName = "website",
                actionValue = actionValue
            )
        )
    }

    /**
     * The radius is derived from the current camera zoom and position and truncated to a whole
     * number when logged.
     */
    private suspend fun logAnalyticsMapImpressionEventSideEffect() {
        val zoom = mapboxMap.cameraPosition.zoom
        val radius = convertZoomToRadius(
            llConfig().requireApplicationContext(),
            zoom,
            mapboxMap.A(),
            mapboxMap.p(),
            mapboxMap.cameraPosition.target.b()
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

    private suspend fun logAnalyticsSearchSideEffect(
        query: String,
        searchResultPOIs: List<SearchResultPOI>,
        searchMethod: String?,
        isUserInitiated: Boolean,
        timestamp: String
    ) {
        // Maps the search method to the place it came from; keyword and typing both map to
        // searchInput, and an unknown or null method gives a null place while the method itself is
        // still sent.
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

    private suspend fun logAnalyticsUserPositionSideEffect(
        userPositionSource: String,
        oldUserLocation: LLLocation?,
        currentUserLocation: LLLocation?
    ) {
        // Nothing is logged without a current location; when there is no previous location, the
        // first fix is always logged.
        if (currentUserLocation == null) return
        // Skip logging while the user stays on the same level and moves no more than 2 units
        if (oldUserLocation != null &&
            oldUserLocation.level == currentUserLocation.level &&
            !(oldUserLocation.latLng.a(currentUserLocation.latLng) > 2.0)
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
     * The flag sent is the inverse of isVenueAvailableOnDevice, so true means the venue was not
     * already on the device; a null flag throws.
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
}
