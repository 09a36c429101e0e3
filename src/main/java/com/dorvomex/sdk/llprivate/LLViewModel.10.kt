package com.dorvomex.sdk.llprivate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LLViewModel: ViewModel() {
    var activityIsVisible = false
    private var isPollingForDynamicPOIsInProgress = false

    lateinit var llState: MutableLiveData<LLState>
    lateinit var mapboxMap: MapboxMap

    /**
     * Returns true until initLLViewModelState has assigned llState.
     */
    fun llStateIsNotInitialized() : Boolean {
        return !::llState.isInitialized
    }

    // Debounces a batch of dispatched actions
   val dispatchMultipleActions: List<LLAction>.() -> Unit = debounce (
       delayMillis = 100L
   ) { updatePerfLog(::dispatchMultipleActions.name, this, numAPICalls = 0, numPOIs = 0)
        // The reducer runs once per debounced batch, so one LiveData update covers every action in
        // the batch.
        llState.value =  distinctPOIsReducerPureFunction(llState.value!!, this)
   }

    private val debounceLogSearchAnalyticsEventFunction: LLAction.LogSearchAnalyticsEvent.(CoroutineScope) -> Unit = debounce (
        delayMillis = 3000L,
        destinationFunction = llState.value!!.dispatchFunction
    )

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
        // The flag is set before launching, so a second call never starts a second loop. It is
        // never reset, so the loop lasts as long as viewModelScope.
        isPollingForDynamicPOIsInProgress = true
        viewModelScope.launch(llFaultTolerantCoroutineExceptionHandler) {
            while (true) {
                // Check the lateinit state first, because reading llState before
                // initLLViewModelState runs would throw.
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
                // The wait also follows skipped passes, so the first refresh happens right away
                // and later ones at least 15000 ms apart.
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
        // Queries with no text are not logged. Queries with empty results still are.
        if (proximitySearchQuery.query != null) {
            val logSearchAnalyticsEvent = LLAction.LogSearchAnalyticsEvent(
                proximitySearchQuery.requireQuery(),
                searchResultPOIs,
                proximitySearchQuery.searchMethod,
                proximitySearchQuery.isUserInitiated,
                generateAnalyticsEventsTimestamp()
            )
            // With debouncing on, events go through the 3000 ms debounce inside a coroutine. With
            // it off, each event is dispatched at once.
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

    fun getRenderedOrdinal(): Int {
        // Requires initialized state with a non-null value.
        return llState.value!!.renderedOrdinal
    }

    fun getMapboxCenter(): LatLng {
        val target = mapboxMap.cameraPosition.target
        // Returns a new LatLng, so callers do not share the camera's target object.
        return LatLng(target.latitude, target.longitude)
    }

}
