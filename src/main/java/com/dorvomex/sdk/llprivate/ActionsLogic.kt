/*
 * Builds the ordered lists of LLAction values that the map screens dispatch for each user or
 * host-app event. Most functions only return a list, and the caller dispatches it. The directions
 * and marker helpers instead return closures that read fragment.llState() and dispatch through
 * fragment.llViewModel when invoked. Each function reads a snapshot of LLState and the camera
 * position, then picks which screens to hide, show, populate or expand. Functions also reuse each
 * other's lists; for example, the POI handlers append actionsForMaybeCalculateWalkTimesStart.
 * Order within each list matters: screens are hidden before others are shown, the level is changed
 * before the camera moves, and a view is populated before it is shown and expanded.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import com.dorvomex.sdk.llpublic.LLLatLng
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPoint
import com.dorvomex.sdk.llpublic.LLOnMarkerClickListener
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

// The batches of actions that the map's screens dispatch for each thing the user (or the host app)
// does. Each function only builds the list; the caller dispatches it.

/**
 * Stores the theme, then has every screen apply it.
 */
internal fun actionsForSettingLLUITheme(llUITheme: LLUITheme): List<LLAction> = listOf(
    LLAction.SetLLUITheme(llUITheme),
    LLAction.ApplyLLUIThemeToLLLocusMapsFragmentStart,
    LLAction.ApplyLLUIThemeToSearchFragmentStart,
    LLAction.ApplyLLUIThemeToLevelsSelectorFragmentStart,
    LLAction.ApplyLLUIThemeToPOIViewFragmentStart,
    LLAction.ApplyLLUIThemeToNavigationInputFragmentStart,
    LLAction.ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart,
    LLAction.ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart,
    LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart,
    LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart,
    LLAction.ApplyLLUIThemeToAboutDialogFragmentStart
)

/**
 * Shows the search results in the screen that is searching: the directions input or the search
 * view.
 */
internal fun actionsForUpdateSearchViewResults(isNavigationInputDisplayed: Boolean): List<LLAction> =
    if (isNavigationInputDisplayed) {
        // The directions input has its own results list, so while it is open the results go there
        // and not to the search view.
        listOf(LLAction.ShowSearchResultsForNavigationInputStart(""))
    } else {
        listOf(LLAction.ShowSearchResultsStart)
    }

/**
 * Stores the full results (suggestions and POIs) and the POI results on their own, then appends
 * the show action. This way both set actions come before the action that displays them.
 */
internal fun actionsForMaybeUpdateSearchResults(
    searchSuggestions: List<SearchSuggestion>,
    searchResultPOIs: List<SearchResultPOI>,
    isNavigationInputDisplayed: Boolean
): List<LLAction> =
    listOf(
        LLAction.SetSearchResults(searchSuggestions, searchResultPOIs),
        LLAction.SetSearchResultPOIs(searchResultPOIs)
    ) + actionsForUpdateSearchViewResults(isNavigationInputDisplayed)

/**
 * Walk times are calculated only when the current location is known.
 */
internal fun actionsForMaybeCalculateWalkTimesStart(currentLocation: CurrentLocation?, llLocations: List<LLLocation>): List<LLAction> =
    if (currentLocation != null && llLocations.isNotEmpty()) listOf(LLAction.CalculateWalkTimesStart(llLocations)) else emptyList()

/**
 * Highlights the POIs on the map and moves there: to the level of the first POI when none is on
 * the rendered level, fitting the camera around the POIs of the level shown. The levels selector
 * button tells when POIs are found on other levels too.
 */
internal fun actionsForHighlightingPOIsForSuggestedLocations(
    llViewModel: LLViewModel,
    llState: LLState,
    cameraPosition: CameraPosition,
    allHighlightedPOIs: List<POI>
): List<LLAction> {
    // With nothing to highlight, the earlier highlights and the indicator are cleared and the
    // camera is left where it is.
    if (allHighlightedPOIs.isEmpty()) {
        return listOf(LLAction.DehighlightPOIsStart, LLAction.HideMoreResultsIndicatorStart)
    }
    // The highlight comes first; the level and camera actions that follow decide which of these
    // POIs the user sees.
    val actions = mutableListOf<LLAction>(LLAction.HighlightPOIsStart(allHighlightedPOIs))
    // POIs on the level already rendered are preferred, so the user stays on the level they are
    // looking at whenever any result is there.
    val poisOnRenderedOrdinal = poisOnOrdinal(allHighlightedPOIs, llState.renderedOrdinal)
    val poisToShow = if (poisOnRenderedOrdinal.isNotEmpty()) {
        poisOnRenderedOrdinal
    } else {
        // Falls back to the level of the first POI in the list, so list order decides the level.
        // For example, with level 0 rendered and POIs on levels 2, 1, 2, the level changes to 2
        // and the camera fits the two POIs there.
        val level = allHighlightedPOIs.first().level
        actions.add(LLAction.ChangeLevelStart(level))
        poisOnOrdinal(allHighlightedPOIs, level.ordinal)
    }
    // A single POI has no bounds to fit, so the camera pans to it; two or more POIs have their
    // bounds fitted.
    actions.add(
        if (poisToShow.size == 1) {
            LLAction.PanStart(poisToShow.first().latLng, true)
        } else {
            LLAction.FitBoundsStart(poisToShow.map { it.latLng }, true)
        }
    )
    // For example, 5 highlighted POIs with 3 on the level shown gives 3 < 5, so the indicator
    // tells the user the other 2 are on other levels.
    actions.add(
        if (poisToShow.size < allHighlightedPOIs.size) LLAction.ShowMoreResultsIndicatorStart else LLAction.HideMoreResultsIndicatorStart
    )
    return actions
}

/**
 * Searches the venue for the given terms (each one on its own) and highlights the POIs found;
 * the search field shows the query, which starts no search of its own.
 */
internal fun actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
    llViewModel: LLViewModel,
    llState: LLState,
    query: String,
    searchInput: List<String>,
    locale: Locale,
    searchTrigger: String?,
    isUserInitiated: Boolean = true
): List<LLAction> = listOf(
    LLAction.SetQueryStart(query, true),
    LLAction.ProximitySearchStart(
        ProximitySearchQuery(
            query,
            searchInput.map { SearchSuggestion(it) },
            llViewModel.mapboxCenter,
            llViewModel.renderedOrdinal,
            llState.currentLocation,
            false,
            locale,
            searchTrigger,
            isUserInitiated,
            true
        )
    )
)

/**
 * Empties both result stores and removes every highlight, indicator and tooltip that a search put
 * on the map, so nothing from the last query remains.
 */
internal fun actionsForClearingSearchInputField(): List<LLAction> = listOf(
    LLAction.ClearSearchInputFieldStart,
    LLAction.SetSearchResults(emptyList(), emptyList()),
    LLAction.SetSearchResultPOIs(emptyList()),
    LLAction.DehighlightPOIsStart,
    LLAction.HideMoreResultsIndicatorStart,
    LLAction.HideMoreResultsTooltipStart
)

/**
 * Shows the POI in the POI view: its level, the camera on it, the POI highlighted.
 */
internal fun actionsForPOISelected(
    poi: POI,
    llViewModel: LLViewModel,
    cameraPosition: CameraPosition,
    referrer: String?,
    isUserInitiated: Boolean = true
): List<LLAction> {
    // The view model must already hold a state; the !! throws if it does not.
    val llState = llViewModel.llState.value!!
    val actions = mutableListOf<LLAction>()
    // A maximized search view is minimized before it is hidden, so it is back in its usual size
    // the next time it appears.
    if (!llState.isMaximizedSearchScreenDisplayed) {
        actions.add(LLAction.HideSearchViewStart)
    } else {
        actions.addAll(listOf(LLAction.MinimizeSearchViewStart, LLAction.HideSearchViewStart))
    }
    // The level changes only when it differs, so the pan that follows lands on the POI's own
    // level.
    if (llState.selectedLevel != poi.level) {
        actions.add(LLAction.ChangeLevelStart(poi.level))
    }
    // The target is offset from the POI using the camera bearing, so on a rotated map the POI
    // still lands in the area left visible above the half-expanded POI view.
    actions.add(LLAction.PanStart(poiCenterAbovePOIView(poi, cameraPosition), true))
    actions.add(LLAction.HighlightPOIPolygonsStart(listOf(poi)))
    // The view is populated before it is shown and half-expanded, so it never opens empty.
    actions.add(LLAction.PopulatePOIViewStart(poi, referrer, isUserInitiated))
    actions.add(LLAction.ShowPOIViewStart)
    actions.add(LLAction.HalfExpandPOIViewStart)
    // Walk times are asked for this one POI only, and only when the user's location is known.
    actions.addAll(actionsForMaybeCalculateWalkTimesStart(llState.currentLocation, listOf(poi)))
    return actions
}

/**
 * The camera target that shows the POI in the map area left above the POI view.
 */
private fun poiCenterAbovePOIView(poi: POI, cameraPosition: CameraPosition): LatLng =
    LatLng(
        poi.latLng.latitude + calculateLatitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(cameraPosition.bearing),
        poi.latLng.longitude + calculateLongitudeOffsetToCenterPOIInVisibleAreaOfMapAbovePOIView(cameraPosition.bearing)
    )

/**
 * A tap on a POI of the map opens it in the POI view.
 */
internal fun actionsForPOITapped(poi: POI, cameraPosition: CameraPosition, currentLocation: CurrentLocation?): List<LLAction> = listOf(
    LLAction.HideSearchViewStart,
    LLAction.PanStart(poiCenterAbovePOIView(poi, cameraPosition), true),
    LLAction.HighlightPOIPolygonsStart(listOf(poi)),
    LLAction.PopulatePOIViewStart(poi, VALUE_ANALYTICS_REFERRER_MAP, true),
    LLAction.ShowPOIViewStart,
    LLAction.HalfExpandPOIViewStart
) + actionsForMaybeCalculateWalkTimesStart(currentLocation, listOf(poi))

/**
 * Before another POI is shown in the open POI view, the current one is no longer highlighted.
 */
internal fun actionsForPOIHighlightingChange(llState: LLState): List<LLAction> =
    if (llState.highlightedPOIPolygons != null) listOf(LLAction.DehighlightPOIPolygonsStart) else emptyList()

/**
 * Closes the POI view, runs the given actions, and returns to the search view unless they open
 * the directions input.
 */
internal fun actionsForPOIViewFragmentClose(llState: LLState, actions: List<LLAction>, doDispatchHidePOIViewState: Boolean): List<LLAction> {
    val result = mutableListOf<LLAction>()
    // When the flag is false, hiding the POI view and clearing its displayed flag are left to the
    // caller.
    if (doDispatchHidePOIViewState) {
        result.add(LLAction.HidePOIViewStart)
        result.add(LLAction.SetPOIViewDisplayed(false))
    }
    // The caller's actions run after the POI view is hidden and before its highlight is removed.
    result.addAll(actions)
    result.add(LLAction.DehighlightPOIPolygonsStart)
    // The POI-view variant is a class and is matched by type; the plain variant is an object and
    // is matched by equality. Either one means the directions input is about to open.
    val opensNavigationInput = actions.any { it is LLAction.ShowNavigationInputFromPOIViewStart || it == LLAction.ShowNavigationInputStart }
    // The search view comes back only when no directions input is opening or already open, and
    // when the host has not hidden the map controls.
    if (!opensNavigationInput && !llState.isNavigationInputDisplayed && !llConfig().hideMapControls) {
        result.add(LLAction.ShowSearchViewStart)
        result.add(LLAction.HalfExpandSearchViewStart)
    }
    return result
}

/**
 * Opens the directions input; from the current location when it is known, to the POI when one is
 * given.
 */
internal fun actionsForShowingNavigationInput(llState: LLState, poi: POI?): List<LLAction> {
    // With no known location, the origin is set to null and the relevant-to-me section is hidden.
    val currentLocation = llState.currentLocation
    return listOf(
        LLAction.HideSearchViewStart,
        LLAction.SetOriginStart(currentLocation),
        LLAction.SetDestinationStart(poi),
        if (poi != null) LLAction.ShowNavigationInputFromPOIViewStart(poi) else LLAction.ShowNavigationInputStart,
        if (currentLocation != null) LLAction.ShowRelevantToMeStart else LLAction.HideRelevantToMeStart
    )
}

/**
 * Leaves the directions input for the main screen, or for the POI view it was opened from.
 */
internal fun actionsForHidingNavigationInputToReturnToMainScreen(llState: LLState, cameraPosition: CameraPosition): List<LLAction> {
    // Origin, destination, route lines and highlights are cleared whichever screen the user
    // returns to.
    val actions = mutableListOf(
        LLAction.HideNavigationInputStart,
        LLAction.SetOriginStart(null),
        LLAction.SetDestinationStart(null),
        LLAction.RemoveNavigationLinesStart,
        LLAction.DehighlightPOIsStart
    )
    // When the directions input was opened from a POI view, that POI is shown again. It is
    // populated with a null referrer and is not counted as user-initiated.
    val poiToShow = llState.poiToShowUponReturnToPOIView
    if (poiToShow != null) {
        actions.addAll(listOf(LLAction.PopulatePOIViewStart(poiToShow, null, false), LLAction.ShowPOIViewStart, LLAction.HalfExpandPOIViewStart))
    } else if (!llConfig().hideMapControls) {
        actions.addAll(listOf(LLAction.ShowSearchViewStart, LLAction.HalfExpandSearchViewStart))
    }
    return actions
}

/**
 * Goes back from the directions summary or route guidance to the directions input.
 */
internal fun actionsPoppingNavigationBackstackToReturnToNavigationInput(llState: LLState): List<LLAction> {
    // Each route screen is hidden only if it is displayed. The route lines are removed, and the
    // input is shown through its back-tap variant.
    val actions = mutableListOf<LLAction>()
    if (llState.isRouteGuidanceDisplayed) actions.add(LLAction.HideNavigationRouteGuidanceStart)
    if (llState.isDirectionsSummaryDisplayed) actions.add(LLAction.HideNavigationDirectionsSummaryStart)
    if (llState.isSecurityLaneSelectionDisplayed) actions.add(LLAction.HideNavigationSecurityLaneSelectionStart)
    actions.add(LLAction.RemoveNavigationLinesStart)
    actions.add(LLAction.ShowNavigationInputFromBackTapStart)
    return actions
}

/**
 * Shows the route found in the directions summary, with the camera around it.
 */
internal fun actionsForProceedingToDirectionsSummary(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    // The lane selection screen may still be up when the route is found, so it is closed first.
    if (llState.isSecurityLaneSelectionDisplayed) actions.add(LLAction.HideNavigationSecurityLaneSelectionStart)
    actions.add(LLAction.HideNavigationInputStart)
    actions.add(LLAction.ShowNavigationDirectionsSummaryStart)
    actions.add(LLAction.PopulateNavigationDirectionsSummaryStart)
    // Changes to the origin's level before the summary map is rendered, so the map opens where the
    // route begins. Without an origin, the level stays as it is.
    llState.origin?.let { origin ->
        if (llState.selectedLevel != origin.level) actions.add(LLAction.ChangeLevelStart(origin.level))
    }
    actions.add(LLAction.RenderNavigationDirectionsSummaryMapStart)
    val wayPoints = llState.currentNavPath.wayPoints
    // An empty path has nothing to fit, so the camera then stays where it is.
    if (wayPoints.isNotEmpty()) {
        actions.add(LLAction.FitBoundsStart(wayPoints.map { it.latLng }, true))
    }
    return actions
}

/**
 * Starts the step-by-step guidance of the route found, at its first step.
 */
internal fun actionsForProceedingToRouteGuidance(llState: LLState): List<LLAction> {
    val actions = mutableListOf<LLAction>()
    if (llState.isDirectionsSummaryDisplayed) actions.add(LLAction.HideNavigationDirectionsSummaryStart)
    if (llState.isSecurityLaneSelectionDisplayed) actions.add(LLAction.HideNavigationSecurityLaneSelectionStart)
    actions.add(LLAction.ShowNavigationRouteGuidanceStart)
    actions.add(LLAction.PopulateNavigationRouteGuidanceStart)
    // Step 0, with route guidance displayed and no recalculation, so the level changes to the
    // first way point and the camera pans to it.
    actions.addAll(actionsForShowNavigationStepX(llState, false, true, 0, false))
    return actions
}

/**
 * Shows a step of the route: the step in the route guidance, and its part of the route on the
 * map, on the level and at the place where the step begins. A recalculation keeps the camera.
 */
internal fun actionsForShowNavigationStepX(
    llState: LLState,
    isDirectionsSummaryDisplayed: Boolean,
    isRouteGuidanceDisplayed: Boolean,
    navSegmentIndex: Int,
    isRecalculation: Boolean
): List<LLAction> {
    // The step action is always added, even when the index matches no segment.
    val actions = mutableListOf<LLAction>(LLAction.ShowNavigationStepXStart(navSegmentIndex))
    // An index past the end gives null, so no level change or pan is added; only the step action
    // and the map render remain.
    val navSegment = llState.currentNavSegments.getOrNull(navSegmentIndex)
    // The segment points into the path's way points by index; if either lookup fails, the camera
    // is left alone.
    val wayPoint = navSegment?.wayPointIndex?.let { llState.currentNavPath.wayPoints.getOrNull(it) }
    // During a recalculation the level and camera are kept, so a new route does not pull the view
    // away from where the user left it.
    if (!isRecalculation && wayPoint != null) {
        // Levels are compared by ordinal, so a selected level in another building with the same
        // ordinal counts as a match. A null selected level always leads to a change.
        if (llState.selectedLevel?.ordinal != wayPoint.level.ordinal) {
            // Uses the venue's own Level instance equal to the way point's level, falling back to
            // the way point's level when there is no venue or no match.
            val level = llState.venue?.buildings?.flatMap { it.levels }?.firstOrNull { it == wayPoint.level } ?: wayPoint.level
            actions.add(LLAction.ChangeLevelStart(level))
        }
        actions.add(LLAction.PanStart(wayPoint.latLng, true))
    }
    // When both flags are true, route guidance wins and only its map is rendered.
    if (isRouteGuidanceDisplayed) {
        actions.add(LLAction.RenderNavigationRouteGuidanceMapStart)
    } else if (isDirectionsSummaryDisplayed) {
        actions.add(LLAction.RenderNavigationDirectionsSummaryMapStart)
    }
    return actions
}

/**
 * The selected level is highlighted after the selector appears, so the selector opens with the
 * current level marked.
 */
internal fun actionsForShowLevelSelector(): List<LLAction> = listOf(
    LLAction.ShowLevelsSelectorStart,
    LLAction.HighlightSelectedLevelStart
)

internal fun actionsForHideLevelSelector(): List<LLAction> = listOf(LLAction.HideLevelsSelectorStart)

/**
 * Shows the level; zoomed to its building when asked. The search results on other levels are
 * pointed out by the levels selector button.
 */
internal fun actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
    llState: LLState,
    level: Level,
    cameraTarget: LatLng?,
    cameraPosition: CameraPosition,
    zoomToFitAlwaysAsDefaultWheneverChangingLevelsFromLevelSelector: Boolean,
    makeChangesToMatchForceResult: Boolean
): List<LLAction> {
    // The level always changes first; the camera actions depend on highlights and the two flags.
    val actions = mutableListOf<LLAction>(LLAction.ChangeLevelStart(level))
    val highlightedPOIs = llState.highlightedPOIs
    // While search results are highlighted, the camera follows them, and the indicator counts the
    // ones on other levels.
    if (highlightedPOIs != null && highlightedPOIs.isNotEmpty()) {
        val poisOnLevel = poisOnOrdinal(highlightedPOIs, level.ordinal)
        // The results on the new level are fitted unless the caller forces the default view. The
        // default view is the building centre at the default zoom radius.
        if (poisOnLevel.isNotEmpty() && !zoomToFitAlwaysAsDefaultWheneverChangingLevelsFromLevelSelector) {
            actions.add(LLAction.FitBoundsStart(poisOnLevel.map { it.latLng }, true))
        } else {
            actions.add(LLAction.PanAndZoomStart(level.building.center, getDefaultZoomRadius(llState), true))
        }
        // For example, 4 highlighted POIs with 1 on this level shows the indicator; 4 of 4 hides
        // it.
        actions.add(if (poisOnLevel.size < highlightedPOIs.size) LLAction.ShowMoreResultsIndicatorStart else LLAction.HideMoreResultsIndicatorStart)
    } else if (zoomToFitAlwaysAsDefaultWheneverChangingLevelsFromLevelSelector || makeChangesToMatchForceResult) {
        actions.add(LLAction.PanAndZoomStart(level.building.center, getDefaultZoomRadius(llState), true))
    }
    return actions
}

/**
 * A building label tap always forces the building's default view and never the match-force
 * behaviour.
 */
internal fun actionsForTappingBuildingLabel(llState: LLState, level: Level, cameraTarget: LatLng?, cameraPosition: CameraPosition): List<LLAction> =
    actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(llState, level, cameraTarget, cameraPosition, true, false)

/**
 * The venue's default view: its centre and radius, on the default level of the building there.
 */
internal fun actionsForPanAndZoomToDefault(llState: LLState, doAnimate: Boolean): List<LLAction> {
    // The venue must be loaded; the !! throws otherwise.
    val venue = llState.venue!!
    // The camera moves first. The level is chosen from the building closest to the venue centre,
    // using the venue's default ordinal or that building's default level.
    val actions = mutableListOf<LLAction>(LLAction.PanAndZoomStart(getDefaultLatLng(llState), getDefaultZoomRadius(llState), doAnimate))
    // If no closest building is found, no level change is added and the level stays as it is.
    findClosestBuilding(venue.buildings, venue.venueCenter)?.let { building ->
        actions.add(LLAction.ChangeLevelStart(building.lookupLevelInBuildingForOrdinalOrBuildingDefault(venue.defaultOrdinal)))
    }
    return actions
}

/**
 * Shows the button that makes the map follow the user, while positioning is on and the user's
 * location is known.
 */
internal fun actionsForMaybeShowFollowMeModeButton(llState: LLState): List<LLAction> =
    if (llState.isPositioningEnabled && llState.currentLocation != null) {
        listOf(LLAction.ShowFollowMeModeButtonStart)
    } else {
        listOf(LLAction.HideFollowMeModeButtonStart)
    }

/**
 * In follow-me mode the map moves to the user when the camera is away from them (or on another
 * level).
 */
internal fun actionsForMaybeFollowMeMode(
    llState: LLState,
    isFollowMeMode: Boolean,
    currentLocation: CurrentLocation?,
    cameraPosition: CameraPosition,
    doAnimate: Boolean
): List<LLAction> {
    // Nothing is added when follow-me mode is off or the user's location is unknown.
    if (!isFollowMeMode || currentLocation == null) return emptyList()
    val actions = mutableListOf<LLAction>()
    // The level changes when the rendered level's ordinal differs from the user's, or when no
    // level has been selected yet.
    if (llState.renderedOrdinal != currentLocation.level.ordinal || llState.selectedLevel == null) {
        actions.add(LLAction.ChangeLevelStart(currentLocation.level))
    }
    // The camera target must not be null. The pan is added only when isCameraTargetNearLocation
    // returns true for this target, the rendered ordinal and the zoom.
    if (isCameraTargetNearLocation(cameraPosition.target!!, currentLocation, llState.renderedOrdinal, cameraPosition.zoom)) {
        actions.add(LLAction.PanStart(currentLocation.latLng, doAnimate))
    }
    return actions
}

/**
 * Moving the map away (or to another level) ends follow-me mode.
 */
internal fun actionsForMaybeTurningOffFollowMeMode(changeLevelsViewModel: LLViewModel): List<LLAction> =
    if (changeLevelsViewModel.llState.value!!.followMeMode) listOf(LLAction.SetFollowMeModeStart(false)) else emptyList()

/**
 * Sets (or clears) the user's location: shows it, keeps follow-me mode and the walk times of the
 * POIs shown up to date.
 */
internal fun actionsForSettingCurrentLocation(
    currentLocation: CurrentLocation?,
    llState: LLState,
    cameraPosition: CameraPosition,
    userPositionSource: String
): List<LLAction> {
    // The location is stored first, and every later action in the list is built from the location
    // passed in rather than the one in state.
    val actions = mutableListOf<LLAction>(LLAction.SetCurrentLocationStart(currentLocation, userPositionSource))
    // The follow-me check gets the new location but the state's rendered ordinal from before this
    // change.
    actions.addAll(actionsForMaybeFollowMeMode(llState, llState.followMeMode, currentLocation, cameraPosition, true))
    // The relevant-to-me section is toggled only while the directions input is open.
    if (llState.isNavigationInputDisplayed) {
        actions.add(if (currentLocation != null) LLAction.ShowRelevantToMeStart else LLAction.HideRelevantToMeStart)
    }
    // Walk times cover the suggested locations and the selected POI. For example, 3 suggestions
    // and a selected POI give 4 locations; with neither, the list is empty and no walk-time action
    // is added.
    val llLocations = (llState.suggestedLocations?.map { it.poi } ?: emptyList()) + listOfNotNull(llState.selectedPOI)
    actions.addAll(actionsForMaybeCalculateWalkTimesStart(currentLocation, llLocations))
    return actions
}

/**
 * A new location of the user also recalculates the route shown from it.
 */
internal fun actionsForMaybeSettingCurrentLocation(
    llState: LLState,
    currentLocation: CurrentLocation?,
    cameraPosition: CameraPosition
): List<LLAction> {
    // A location equal to the one already in state adds nothing, so the same location reported
    // twice does no work.
    if (currentLocation == llState.currentLocation) return emptyList()
    // These updates have no known source, so they are logged with the unknown-source value.
    val actions = actionsForSettingCurrentLocation(currentLocation, llState, cameraPosition, VALUE_ANALYTICS_USER_POSITION_SOURCE_UNKNOWN).toMutableList()
    // The route origin follows the user only when it is a current location. A POI origin is kept,
    // and clearing the location (null) leaves the origin as it is.
    if (currentLocation != null && llState.origin is CurrentLocation) {
        actions.add(LLAction.SetOriginStart(currentLocation))
        // The route is recalculated for whichever route screen is displayed, with route guidance
        // taking precedence.
        if (llState.isRouteGuidanceDisplayed) {
            actions.add(LLAction.RecalculateNavPathForRouteGuidanceStart)
        } else if (llState.isDirectionsSummaryDisplayed) {
            actions.add(LLAction.RecalculateNavPathForDirectionsSummaryStart)
        }
    }
    return actions
}

/**
 * The public showDirections and showDirectionsSummary calls: the origin and destination given,
 * the accessibility and lanes asked for, then the nav path calculation named.
 */
internal fun showDirectionsSummaryOrDirectionsAction(
    originNavigationPoint: LLNavigationPoint?,
    fragment: LLLocusMapsFragment,
    destinationNavigationPoint: LLNavigationPoint?,
    accessibilityType: LLNavAccessibilityType,
    selectedQueueSubtypes: Map<String, List<String>>,
    calculateNavPathAction: LLAction.CalculateNavPathStart
): () -> Unit = {
    val llState = fragment.llState()
    val venue = llState.venue!!
    val pois = llState.pois!!
    val origin = makeLLLocationForLLNavigationPoint(originNavigationPoint, pois, venue.buildings, llState.currentLocation)
    val destination = makeLLLocationForLLNavigationPoint(destinationNavigationPoint, pois, venue.buildings, llState.currentLocation)
    val actions = mutableListOf<LLAction>(
        LLAction.HideSearchViewStart,
        LLAction.ShowNavigationInputForShowDirectionsAPI,
        LLAction.SetNavAccessibilityType(convertExternalAccessibilityTypeToInternal(accessibilityType))
    )
    if (selectedQueueSubtypes.isNotEmpty()) {
        // Lanes are set only when the caller names some, and they are converted against the
        // venue's queue types. An empty map leaves the lanes already selected.
        actions.add(LLAction.SetSelectedQueueSubtypes(convertExternalSelectedQueueSubtypesToInternal(selectedQueueSubtypes, venue.queueTypes)))
    }
    actions.add(LLAction.SetOriginStart(origin))
    actions.add(LLAction.SetDestinationStart(destination))
    actions.add(LLAction.DehighlightPOIsStart)
    actions.add(calculateNavPathAction)
    fragment.llViewModel.dispatchMultipleActions(actions)
}

/**
 * A marker covering the area between the two corners, on the level.
 */
internal fun showMarkerAction(
    topLeft: LLLatLng,
    bottomRight: LLLatLng,
    fragment: LLLocusMapsFragment,
    levelID: String,
    markerID: String,
    bitmap: Bitmap
): () -> Unit = {
    val level = findLevelById(fragment.llState().venue!!.buildings, levelID)
    val center = LLLatLng((topLeft.latitude + bottomRight.latitude) / 2, (topLeft.longitude + bottomRight.longitude) / 2)
    showMarkerWithOrdinalAction(markerID, center, level.ordinal, bitmap, null, fragment)()
}

/**
 * Adds (or replaces) the marker with this ID and shows the markers.
 */
internal fun showMarkerWithOrdinalAction(
    markerID: String,
    position: LLLatLng,
    ordinal: Int,
    bitmap: Bitmap,
    onMarkerClickCallback: LLOnMarkerClickListener?,
    fragment: LLLocusMapsFragment
): () -> Unit = {
    val marker = Marker(markerID, llLatLngToMapboxLatLng(position)!!, ordinal, bitmap, onMarkerClickCallback)
    val markers = fragment.llState().markers.filter { it.id != markerID } + marker
    fragment.llViewModel.dispatchMultipleActions(listOf(LLAction.SetMarkers(markers), LLAction.ShowMarkersStart))
}
