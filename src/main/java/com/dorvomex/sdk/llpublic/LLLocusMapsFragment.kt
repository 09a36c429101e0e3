/*
 * Hosts an indoor venue map in a Fragment, drawing it with a Mapbox MapView and driving it from
 * the LLState held by LLViewModel. Public methods go through publicAPIWrapper, which dispatches
 * LLActions. The state answers by raising LiveData "InProgress" flags. initUIObservers watches
 * those flags, does the map or view work and dispatches the matching Finish action. Camera moves
 * are not applied directly: observers queue CameraChanges in cameraChangesBuffer, and a Timer
 * drains one per tick on the UI thread, with the camera-idle listener finishing the pending
 * operations. showVenue must run first, because it resets state, builds the MapView, registers
 * observers and starts initialization; every wrapped public call throws until the state reports
 * isInitialized.
 */
package com.dorvomex.sdk.llpublic

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.Building
import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.LLFaultTolerantClickListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantLambda
import com.dorvomex.sdk.llprivate.LLFaultTolerantObserver
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnCameraIdleListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnDidFinishRenderingMapListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnMapClickListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnMapReadyCallback
import com.dorvomex.sdk.llprivate.LLFaultTolerantOnStyleLoaded
import com.dorvomex.sdk.llprivate.LLFaultTolerantSensorEventListener
import com.dorvomex.sdk.llprivate.LLFaultTolerantTimerTask
import com.dorvomex.sdk.llprivate.LLState
import com.dorvomex.sdk.llprivate.LLUIObserver
import com.dorvomex.sdk.llprivate.LLViewModel
import com.dorvomex.sdk.llprivate.MapboxLayerPropertySelectionRule
import com.dorvomex.sdk.llprivate.Marker
import com.dorvomex.sdk.llprivate.MyLocationButtonViewController
import com.dorvomex.sdk.llprivate.NavAccessibilityType
import com.dorvomex.sdk.llprivate.NavPath
import com.dorvomex.sdk.llprivate.NewMapAvailablePopUpViewController
import com.dorvomex.sdk.llprivate.NewMapLoadedPopUpViewController
import com.dorvomex.sdk.llprivate.POI
import com.dorvomex.sdk.llprivate.actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter
import com.dorvomex.sdk.llprivate.actionsForClearingSearchInputField
import com.dorvomex.sdk.llprivate.actionsForHideLevelSelector
import com.dorvomex.sdk.llprivate.actionsForHidingNavigationInputToReturnToMainScreen
import com.dorvomex.sdk.llprivate.actionsForMaybeFollowMeMode
import com.dorvomex.sdk.llprivate.actionsForMaybeShowFollowMeModeButton
import com.dorvomex.sdk.llprivate.actionsForMaybeTurningOffFollowMeMode
import com.dorvomex.sdk.llprivate.actionsForPOISelected
import com.dorvomex.sdk.llprivate.actionsForPOITapped
import com.dorvomex.sdk.llprivate.actionsForPOIViewFragmentClose
import com.dorvomex.sdk.llprivate.actionsForPanAndZoomToDefault
import com.dorvomex.sdk.llprivate.actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap
import com.dorvomex.sdk.llprivate.actionsForSettingCurrentLocation
import com.dorvomex.sdk.llprivate.actionsForTappingBuildingLabel
import com.dorvomex.sdk.llprivate.actionsPoppingNavigationBackstackToReturnToNavigationInput
import com.dorvomex.sdk.llprivate.applyLLUIThemeToLevelStatus
import com.dorvomex.sdk.llprivate.applyMapTheme
import com.dorvomex.sdk.llprivate.convertEdgesToFeatureCollection
import com.dorvomex.sdk.llprivate.convertRadiusToZoom
import com.dorvomex.sdk.llprivate.createCameraUpdateFromLatLngs
import com.dorvomex.sdk.llprivate.createFeatureCollectionForBackground
import com.dorvomex.sdk.llprivate.createFeatureCollectionForStructureLabels
import com.dorvomex.sdk.llprivate.createFeatureForCustomMarker
import com.dorvomex.sdk.llprivate.debounceFunctionFactory
import com.dorvomex.sdk.llprivate.filterOutSectionFeatures
import com.dorvomex.sdk.llprivate.findClosestBuilding
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.findPOIByPOIID
import com.dorvomex.sdk.llprivate.getDefaultLatLng
import com.dorvomex.sdk.llprivate.getDefaultZoomRadius
import com.dorvomex.sdk.llprivate.getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin
import com.dorvomex.sdk.llprivate.getVisibleEntityIDs
import com.dorvomex.sdk.llprivate.hideKeyboard
import com.dorvomex.sdk.llprivate.isSearchFieldPopulated
import com.dorvomex.sdk.llprivate.levelToLLLevel
import com.dorvomex.sdk.llprivate.llConfig
import com.dorvomex.sdk.llprivate.llFaultTolerantCoroutineExceptionHandler
import com.dorvomex.sdk.llprivate.llLogFailure
import com.dorvomex.sdk.llprivate.llPrivateDI
import com.dorvomex.sdk.llprivate.llPublicDI
import com.dorvomex.sdk.llprivate.loadNewestAssetVersionOnDisk
import com.dorvomex.sdk.llprivate.locale
import com.dorvomex.sdk.llprivate.lookupBuildingById
import com.dorvomex.sdk.llprivate.lookupLevelInBuildingForOrdinalOrBuildingDefault
import com.dorvomex.sdk.llprivate.lookupPOIById
import com.dorvomex.sdk.llprivate.makeLocationFromLatLng
import com.dorvomex.sdk.llprivate.mergeFeatureCollectionsForOrdinal
import com.dorvomex.sdk.llprivate.navigationFeaturesForOrdinal
import com.dorvomex.sdk.llprivate.propertyNamesToPropertyValues
import com.dorvomex.sdk.llprivate.showDirectionsSummaryOrDirectionsAction
import com.dorvomex.sdk.llprivate.showMarkerAction
import com.dorvomex.sdk.llprivate.showMarkerWithOrdinalAction
import com.dorvomex.sdk.llprivate.transformStyleJSON
import com.dorvomex.sdk.llprivate.updateLevelStatusMaybe
import com.dorvomex.sdk.llprivate.venueIDToLowerCase
import com.dorvomex.sdk.llprivate.workAroundMapboxErrorForBlankLiteralExpressions
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.WellKnownTileServer
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.location.LocationComponentOptions
import com.mapbox.mapboxsdk.location.modes.CameraMode
import com.mapbox.mapboxsdk.location.modes.RenderMode
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import java.util.ArrayDeque
import java.util.Timer
import java.util.TimerTask
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts both as the container for the map and child fragments and as one of the LLUIObserver
 * instances in llUIObservers. Its own initUIObservers registers the map-side reactions to state
 * flags.
 */
class LLLocusMapsFragment: Fragment(),
    LLUIObserver
{
    // Scoped to this fragment through viewModels(). It holds the llState LiveData, the MapboxMap,
    // renderedOrdinal and the dispatch methods that nearly every method here calls.
    val llViewModel: LLViewModel by viewModels()

    //
    // UI
    //

    private lateinit var llMapViewContainer: ViewGroup
    // Stays null until showVenue calls initMapView, and a new instance replaces it on every
    // showVenue. The lifecycle overrides forward to it only when it is non-null.
    var mapView: MapView? = null
    // Assigned only when the style finishes loading (addMapboxSourceForLevels). Rendering an
    // ordinal before that throws UninitializedPropertyAccessException.
    private lateinit var levelSource: GeoJsonSource
    // Created and filled once per style load from the venue's structures in
    // addMapboxSourceForStructureLabels.
    private lateinit var structureLabelsSource: GeoJsonSource
    // Receives navigation line features in renderNavigationLinesForFeatures. Setting an empty
    // feature list clears the lines.
    private lateinit var navigationSource: GeoJsonSource
    // Set in initViewIDs and used both by updateLevelStatusMaybe and by applyLLUITheme.
    private lateinit var llLevelStatus: View
    private lateinit var llLevelStatusTextView: TextView
    // Holds this fragment first, then the child fragments found in the layout containers.
    // initAllUIObservers walks this list in order.
    private lateinit var llUIObservers: List<LLUIObserver>

    // Passes true to publicAPIWrapper, so the keyboard is hidden and the back stack is popped to
    // the main screen first. The search actions are built inside the lambda, so they see the state
    // as it is after popping. The query is passed both as the text and as a one-element list.
    fun showSearchResults(query: String) {
        publicAPIWrapper(true) {
            val actions = actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                llViewModel,
                llViewModel.llState.value!!,
                query,
                listOf(query),
                locale(requireContext()),
                null,
                false
            )
            // All actions go out in a single dispatch, so the state applies them as a batch.
            llViewModel.dispatchMultipleActions(actions)
        }
    }

    //
    //
    // Camera position change handling
    //
    //

    // Camera changes are queued here and applied one per timer tick
    private val cameraChangesBuffer: ArrayDeque<CameraChanges> = ArrayDeque()

    // Each of these controllers gets this fragment at construction. Their initViewIDs and init
    // calls happen later, in initViewIDs and onViewCreated, once the view exists.
    private val myLocationButtonViewController = MyLocationButtonViewController(this)
    private val newMapAvailablePopUpViewController = NewMapAvailablePopUpViewController(this)
    private val newMapLoadedPopUpViewController = NewMapLoadedPopUpViewController(this)

    // Both the task and the timer are kept so they can be cancelled before rescheduling and again
    // in onDestroy.
    private var cameraPositionBufferTimerTask: TimerTask? = null
    private var cameraPositionBufferTimer: Timer? = null

    // Restarting cancels any earlier task and timer first, so there is only one consumer of
    // cameraChangesBuffer. Each tick polls at most one queued change. The map work is posted to
    // the UI thread, because TimerTask runs on the Timer's own background thread.
    private fun initCameraPositionBuffer() {
        // A plain Timer is used here; onDestroy() cancels it.
        cameraPositionBufferTimerTask?.cancel()
        cameraPositionBufferTimer?.cancel()
        cameraPositionBufferTimerTask = LLFaultTolerantTimerTask {
            // Polls under the same lock that setCameraPositionWithBuffering and the idle listener
            // use. poll returns null on an empty deque, so a tick with nothing queued does
            // nothing.
            val cameraChanges = synchronized(cameraChangesBuffer) { cameraChangesBuffer.poll() }
            if (cameraChanges != null) {
                // Reads the activity once into a local, so the null check and runOnUiThread both
                // use the same reference.
                val activity = activity
                if (activity != null) {
                    activity.runOnUiThread {
                        // The update is built at apply time on the UI thread, so null fields in a
                        // CameraPositionChanges keep whatever the camera shows at that moment, not
                        // at the time the change was queued.
                        val cameraUpdate: CameraUpdate = createCameraUpdate(cameraChanges)
                        // When the update would land on the current position, no camera move is
                        // started. The pending Finish actions are then dispatched straight away,
                        // so the in-progress flags for that change still clear.
                        if (llViewModel.mapboxMap.cameraPosition != cameraUpdate.getCameraPosition(llViewModel.mapboxMap)) {
                            setCameraPosition(cameraUpdate, cameraChanges.doAnimate)
                        } else {
                            maybeDispatchActionsForCameraIdle()
                        }
                    }
                } else {
                    // With no activity the queued change is dropped, but the Finish actions are
                    // still dispatched so waiting operations are released.
                    Log.d("dorvomex", "Skipped setting map camera position because activity null")
                    maybeDispatchActionsForCameraIdle()
                }
            }
        }
        val timer = Timer()
        cameraPositionBufferTimer = timer
        // Starts with no delay and repeats every cameraAnimationDurationMilliseconds, the same
        // duration setCameraPosition animates for. With a 300 ms setting, three queued changes
        // start at about 0, 300 and 600 ms, each after the previous animation has had its full
        // time.
        timer.schedule(cameraPositionBufferTimerTask, 0L, llConfig().cameraAnimationDurationMilliseconds)
    }

    // The when over the sealed class is exhaustive, so adding a CameraChanges subtype forces a new
    // branch here.
    private fun createCameraUpdate(cameraChanges: CameraChanges): CameraUpdate {
        return when (cameraChanges) {
            is CameraChanges.CameraPositionChanges -> createCameraPositionUpdate(cameraChanges)
            is CameraChanges.CameraHeadingChanges -> createCameraHeadingUpdate(cameraChanges)
            is CameraChanges.CameraBoundsChanges -> createCameraBoundsUpdate(cameraChanges)
        }
    }

    // The builder starts from the current camera, and only the non-null fields override it.
    // Example: CameraPositionChanges(null, 17.0, null, true) keeps target and bearing and changes
    // only zoom to 17.0. heading is applied as the Mapbox bearing.
    private fun createCameraPositionUpdate(cameraPositionChanges: CameraChanges.CameraPositionChanges): CameraUpdate {
        val cameraBuilder = CameraPosition.Builder(llViewModel.mapboxMap.cameraPosition)
        cameraPositionChanges.target?.let { cameraBuilder.target(it) }
        cameraPositionChanges.zoom?.let { cameraBuilder.zoom(it) }
        cameraPositionChanges.heading?.let { cameraBuilder.bearing(it) }
        return CameraUpdateFactory.newCameraPosition(cameraBuilder.build())
    }

    // Copies the current camera and changes only its bearing, leaving target, zoom and tilt as
    // they are.
    private fun createCameraHeadingUpdate(cameraPositionChanges: CameraChanges.CameraHeadingChanges): CameraUpdate {
        val cameraBuilder = CameraPosition.Builder(llViewModel.mapboxMap.cameraPosition)
        cameraBuilder.bearing(cameraPositionChanges.heading)
        return CameraUpdateFactory.newCameraPosition(cameraBuilder.build())
    }

    // Built only from the given points through createCameraUpdateFromLatLngs; the current camera
    // position is not read here.
    private fun createCameraBoundsUpdate(cameraChanges: CameraChanges.CameraBoundsChanges): CameraUpdate {
        return createCameraUpdateFromLatLngs(cameraChanges.latLngs)
    }

    //
    // Back button handling
    //

    fun hasBackStackItems(): Boolean {
        // Returns false before the state is initialized, which also guards the non-null reads that
        // follow. Otherwise it returns true while any of the eight overlay or search conditions
        // holds. popBackStackBackToMainScreen loops on this result.
        return (!llViewModel.llStateIsNotInitialized()) &&
                ( llViewModel.llState.value!!.isMaximizedSearchScreenDisplayed ||
                llViewModel.llState.value!!.isLevelsSelectorDisplayed ||
                llViewModel.llState.value!!.isPOIViewDisplayed ||
                llViewModel.llState.value!!.isNavigationInputDisplayed ||
                llViewModel.llState.value!!.isSecurityLaneSelectionDisplayed ||
                llViewModel.llState.value!!.isDirectionsSummaryDisplayed ||
                llViewModel.llState.value!!.isRouteGuidanceDisplayed ||
                llViewModel.llState.value!!.isSearchFieldPopulated
                )
    }

    // Pops one layer per call, in a fixed priority: maximized search, levels selector, POI view,
    // security lane selection, navigation input, directions summary or route guidance, then a
    // populated search field. Security lane selection is checked before navigation input, so it
    // closes first when both are shown. Nothing happens when none apply. There is no
    // initialization check here, unlike hasBackStackItems.
    fun popBackStack() {
        if (llViewModel.llState.value!!.isMaximizedSearchScreenDisplayed) {
            llViewModel.dispatchAction(LLAction.MinimizeSearchViewStart)
        } else if (llViewModel.llState.value!!.isLevelsSelectorDisplayed) {
            closeLevelsSelector()
        } else if (llViewModel.llState.value!!.isPOIViewDisplayed) {
            closePOIFragment()
        } else if (llViewModel.llState.value!!.isSecurityLaneSelectionDisplayed) {
            llViewModel.dispatchAction(LLAction.HideNavigationSecurityLaneSelectionStart)
        } else if (llViewModel.llState.value!!.isNavigationInputDisplayed) {
            // Leaving navigation input uses the live camera position, so the returned actions can
            // restore the main-screen view from where the camera is now.
            llViewModel.dispatchMultipleActions(
                actionsForHidingNavigationInputToReturnToMainScreen(
                    llViewModel.llState.value!!,
                    llViewModel.mapboxMap.cameraPosition
                )
            )
        } else if (llViewModel.llState.value!!.isDirectionsSummaryDisplayed || llViewModel.llState.value!!.isRouteGuidanceDisplayed) {
            // Directions summary and route guidance step back only to navigation input; a further
            // pop is needed to reach the main screen.
            llViewModel.dispatchMultipleActions(
                actionsPoppingNavigationBackstackToReturnToNavigationInput(llViewModel.llState.value!!)
            )
        } else if (llViewModel.llState.value!!.isSearchFieldPopulated) {
            llViewModel.dispatchMultipleActions(
                actionsForClearingSearchInputField()
            )
        }
    }

    // Runs in the view lifecycle scope and pops until hasBackStackItems is false, then runs the
    // callback. Example: with the POI view open and search text entered, the first pass closes the
    // POI view, the next clears the search field, then the callback runs. If the view is destroyed
    // first, the coroutine is cancelled and the callback never runs.
    private fun popBackStackBackToMainScreen(callbackAfterPoppedBackStack: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (hasBackStackItems()) {
                popBackStack()
                // Give each pop a moment to take effect before checking again
                delay(50)
            }
            // The callback runs on the lifecycleScope's main dispatcher, after every pop has been
            // dispatched.
            callbackAfterPoppedBackStack.invoke()
        }
    }


    // Goes through the same action helper whether the selector is closed by a map tap or by a
    // back-stack pop.
    private fun closeLevelsSelector() {
        llViewModel.dispatchMultipleActions(
            actionsForHideLevelSelector()
        )
    }

    //
    // POI highlighting
    //

    private fun highlightPOIPolygons(pois: List<POI>) {
        // These three helpers differ only in which rule object they pass to
        // updateLayersSelectionFilter. The polygon-only highlight and the desaturating highlight
        // each take the POI list.
        updateLayersSelectionFilter(HighlightPOIPolygonsRule(pois))
    }

    // The same rule serves both dehighlighting POIs and dehighlighting POI polygons, as the two
    // observers show.
    private fun dedesaturateMapAndDehighlightPOIs() {
        updateLayersSelectionFilter(DedesaturateMapAndDehighlightPOIsRule)
    }

    private fun desaturateMapAndHighlightPOIs(pois: List<POI>) {
        updateLayersSelectionFilter(DesaturateMapAndHighlightPOIsRule(pois))
    }

    // For every layer in the loaded style, it looks up that layer's rules by id in the state.
    // Layers with no entry, or a null rules map, are skipped. Each rule that passes isValid(true)
    // gets an Expression from the given function. That Expression goes through
    // workAroundMapboxErrorForBlankLiteralExpressions and is applied with the setter found under
    // rule.property. getValue throws if that property name has no setter, and style!! throws if
    // the style has not loaded.
    private fun updateLayersSelectionFilter(prepareSelectionExpression: (Layer, MapboxLayerPropertySelectionRule) -> Expression) {
        val mapboxStyle = llViewModel.mapboxMap.style!!
        mapboxStyle.layers.forEach { layer ->
            llViewModel.llState.value!!.mapBoxLayerPropertySelectionRules?.get(layer.id)?.let {
                    resetRules ->
                val validRules = resetRules.filter { rule ->
                    rule.isValid(true)
                }
                validRules.forEach { rule ->
                    layer.setProperties(
                        propertyNamesToPropertyValues.getValue(rule.property)(
                            workAroundMapboxErrorForBlankLiteralExpressions(
                                prepareSelectionExpression(layer, rule)
                            )
                        )
                    )
                }
            }
        }
    }

    //
    // Mapbox map handling of clicking (tapping) on a POI
    //

    private fun handlePOITap(poi: POI) {
        // Taps on POIs are ignored while the directions summary is shown, so a selection cannot
        // replace the route being reviewed.
        if (!llViewModel.llState.value!!.isDirectionsSummaryDisplayed) {
            val actions = mutableListOf<LLAction>()
            actions.addAll(
                actionsForPOITapped(
                    poi,
                    llViewModel.mapboxMap.cameraPosition,
                    llViewModel.llState.value!!.currentLocation
                )
            )
            llViewModel.dispatchMultipleActions(actions)
        }
    }

    //
    // Mapbox map handling of clicking (tapping) on a building to change levels.
    //

    private fun handleBuildingTap(building: Building) {
        // Keeps the floor the map is showing when possible: it takes the tapped building's level
        // at renderedOrdinal, or the building's default level when it has none there.
        val level = building.lookupLevelInBuildingForOrdinalOrBuildingDefault(llViewModel.renderedOrdinal)
        llViewModel.dispatchMultipleActions(
            actionsForTappingBuildingLabel(
                llViewModel.llState.value!!,
                level,
                llViewModel.mapboxMap.cameraPosition.target,
                llViewModel.mapboxMap.cameraPosition
            )
        )
    }

    // Closing always passes an empty list and true to the action helper, whether triggered by a
    // tap or by popBackStack.
    private fun closePOIFragment() {
        llViewModel.dispatchMultipleActions(
            actionsForPOIViewFragmentClose(
                llViewModel.llState.value!!,
                listOf(),
                true
            )
        )
    }

    //
    // Mapbox map handling of clicking (tapping)
    //

    private fun initMapboxOnMapClickListener() {
        // Queries rendered features at the tapped screen point and resolves at most one marker,
        // POI and building from them. Only one branch acts, in this priority: open levels
        // selector, marker, POI, open POI view, building. Example: tapping a POI while the levels
        // selector is shown only closes the selector; the POI is not selected.
        llViewModel.mapboxMap.addOnMapClickListener(LLFaultTolerantOnMapClickListener { latLng: LatLng ->

            val screenPoint = llViewModel.mapboxMap.projection.toScreenLocation(latLng)
            val renderedFeatures: List<Feature> = llViewModel.mapboxMap.queryRenderedFeatures(screenPoint)
            val marker: Marker? = maybeGetTappedMarker(renderedFeatures)
            val poi: POI? = maybeGetTappedPOI(renderedFeatures)
            val building: Building? = maybeGetTappedBuilding(renderedFeatures)

            if (llViewModel.llState.value!!.isLevelsSelectorDisplayed) {
                closeLevelsSelector()
            } else if (marker != null) {
                // A marker tap first closes any open POI view, then hands the marker to
                // handleMarkerTap.
                if (llViewModel.llState.value!!.isPOIViewDisplayed) {
                    closePOIFragment()
                }
                handleMarkerTap(marker)
            } else if (poi != null) {
                handlePOITap(poi)
            } else if (llViewModel.llState.value!!.isPOIViewDisplayed) {
                closePOIFragment()
            } else if (building != null) {
                handleBuildingTap(building)
            }

            // The host's onClickAtLatLng listener is called for every tap, after the internal
            // handling and whichever branch ran. The listener is optional.
            val onClickAtLatLngListener = llPublicDI().onClickAtLatLngListener
            onClickAtLatLngListener?.onClickAtLatLng(
                LLLatLng(latLng)
            )

            // The click is consumed
            true
        })
    }

    private fun initMapboxOnCameraIdleListener() {
        // Auto zoom and level switching run only when no camera changes are queued. That way the
        // idle moments between buffered moves do not trigger a level change, while Finish actions
        // are still dispatched on every idle.
        llViewModel.mapboxMap.addOnCameraIdleListener(LLFaultTolerantOnCameraIdleListener {
            if (synchronized(cameraChangesBuffer) { cameraChangesBuffer.isEmpty() }) {
                maybeZoomInToDefaultOrChangeLevel()
            }
            maybeDispatchActionsForCameraIdle()
        })
    }

    // Always logs a possible map impression. It then adds one Finish for each counted in-progress
    // operation of each camera kind whose flag is set. Example: isPanInProgress true with
    // pansInProgress 2 adds two PanFinish actions. Every outstanding camera operation is therefore
    // finished on one idle, in a single dispatch.
    private fun maybeDispatchActionsForCameraIdle() {
        val actions: MutableList<LLAction> = mutableListOf(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
        if (llState().isPanInProgress.value == true) {
            repeat(llState().pansInProgress) { actions.add(LLAction.PanFinish) }
        }
        if (llState().isZoomInProgress.value == true) {
            repeat(llState().zoomsInProgress) { actions.add(LLAction.ZoomFinish) }
        }
        if (llState().isPanAndZoomInProgress.value == true) {
            repeat(llState().panAndZoomsInProgress) { actions.add(LLAction.PanAndZoomFinish) }
        }
        if (llState().isPanAndZoomAndSetHeadingInProgress.value == true) {
            repeat(llState().panAndZoomsAndSetHeadingsInProgress) { actions.add(
                LLAction.PanAndZoomAndSetHeadingFinish
            ) }
        }
        if (llState().isSetHeadingInProgress.value == true) {
            repeat(llState().setHeadingsInProgress) { actions.add(LLAction.SetHeadingFinish) }
        }
        if (llState().isFitPOIBoundsInProgress.value == true) {
            repeat(llState().fitPOIBoundsInProgress) { actions.add(LLAction.FitBoundsFinish) }
        }
        llViewModel.dispatchMultipleActions(actions)
    }

    private fun initMapboxOnMoveListener() {
        // Only onMoveEnd acts. When a move gesture ends, follow-me mode may be turned off so the
        // camera stops tracking the user.
        llViewModel.mapboxMap.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {}
            override fun onMove(detector: MoveGestureDetector) {}
            override fun onMoveEnd(detector: MoveGestureDetector) {
                Log.d("dorvomex", "MapboxOnMoveListener onMoveEnd detected, will call actionsForMaybeTurningOffFollowMeMode")
                llViewModel.dispatchMultipleActions(
                    actionsForMaybeTurningOffFollowMeMode(llViewModel))
            }
        })
    }

    // Must run after llViewModel.mapboxMap is assigned, because each listener is registered on it;
    // initMapboxMap calls it in that order.
    private fun initMapboxMapListeners() {
        initMapboxOnMapClickListener()
        initMapboxOnCameraIdleListener()
        initMapboxOnMoveListener()
    }

    // Compares the camera zoom with the zoom for the venue's default radius. Below 95% of it, the
    // map zooms back to the default radius. From 95% up to the default, it clears the selected
    // level. Above it, it switches to the building closest to the camera target. Example with
    // default zoom 18: zoom 17 is below 17.1 and zooms in; 17.5 clears the level; 18.5 picks the
    // nearest building.
    private fun maybeZoomInToDefaultOrChangeLevel() {
        val defaultRadius = getDefaultZoomRadius(llState())
        val defaultZoom = convertRadiusToZoom(
            requireContext(),
            defaultRadius,
            llViewModel.mapboxMap.width.toDouble(),
            llViewModel.mapboxMap.height.toDouble(),
            getDefaultLatLng(llState()).latitude
        )
        val zoomIsAtMostXPercentFactor = 0.95
        if (defaultZoom * zoomIsAtMostXPercentFactor > llViewModel.mapboxMap.cameraPosition.zoom) {
            llViewModel.dispatchAction(LLAction.ZoomStart(defaultRadius, true))
        } else if (defaultZoom >= llViewModel.mapboxMap.cameraPosition.zoom) {
            // Clears the level only when one is set, so an already clear state does not dispatch a
            // redundant action.
            if (llState().selectedLevel != null) {
                llViewModel.dispatchAction(LLAction.ChangeLevelStart(null))
            }
        } else {
            // Auto switch levels to the building closest to the camera target.
            val currentBuilding = llState().selectedLevel?.building
            val newBuilding = findClosestBuilding(
                llState().venue!!.buildings,
                llViewModel.mapboxMap.cameraPosition.target!!
            )
            // No building close enough clears the level, the same as in the middle zoom band.
            if (newBuilding == null) {
                llViewModel.dispatchAction(LLAction.ChangeLevelStart(null))
            } else if (currentBuilding != newBuilding) {
                // Keeps the currently rendered floor number when the new building has it;
                // otherwise the new building's default level is used.
                val level = newBuilding.lookupLevelInBuildingForOrdinalOrBuildingDefault(llState().renderedOrdinal)
                llViewModel.dispatchMultipleActions(
                    actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                        llState(),
                        level,
                        llViewModel.mapboxMap.cameraPosition.target,
                        llViewModel.mapboxMap.cameraPosition,
                        false,
                        true
                    )
                )
            }
        }
    }

    // Without a selected POI, it reports the entity ids visible in the part of the map not covered
    // by a bottom sheet. With a selected POI, it reports only that POI's id. The event is passed
    // to the debounced function unless the config turns debouncing off, in which case it is
    // dispatched immediately.
    private fun maybeLogAnalyticsMapImpressionEvent() {
        val visible = if (llState().selectedPOI == null) {
            getVisibleEntityIDs(
                llViewModel.mapboxMap,
                RectF(mapView!!.left.toFloat(), mapView!!.top.toFloat(), mapView!!.right.toFloat(), computeEffectiveBottomOfMap())
            )
        } else {
            listOf(llState().selectedPOI!!.id)
        }
        val action = LLAction.LogMapImpressionAnalyticsEvent(visible)
        if (!llConfig().doPreventDebouncingAnalyticsEvents) {
            // Each call launches a coroutine and hands the action and that coroutine's scope to
            // the function built by debounceFunctionFactory with 2000 ms.
            viewLifecycleOwner.lifecycleScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                debounceReportMapImpressionAnalyticsEventFunction.invoke(action, this)
            }
        } else {
            llViewModel.dispatchAction(action)
        }
    }

    // Assigned in onViewCreated by initReportMapImpressionDebounceFunction. It must be set before
    // the impression observer, registered by showVenue, first fires.
    private lateinit var debounceReportMapImpressionAnalyticsEventFunction: (LLAction.LogMapImpressionAnalyticsEvent, CoroutineScope) -> Unit

    private fun initReportMapImpressionDebounceFunction() {
        debounceReportMapImpressionAnalyticsEventFunction = debounceFunctionFactory(
            2000L,
            ReportMapImpressionDebounceFunction(llViewModel)
        )
    }

    // Does nothing without a registered listener. The reported position is null when there is no
    // current location; the level comes from the selected level through levelToLLLevel.
    private fun notifyPositionChanged() {
        val onPositionChangedListener = llPublicDI().onPositionChangedListener
        if (onPositionChangedListener != null) {
            val latLng = llState().currentLocation?.latLng?.let { LLLatLng(it) }
            onPositionChangedListener.onPositionChanged(
                latLng,
                levelToLLLevel(llState().selectedLevel)
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun setMapboxLocationComponentIsLocationComponentEnabled(enabled: Boolean) {
        llViewModel.mapboxMap.locationComponent.setLocationComponentEnabled(enabled)
    }

    // Called only from the style-loaded callback, because activation needs the loaded Style. With
    // the default engine off, the puck moves only when the SetCurrentLocation observer forces an
    // update. CameraMode.NONE keeps the component from moving the camera, so all camera motion
    // stays in the buffered queue. RenderMode.COMPASS draws the heading.
    private fun enableLocationComponent(style: Style) {
        val locationComponentOptions =
            LocationComponentOptions.builder(llConfig().requireApplicationContext())
                .build()

        val locationComponentActivationOptions =
            LocationComponentActivationOptions.builder(llConfig().requireApplicationContext(), style)
                .useDefaultLocationEngine(false)
                .locationComponentOptions(locationComponentOptions)
                .build()

        // Activate with options
        val locationComponent = llViewModel.mapboxMap.locationComponent
        locationComponent.activateLocationComponent(locationComponentActivationOptions)
        setMapboxLocationComponentIsLocationComponentEnabled(true)
        locationComponent.cameraMode = CameraMode.NONE
        locationComponent.renderMode = RenderMode.COMPASS
    }

    //
    // Mapbox style handling
    //

    private fun transformMapboxStyle(
        rawStyleJSON: String,
        isDarkMode: Boolean,
        mapboxLayerRules: Map<Boolean, Map<String, Map<String, Any>>>
    ): String {
        // Needs a loaded venue: the account id, venue id and asset version are passed alongside
        // the raw JSON, dark mode flag and theme rules.
        return transformStyleJSON(
            llConfig().requireAccountID(),
            llState().venue!!.id,
            llState().venue!!.assetVersion,
            rawStyleJSON,
            isDarkMode,
            mapboxLayerRules
        )
    }

    //
    // Processing of tapped features
    //

    private fun maybeGetTappedMarker(renderedFeatures: List<Feature>): Marker? {
        // Takes the first feature carrying a custom-marker-id and returns the state marker with
        // that id. The returns inside the let exit the function directly. The trailing elvis
        // covers the case where no feature matches or the property is absent. An id with no
        // matching marker also yields null, through firstOrNull.
        renderedFeatures.firstOrNull {
            it.hasProperty("custom-marker-id")
        }?.let {
            it.getProperty("custom-marker-id")?.let { jsonElement ->
                jsonElement.asString?.let { customMarkerId ->
                    return llState().markers.firstOrNull {
                        customMarkerId == it.id
                    }
                }
            }
        } ?: return null
    }

    // Matches only features whose aiLayer is "poi" and resolves their id through poisByID, which
    // must be non-null once a venue is loaded. The first matching feature wins when several
    // overlap.
    private fun maybeGetTappedPOI(renderedFeatures: List<Feature>): POI? {
        renderedFeatures.firstOrNull {
            it.hasProperty("aiLayer") &&
            it.getStringProperty("aiLayer") == "poi"
        }?.let {
            it.getProperty("id")?.let { jsonElement ->
                jsonElement.asString?.let { poiId ->
                    return lookupPOIById(
                        llViewModel.llState.value!!.poisByID!!,
                        poiId)
                }
            }
        } ?: return null
    }

    // Resolves the first feature with a buildingIdToShow property against the loaded venue's
    // buildings. Requires a non-null venue.
    private fun maybeGetTappedBuilding(renderedFeatures: List<Feature>): Building? {
        renderedFeatures.firstOrNull {
            it.hasProperty("buildingIdToShow")
        }?.let {
            it.getProperty("buildingIdToShow")?.let { jsonElement ->
                jsonElement.asString?.let { buildingIdToShow ->
                    return lookupBuildingById(llViewModel.llState.value!!.venue!!.buildings, buildingIdToShow)
                }
            }
        } ?: return null
    }

    private fun handleMarkerTap(marker: Marker) {
        // Handling is delegated to HandleMarkerTapAction, wrapped in LLFaultTolerantLambda as the
        // other guarded blocks here are.
        LLFaultTolerantLambda(
            HandleMarkerTapAction(marker)
        )
    }

    private fun initMapViewOnDidFinishLoadingMapListener() {
        // The flag is local to each registration, and initMapView makes a fresh MapView per
        // showVenue. So finishInitialization runs once per MapView, on its first finished render,
        // and later render completions are ignored.
        var initializationFinished = false
        mapView!!.addOnDidFinishRenderingMapListener(
            LLFaultTolerantOnDidFinishRenderingMapListener {
                if (!initializationFinished) {
                    initializationFinished = true
                    finishInitialization()
                }
            }
        )
    }

    private fun initMapViewOnDidFailLoadingMapListener() {
        // Load failures are only logged as an IllegalStateException carrying Mapbox's message; no
        // retry or state change follows.
        mapView!!.addOnDidFailLoadingMapListener { errorMsg ->
            llLogFailure(IllegalStateException(errorMsg))
        }
    }

    private fun initMapViewListeners() {
        initMapViewOnDidFailLoadingMapListener()
        initMapViewOnDidFinishLoadingMapListener()
    }

    // Runs the old MapView through pause, stop and destroy and removes it before creating a new
    // one, so repeated showVenue calls do not leave an old map running. The new view gets
    // onCreate(null) and onStart here, because the fragment's own onStart may already have passed.
    // The logo is hidden once the map is ready.
    private fun initMapView() {
        mapView?.onPause()
        mapView?.onStop()
        mapView?.onDestroy()
        llMapViewContainer.removeAllViews()
        mapView = MapView(requireContext())
        mapView!!.getMapAsync { mapboxMap ->
            mapboxMap.uiSettings.isLogoEnabled = false
        }
        mapView!!.contentDescription = "llMapView"
        llMapViewContainer.addView(mapView)
        mapView!!.onCreate(null)
        mapView!!.onStart()
        initMapViewListeners()
    }

    //
    // Logic around finishing initialization
    //

    private fun finishInitialization() {
        // The initial pan and zoom to the venue default can be turned off by config. The steps
        // that follow always run.
        if (!llConfig().preventInitialPanAndZoom) {
            llViewModel.dispatchMultipleActions(
                actionsForPanAndZoomToDefault(
                    llViewModel.llState.value!!,
                    false
                )
            )
        }
        llViewModel.dispatchAction(LLAction.RenderBaseMapFinish)
        // Starts with no known location (null, labelled "Unknown") so the state has a defined
        // current location before any host update arrives.
        llViewModel.dispatchMultipleActions(
            actionsForSettingCurrentLocation(
                null,
                llViewModel.llState.value!!,
                llViewModel.mapboxMap.cameraPosition,
                "Unknown"
            )
        )
        llViewModel.dispatchAction(LLAction.RenderCurrentOrdinalStart)
        // InitializeFinish is dispatched inside the coroutine, which then polls every 50 ms until
        // isInitialized is true before reporting full progress. PrepareInBackground, dispatched
        // after the launch, does not wait for this loop.
        viewLifecycleOwner.lifecycleScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            llViewModel.dispatchAction(LLAction.InitializeFinish)
            while (!llState().isInitialized) {
                delay(50)
            }
            // Full progress is reported only after isInitialized is true, the same flag
            // publicAPIWrapper checks, so a host that waits for 1.0 can call the public methods.
            llViewModel.dispatchAction(LLAction.UpdateInitializationProgress(1.0, "Map rendered"))
        }
        llViewModel.dispatchAction(LLAction.PrepareInBackground)
    }

    // Converts the state's current zoomRadius (must be non-null) using the map's current pixel
    // size and the venue's default latitude, not the camera latitude.
    private fun convertRadiusToZoomBasedOnState() = convertRadiusToZoom(
        requireContext(),
        llState().zoomRadius!!,
        llViewModel.mapboxMap.width.toDouble(),
        llViewModel.mapboxMap.height.toDouble(),
        getDefaultLatLng(llState()).latitude
    )

    //
    // Consolidate work that must be done when Mapbox style loads
    //

    private fun initMapboxMapSources() {
        // Each call adds a source to the loaded style, so this runs only from the style-loaded
        // callback, and each new style gets a fresh set.
        addMapboxSourceForBackground()
        addMapboxSourceForLevels()
        addMapboxSourceForStructureLabels()
        addMapboxSourceForNavigation()
    }

    private fun initMapboxMapStyle() {
        // The raw style JSON and theme rules must already be in state, which initialization
        // provides before the base map is rendered.
        val transformedStyle = transformMapboxStyle(llState().mapboxStyleJSON!!, llConfig().darkMode, llState().mapBoxThemeRules!!)
        llViewModel.mapboxMap.setStyle(
            Style.Builder().fromJson(
                transformedStyle
            ),
            LLFaultTolerantOnStyleLoaded {
                // The location component is activated before the sources are added; both need the
                // Style passed to this callback.
                enableLocationComponent(it)
                initMapboxMapSources()
            }
        )
    }

    private fun initMapboxMap(mapbox: MapboxMap) {
        // Stored first, because the style setup and listener registration that follow both read
        // llViewModel.mapboxMap.
        llViewModel.mapboxMap = mapbox
        initMapboxMapStyle()
        initMapboxMapListeners()

        // Attribution at the left edge, vertically centered
        llViewModel.mapboxMap.uiSettings.setAttributionGravity(Gravity.START or Gravity.CENTER_VERTICAL)

    }

    private fun mapboxLogging(logMapbox: Boolean) {
        // Sets Mapbox logging for the whole process: VERBOSE when the config asks for it,
        // otherwise NONE.
        com.mapbox.mapboxsdk.log.Logger.setVerbosity(
            if (logMapbox) com.mapbox.mapboxsdk.log.Logger.VERBOSE else com.mapbox.mapboxsdk.log.Logger.NONE
        )
    }

    //
    // Levels, Ordinals
    //

    private fun changeMapboxSourceForOrdinal(ordinal: Int) {
        // Replaces the whole level source with the merged features for one floor, minus section
        // features. Nothing from the previously rendered floor remains.
        val featureCollectionForOrdinal = mergeFeatureCollectionsForOrdinal(
            llState(),
            ordinal
        )
        val featureCollectionForOrdinalWithoutSections = filterOutSectionFeatures(featureCollectionForOrdinal)
        levelSource.setGeoJson(featureCollectionForOrdinalWithoutSections)
    }

    //
    // Structure (building) labels
    //

    private fun addMapboxSourceForStructureLabels() {
        // The feature collection is built from the state before the source exists and is set right
        // after the source is added to the style.
        val featureCollection = createFeatureCollectionForStructureLabels(llState())

        structureLabelsSource = GeoJsonSource("llBuildingLabelsSource")
        llViewModel.mapboxMap.style!!.addSource(structureLabelsSource)
        structureLabelsSource.setGeoJson(featureCollection)
    }

    //
    // Overall background
    //

    private fun addMapboxSourceForBackground() {
        val featureCollection = createFeatureCollectionForBackground(llState())
        // Created with its data at construction and not stored in a field, so it is not updated
        // after style load.
        val backgroundSource = GeoJsonSource("llBackgroundSource", featureCollection)
        llViewModel.mapboxMap.style!!.addSource(backgroundSource)
    }

    //
    // For ordinals
    //

    private fun addMapboxSourceForLevels() {
        // Added empty; changeMapboxSourceForOrdinal fills it when the current ordinal is rendered.
        levelSource = GeoJsonSource("llOrdinalSource")
        llViewModel.mapboxMap.style!!.addSource(levelSource)
    }

    private fun addMapboxSourceForNavigation() {
        // Added empty; the navigation render observers fill it, and removeNavLinesForMainScreen
        // empties it.
        navigationSource = GeoJsonSource("llNavSource")
        llViewModel.mapboxMap.style!!.addSource(navigationSource)
    }

    // Keeps only the features for renderedOrdinal and themes them before setting the source. Lines
    // on other floors are therefore not drawn until that floor is rendered and the lines are
    // rendered again.
    private fun renderNavigationLinesForFeatures(features: List<Feature>) {
        val featureCollection = FeatureCollection.fromFeatures(features)
        val featureCollectionForOrdinal = navigationFeaturesForOrdinal(
            featureCollection,
            llViewModel.renderedOrdinal
        )
        val featureCollectionAfterApplyTheme = applyMapTheme(
            llState(),
            featureCollectionForOrdinal
        )
        navigationSource.setGeoJson(featureCollectionAfterApplyTheme)
    }

    private fun renderNavLinesForDirectionsSummary() {
        // The origin node is derived from the Direct path. getValue throws if no Direct path was
        // calculated.
        val originNavNode = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
            llState(),
            llState().navPathsByNavAccessibilityType.getValue(NavAccessibilityType.Direct)
        )
        val featuresForNavigationLines = mutableListOf<Feature>()
        // Every calculated path is drawn. Only the one for the selected accessibility type is
        // passed true. Example: with Direct and one other type and Direct selected, Direct edges
        // get true and the other path's edges get false.
        llState().navPathsByNavAccessibilityType.forEach { (navAccessibilityType: NavAccessibilityType, navPath: NavPath) ->
            if (llState().navAccessibilityType == navAccessibilityType) {
                featuresForNavigationLines.addAll(convertEdgesToFeatureCollection(originNavNode, navPath, true))
            } else {
                featuresForNavigationLines.addAll(convertEdgesToFeatureCollection(originNavNode, navPath, false))
            }
        }
        renderNavigationLinesForFeatures(featuresForNavigationLines)
    }

    private fun renderNavLinesForRouteGuidance() {
        // Unlike the summary, only the current path is drawn, always with true.
        val currentNavPath = llState().currentNavPath
        val originNavNode = getOriginNavNodeForNavPathOrIfNoneDefaultToOrigin(
            llState(),
            currentNavPath
        )
        val geoJSON = convertEdgesToFeatureCollection(originNavNode, currentNavPath, true)
        renderNavigationLinesForFeatures(geoJSON)
    }

    //
    // Markers
    //

    private fun showMarkersOnMap() {
        // Only markers on the rendered ordinal are drawn. Each bitmap is registered as a style
        // image under a per-marker id. One source and one symbol layer then hold them all, and the
        // layer reads each icon from the feature's custom-marker-image property. When markers
        // exist but none are on this floor, an empty source and layer are still added.
        if (llState().markers.isNotEmpty()) {
            val markersMatchingRenderedLevel = llState().markers.filter { llState().renderedOrdinal == it.ordinal }
            val markersMatchingRenderedLevelFeatures: MutableList<Feature> = markersMatchingRenderedLevel.map { marker ->
                // Register the marker's bitmap with the style so the layer can reference it
                val iconID =  "llMapboxCustomMarkersImageID-" + marker.id
                // Adding an image with an existing id replaces it, so re-showing the same marker
                // reuses its image id.
                llViewModel.mapboxMap.style!!.addImage(
                    iconID,
                    marker.bitmap
                )
                createFeatureForCustomMarker(marker, iconID)
            }.toMutableList()
            llViewModel.mapboxMap.style!!.addSource(
                GeoJsonSource(
                    "llCustomMarkersSource",
                    FeatureCollection.fromFeatures(markersMatchingRenderedLevelFeatures)
                )
            )
            // Allowing overlap and ignoring placement make every marker draw even when it collides
            // with labels or other icons.
            llViewModel.mapboxMap.style!!.addLayer(
                SymbolLayer("llCustomMarkersLayer", "llCustomMarkersSource").withProperties(
                    iconImage(
                        Expression.get(
                            Expression.literal("custom-marker-image")
                        )
                    ),
                    iconAllowOverlap(true),
                    iconIgnorePlacement(true)
                )
            )
        }
    }

    // The show-markers observer calls this before showMarkersOnMap, because adding a source or
    // layer whose id is already in the style fails. Matching uses contains on the id, not
    // equality. Registered marker images are not removed here.
    private fun clearMarkersFromMap() {
        // Layers are removed before sources because a source still referenced by a layer cannot be removed.
        val mapboxStyle = llViewModel.mapboxMap.style!!
        val uiLayers = mapboxStyle.layers
        for (uiLayer in uiLayers) {
            if (uiLayer.id.contains("llCustomMarkersLayer")) {
                llViewModel.mapboxMap.style!!.removeLayer(uiLayer)
            }
        }
        for (source in llViewModel.mapboxMap.style!!.sources) {
            if (source.id.contains("llCustomMarkersSource")) {
                llViewModel.mapboxMap.style!!.removeSource(source)
            }
        }
    }

    @Deprecated("")
    fun showMarker(markerID: String, levelID: String, topLeft: LLLatLng, topRight: LLLatLng, bottomRight: LLLatLng, bottomLeft: LLLatLng, bitmap: Bitmap) {
        // Builds the action with showMarkerAction and runs it without popping the back stack.
        publicAPIWrapper(
            false,
            showMarkerAction(topLeft, bottomRight, this@LLLocusMapsFragment, levelID, markerID, bitmap)
        )
    }

    @Deprecated("")
    fun showMarker(markerID: String, levelID: String, position: LLLatLng, bitmap: Bitmap) {
        // Resolves the level's ordinal through findLevelById, then calls the ordinal overload,
        // which goes through publicAPIWrapper a second time.
        publicAPIWrapper(false) {
            val level = findLevelById(llState().venue!!.buildings, levelID)
            showMarker(markerID, level.ordinal, position, bitmap)
        }
    }

    fun showMarker(markerID: String, ordinal: Int, position: LLLatLng, bitmap: Bitmap, onMarkerClickCallback: LLOnMarkerClickListener? = null) {
        // Runs without popping the back stack. The click callback is optional and is passed on to
        // showMarkerWithOrdinalAction.
        publicAPIWrapper(
            false,
            showMarkerWithOrdinalAction(markerID, position, ordinal, bitmap, onMarkerClickCallback, this)
        )
    }

    //
    // Zoom, pan and camera animation handling
    //

    private fun setMapboxCenter(centerLatLng: LatLng, doAnimate: Boolean) {
        // These helpers only queue a change; nothing moves until a timer tick applies it. A null
        // field in the queued change means keep the value the camera has when it is applied.
        setCameraPositionWithBuffering(CameraChanges.CameraPositionChanges(centerLatLng, null, null, doAnimate))
    }

    private fun setMapboxZoom(zoom: Double, doAnimate: Boolean) {
        setCameraPositionWithBuffering(CameraChanges.CameraPositionChanges(null, zoom, null, doAnimate))
    }

    private fun setMapboxFitBounds(cameraBoundsChanges: List<LatLng>, doAnimate: Boolean) {
        // Bounds changes are built only from the points given, without reading the current camera.
        setCameraPositionWithBuffering(CameraChanges.CameraBoundsChanges(cameraBoundsChanges, doAnimate))
    }

    private fun setMapboxHeading(heading: Double, doAnimate: Boolean) {
        setCameraPositionWithBuffering(CameraChanges.CameraHeadingChanges(heading, doAnimate))
    }

    private fun setMapboxCenterAndZoom(centerLatLng: LatLng, zoom: Double, doAnimate: Boolean) {
        setCameraPositionWithBuffering(CameraChanges.CameraPositionChanges(centerLatLng, zoom, null, doAnimate))
    }

    private fun setMapboxCenterAndZoomAndHeading(
        centerLatLng: LatLng,
        zoom: Double,
        heading: Double,
        doAnimate: Boolean
    ) {
        // Sets all three values in one queued change, so they are applied together in a single
        // camera update.
        setCameraPositionWithBuffering(CameraChanges.CameraPositionChanges(centerLatLng, zoom, heading, doAnimate))
    }

    // Producers run on the main thread and the consumer on the Timer thread, so both synchronize
    // on the deque itself. Changes are applied in FIFO order.
    private fun setCameraPositionWithBuffering(cameraChanges: CameraChanges) {
        // Applied later by cameraPositionBufferTimerTask
        synchronized(cameraChangesBuffer) { this.cameraChangesBuffer.add(cameraChanges) }
    }

    // Animates for the same duration as the timer period, so an animation ends about when the next
    // queued change is taken. Without animation it jumps at once. When getCameraPosition yields
    // null, no change is made.
    private fun setCameraPosition(cameraUpdate: CameraUpdate, doAnimate: Boolean) {
        if (doAnimate) {
            llViewModel.mapboxMap.animateCamera(cameraUpdate, llConfig().cameraAnimationDurationMilliseconds.toInt())
        } else {
            cameraUpdate.getCameraPosition(llViewModel.mapboxMap)?.let {
                llViewModel.mapboxMap.cameraPosition = it
            }
        }
    }

    fun llState(): LLState {
        // Throws NullPointerException if the LiveData has no value, so it is usable only once the
        // view model state has been set up.
        return llViewModel.llState.value!!
    }

    //
    // Logic around creating view
    //

    private fun initViewIDs() {
        // Needs the inflated view, so this runs from onViewCreated.
        llMapViewContainer = requireView().findViewById(R.id.llMapViewContainer)
        llLevelStatus = requireView().findViewById(R.id.llLevelStatus)
        llLevelStatusTextView = requireView().findViewById(R.id.llLevelStatusTextView)

        // Init all UI Observers
        myLocationButtonViewController.initViewIDs()
        // The lookups below use childFragmentManager, which requires the fragment to be attached.
        if (!isAdded) {
            throw IllegalStateException("LLLocusMapsFragment must be attached to a FragmentManager")
        }
        // Each container must already hold a fragment implementing LLUIObserver. A missing
        // fragment or a different type makes the cast throw.
        llUIObservers = listOf(
            this,
            childFragmentManager.findFragmentById(R.id.llSearchFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llNavigationInputFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llNavigationSecurityLaneSelectionFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llNavigationNoRouteFoundDialogFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llNavigationDirectionsSummaryFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llNavigationRouteGuidanceFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llLevelsSelectorFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llPOIFragmentContainer) as LLUIObserver,
            childFragmentManager.findFragmentById(R.id.llAboutDialogFragmentContainer) as LLUIObserver
        )
        newMapAvailablePopUpViewController.initViewIDs()
        newMapLoadedPopUpViewController.initViewIDs()
    }

    // Each observer binds to the LiveData of the state value present at call time. That is why
    // showVenue calls this after initLLViewModelState.
    private fun initAllUIObservers() {
        llUIObservers.forEach(LLUIObserver::initUIObservers)
    }

    // Each observer acts only on true, does its map or view work, then dispatches the matching
    // Finish to lower the flag. The camera observers (pan, zoom, heading, fit bounds) dispatch no
    // Finish here; those come from maybeDispatchActionsForCameraIdle after the queued change is
    // applied. Render base map also has none here, because finishInitialization dispatches it
    // after the first render.
    override fun initUIObservers() {
        llViewModel.llState.value!!.isApplyLLUIThemeToLLLocusMapsFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToLLLocusMapsFragmentFinish)
            }
        })
        llViewModel.llState.value!!.isRenderBaseMapInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // No Finish here: RenderBaseMapFinish is dispatched by finishInitialization once
                // the new MapView has rendered.
                renderBaseMap()
            }
        })
        llViewModel.llState.value!!.isMaybeLogMapImpressionAnalyticsEventInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                maybeLogAnalyticsMapImpressionEvent()
                llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventFinish)
            }
        })
        llViewModel.llState.value!!.isRemoveNavigationLinesInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                removeNavLinesForMainScreen()
                llViewModel.dispatchAction(LLAction.RemoveNavigationLinesFinish)
            }
        })
        llViewModel.llState.value!!.isUpdateMainLevelStatusInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Receives the view model as well as the level status views.
                updateLevelStatusMaybe(llViewModel, llLevelStatus, llLevelStatusTextView)
                llViewModel.dispatchAction(LLAction.UpdateMainLevelStatusFinish)
            }
        })
        llViewModel.llState.value!!.isRenderCurrentOrdinalInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Reads the ordinal from the view model at the time the flag rises, not from an
                // action argument.
                changeMapboxSourceForOrdinal(llViewModel.renderedOrdinal)
                llViewModel.dispatchAction(LLAction.RenderCurrentOrdinalFinish)
            }
        })
        llViewModel.llState.value!!.isHighlightPOIsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Requires highlightedPOIs to be set whenever this flag rises.
                desaturateMapAndHighlightPOIs(llState().highlightedPOIs!!)
                llViewModel.dispatchAction(LLAction.HighlightPOIsFinish)
            }
        })
        llViewModel.llState.value!!.isDehighlightPOIsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                dedesaturateMapAndDehighlightPOIs()
                llViewModel.dispatchAction(LLAction.DehighlightPOIsFinish)
            }
        })
        llViewModel.llState.value!!.isHighlightPOIPolygonsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Requires highlightedPOIPolygons to be set whenever this flag rises.
                highlightPOIPolygons(llViewModel.llState.value!!.highlightedPOIPolygons!!)
                llViewModel.dispatchAction(LLAction.HighlightPOIPolygonsFinish)
            }
        })
        llViewModel.llState.value!!.isDehighlightPOIPolygonsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Shares dedesaturateMapAndDehighlightPOIs with the POI dehighlight, so either one
                // resets all rule-driven layer properties.
                dedesaturateMapAndDehighlightPOIs()
                llViewModel.dispatchAction(LLAction.DehighlightPOIPolygonsFinish)
            }
        })
        llViewModel.llState.value!!.isShowMarkersInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Clearing first lets showMarkersOnMap re-add the source and layer under the same
                // ids.
                clearMarkersFromMap()
                showMarkersOnMap()
                llViewModel.dispatchAction(LLAction.ShowMarkersFinish)
            }
        })
        llViewModel.llState.value!!.isHideMarkerInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                clearMarkersFromMap()
                llViewModel.dispatchAction(LLAction.HideMarkersFinish)
            }
        })
        llViewModel.llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                renderNavLinesForDirectionsSummary()
                llViewModel.dispatchAction(LLAction.RenderNavigationDirectionsSummaryMapFinish)
            }
        })
        llViewModel.llState.value!!.isRenderNavigationRouteGuidanceMapInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                renderNavLinesForRouteGuidance()
                llViewModel.dispatchAction(LLAction.RenderNavigationRouteGuidanceMapFinish)
            }
        })
        llViewModel.llState.value!!.isPanInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Queues only; PanFinish comes later from the camera-idle handling.
                setMapboxCenter(llState().panLatLng!!, llState().doAnimateCamera)
            }
        })
        llViewModel.llState.value!!.isZoomInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // The radius is converted to a zoom now, with the current map size, and the zoom
                // is queued.
                setMapboxZoom(convertRadiusToZoomBasedOnState(), llState().doAnimateCamera)
            }
        })
        llViewModel.llState.value!!.isPanAndZoomInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                setMapboxCenterAndZoom(
                    llState().panLatLng!!,
                    convertRadiusToZoomBasedOnState(),
                    llState().doAnimateCamera
                )
            }
        })
        llViewModel.llState.value!!.isPanAndZoomAndSetHeadingInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Pan target, radius and heading are all read when the flag rises, and all must be
                // non-null.
                val panLatLng = llState().panLatLng!!
                val zoom = convertRadiusToZoomBasedOnState()
                val heading = llState().heading!!
                setMapboxCenterAndZoomAndHeading(panLatLng, zoom, heading, llState().doAnimateCamera)
            }
        })
        llViewModel.llState.value!!.isSetHeadingInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Heading must be non-null; the change is queued as a heading-only update.
                setMapboxHeading(llState().heading!!, llState().doAnimateCamera)
            }
        })
        llViewModel.llState.value!!.isFitPOIBoundsInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // The bounds list must be non-null; the camera fit is computed only when the
                // change is dequeued.
                setMapboxFitBounds(llState().zoomBoundsLatLngs!!, llState().doAnimateCamera)
            }
        })
        // The puck is touched only when the location component is activated, which happens after
        // the style loads. A null location disables the puck and hides the follow-me button. A
        // known one enables the puck, pushes the location and may show the button unless the
        // directions summary is shown. The host listener and SetCurrentLocationFinish happen in
        // every case. Example: before the style loads, only the host is notified and the action
        // finishes.
        llViewModel.llState.value!!.isSetCurrentLocationInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                val actions: MutableList<LLAction> = mutableListOf()
                if (llViewModel.mapboxMap.locationComponent.isLocationComponentActivated) {
                    val currentLocation = llState().currentLocation
                    if (currentLocation == null) {
                        setMapboxLocationComponentIsLocationComponentEnabled(false)
                        actions.add(LLAction.HideFollowMeModeButtonStart)
                    } else {
                        setMapboxLocationComponentIsLocationComponentEnabled(true)
                        llViewModel.mapboxMap.locationComponent.forceLocationUpdate(
                            makeLocationFromLatLng(currentLocation.latLng)
                        )
                        if (!llState().isDirectionsSummaryDisplayed) {
                            actions.addAll(actionsForMaybeShowFollowMeModeButton(llState()))
                        }
                    }
                }
                notifyPositionChanged()
                actions.add(LLAction.SetCurrentLocationFinish)
                llViewModel.dispatchMultipleActions(actions)
            }
        })
        llViewModel.llState.value!!.isShowFollowMeModeButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Shows the button and then sets its look from the current followMeMode, so it
                // never appears with an outdated state.
                myLocationButtonViewController.showMyLocationButton()
                myLocationButtonViewController.setMyLocationStateBasedOnFollowMeMode(llState().followMeMode)
                llViewModel.dispatchAction(LLAction.ShowFollowMeModeButtonFinish)
            }
        })
        llViewModel.llState.value!!.isHideFollowMeModeButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Hides the button only; follow-me mode itself is not changed here.
                myLocationButtonViewController.hideMyLocationButton()
                llViewModel.dispatchAction(LLAction.HideFollowMeModeButtonFinish)
            }
        })
        llViewModel.llState.value!!.isSetFollowMeModeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Changes only the button's look; any camera following is handled by other
                // actions.
                myLocationButtonViewController.setMyLocationStateBasedOnFollowMeMode(llState().followMeMode)
                llViewModel.dispatchAction(LLAction.SetFollowMeModeFinish)
            }
        })
        llViewModel.llState.value!!.isTapExternalActionWebSiteInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // The website URL must be set when this flag rises. Without a registered host
                // listener the tap is dropped, but the Finish is still dispatched.
                val externalActionWebSiteURL = llViewModel.llState.value!!.externalActionWebSiteURL!!
                llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(externalActionWebSiteURL)
                llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteFinish)
            }
        })
        llViewModel.llState.value!!.isTapExternalActionPhoneInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // The phone number must be set. It is handed to an optional host listener, and
                // Finish is dispatched either way.
                val externalActionPhoneNumber = llViewModel.llState.value!!.externalActionPhoneNumber!!
                llPublicDI().onPOIPhoneClickedListener?.onPOIPhoneClicked(externalActionPhoneNumber)
                llViewModel.dispatchAction(LLAction.TapExternalActionPhoneFinish)
            }
        })
        llViewModel.llState.value!!.isTapExternalActionMenuInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Menu and shop URLs go to the same onPOIURLClicked listener as the website, so
                // the host cannot tell them apart by callback.
                val externalActionMenuURL = llViewModel.llState.value!!.externalActionMenuURL!!
                llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(externalActionMenuURL)
                llViewModel.dispatchAction(LLAction.TapExternalActionMenuFinish)
            }
        })
        llViewModel.llState.value!!.isTapExternalActionShopInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // The shop URL must be set; it goes to the same URL listener as the website and
                // the menu.
                val externalActionShopURL = llViewModel.llState.value!!.externalActionShopURL!!
                llPublicDI().onPOIURLClickedListener?.onPOIURLClicked(externalActionShopURL)
                llViewModel.dispatchAction(LLAction.TapExternalActionShopFinish)
            }
        })
        llViewModel.llState.value!!.isTapExternalActionExtraButtonInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Wraps the selected POI and the venue in public types for the host handler. Both
                // must be non-null.
                val llPOI = LLPOI(llViewModel.llState.value!!.selectedPOI!!)
                val llVenue = LLVenue(llViewModel.llState.value!!.venue!!)
                llPublicDI().poiExtraButtonHandler?.onExtraButtonClickedListener(llVenue, llPOI)
                llViewModel.dispatchAction(LLAction.TapExternalActionExtraButtonFinish)
            }
        })
        llViewModel.llState.value!!.isChangePositioningEnabledInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Only turning positioning off touches the puck. Turning it on waits for the next
                // SetCurrentLocation to enable the component.
                if (!llViewModel.llState.value!!.isPositioningEnabled) {
                    setMapboxLocationComponentIsLocationComponentEnabled(false)
                }
                llViewModel.dispatchAction(LLAction.ChangePositioningEnabledFinish)
            }
        })
        llViewModel.llState.value!!.isShowNewVenueVersionAvailableInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // The pop-up's click listener, set in initNewMapAvailablePopUp, reloads the venue
                // from the newest version on disk.
                newMapAvailablePopUpViewController.showNewMapAvailablePopUp()
                llViewModel.dispatchAction(LLAction.ShowNewVenueVersionAvailableFinish)
            }
        })
        llViewModel.llState.value!!.isHideNewVenueVersionAvailableInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> {
            if (it) {
                // Hides the pop-up only; no venue reload happens on this path.
                newMapAvailablePopUpViewController.hideNewMapAvailablePopUp()
                llViewModel.dispatchAction(LLAction.HideNewVenueVersionAvailableFinish)
            }
        })
    }

    //
    // Sensor handling related to shaking the phone
    //

    private var sensorAccelerationCurrent = 0f
    private var sensorAccelerationLast = 0f
    // A decaying sum of changes in acceleration magnitude: each event multiplies it by 0.9 and
    // adds the newest change. Example: at rest the magnitude is about 9.8 and the sum fades toward
    // 0. A jump to 25 adds 15.2 and passes 12, and the next reading back at 9.8 gives
    // 15.2×0.9−15.2 ≈ −1.5.
    private var sensorAcceleration = 0f
    // Set only when shake-to-show-about is enabled. onDestroyView touches it only when a listener
    // exists, and a listener exists only in that same case.
    private lateinit var sensorManager: SensorManager
    private var shakeSensorEventListener: SensorEventListener? = null

    // Does nothing unless the config enables showing the about dialog on shake.
    private fun initSensorManager() {
        if (llConfig().doShowAboutOnShake) {
            sensorManager = llConfig().requireApplicationContext()
                .getSystemService(Context.SENSOR_SERVICE) as SensorManager
            // Detecting the user shaking the phone
            val listener = LLFaultTolerantSensorEventListener(SensorListener, { event: SensorEvent? ->
                val values = event!!.values
                val x = values[0]
                val y = values[1]
                val z = values[2]
                sensorAccelerationLast = sensorAccelerationCurrent
                // Magnitude of the acceleration vector, including gravity. Only its change between
                // events feeds the sum.
                sensorAccelerationCurrent = sqrt(x * x + y * y + z * z)
                val  delta = sensorAccelerationCurrent - sensorAccelerationLast
                sensorAcceleration = sensorAcceleration * 0.9f + delta
                // Every event that keeps the sum above 12 dispatches ShowAboutDialogStart again,
                // so one strong shake can dispatch it more than once.
                if (sensorAcceleration > 12) {
                    llViewModel.dispatchAction(LLAction.ShowAboutDialogStart)
                }
            })
            shakeSensorEventListener = listener
            // Registered at normal delay on the default accelerometer and unregistered in
            // onDestroyView.
            sensorManager.registerListener(listener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    //
    // Making clicking on a switch display state of the LLState validator.
    //

    @SuppressLint("VisibleForTests")
    private fun initVisibleForTestingWidgets() {
        // Only acts when the layout contains the test button. Each click hides the result switch,
        // runs the optional validator and shows the switch checked with the result.
        val validateLLStateButton: Button? = requireView().findViewById(R.id.llVisibleForTestingValidateLLState)
        if (validateLLStateButton != null) {
            validateLLStateButton.setOnClickListener(LLFaultTolerantClickListener {
                val validateLLStateSwitch: Switch? = requireView().findViewById(R.id.llVisibleForTestingLLStateValidated)
                validateLLStateSwitch?.visibility = View.GONE
                val validator = llPrivateDI().llStateValidator
                var validated = true // If validator null, then must be running a release build for which we don't validate
                validator?.let {
                    validated = it.validateLLState(llState())
                }
                requireView().findViewById<Switch>(R.id.llVisibleForTestingLLStateValidated)?.let {
                    it.visibility = View.VISIBLE
                    it.isChecked = validated
                }
            })
        }
        val validateMapboxStateButton: Button? = requireView().findViewById(R.id.llVisibleForTestingValidateMapboxState)
        if (validateMapboxStateButton != null) {
            validateMapboxStateButton.setOnClickListener(
                LLFaultTolerantClickListener {
                    // The same flow as the state check, but the validator also receives the map,
                    // the MapView and the view model.
                    val validateMapboxStateSwitch: Switch? = requireView().findViewById(R.id.llVisibleForTestingMapboxStateValidated)
                    validateMapboxStateSwitch?.visibility = View.GONE
                    val validator = llPrivateDI().mapboxStateValidator
                    var validated = true // If validator null, then must be running a release build for which we don't validate
                    validator?.let {
                        validated =
                            it.validateMapboxState(llViewModel.mapboxMap, mapView, llState(), llViewModel)
                    }
                    requireView().findViewById<Switch>(R.id.llVisibleForTestingMapboxStateValidated)?.let {
                        it.visibility = View.VISIBLE
                        it.isChecked = validated
                    }
                }
            )
        }
    }

    //
    // Lifecycle
    //

    override fun onPause() {
        super.onPause()
        // The visibility flag is cleared before the MapView is paused, so the view model sees the
        // fragment as hidden first.
        llViewModel.activityIsVisible = false
        mapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Marks the fragment visible again. The MapView resumes only if one has been created.
        llViewModel.activityIsVisible = true
        mapView?.onResume()
    }

    // Initializes Mapbox with a null token and the Mapbox tile server before any MapView exists,
    // which initMapView needs later. It also sets Mapbox log verbosity from the config. The map
    // itself is not created here.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LLFaultTolerantLambda {
            Mapbox.getInstance(requireContext(), null, WellKnownTileServer.Mapbox)
            mapboxLogging(llConfig().doLogMapbox)
        }
        return inflater.inflate(R.layout.ll_main_fragment, container, false)
    }

    // View lookups come first, because the later steps use those views. The camera timer starts
    // here, so it runs from view creation until onDestroy, whether or not a venue is shown.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            initViewIDs()
            initCameraPositionBuffer()
            initVisibleForTestingWidgets()
            initSensorManager()
            initMyLocationButton()
            initReportMapImpressionDebounceFunction()
            initNewMapAvailablePopUp()
            initNewMapLoadedPopUp()
        }
    }

    override fun onStart() {
        // A MapView created later by showVenue gets its onStart from initMapView instead.
        super.onStart()
        mapView?.let {
            it.onStart()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The MapView's state is forwarded only when one exists.
        super.onSaveInstanceState(outState)
        mapView?.let {
            it.onSaveInstanceState(outState)
        }
    }

    override fun onDestroyView() {
        // Only the shake listener is released with the view; the camera timer and the MapView are
        // torn down in onDestroy.
        super.onDestroyView()
        shakeSensorEventListener?.let { sensorManager.unregisterListener(it) }
        shakeSensorEventListener = null
    }

    override fun onDestroy() {
        // Stops the camera timer and destroys the current MapView.
        super.onDestroy()
        cameraPositionBufferTimerTask?.cancel()
        cameraPositionBufferTimer?.cancel()
        mapView?.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    // The most recent pending location update, kept so a newer call can cancel it.
    private var setCurrentLocationWhenIdle: Job? = null

    // Runs without popping the back stack. A still-pending earlier request is cancelled, then a
    // new coroutine in the view lifecycle scope hands the position and level to
    // setCurrentLocationWhenReady. Rapid updates thus leave at most the latest one pending.
    fun setCurrentLocation(latLng: LLLatLng?, levelID: String?) {
        publicAPIWrapper(false) {
            // Cancel a pending request before launching a new one
            setCurrentLocationWhenIdle?.let { sclwi ->
                if (sclwi.isActive || !sclwi.isCancelled || !sclwi.isCompleted) {
                    Log.d("dorvomex", "setCurrentLocation setCurrentLocationAfterDoneCalculatingNavPath cancelling intermediate request")
                    sclwi.cancel()
                }
            }
            setCurrentLocationWhenIdle = viewLifecycleOwner.lifecycleScope.launch(llFaultTolerantCoroutineExceptionHandler) {
                setCurrentLocationWhenReady(this@LLLocusMapsFragment, latLng, levelID)
            }
        }
    }

    // A sheet counts only while its container is visible; hidden sheets count as positive infinity
    // and never win the min. Example: search sheet top 1200, POI sheet visible at 900, levels
    // hidden, map bottom 1600 gives 900.
    private fun computeEffectiveBottomOfMap(): Float {
        // The lowest visible point of the map not covered by a bottom sheet
        val llSearchFragmentContainer = childFragmentManager.findFragmentById(R.id.llSearchFragmentContainer)!!.view as ViewGroup
        val llLevelsSelectorFragmentContainer = childFragmentManager.findFragmentById(R.id.llLevelsSelectorFragmentContainer)!!.view as ViewGroup
        val llPOIFragmentContainer = childFragmentManager.findFragmentById(R.id.llPOIFragmentContainer)!!.view as ViewGroup
        val searchBottomSheetLayout = llSearchFragmentContainer.findViewById<View>(R.id.llSearchBottomSheetLayout)
        val levelsBottomSheetLayout = llLevelsSelectorFragmentContainer.findViewById<View>(R.id.llLevelSheetLayout)
        val poIViewBottomSheetLayout = llPOIFragmentContainer.findViewById<View>(R.id.llPOIViewBottomSheetLayout)
        val searchBottomSheetTop = if (llSearchFragmentContainer.visibility == View.VISIBLE) searchBottomSheetLayout.top.toFloat() else Float.POSITIVE_INFINITY
        val levelSheetTop = if (llLevelsSelectorFragmentContainer.visibility == View.VISIBLE) levelsBottomSheetLayout.top.toFloat() else Float.POSITIVE_INFINITY
        val poiViewSheetTop = if (llPOIFragmentContainer.visibility == View.VISIBLE) poIViewBottomSheetLayout.top.toFloat() else Float.POSITIVE_INFINITY
        val effectiveBottomOfMap =
            minOf(searchBottomSheetTop, levelSheetTop, poiViewSheetTop, mapView!!.bottom.toFloat())
        return effectiveBottomOfMap
    }

    fun changeMapParams(latLng: LLLatLng?, levelID: String?, zoomRadius: Int?) {
        // All three arguments are nullable. They go to ChangeMapParamsAction, and the back stack
        // is not popped.
        publicAPIWrapper(
            false,
            ChangeMapParamsAction(latLng, zoomRadius, levelID, this)
        )
    }

    // A click reloads the current venue through showVenue with the newest asset version on disk
    // and the same venue files. It then shows the map-loaded pop-up. A missing version on disk
    // makes the non-null assertion throw.
    private fun initNewMapAvailablePopUp() {
        newMapAvailablePopUpViewController.init()
        newMapAvailablePopUpViewController.setNewMapAvailablePopUpClickListener(
            LLFaultTolerantClickListener {
                val venue = llState().venue!!
                val assetVersion = loadNewestAssetVersionOnDisk(llConfig().requireAccountID(), venue.id)!!
                showVenue(venue.id, assetVersion, venue.venueFiles)
                newMapLoadedPopUpViewController.showNewMapLoadedPopUp()
            }
        )
    }

    private fun initNewMapLoadedPopUp() {
        newMapLoadedPopUpViewController.init()
        // Its only job is to let the user dismiss the pop-up.
        newMapLoadedPopUpViewController.setNewMapLoadedPopUpClickListener(
            LLFaultTolerantClickListener {
                newMapLoadedPopUpViewController.hideNewMapLoadedPopUp()
            }
        )
    }

    // Turns follow-me mode on and adds the actions that may move the camera to the current
    // location, all in one dispatch.
    private fun initMyLocationButton() = myLocationButtonViewController.setMyLocationClickListener(
        LLFaultTolerantClickListener {
            Log.d("dorvomex", "Will dispatch SetFollowMeModeStart(true) from setMyLocationClickListener")
            val actions: MutableList<LLAction> = mutableListOf()
            actions.add(LLAction.SetFollowMeModeStart(true))
            actions.addAll(
                actionsForMaybeFollowMeMode(
                    llViewModel.llState.value!!,
                    true,
                    llViewModel.llState.value!!.currentLocation,
                    llViewModel.mapboxMap.cameraPosition,
                    true
            ))
            llViewModel.dispatchMultipleActions(
                actions
            )
        }
    )

    //
    // UI theme handling
    //

    private fun applyLLUITheme() {
        // Requires a theme in state. It is applied to the level status views and the three view
        // controllers; the child fragments theme themselves.
        val llState = llViewModel.llState.value!!
        val llUITheme = llState.llUITheme!!
        applyLLUIThemeToLevelStatus(llUITheme, llLevelStatus, llLevelStatusTextView)
        myLocationButtonViewController.applyLLUITheme(llUITheme)
        newMapAvailablePopUpViewController.applyLLUITheme(llUITheme)
        newMapLoadedPopUpViewController.applyLLUITheme(llUITheme)
    }

    //
    // Navigation lines
    //

    private fun removeNavLinesForMainScreen() {
        // Clears the lines by setting an empty collection rather than removing the navigation
        // source.
        renderNavigationLinesForFeatures(listOf())
    }

    private fun renderBaseMap() {
        // Needs the MapView that showVenue creates before it dispatches InitializeStart.
        // initMapboxMap then runs once the map is ready.
        mapView!!.getMapAsync(LLFaultTolerantOnMapReadyCallback { mapbox: MapboxMap ->
            initMapboxMap(mapbox)
        })
    }

    private fun showDirectionsSummaryOrDirections(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>,
        calculateNavPathAction: LLAction.CalculateNavPathStart
    ) {
        // Pops to the main screen first. The two public direction methods differ only in which
        // CalculateNavPathStart action they pass.
        publicAPIWrapper(
            true,
            showDirectionsSummaryOrDirectionsAction(
                originNavigationPoint,
                this@LLLocusMapsFragment,
                destinationNavigationPoint,
                accessibilityType,
                selectedQueueSubtypes,
                calculateNavPathAction
            )
        )
    }

    // Throws until the state is initialized. With doPopBackStack, the keyboard is hidden and the
    // function runs only after the back stack is popped, so the public call returns before the
    // work happens. Otherwise the function runs synchronously. Example: showPOI during route
    // guidance first returns to navigation input, then to the main screen, then selects the POI.
    private fun publicAPIWrapper(doPopBackStack: Boolean, publicAPIFunction: () -> Unit) {
        if (!llState().isInitialized) {
            throw IllegalStateException("LLLocusMapsFragment should not be called until LLDependencyInjector.onInitializationProgressListener receives fractionComplete equal to PROGRESS_BAR_FRACTION_FINISH")
        } else {
            if (doPopBackStack) {
                hideKeyboard(requireView())
                popBackStackBackToMainScreen(publicAPIFunction)
            } else {
                publicAPIFunction()
            }
        }
    }

    fun showPOI(poiID: String) {
        publicAPIWrapper(
            true
        ) {
            // The POI list must be loaded. The actions are computed after popping, with the camera
            // position at that moment.
            val pois = llState().pois!!
            val poi = findPOIByPOIID(pois, poiID)
            val selectPOIActions = actionsForPOISelected(
                poi,
                llViewModel,
                llViewModel.mapboxMap.cameraPosition,
                null,
                false
            )
            llViewModel.dispatchMultipleActions(selectPOIActions)
        }
    }

    @Deprecated("")
    fun loadVenue(venueIDToLoad: String, assetVersionToDownload: String, venueFilesToDownload: LLVenueFiles) {
        // Kept as an alias that forwards unchanged to showVenue.
        showVenue(venueIDToLoad, assetVersionToDownload, venueFilesToDownload)
    }

    // Not wrapped in publicAPIWrapper, since it starts initialization. The order matters: reset
    // state, start polling, build a new MapView, re-register observers on the new state, then
    // dispatch InitializeStart. The observers and the MapView must exist before that action raises
    // the render-base-map flag.
    fun showVenue(venueID: String, assetVersionToDownload: String, venueFilesToDownload: LLVenueFiles) {
        val venueIDLowerCase = venueIDToLowerCase(venueID)
        llViewModel.initLLViewModelState()
        llViewModel.maybeBeginPollingForDynamicPOIs()
        initMapView()
        initAllUIObservers()
        llViewModel.dispatchAction(LLAction.InitializeStart(venueIDLowerCase, assetVersionToDownload, venueFilesToDownload))
    }

    fun setPositioningEnabled(isEnabled: Boolean) {
        // Runs without popping the back stack, through SetPositioningEnabledAction.
        publicAPIWrapper(
            false,
            SetPositioningEnabledAction(isEnabled, this)
        )
    }

    @Deprecated("")
    fun showDirections(
        originPOIID: String,
        destinationPOIID: String,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        // Wraps POI ids as navigation points. It goes through publicAPIWrapper twice: the second
        // pop loop finds nothing left and runs at once.
        publicAPIWrapper(true) {
            showDirections(
                LLNavigationPointForPOI(originPOIID),
                LLNavigationPointForPOI(destinationPOIID),
                accessibilityType,
                selectedQueueSubtypes
            )
        }
    }

    fun showDirections(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        // Passes the route guidance variant of the nav path calculation.
        showDirectionsSummaryOrDirections(
            originNavigationPoint,
            destinationNavigationPoint,
            accessibilityType,
            selectedQueueSubtypes,
            LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart
        )
    }

    fun showDirectionsSummary(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        // Passes the directions summary variant of the nav path calculation.
        showDirectionsSummaryOrDirections(
            originNavigationPoint,
            destinationNavigationPoint,
            accessibilityType,
            selectedQueueSubtypes,
            LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart
        )
    }

    fun overrideMapBadge(poiID: String, bitmap: Bitmap) {
        // Runs without popping the back stack, through OverrideMapBadgeAction.
        publicAPIWrapper(false, OverrideMapBadgeAction(poiID, this, bitmap))
    }

    //
    // Camera changes waiting in cameraChangesBuffer
    //

    sealed class CameraChanges {
        /**
         * Chooses, at apply time in setCameraPosition, between animateCamera for the configured
         * duration and an immediate jump.
         */
        abstract val doAnimate: Boolean

        /**
         * A null field leaves that camera value as it is when the change is dequeued; heading maps
         * to bearing.
         */
        data class CameraPositionChanges(
            val target: LatLng?,
            val zoom: Double?,
            val heading: Double?,
            override val doAnimate: Boolean
        ) : CameraChanges()

        /**
         * Changes only the bearing, leaving target and zoom as they are.
         */
        data class CameraHeadingChanges(
            val heading: Double,
            override val doAnimate: Boolean
        ) : CameraChanges()

        /**
         * The camera fit comes from these points alone, through createCameraUpdateFromLatLngs.
         */
        data class CameraBoundsChanges(
            val latLngs: List<LatLng>,
            override val doAnimate: Boolean
        ) : CameraChanges()
    }

}
