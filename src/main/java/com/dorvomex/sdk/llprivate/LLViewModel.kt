package com.dorvomex.sdk.llprivate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.CoroutineScope

class LLViewModel(application: Application) : AndroidViewModel(application) {

    private var isPollingForDynamicPOIsInProgress = false

    private var activityIsVisible = false

    lateinit var mapboxMap : MapboxMap

    val searchController = SearchController(this)

    lateinit var llState : MutableLiveData<LLState>

    /**
     * Passed into path finding so filtered edges computed there are stored back into llState
     * through an action.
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
     * Calls arriving within 1000 ms of each other collapse, so only the last search event in a
     * burst is logged.
     */
    private val debounceLogSearchAnalyticsEventFunction : (LLAction.LogSearchAnalyticsEvent, CoroutineScope) -> Unit =
        debounceFunctionFactory(
            1000L,
            ::suspendableLogSearchAnalyticsEvent
        )

    /**
     * Actions are dispatched one at a time in list order.
     */
    private val dispatchMultipleActions : (List<LLAction>) -> Unit
    = { llActions : List<LLAction> ->
        llActions.forEach { llAction : LLAction ->
            dispatchAction(llAction)
        }
    }

    private val llSharedPreferences = LLSharedPreferences()

    /**
     * Maps each location to the transit time of the shortest path from [origin] to it.
     */
    private suspend fun addTransitTimeToLLLocations(
        origin: LLLocation,
        llLocations: List<LLLocation>,
    ) : Map<LLLocation, Double> {
        // Throws if llState has no value or its POIs are not loaded yet, so this must only run
        // after POIs are set.
        val (nodes, edges) = lazyLoadNavGraphIntoLLState(llState.value!!.pois!!)
        
        val navEdgesFiltered = llState.value!!.navEdgesFiltered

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
        // Every destination must have an entry in the computed paths; the non-null assertion
        // throws if any location in llLocations is unreachable or was dropped.
        return llLocations.associateWith { destination: LLLocation ->
            shortestNavPathsFromOriginToEachDestination[destination]!!.transitTime()
        }
    }

    fun buildIndicesAndSaveIntoLLState(
        pois: List<POI>,
    ) {
        val llSearchIndices: SearchIndices = buildIndices(pois)
        dispatchAction(LLAction.SetSearchIndices(llSearchIndices))
    }



}
