/*
 * Groups plain mutable fields by concern, and any holder of the instance reads them directly.
 * Derived getters such as selectedLevel, currentNavPath and isSearchFieldPopulated are computed
 * from other fields on every read, so they never hold a stale copy. Each is-prefixed val that is
 * not a MutableLiveData is a read-only alias of its var. Nullable fields stay null until they are
 * assigned. getAllLevelsForOrdinal dereferences venue with !!, so it may run only once venue is
 * set.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * The whole state of a map: the loaded venue and its assets, what is shown, the search, the
 * directions and the camera requests. Only [LLViewModel.dispatchAction] changes it. Each
 * InProgress flag is a MutableLiveData the UI observes: it is set by a Start action and cleared by
 * the matching Finish action.
 */
class LLState {

    //
    // Venue and its assets
    //
    var initialized: Boolean = false
    /**
     * An alias with no storage of its own, so it can never disagree with initialized.
     */
    val isInitialized: Boolean
        get() = initialized
    var venueIDToLoad: String? = null
    var assetVersionToDownload: String? = null
    var venueFilesToDownload: LLVenueFiles? = null
    /**
     * Nullable, so null stands apart from a definite true or false; the alias below exposes the
     * same three values.
     */
    var venueAvailableOnDevice: Boolean? = null
    val isVenueAvailableOnDevice: Boolean?
        get() = venueAvailableOnDevice
    /**
     * Also a nullable Boolean, so null is distinct from false here.
     */
    var versionOfVenueAvailableOnDevice: Boolean? = null
    /**
     * Has the same type as venueFilesToDownload but is a separate field, so one can be set while
     * the other is null.
     */
    var venueFiles: LLVenueFiles? = null
    /**
     * getAllLevelsForOrdinal throws NullPointerException while this is null.
     */
    var venue: Venue? = null
    var llUITheme: LLUITheme? = null
    var customActions: List<CustomAction> = emptyList()
    var mapboxSpriteSheetIsAvailableOnDisk: Boolean = false
    var mapboxStyleJSON: String? = null
    var mapBoxLayerPropertySelectionRules: Map<String, List<MapboxLayerPropertySelectionRule>>? = null
    /**
     * Keyed first by a Boolean, then by two levels of strings; the innermost values are untyped
     * Any.
     */
    var mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>? = null
    var mapboxFeatureCollectionForBackground: String? = null
    /**
     * Keyed by Level objects, so lookups depend on Level's equals and hashCode; empty, not null,
     * until filled.
     */
    var mapboxFeatureCollectionForLevel: Map<Level, FeatureCollection> = emptyMap()
    /**
     * Null until assigned, unlike mapboxFeatureCollectionForLevel, which starts as an empty map.
     */
    var categoryToBitmap: Map<String, Bitmap>? = null
    var pois: List<POI>? = null
    /**
     * The same POIs keyed by ID, for lookupPOIById; nothing here keeps it in step with pois, so
     * code that replaces one must replace the other.
     */
    var poisByID: Map<String, POI>? = null
    var navNodes: List<NavNode>? = null
    var navEdges: List<NavEdge>? = null
    /**
     * An empty map rather than null before any filtering, so readers need no null check.
     */
    var navEdgesFiltered: Map<String, List<NavEdge>> = emptyMap()

    //
    // Levels
    //
    var renderedOrdinal: Int = 0
    var selectedBuilding: Building? = null
    /**
     * The level of the selected building on the rendered ordinal (or the building's default
     * level); null while no building is selected.
     */
    val selectedLevel: Level?
        get() = selectedBuilding?.lookupLevelInBuildingForOrdinalOrBuildingDefault(renderedOrdinal)
    var levelsSelectorDisplayed: Boolean = false
    val isLevelsSelectorDisplayed: Boolean
        get() = levelsSelectorDisplayed

    //
    // Search
    //
    var keywordIndex: Map<String, List<POI>>? = null
    var programmaticSearchKeywordIndex: Map<String, List<POI>>? = null
    var poiIDIndex: Map<String, POI>? = null
    /**
     * Starts empty, not null, so it can be read before any search.
     */
    var recentSearches: List<SearchResult> = emptyList()
    /**
     * Each string key maps to a pair of suggestions and POI results, read and stored as one unit.
     */
    var resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>> = emptyMap()
    var maximizedSearchScreenDisplayed: Boolean = false
    val isMaximizedSearchScreenDisplayed: Boolean
        get() = maximizedSearchScreenDisplayed
    var searchInputFocused: Boolean = false
    var query: String? = null
    var preventSearchSideEffect: Boolean = false
    var proximitySearchQuery: ProximitySearchQuery? = null
    var searchSuggestions: List<SearchSuggestion>? = null
    var suggestedLocations: List<SearchResultPOI>? = null
    /**
     * Unlike searchSuggestions and suggestedLocations, which start null, this starts as an empty
     * list.
     */
    var searchResultPOIs: List<SearchResultPOI> = emptyList()
    /**
     * Calls the package-level function of the same name with this state, so the value is
     * recomputed on each read.
     */
    val isSearchFieldPopulated: Boolean
        get() = isSearchFieldPopulated(this)

    //
    // Camera requests; each counter counts the Starts of its kind not yet finished
    //
    var panLatLng: LatLng? = null
    var zoomRadius: Int? = null
    var heading: Double? = null
    var zoomBoundsLatLngs: List<LatLng>? = null
    var doAnimateCamera: Boolean = false
    /**
     * Counters rather than flags because requests can overlap: two pans started and one finished
     * leave pansInProgress at 1, so a single Finish does not mark every pan done.
     */
    var pansInProgress: Int = 0
    var zoomsInProgress: Int = 0
    var panAndZoomsInProgress: Int = 0
    var panAndZoomsAndSetHeadingsInProgress: Int = 0
    var setHeadingsInProgress: Int = 0
    var fitPOIBoundsInProgress: Int = 0
    var visibleEntityIDs: List<String> = emptyList()

    //
    // Highlighting, markers, badges
    //
    var highlightedPOIs: List<POI>? = null
    /**
     * Kept apart from highlightedPOIs, so POIs and POI polygons can be highlighted and cleared
     * independently.
     */
    var highlightedPOIPolygons: List<POI>? = null
    /**
     * Markers and custom badges start empty, and areCustomBadgesShown is tracked apart from the
     * badge list.
     */
    var markers: List<Marker> = emptyList()
    var customBadges: List<CustomBadge> = emptyList()
    var areCustomBadgesShown: Boolean = false

    //
    // POI view
    //
    var pOIViewDisplayed: Boolean = false
    val isPOIViewDisplayed: Boolean
        get() = pOIViewDisplayed
    var selectedPOI: POI? = null
    /**
     * Separate from selectedPOI, so a POI can be remembered while another POI, or none, is
     * selected.
     */
    var poiToShowUponReturnToPOIView: POI? = null
    /**
     * The four external-action fields are independent nullable strings, so any mix of them can be
     * set.
     */
    var externalActionWebSiteURL: String? = null
    var externalActionPhoneNumber: String? = null
    var externalActionShopURL: String? = null
    var externalActionMenuURL: String? = null

    //
    // Position
    //
    var currentLocation: CurrentLocation? = null
    /**
     * Kept beside currentLocation, so the previous and current positions are both available at
     * once.
     */
    var previousLocation: CurrentLocation? = null
    /**
     * Keyed by LLLocation objects, so lookups depend on LLLocation's equals and hashCode.
     */
    var currentWalkTimes: Map<LLLocation, Double> = emptyMap()
    var followMeMode: Boolean = false
    /**
     * The only switch here that defaults to true; every other Boolean in this class starts false.
     */
    var positioningEnabled: Boolean = true
    val isPositioningEnabled: Boolean
        get() = positioningEnabled

    //
    // Directions
    //
    var origin: LLLocation? = null
    /**
     * Origin and destination are null until set; makeLLLocationForLLNavigationPoint yields null
     * for an unknown point, which can leave them unset.
     */
    var destination: LLLocation? = null
    var navAccessibilityType: NavAccessibilityType = NavAccessibilityType.Direct
    /**
     * Keys are the venue's QueueType objects, as convertExternalSelectedQueueSubtypesToInternal
     * builds them, with unknown IDs already dropped.
     */
    var selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>> = emptyMap()
    /**
     * Paths and segments are stored per accessibility type, so switching navAccessibilityType
     * changes currentNavPath and currentNavSegments without recalculating, provided both types
     * were filled.
     */
    var navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath> = emptyMap()
    var navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>> = emptyMap()
    /**
     * Starts at the INT_NOT_SET sentinel rather than at a valid index.
     */
    var navSegmentIndex: Int = INT_NOT_SET
    var referrerDirections: String? = null
    var automaticallyGetDirections: Boolean = false
    var showDirectionsAPICall: Boolean = false
    val isShowDirectionsAPICall: Boolean
        get() = showDirectionsAPICall
    var navigationInputDisplayed: Boolean = false
    val isNavigationInputDisplayed: Boolean
        get() = navigationInputDisplayed
    var securityLaneSelectionDisplayed: Boolean = false
    val isSecurityLaneSelectionDisplayed: Boolean
        get() = securityLaneSelectionDisplayed
    var directionsSummaryDisplayed: Boolean = false
    val isDirectionsSummaryDisplayed: Boolean
        get() = directionsSummaryDisplayed
    var routeGuidanceDisplayed: Boolean = false
    val isRouteGuidanceDisplayed: Boolean
        get() = routeGuidanceDisplayed

    /**
     * The nav path and segments for the selected accessibility type, empty until calculated.
     */
    val currentNavPath: NavPath
        get() = navPathsByNavAccessibilityType[navAccessibilityType] ?: EMPTY_NAV_PATH
    /**
     * An empty list, never null, when no segments exist for the selected type.
     */
    val currentNavSegments: List<NavSegment>
        get() = navSegmentsByNavAccessibilityType[navAccessibilityType] ?: emptyList()
    /**
     * Reads one fixed type whatever navAccessibilityType holds, and gives EMPTY_NAV_PATH when that
     * entry is missing.
     */
    val accessibleNavPath: NavPath
        get() = navPathsByNavAccessibilityType[NavAccessibilityType.Accessible] ?: EMPTY_NAV_PATH
    val directNavPath: NavPath
        get() = navPathsByNavAccessibilityType[NavAccessibilityType.Direct] ?: EMPTY_NAV_PATH

    /**
     * True only when navPathHasNavEdges accepts the path for the selected type; before any
     * calculation, that path is EMPTY_NAV_PATH.
     */
    fun hasCurrentNavPath(): Boolean = navPathHasNavEdges(currentNavPath)

    /**
     * The package-qualified name makes the call go to the top-level function of the same name,
     * passing this state, rather than to this member.
     */
    fun isReadyToShowDirectionsSummaryButton(): Boolean =
        com.dorvomex.sdk.llprivate.isReadyToShowDirectionsSummaryButton(this)

    //
    // InProgress flags
    //

    val isApplyLLUIThemeInProgress: MutableLiveData<Boolean> = mldF()
    /**
     * Each flag is its own MutableLiveData from mldF, so setting one notifies only that flag's
     * observers.
     */
    val isApplyLLUIThemeToAboutDialogFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToLLLocusMapsFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToLevelsSelectorFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationInputFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToPOIViewFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isApplyLLUIThemeToSearchFragmentInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathForNavigationSecurityLaneSelectionInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathForRouteGuidanceForShowDirectionsAPIInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateNavPathInProgress: MutableLiveData<Boolean> = mldF()
    val isCalculateWalkTimesInProgress: MutableLiveData<Boolean> = mldF()
    val isChangePositioningEnabledInProgress: MutableLiveData<Boolean> = mldF()
    val isClearSearchInputFieldInProgress: MutableLiveData<Boolean> = mldF()
    val isDehighlightPOIPolygonsInProgress: MutableLiveData<Boolean> = mldF()
    val isDehighlightPOIsInProgress: MutableLiveData<Boolean> = mldF()
    val isDisableLevelsSelectorButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isEnableLevelsSelectorButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isFitPOIBoundsInProgress: MutableLiveData<Boolean> = mldF()
    val isHalfExpandPOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHalfExpandSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHideAboutDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isHideDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isHideFollowMeModeButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isHideLevelsSelectorInProgress: MutableLiveData<Boolean> = mldF()
    val isHideMarkerInProgress: MutableLiveData<Boolean> = mldF()
    val isHideMoreResultsIndicatorInProgress: MutableLiveData<Boolean> = mldF()
    val isHideMoreResultsTooltipInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationInputInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationNoRouteFoundDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNavigationSecurityLaneSelectionInProgress: MutableLiveData<Boolean> = mldF()
    val isHideNewVenueVersionAvailableInProgress: MutableLiveData<Boolean> = mldF()
    val isHidePOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHideRelevantToMeInProgress: MutableLiveData<Boolean> = mldF()
    val isHideSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isHighlightPOIPolygonsInProgress: MutableLiveData<Boolean> = mldF()
    val isHighlightPOIsInProgress: MutableLiveData<Boolean> = mldF()
    val isHighlightSelectedLevelInProgress: MutableLiveData<Boolean> = mldF()
    val isInitGrabFoodOrderingInProgress: MutableLiveData<Boolean> = mldF()
    val isInitSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isLevelsSelectorInitializeInProgress: MutableLiveData<Boolean> = mldF()
    val isMaximizeSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isMaybeLogMapImpressionAnalyticsEventInProgress: MutableLiveData<Boolean> = mldF()
    val isMinimizeSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    /**
     * These LiveData pan and zoom flags are separate from the integer counters in the camera
     * section; neither updates the other in this class.
     */
    val isPanAndZoomAndSetHeadingInProgress: MutableLiveData<Boolean> = mldF()
    val isPanAndZoomInProgress: MutableLiveData<Boolean> = mldF()
    val isPanInProgress: MutableLiveData<Boolean> = mldF()
    val isPollingForDynamicPOIsInProgress: MutableLiveData<Boolean> = mldF()
    val isPopulateNavigationDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isPopulateNavigationRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isPopulatePOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isRecalculateNavPathForDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isRecalculateNavPathForRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isRemoveNavigationLinesInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderBaseMapInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderCurrentOrdinalInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderNavigationDirectionsSummaryMapInProgress: MutableLiveData<Boolean> = mldF()
    val isRenderNavigationRouteGuidanceMapInProgress: MutableLiveData<Boolean> = mldF()
    val isSetCurrentLocationInProgress: MutableLiveData<Boolean> = mldF()
    val isSetCustomActionsInProgress: MutableLiveData<Boolean> = mldF()
    val isSetDestinationInProgress: MutableLiveData<Boolean> = mldF()
    val isSetFollowMeModeInProgress: MutableLiveData<Boolean> = mldF()
    val isSetHeadingInProgress: MutableLiveData<Boolean> = mldF()
    val isSetOriginInProgress: MutableLiveData<Boolean> = mldF()
    val isSetQueryInProgress: MutableLiveData<Boolean> = mldF()
    val isShowAboutDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isShowFollowMeModeButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isShowGrabForSelectedPOIInProgress: MutableLiveData<Boolean> = mldF()
    val isShowGrabForVenueInProgress: MutableLiveData<Boolean> = mldF()
    val isShowLevelsSelectorInProgress: MutableLiveData<Boolean> = mldF()
    val isShowMarkersInProgress: MutableLiveData<Boolean> = mldF()
    val isShowMoreResultsIndicatorInProgress: MutableLiveData<Boolean> = mldF()
    val isShowMoreResultsTooltipInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationDirectionsSummaryInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationInputFromBackTapInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationInputFromPOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationInputInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationNoRouteFoundDialogInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationRouteGuidanceInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationSecurityLaneSelectionInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNavigationStepXInProgress: MutableLiveData<Boolean> = mldF()
    val isShowNewVenueVersionAvailableInProgress: MutableLiveData<Boolean> = mldF()
    val isShowPOIViewInProgress: MutableLiveData<Boolean> = mldF()
    val isShowRelevantToMeInProgress: MutableLiveData<Boolean> = mldF()
    val isShowSearchResultsForNavigationInputInProgress: MutableLiveData<Boolean> = mldF()
    val isShowSearchResultsInProgress: MutableLiveData<Boolean> = mldF()
    val isShowSearchViewInProgress: MutableLiveData<Boolean> = mldF()
    val isSwapOriginAndDestinationInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionExtraButtonInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionMenuInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionPhoneInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionShopInProgress: MutableLiveData<Boolean> = mldF()
    val isTapExternalActionWebSiteInProgress: MutableLiveData<Boolean> = mldF()
    val isToggleNavAccessibilityInProgress: MutableLiveData<Boolean> = mldF()
    val isUpdateMainLevelStatusInProgress: MutableLiveData<Boolean> = mldF()
    val isUpdateNavigationLevelStatusInProgress: MutableLiveData<Boolean> = mldF()
    val isXInProgress: MutableLiveData<Boolean> = mldF()
    /**
     * Every flag is a val, so the LiveData objects are never replaced, and observers attached once
     * stay attached for the life of this state.
     */
    val isZoomInProgress: MutableLiveData<Boolean> = mldF()
}
