package com.dorvomex.sdk.llprivate

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model that owns the reducer for every LLAction. Each Start/Finish pair usually toggles
 * one MutableLiveData "InProgress" flag in llState, so observers can react to the operation
 * beginning and ending. Slow or asynchronous work is launched in viewModelScope, which is
 * cancelled when the view model is cleared.
 */
internal class LLViewModel : ViewModel() {

  /**
   * Applies one action to llState and starts any side effects it needs. It runs on the caller's
   * thread; the launched coroutines run on the viewModelScope dispatcher. It assumes llState.value
   * is already set, because every branch dereferences it with !!. Dispatching a Start or Finish
   * action that no branch handles throws IllegalArgumentException.
   */
  fun dispatchAction(llAction: LLAction) {

    Log.d("dorvomex", "llState management: reduce |${llAction.javaClass.simpleName}|")

    // The async listener hears about a Start before its state change is applied, so the state it
    // observes still reflects the previous step.
    if (llAction is LLActionStart) {
      llPrivateDI().onAsyncEventListener?.onStart(llAction)
    }

    when {

      // Clears the initialized flag and stores the venue and download parameters before launching
      // initializeSideEffect, which reads them from llState. Reversing the order would let the
      // side effect see the values from an earlier load.
      llAction is LLAction.InitializeStart -> {
        llState.value!!.initialized = false
        llState.value!!.venueIDToLoad = llAction.venueIDToLoad
        llState.value!!.assetVersionToDownload = llAction.assetVersionToDownload
        llState.value!!.venueFilesToDownload = llAction.venueFilesToDownload
        // Every coroutine here is launched with llFaultTolerantCoroutineExceptionHandler, so an
        // exception in a side effect goes to that handler and does not surface as a crash of
        // dispatchAction.
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          initializeSideEffect()
        }
      }

      // The venue-load analytics event is logged only after initialized is set to true, so the
      // event fires once loading has completed.
      llAction == LLAction.InitializeFinish -> {
        llState.value!!.initialized = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsVenueLoadEventSideEffect()
        }
      }

      llAction is LLAction.SetLLUITheme -> llState.value!!.llUITheme = llAction.llUITheme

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

      llAction is LLAction.SetCustomActionsStart -> {
        llState.value!!.customActions = llAction.customActions
        llState.value!!.isSetCustomActionsInProgress.value = true
      }
      llAction == LLAction.SetCustomActionsFinish -> {
        llState.value!!.isSetCustomActionsInProgress.value = false
      }

      // Progress updates are forwarded directly to the public listener and change no state. If no
      // listener is registered, they are dropped.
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

      llAction == LLAction.PrepareInBackground -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          prepareInBackgroundSideEffect()
        }
      }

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

      // The per-level map is copied, changed and then assigned back, never mutated in place. The
      // state therefore receives a new map instance, and any earlier reference to the old map
      // keeps its previous contents. For example, a map holding levels A and B plus a new entry
      // for C becomes a fresh map with A, B and C, while the old map still holds only A and B.
      llAction is LLAction.SetMapboxFeatureCollectionForLevel -> {
        val tempMap = llState.value!!.mapboxFeatureCollectionForLevel.toMutableMap()
        tempMap[llAction.level] = llAction.mapboxFeatureCollectionForLevel
        llState.value!!.mapboxFeatureCollectionForLevel = tempMap
      }

      llAction is LLAction.SetCategoryToBitmap ->
        llState.value!!.categoryToBitmap = llAction.categoryToBitmap

      // Each new venue resets renderedOrdinal to the venue's defaultOrdinal, so a level chosen for
      // an earlier venue does not carry over.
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

      // visibleEntityIDs is stored before the analytics coroutine is launched, because
      // logAnalyticsMapImpressionEventSideEffect takes no arguments and reads the IDs from
      // llState.
      llAction is LLAction.LogMapImpressionAnalyticsEvent -> {
        llState.value!!.visibleEntityIDs = llAction.visibleEntityIDs
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsMapImpressionEventSideEffect()
        }
      }

      llAction is LLAction.SetPOIs -> {
        llState.value!!.pois = llAction.pois
        // poisByID is rebuilt from the same list on every SetPOIs, which keeps the list and its
        // index consistent with each other.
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
      // levelsSelectorDisplayed becomes true only when showing finishes. Hiding, by contrast,
      // clears it at the start, so the selector counts as hidden for the whole hide animation.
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
      // maximizedSearchScreenDisplayed mirrors the level-selector rule: it is set true when
      // maximizing finishes, and set false as soon as minimizing starts.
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

      // The Set* search-view actions update only the displayed flag and toggle no InProgress flag.
      // They are not Start or Finish actions, so the async listener is not notified.
      llAction == LLAction.SetSearchViewMaximized -> {
        llState.value!!.maximizedSearchScreenDisplayed = true
      }

      llAction == LLAction.SetSearchViewHalfExpanded ||
        llAction == LLAction.SetSearchViewMinimized -> {
        llState.value!!.maximizedSearchScreenDisplayed = false
      }

      llAction is LLAction.SetSearchInputFocused ->
        llState.value!!.searchInputFocused = llAction.isFocused

      // preventSearchSideEffect is held only for the duration of one SetQuery. SetQueryFinish
      // always resets it to false, so the suppression cannot outlive the query that requested it.
      llAction is LLAction.SetQueryStart -> {
        llState.value!!.query = llAction.query
        llState.value!!.preventSearchSideEffect = llAction.preventSearchSideEffect
        llState.value!!.isSetQueryInProgress.value = true
      }
      llAction == LLAction.SetQueryFinish -> {
        llState.value!!.preventSearchSideEffect = false
        llState.value!!.isSetQueryInProgress.value = false
      }

      // The plain query is overwritten with the proximity query's text, so the search input shows
      // it. proximitySearchSideEffect reads both values from llState.
      llAction is LLAction.ProximitySearchStart -> {
        llState.value!!.proximitySearchQuery = llAction.proximitySearchQuery
        llState.value!!.query = llAction.proximitySearchQuery.query
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          proximitySearchSideEffect()
        }
      }
      // No state change is needed here. The branch exists so that the else branch does not throw,
      // and so that onFinish is still delivered.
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

      // A null level clears selectedBuilding but keeps the current renderedOrdinal.
      // ChangeLevelFinish is dispatched from the coroutine only after changeLevelsSideEffect
      // returns.
      llAction is LLAction.ChangeLevelStart -> {
        llState.value!!.selectedBuilding = llAction.level?.building
        llAction.level?.let {
          llState.value!!.renderedOrdinal = it.ordinal
        }
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          changeLevelsSideEffect()
          // This is a recursive dispatch from inside the coroutine. It runs only after the side
          // effect completes, so the Finish always follows the level change.
          dispatchAction(LLAction.ChangeLevelFinish)
        }
      }
      llAction == LLAction.ChangeLevelFinish -> {}


      // The camera and render operations below each wait until the previous operation of the same kind
      // has finished (polling every 50 ms) before changing the state
      llAction == LLAction.RenderCurrentOrdinalStart -> {
        // The Start action returns immediately. The flag is set later, inside the coroutine, once
        // any earlier render has finished. Observers must therefore react to the flag, not to the
        // dispatch.
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          // The loop polls every 50 ms. Two Starts that both see the flag as false before either
          // sets it can both proceed, because the check and the set are separate steps.
          while (llState.value!!.isRenderCurrentOrdinalInProgress.value!!) {
            delay(50)
          }

          llState.value!!.isRenderCurrentOrdinalInProgress.value = true
        }
      }

      llAction == LLAction.RenderCurrentOrdinalFinish -> {
        llState.value!!.isRenderCurrentOrdinalInProgress.value = false
      }

      // Pan and zoom requests all share panLatLng, zoomRadius, heading and doAnimateCamera. Each
      // camera kind waits only on its own flag, so different kinds running at once can overwrite
      // each other's fields.
      llAction is LLAction.PanStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (llState.value!!.isPanInProgress.value!!) {
            delay(50)
          }

          // pansInProgress counts Starts that have taken effect and is decremented by the matching
          // Finish. With the wait loop above, it moves between 0 and 1 for serialized pans.
          ++llState.value!!.pansInProgress
          llState.value!!.panLatLng = llAction.panLatLng
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isPanInProgress.value = true
        }
      }

      // The Finish waits until the Start's coroutine has actually set the flag to true. A Finish
      // dispatched before its Start has taken effect therefore cannot clear the flag early and
      // leave the Start's values applied afterwards.
      llAction == LLAction.PanFinish -> {

        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          while (!llState.value!!.isPanInProgress.value!!) {
            delay(50)
          }

          --llState.value!!.pansInProgress
          // The camera inputs are cleared before the flag is dropped, so an observer reacting to
          // false already sees a null target.
          llState.value!!.panLatLng = null
          llState.value!!.doAnimateCamera = false
          llState.value!!.isPanInProgress.value = false
        }

      }

      // Zoom follows the same wait, increment, set and flag order as pan.
      llAction is LLAction.ZoomStart -> {
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {


          while (llState.value!!.isZoomInProgress.value!!) {
            delay(50)
          }

          // zoomsInProgress is incremented here and decremented by ZoomFinish after it waits for
          // isZoomInProgress to become true.
          ++llState.value!!.zoomsInProgress
          llState.value!!.zoomRadius = llAction.zoomRadius
          llState.value!!.doAnimateCamera = llAction.doAnimate
          llState.value!!.isZoomInProgress.value = true
        }
      }

      // The Finish waits for the Start to have applied, then clears zoomRadius and doAnimateCamera
      // before clearing the flag.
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

      // The combined pan-and-zoom writes both panLatLng and zoomRadius under its own flag,
      // independent of the separate pan and zoom flags.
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

      // The Finish clears both camera inputs only after its Start has set the flag to true.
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

      // This writes panLatLng, zoomRadius and heading together, and is serialized on its own flag.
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

      // The Finish resets heading to null along with the position and zoom, which returns all
      // three to the no-request state.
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

      // Heading changes wait for any earlier heading change to finish before writing heading and
      // doAnimateCamera.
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

      // The Finish waits for the matching Start to apply, then clears heading before dropping the
      // flag.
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

      // The bounds to fit are stored in zoomBoundsLatLngs, under the fitPOIBoundsInProgress
      // counter and its flag.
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

      // This waits for the Start to take effect, then clears the bounds and the animation flag
      // before signalling completion.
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

      // highlightedPOIs is set when the highlight starts, and DehighlightPOIsStart sets it to
      // null. The Finish actions touch only the InProgress flags.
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

      // Clears both the proximity query and the plain query, so neither survives into the next
      // search.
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

      // The suggestions are merged into recentSearches through maybePrependToRecentSearches, then
      // persisted synchronously by saveRecentSearchesSideEffect on this same call.
      llAction is LLAction.AddSearchSuggestionsToRecentSearches -> {
        llState.value!!.recentSearches = maybePrependToRecentSearches(
          llAction.searchSuggestions,
          llState.value!!.recentSearches
        )
        saveRecentSearchesSideEffect()
      }

      // referrerDirections records which entry point opened navigation input, and the
      // Show-directions API path sets it to null. Opening from a back tap leaves its previous
      // value untouched.
      llAction == LLAction.ShowNavigationInputStart -> {
        recordShowNavigationInput(showNavigationInput = true, showDirectionsAPI = false)
        llState.value!!.referrerDirections = "directionsButton"
        llState.value!!.isShowNavigationInputInProgress.value = true
      }

      llAction is LLAction.ShowNavigationInputFromPOIViewStart -> {
        recordShowNavigationInput(showNavigationInput = true, showDirectionsAPI = false)
        llState.value!!.poiToShowUponReturnToPOIView =
          llAction.poiToShowUponReturnToPOIView
        llState.value!!.referrerDirections = "entityView"
        llState.value!!.isShowNavigationInputFromPOIViewInProgress.value = true
      }

      // A back tap is recorded with showNavigationInput = false, unlike the other entry points,
      // and it does not change referrerDirections.
      llAction == LLAction.ShowNavigationInputFromBackTapStart -> {
        recordShowNavigationInput(showNavigationInput = false, showDirectionsAPI = false)
        llState.value!!.isShowNavigationInputFromBackTapInProgress.value = true
      }

      // This is not a Start action, so no InProgress flag is set and the async listener is not
      // notified.
      llAction == LLAction.ShowNavigationInputForShowDirectionsAPI -> {
        recordShowNavigationInput(showNavigationInput = true, showDirectionsAPI = true)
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

      // A POI is added to recent searches only when it is opened directly. When the view is
      // returning to a POI stored in poiToShowUponReturnToPOIView, that marker is consumed
      // instead, so returning does not add a duplicate entry. Recent searches are saved in both
      // cases.
      llAction is LLAction.PopulatePOIViewStart -> {
        llState.value!!.selectedPOI = llAction.poi
        llState.value!!.isPopulatePOIViewInProgress.value = true
        // poiToShowUponReturnToPOIView is set by ShowNavigationInputFromPOIViewStart and cleared
        // here on first use, so it applies to exactly one return.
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

      // The origin is held in temp before it is overwritten; assigning directly in either order
      // would lose one of the two values. Nulls are swapped as they are.
      llAction == LLAction.SwapOriginAndDestinationStart -> {
        val temp = llState.value!!.origin
        llState.value!!.origin = llState.value!!.destination
        llState.value!!.destination = temp
        llState.value!!.isSwapOriginAndDestinationInProgress.value = true
      }
      llAction == LLAction.SwapOriginAndDestinationFinish ->
        llState.value!!.isSwapOriginAndDestinationInProgress.value = false

      // The old current location is captured before it is replaced, and both values are passed to
      // the analytics coroutine. The coroutine therefore gets the exact pair for this update, even
      // if another SetCurrentLocation arrives before it runs.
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

      // calculateWalkTimesSideEffect receives the action itself, for both the Start and the
      // Finish.
      llAction is LLAction.CalculateWalkTimesStart -> {
        llState.value!!.isCalculateWalkTimesInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          calculateWalkTimesSideEffect(llAction)
        }
      }
      // The new walk times are stored before the side effect is launched, and the flag is cleared
      // synchronously on this call.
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

      // The cached feature collection for the current ordinal is removed before re-rendering, so
      // renderOrdinal rebuilds it with areCustomBadgesShown already updated. The Finish is
      // dispatched only after the render completes.
      llAction == LLAction.ShowCustomBadgesStart -> {
        llState.value!!.areCustomBadgesShown = true
        removeMapboxFeatureCollectionForCurrentOrdinal()
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          renderOrdinal(getRenderedOrdinal())
          dispatchAction(LLAction.ShowCustomBadgesFinish)
        }
      }
      llAction == LLAction.ShowCustomBadgesFinish -> {}


      // This mirrors ShowCustomBadgesStart: the flag is updated, the cache is dropped, the ordinal
      // is re-rendered, and then the Finish is dispatched.
      llAction == LLAction.HideCustomBadgesStart -> {
        llState.value!!.areCustomBadgesShown = false
        removeMapboxFeatureCollectionForCurrentOrdinal()
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          renderOrdinal(getRenderedOrdinal())
          dispatchAction(LLAction.HideCustomBadgesFinish)
        }
      }
      llAction == LLAction.HideCustomBadgesFinish -> {}


      llAction == LLAction.RemoveNavigationLinesStart ->
        llState.value!!.isRemoveNavigationLinesInProgress.value = true
      llAction == LLAction.RemoveNavigationLinesFinish ->
        llState.value!!.isRemoveNavigationLinesInProgress.value = false

      // Every CalculateNavPathStart sets the shared isCalculateNavPathInProgress flag and then a
      // flag specific to its variant. A variant not listed below throws IllegalArgumentException
      // after the shared flag has already been set.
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
            llState.value!!.isCalculateNavPathForNavigationSecurityLaneSelectionInProgress.value = true
            viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
              calculateNavPathAndNavSegmentsSideEffect(llAction)
            }
            // Selected queue subtypes are persisted synchronously alongside launching the path
            // calculation.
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

      // The shared flag is cleared first. Each variant then stores the path through
      // setNavPathAndMaybeToggleNavAccessibilityType and launches its side effect before clearing
      // its own flag.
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


            // This inner check tells apart the two action types accepted by the branch condition,
            // so each clears its own flag. The else cannot be reached unless that condition is
            // widened.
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

          // Only this variant logs a directions analytics event when it finishes. The two
          // coroutines are launched separately, so their order of completion is not fixed.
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

      // Opening the summary resets navSegmentIndex to 0 and records the destination, then the
      // origin, in recent searches when each is a POI. Because entries are prepended, the origin
      // ends up ahead of the destination. Both origin and destination must be non-null here, or
      // the !! throws.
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

      llAction == LLAction.RenderNavigationDirectionsSummaryMapStart -> {
        llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
          logAnalyticsDirectionsEventSideEffect()
        }
      }
      llAction == LLAction.RenderNavigationDirectionsSummaryMapFinish ->
        llState.value!!.isRenderNavigationDirectionsSummaryMapInProgress.value = false

      // navAccessibilityType is flipped to its opposite and then persisted synchronously, so a
      // restart keeps the last toggle.
      llAction == LLAction.ToggleNavAccessibilityStart -> {
        llState.value!!.navAccessibilityType =
          NavAccessibilityType.getOppositeNavAccessibilityType(llState.value!!.navAccessibilityType)
        llState.value!!.isToggleNavAccessibilityInProgress.value = true
        saveNavAccessibilityTypeSideEffect()
      }
      llAction == LLAction.ToggleNavAccessibilityFinish ->
        llState.value!!.isToggleNavAccessibilityInProgress.value = false

      // Every time route guidance opens, it starts again from the first segment.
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

      // The URL stays in llState only between Start and Finish, and the Finish sets it back to
      // null. The phone, shop and menu actions below follow the same rule.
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
        if (llAction is LLActionStart || llAction is LLActionFinish) {
          throw IllegalArgumentException("dispatchAction called on unhandled LLAction |$llAction|")
        }
      }

    }

    // onFinish is sent after the state change, so the listener sees the state that results from
    // the finish. Because an unhandled Finish throws first, no onFinish is sent for it.
    if (llAction is LLActionFinish) {
      llPrivateDI().onAsyncEventListener?.onFinish(llAction)
    }

  }


}
