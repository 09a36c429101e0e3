/*
 * Defines the closed set of actions the reducer accepts. Operations come as Start and Finish pairs
 * marked with LLActionStart and LLActionFinish. Plain setters and events implement neither marker.
 * Actions without payload are singleton objects, compared by identity, and actions with payload
 * are data classes, compared by value. Because the hierarchy is sealed, a when over LLAction can
 * be checked for exhaustiveness by the compiler.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import com.dorvomex.sdk.llpublic.LLVenueFiles
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Marks an action that begins an operation; the async event listener hears of it before the
 * reducer applies it.
 */
interface LLActionStart

/**
 * Marks an action that ends an operation; the async event listener hears of it after the reducer
 * applied it.
 */
interface LLActionFinish

/**
 * Everything that can happen to [LLState]. Actions go into [LLViewModel.dispatchAction], whose
 * reducer applies them and starts their side effects. Operations come as a Start and a Finish
 * action, which usually set and clear one InProgress flag of the state.
 */
sealed class LLAction {

    /**
     * Objects use this, so they print as their bare class name, e.g. ChangeLevelFinish; data
     * classes still generate their own toString with every field, because this override is open.
     */
    override fun toString(): String = javaClass.simpleName

    /**
     * Calculates the nav paths from origin to destination for each accessibility type; each
     * variant leads to its own Finish and next screen.
     */
    sealed class CalculateNavPathStart : LLAction(), LLActionStart {
        /**
         * Restates the simple-name toString for the six nav-path start objects, e.g.
         * RecalculateNavPathForRouteGuidanceStart.
         */
        override fun toString(): String = javaClass.simpleName
    }

    /**
     * Each variant is its own subtype, so code can match one variant exactly or all six with an is
     * CalculateNavPathStart check.
     */
    object CalculateNavPathForNavigationSecurityLaneSelectionStart : CalculateNavPathStart()

    object CalculateNavPathForDirectionsSummaryStart : CalculateNavPathStart()

    object RecalculateNavPathForDirectionsSummaryStart : CalculateNavPathStart()

    object RecalculateNavPathForRouteGuidanceStart : CalculateNavPathStart()

    object CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart : CalculateNavPathStart()

    object CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart : CalculateNavPathStart()


    /**
     * Carries the nav paths and the nav segments derived from them, per accessibility type.
     */
    sealed class CalculateNavPathFinish(
        val navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        val navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : LLAction(), LLActionFinish {
        /**
         * No finish class is a data class, so logging one prints only its class name, not the two
         * maps, and equality is identity: two finishes with equal maps are not equal.
         */
        override fun toString(): String = javaClass.simpleName
    }

    /**
     * The subclasses only forward both maps to the parent, so the subclass type is the only thing
     * that tells one nav-path result from another.
     */
    class CalculateNavPathForNavigationSecurityLaneSelectionFinish(
        navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)

    class CalculateNavPathForDirectionsSummaryFinish(
        navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)

    class RecalculateNavPathForDirectionsSummaryFinish(
        navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)

    class RecalculateNavPathForRouteGuidanceFinish(
        navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)

    class CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(
        navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)

    class CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(
        navPathsByNavAccessibilityType: Map<NavAccessibilityType, NavPath>,
        navSegmentsByNavAccessibilityType: Map<NavAccessibilityType, List<NavSegment>>
    ) : CalculateNavPathFinish(navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType)


    /**
     * Unmarked, so it is not half of a pair; it shares its element type with RecentSearchesLoaded,
     * which carries a whole loaded list instead of items to add.
     */
    data class AddSearchSuggestionsToRecentSearches(val searchSuggestions: List<SearchResult>) : LLAction()

    /**
     * The ApplyLLUITheme pairs carry no theme; SetLLUITheme is the action that carries one. Finish
     * is declared before Start throughout, which has no effect on behavior.
     */
    object ApplyLLUIThemeToAboutDialogFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToAboutDialogFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToLLLocusMapsFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToLLLocusMapsFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToLevelsSelectorFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToLevelsSelectorFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToNavigationDirectionsSummaryFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToNavigationInputFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToNavigationInputFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToNavigationNoRouteFoundDialogFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToNavigationRouteGuidanceFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToNavigationSecurityLaneSelectionFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToPOIViewFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToPOIViewFragmentStart : LLAction(), LLActionStart

    object ApplyLLUIThemeToSearchFragmentFinish : LLAction(), LLActionFinish

    object ApplyLLUIThemeToSearchFragmentStart : LLAction(), LLActionStart

    /**
     * Walk times are keyed by location, so equal locations in the Start list can map to only one
     * entry in the Finish map.
     */
    data class CalculateWalkTimesFinish(val currentWalkTimes: Map<LLLocation, Double>) : LLAction(), LLActionFinish

    data class CalculateWalkTimesStart(val llLocations: List<LLLocation>) : LLAction(), LLActionStart

    object ChangeLevelFinish : LLAction(), LLActionFinish

    /**
     * As in most pairs, the start carries the request and the Finish object carries nothing back;
     * level is nullable, so a handler must accept null.
     */
    data class ChangeLevelStart(val level: Level?) : LLAction(), LLActionStart

    object ChangePositioningEnabledFinish : LLAction(), LLActionFinish

    /**
     * Carries the new value, so it sets positioning rather than toggling it.
     */
    data class ChangePositioningEnabledStart(val isEnabled: Boolean) : LLAction(), LLActionStart

    object ClearSearchInputFieldFinish : LLAction(), LLActionFinish

    object ClearSearchInputFieldStart : LLAction(), LLActionStart

    object DehighlightPOIPolygonsFinish : LLAction(), LLActionFinish

    object DehighlightPOIPolygonsStart : LLAction(), LLActionStart

    object DehighlightPOIsFinish : LLAction(), LLActionFinish

    object DehighlightPOIsStart : LLAction(), LLActionStart

    object DisableLevelsSelectorButtonFinish : LLAction(), LLActionFinish

    object DisableLevelsSelectorButtonStart : LLAction(), LLActionStart

    object EnableLevelsSelectorButtonFinish : LLAction(), LLActionFinish

    object EnableLevelsSelectorButtonStart : LLAction(), LLActionStart

    object FitBoundsFinish : LLAction(), LLActionFinish

    /**
     * Each camera start takes doAnimate, so one action covers both animated and instant moves; the
     * point list is not checked for being empty here.
     */
    data class FitBoundsStart(val latLngs: List<LatLng>, val doAnimate: Boolean) : LLAction(), LLActionStart

    object HalfExpandPOIViewFinish : LLAction(), LLActionFinish

    object HalfExpandPOIViewStart : LLAction(), LLActionStart

    object HalfExpandSearchViewFinish : LLAction(), LLActionFinish

    object HalfExpandSearchViewStart : LLAction(), LLActionStart

    object HideAboutDialogFinish : LLAction(), LLActionFinish

    object HideAboutDialogStart : LLAction(), LLActionStart

    object HideCustomBadgesFinish : LLAction(), LLActionFinish

    object HideCustomBadgesStart : LLAction(), LLActionStart

    object HideFollowMeModeButtonFinish : LLAction(), LLActionFinish

    object HideFollowMeModeButtonStart : LLAction(), LLActionStart

    object HideLevelsSelectorFinish : LLAction(), LLActionFinish

    object HideLevelsSelectorStart : LLAction(), LLActionStart

    object HideMarkersFinish : LLAction(), LLActionFinish

    object HideMarkersStart : LLAction(), LLActionStart

    object HideMoreResultsIndicatorFinish : LLAction(), LLActionFinish

    object HideMoreResultsIndicatorStart : LLAction(), LLActionStart

    object HideMoreResultsTooltipFinish : LLAction(), LLActionFinish

    object HideMoreResultsTooltipStart : LLAction(), LLActionStart

    object HideNavigationDirectionsSummaryFinish : LLAction(), LLActionFinish

    object HideNavigationDirectionsSummaryStart : LLAction(), LLActionStart

    object HideNavigationInputFinish : LLAction(), LLActionFinish

    object HideNavigationInputStart : LLAction(), LLActionStart

    object HideNavigationNoRouteFoundDialogFinish : LLAction(), LLActionFinish

    object HideNavigationNoRouteFoundDialogStart : LLAction(), LLActionStart

    object HideNavigationRouteGuidanceFinish : LLAction(), LLActionFinish

    object HideNavigationRouteGuidanceStart : LLAction(), LLActionStart

    object HideNavigationSecurityLaneSelectionFinish : LLAction(), LLActionFinish

    object HideNavigationSecurityLaneSelectionStart : LLAction(), LLActionStart

    object HideNewVenueVersionAvailableFinish : LLAction(), LLActionFinish

    object HideNewVenueVersionAvailableStart : LLAction(), LLActionStart

    object HidePOIViewFinish : LLAction(), LLActionFinish

    object HidePOIViewStart : LLAction(), LLActionStart

    object HideRelevantToMeFinish : LLAction(), LLActionFinish

    object HideRelevantToMeStart : LLAction(), LLActionStart

    object HideSearchViewFinish : LLAction(), LLActionFinish

    object HideSearchViewStart : LLAction(), LLActionStart

    object HighlightPOIPolygonsFinish : LLAction(), LLActionFinish

    /**
     * The two highlight starts name the POIs, while their Dehighlight counterparts carry none, so
     * dehighlighting selects no particular POI through the action.
     */
    data class HighlightPOIPolygonsStart(val pois: List<POI>) : LLAction(), LLActionStart

    object HighlightPOIsFinish : LLAction(), LLActionFinish

    data class HighlightPOIsStart(val pois: List<POI>) : LLAction(), LLActionStart

    object HighlightSelectedLevelFinish : LLAction(), LLActionFinish

    object HighlightSelectedLevelStart : LLAction(), LLActionStart

    object InitGrabFoodOrderingFinish : LLAction(), LLActionFinish

    object InitGrabFoodOrderingStart : LLAction(), LLActionStart

    object InitSearchViewFinish : LLAction(), LLActionFinish

    object InitSearchViewStart : LLAction(), LLActionStart

    object InitializeFinish : LLAction(), LLActionFinish

    /**
     * Names the venue to load, the asset version to fetch and the files to download; all three are
     * non-null, unlike venueFiles in SetVenueData.
     */
    data class InitializeStart(val venueIDToLoad: String, val assetVersionToDownload: String, val venueFilesToDownload: LLVenueFiles) : LLAction(), LLActionStart

    object LevelsSelectorInitializeFinish : LLAction(), LLActionFinish

    object LevelsSelectorInitializeStart : LLAction(), LLActionStart

    /**
     * A plain event with entity IDs, separate from the payloadless
     * MaybeLogMapImpressionAnalyticsEvent pair.
     */
    data class LogMapImpressionAnalyticsEvent(val visibleEntityIDs: List<String>) : LLAction()

    /**
     * The timestamp default is evaluated when the action object is built, not when it is reduced.
     * As a data class field it takes part in equals, so two otherwise equal events built at
     * different moments are unequal. searchMethod may be null.
     */
    data class LogSearchAnalyticsEvent(val searchQuery: String, val searchResultPOIs: List<SearchResultPOI>, val searchMethod: String?, val isUserInitiated: Boolean, val timestamp: String = generateAnalyticsEventsTimestamp()) : LLAction()

    object MaximizeSearchViewFinish : LLAction(), LLActionFinish

    object MaximizeSearchViewStart : LLAction(), LLActionStart

    object MaybeLogMapImpressionAnalyticsEventFinish : LLAction(), LLActionFinish

    object MaybeLogMapImpressionAnalyticsEventStart : LLAction(), LLActionStart

    object MinimizeSearchViewFinish : LLAction(), LLActionFinish

    object MinimizeSearchViewStart : LLAction(), LLActionStart

    object PanAndZoomAndSetHeadingFinish : LLAction(), LLActionFinish

    /**
     * PanAndZoomAndSetHeadingStart is PanAndZoomStart plus a Double heading; zoomRadius is an Int
     * in both.
     */
    data class PanAndZoomAndSetHeadingStart(val panLatLng: LatLng, val zoomRadius: Int, val heading: Double, val doAnimate: Boolean) : LLAction(), LLActionStart

    object PanAndZoomFinish : LLAction(), LLActionFinish

    data class PanAndZoomStart(val panLatLng: LatLng, val zoomRadius: Int, val doAnimate: Boolean) : LLAction(), LLActionStart

    object PanFinish : LLAction(), LLActionFinish

    data class PanStart(val panLatLng: LatLng, val doAnimate: Boolean) : LLAction(), LLActionStart

    object PopulateNavigationDirectionsSummaryFinish : LLAction(), LLActionFinish

    object PopulateNavigationDirectionsSummaryStart : LLAction(), LLActionStart

    object PopulateNavigationRouteGuidanceFinish : LLAction(), LLActionFinish

    object PopulateNavigationRouteGuidanceStart : LLAction(), LLActionStart

    object PopulatePOIViewFinish : LLAction(), LLActionFinish

    /**
     * Besides the POI, it carries a nullable referrer and a user-initiated flag for the handler.
     */
    data class PopulatePOIViewStart(val poi: POI, val referrer: String?, val isUserInitiated: Boolean) : LLAction(), LLActionStart

    /**
     * Has no payload and no marker, so it is neither the start nor the end of an operation.
     */
    object PrepareInBackground : LLAction()

    object ProximitySearchFinish : LLAction(), LLActionFinish

    data class ProximitySearchStart(val proximitySearchQuery: ProximitySearchQuery) : LLAction(), LLActionStart

    /**
     * Holds a complete list; an empty list is a valid payload.
     */
    data class RecentSearchesLoaded(val recentSearches: List<SearchResult>) : LLAction()

    object RemoveNavigationLinesFinish : LLAction(), LLActionFinish

    object RemoveNavigationLinesStart : LLAction(), LLActionStart

    object RenderBaseMapFinish : LLAction(), LLActionFinish

    object RenderBaseMapStart : LLAction(), LLActionStart

    object RenderCurrentOrdinalFinish : LLAction(), LLActionFinish

    object RenderCurrentOrdinalStart : LLAction(), LLActionStart

    object RenderNavigationDirectionsSummaryMapFinish : LLAction(), LLActionFinish

    object RenderNavigationDirectionsSummaryMapStart : LLAction(), LLActionStart

    object RenderNavigationRouteGuidanceMapFinish : LLAction(), LLActionFinish

    object RenderNavigationRouteGuidanceMapStart : LLAction(), LLActionStart

    /**
     * Maps category strings to bitmaps; data-class equality compares the whole map.
     */
    data class SetCategoryToBitmap(val categoryToBitmap: Map<String, Bitmap>) : LLAction()

    object SetCurrentLocationFinish : LLAction(), LLActionFinish

    /**
     * location is nullable, but userPositionSource is always given as a String.
     */
    data class SetCurrentLocationStart(val location: CurrentLocation?, val userPositionSource: String) : LLAction(), LLActionStart

    object SetCustomActionsFinish : LLAction(), LLActionFinish

    /**
     * SetCustomActionsStart is one half of a Start/Finish operation, while SetCustomBadges below
     * is an unmarked setter.
     */
    data class SetCustomActionsStart(val customActions: List<CustomAction>) : LLAction(), LLActionStart

    data class SetCustomBadges(val customBadges: List<CustomBadge>) : LLAction()

    object SetDestinationFinish : LLAction(), LLActionFinish

    /**
     * Origin and destination starts both accept null; SwapOriginAndDestinationStart carries
     * nothing, so the values to swap are not in the action.
     */
    data class SetDestinationStart(val destination: LLLocation?) : LLAction(), LLActionStart

    object SetFollowMeModeFinish : LLAction(), LLActionFinish

    /**
     * Carries the target state, so follow-me mode is set directly rather than flipped.
     */
    data class SetFollowMeModeStart(val active: Boolean) : LLAction(), LLActionStart

    object SetHeadingFinish : LLAction(), LLActionFinish

    data class SetHeadingStart(val heading: Double, val doAnimate: Boolean) : LLAction(), LLActionStart

    data class SetLLUITheme(val llUITheme: LLUITheme) : LLAction()

    /**
     * The background arrives as a String, while per-level data arrives as a parsed Mapbox
     * FeatureCollection together with its Level.
     */
    data class SetMapboxFeatureCollectionForBackground(val mapboxFeatureCollectionForBackground: String) : LLAction()

    data class SetMapboxFeatureCollectionForLevel(val level: Level, val mapboxFeatureCollectionForLevel: FeatureCollection) : LLAction()

    data class SetMapboxSpriteSheetIsAvailableOnDisk(val mapboxSpriteSheetIsAvailableOnDisk: Boolean) : LLAction()

    /**
     * mapBoxThemeRules is keyed by Boolean, so it holds at most two rule sets, one for true and
     * one for false. Its innermost values are typed Any and must be cast by readers. Layer
     * property rules are grouped into lists under String keys.
     */
    data class SetMapboxStylingAndThemeRules(val mapboxStyleJSON: String, val mapBoxLayerPropertySelectionRules: Map<String, List<MapboxLayerPropertySelectionRule>>, val mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>) : LLAction()

    data class SetMarkers(val markers: List<Marker>) : LLAction()

    /**
     * Names the accessibility type to use, whereas ToggleNavAccessibilityStart carries none.
     */
    data class SetNavAccessibilityType(val navAccessibilityType: NavAccessibilityType) : LLAction()

    data class SetNavEdgesFiltered(val navEdgesFiltered: Map<String, List<NavEdge>>) : LLAction()

    /**
     * Nodes and edges arrive as plain lists, the same edge-list shape that indexNavEdgesByOrigin
     * and indexNavEdgesByHashId take.
     */
    data class SetNavGraph(val navNodes: List<NavNode>, val navEdges: List<NavEdge>) : LLAction()

    object SetOriginFinish : LLAction(), LLActionFinish

    data class SetOriginStart(val origin: LLLocation?) : LLAction(), LLActionStart

    data class SetPOIViewDisplayed(val isDisplayed: Boolean) : LLAction()

    /**
     * Unmarked setter; as a data class, two SetPOIs with equal lists are equal.
     */
    data class SetPOIs(val pois: List<POI>) : LLAction()

    object SetQueryFinish : LLAction(), LLActionFinish

    /**
     * query may be null, and the Boolean travels in the same action, so a handler sees both at
     * once.
     */
    data class SetQueryStart(val query: String?, val preventSearchSideEffect: Boolean) : LLAction(), LLActionStart

    data class SetSearchIndices(val searchIndices: SearchIndices) : LLAction()

    data class SetSearchInputFocused(val isFocused: Boolean) : LLAction()

    /**
     * Each String key maps to a Pair whose first element holds the suggestions and whose second
     * holds the POI results. These are the same two lists SetSearchResults carries separately.
     */
    data class SetSearchResultCache(val resultCache: Map<String, Pair<List<SearchSuggestion>, List<SearchResultPOI>>>) : LLAction()

    data class SetSearchResultPOIs(val searchResultPOIs: List<SearchResultPOI>) : LLAction()

    /**
     * Both lists arrive in one action, so suggestions and suggested locations are set together.
     */
    data class SetSearchResults(val searchSuggestions: List<SearchSuggestion>, val suggestedLocations: List<SearchResultPOI>) : LLAction()

    /**
     * These three setters record a search view size with no marker, beside the Minimize,
     * HalfExpand and Maximize pairs that carry the operation.
     */
    object SetSearchViewHalfExpanded : LLAction()

    object SetSearchViewMaximized : LLAction()

    object SetSearchViewMinimized : LLAction()

    /**
     * Keyed by QueueType, so each type has one subtype list; an empty list under a key differs
     * from an absent key.
     */
    data class SetSelectedQueueSubtypes(val selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>) : LLAction()

    /**
     * The two flags are independent, so all four combinations of venue and version availability
     * can be expressed.
     */
    data class SetVenueAvailabilityOnDevice(val isVenueAvailableOnDevice: Boolean, val isVersionOfVenueAvailableOnDevice: Boolean) : LLAction()

    /**
     * venueFiles is nullable here, although InitializeStart always requires one.
     */
    data class SetVenueData(val venueIDToLoad: String, val venueFiles: LLVenueFiles?, val venue: Venue) : LLAction()

    object ShowAboutDialogFinish : LLAction(), LLActionFinish

    object ShowAboutDialogStart : LLAction(), LLActionStart

    object ShowCustomBadgesFinish : LLAction(), LLActionFinish

    object ShowCustomBadgesStart : LLAction(), LLActionStart

    object ShowFollowMeModeButtonFinish : LLAction(), LLActionFinish

    object ShowFollowMeModeButtonStart : LLAction(), LLActionStart

    /**
     * The two Grab starts differ only by type; neither names a POI or venue in its payload.
     */
    object ShowGrabForSelectedPOIFinish : LLAction(), LLActionFinish

    object ShowGrabForSelectedPOIStart : LLAction(), LLActionStart

    object ShowGrabForVenueFinish : LLAction(), LLActionFinish

    object ShowGrabForVenueStart : LLAction(), LLActionStart

    object ShowLevelsSelectorFinish : LLAction(), LLActionFinish

    object ShowLevelsSelectorStart : LLAction(), LLActionStart

    object ShowMarkersFinish : LLAction(), LLActionFinish

    object ShowMarkersStart : LLAction(), LLActionStart

    object ShowMoreResultsIndicatorFinish : LLAction(), LLActionFinish

    object ShowMoreResultsIndicatorStart : LLAction(), LLActionStart

    object ShowMoreResultsTooltipFinish : LLAction(), LLActionFinish

    object ShowMoreResultsTooltipStart : LLAction(), LLActionStart

    object ShowNavigationDirectionsSummaryFinish : LLAction(), LLActionFinish

    object ShowNavigationDirectionsSummaryStart : LLAction(), LLActionStart

    object ShowNavigationInputFinish : LLAction(), LLActionFinish

    /**
     * Unlike the marked ShowNavigationInput starts, this one has no marker and no Finish of its
     * own.
     */
    object ShowNavigationInputForShowDirectionsAPI : LLAction()

    object ShowNavigationInputFromBackTapFinish : LLAction(), LLActionFinish

    /**
     * Three starts open navigation input: the plain one, this one and the one from the POI view.
     * Each has its own Finish, so a listener can tell the entry point from the finish type as
     * well.
     */
    object ShowNavigationInputFromBackTapStart : LLAction(), LLActionStart

    object ShowNavigationInputFromPOIViewFinish : LLAction(), LLActionFinish

    /**
     * The only one of the three starts with a payload: the POI to show again on returning to the
     * POI view.
     */
    data class ShowNavigationInputFromPOIViewStart(val poiToShowUponReturnToPOIView: POI) : LLAction(), LLActionStart

    object ShowNavigationInputStart : LLAction(), LLActionStart

    object ShowNavigationNoRouteFoundDialogFinish : LLAction(), LLActionFinish

    object ShowNavigationNoRouteFoundDialogStart : LLAction(), LLActionStart

    object ShowNavigationRouteGuidanceFinish : LLAction(), LLActionFinish

    object ShowNavigationRouteGuidanceStart : LLAction(), LLActionStart

    object ShowNavigationSecurityLaneSelectionFinish : LLAction(), LLActionFinish

    object ShowNavigationSecurityLaneSelectionStart : LLAction(), LLActionStart

    object ShowNavigationStepXFinish : LLAction(), LLActionFinish

    /**
     * The caller must pass an index that is valid for the current nav segments; the action itself
     * does not check the range.
     */
    data class ShowNavigationStepXStart(val navSegmentIndex: Int) : LLAction(), LLActionStart

    object ShowNewVenueVersionAvailableFinish : LLAction(), LLActionFinish

    object ShowNewVenueVersionAvailableStart : LLAction(), LLActionStart

    object ShowPOIViewFinish : LLAction(), LLActionFinish

    object ShowPOIViewStart : LLAction(), LLActionStart

    object ShowRelevantToMeFinish : LLAction(), LLActionFinish

    object ShowRelevantToMeStart : LLAction(), LLActionStart

    object ShowSearchResultsFinish : LLAction(), LLActionFinish

    object ShowSearchResultsForNavigationInputFinish : LLAction(), LLActionFinish

    /**
     * query is non-null here, unlike in SetQueryStart, while ShowSearchResultsStart carries no
     * query at all.
     */
    data class ShowSearchResultsForNavigationInputStart(val query: String) : LLAction(), LLActionStart

    object ShowSearchResultsStart : LLAction(), LLActionStart

    object ShowSearchViewFinish : LLAction(), LLActionFinish

    object ShowSearchViewStart : LLAction(), LLActionStart

    object SwapOriginAndDestinationFinish : LLAction(), LLActionFinish

    object SwapOriginAndDestinationStart : LLAction(), LLActionStart

    object TapExternalActionExtraButtonFinish : LLAction(), LLActionFinish

    /**
     * The TapExternalAction starts carry the raw String to act on, a label, URL or phone number;
     * none is parsed or checked here.
     */
    data class TapExternalActionExtraButtonStart(val label: String) : LLAction(), LLActionStart

    object TapExternalActionMenuFinish : LLAction(), LLActionFinish

    data class TapExternalActionMenuStart(val url: String) : LLAction(), LLActionStart

    object TapExternalActionPhoneFinish : LLAction(), LLActionFinish

    data class TapExternalActionPhoneStart(val phoneNumber: String) : LLAction(), LLActionStart

    object TapExternalActionShopFinish : LLAction(), LLActionFinish

    data class TapExternalActionShopStart(val url: String) : LLAction(), LLActionStart

    object TapExternalActionWebSiteFinish : LLAction(), LLActionFinish

    data class TapExternalActionWebSiteStart(val url: String) : LLAction(), LLActionStart

    object ToggleNavAccessibilityFinish : LLAction(), LLActionFinish

    /**
     * Carries no target, so the new accessibility type follows from the current one rather than
     * from the action.
     */
    object ToggleNavAccessibilityStart : LLAction(), LLActionStart

    /**
     * Unmarked, so each progress update stands alone rather than being half of a pair; the Double
     * type does not bound fractionComplete.
     */
    data class UpdateInitializationProgress(val fractionComplete: Double, val progressDescription: String) : LLAction()

    /**
     * Has the same shape as UpdateInitializationProgress, carrying a fraction and a description.
     */
    data class UpdateLevelLoadingProgressListener(val fractionComplete: Double, val progressDescription: String) : LLAction()

    object UpdateMainLevelStatusFinish : LLAction(), LLActionFinish

    /**
     * Neither level-status pair carries data, so the status they update is not in the action.
     */
    object UpdateMainLevelStatusStart : LLAction(), LLActionStart

    object UpdateNavigationLevelStatusFinish : LLAction(), LLActionFinish

    object UpdateNavigationLevelStatusStart : LLAction(), LLActionStart

    object ZoomFinish : LLAction(), LLActionFinish

    /**
     * ZoomStart carries only a radius and PanStart only a point; PanAndZoomStart combines the two.
     */
    data class ZoomStart(val zoomRadius: Int, val doAnimate: Boolean) : LLAction(), LLActionStart

}
