package com.dorvomex.sdk.llprivate

import android.util.Log
import androidx.lifecycle.b_2
import com.dorvomex.sdk.llprivate.LLAction.*

class LLViewModel : b_2() {
    private val dispatchMultipleActions: (List<LLAction>) -> Unit
    private val cacheNavEdgesFilteredFunction: (Map<String, List<NavEdge>>) -> Unit

    private suspend fun calculateNavPathAndNavSegmentsSideEffect(llAction: LLAction) {
        if(llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart
            || llAction == LLAction.CalculateNavPathForDirectionsSummaryStart
            || llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart
            || llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart) {

            val navAccessibilityTypes = if(llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart && llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart) {
                arrayOf(llState.value!!.navAccessibilityType)
            } else {
                NavAccessibilityType.values()
            }.asList()
            val defaultNavPathsByNavAccessibilityType = navAccessibilityTypes.map { it to EMPTY_NAV_PATH } .toMap()
            val llState1 = llState.value!!
            val start = llState1.origin
            val end = llState1.destination
            val (navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType) =
                if(start == null || end == null) {
                    // Without both an origin and a destination, every accessibility type maps to
                    // EMPTY_NAV_PATH and the segment map is empty. The Finish handlers below then
                    // see no segments for any type.
                    defaultNavPathsByNavAccessibilityType to emptyMap<NavAccessibilityType, List<NavSegment>>()
                } else {
                    // Loading the nav graph can update llState, so the state is read again on the
                    // next line rather than reusing llState1.
                    val (nodes, neighborBranches) = lazyLoadNavGraphIntoLLState(llState1.pois!!)
                    val updatedLLState = llState.value!!
                    // Security lane selection searches across every queue subtype of the venue,
                    // while the other flows use only the subtypes the user has already selected.
                    val allQueueSubtypesByType1 = if(llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart) {
                        allQueueSubtypesByType(updatedLLState)
                    } else {
                        updatedLLState.selectedQueueSubtypes
                    }

                    val shortestPathsByNavAccessibilityType = findShortestPathsForQueueSubtypesAndAccessibilityTypes(navAccessibilityTypes = navAccessibilityTypes, navNodes = nodes, navEdges = neighborBranches, navEdgesFiltered = updatedLLState.navEdgesFiltered, start = updatedLLState.origin!!, ends = listOf(updatedLLState.destination!!), selectedQueueSubtypesByType = allQueueSubtypesByType1, cacheNavEdgesFilteredFunction = cacheNavEdgesFilteredFunction)

                    val navPathsByNavAccessibilityType = shortestPathsByNavAccessibilityType.mapValues {
                            // This assumes the search returned a path to the destination for every
                            // accessibility type; a missing entry throws here instead of yielding
                            // an empty path.
                            it.value[llState.value!!.destination!!]!!
                        }
                    val navSegmentsByNavAccessibilityType = deriveNavSegmentsFromNavPaths(llState.value!!.origin!!, llState.value!!.destination!!, navAccessibilityTypes, navPathsByNavAccessibilityType)
                    navPathsByNavAccessibilityType to navSegmentsByNavAccessibilityType
                }

            val requestMinimizedAction = when {
                llAction == LLAction.CalculateNavPathForNavigationSecurityLaneSelectionStart -> CalculateNavPathForNavigationSecurityLaneSelectionFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                llAction == LLAction.CalculateNavPathForDirectionsSummaryStart -> CalculateNavPathForDirectionsSummaryFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                llAction == LLAction.CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIStart -> CalculateNavPathForDirectionsSummaryForShowDirectionsSummaryAPIFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                llAction == LLAction.CalculateNavPathForRouteGuidanceForShowDirectionsAPIStart -> CalculateNavPathForRouteGuidanceForShowDirectionsAPIFinish(navPathsByNavAccessibilityType = navPathsByNavAccessibilityType, navSegmentsByNavAccessibilityType = navSegmentsByNavAccessibilityType)
                else -> throw IllegalStateException("Wrong action type |$llAction| for calculateNavPathAndNavSegments")
            }
            // Each Start action produces its matching Finish action carrying the computed paths
            // and segments. The Finish variants are handled by the branches below.
            dispatchAction(requestMinimizedAction)
        } else if(llAction is LLAction.CalculateNavPathForNavigationSecurityLaneSelectionFinish) {
            val llState1 = llState.value!!
            // The order of these checks matters. A missing route wins over everything else. A
            // venue with no queue types never shows lane selection. A Show Directions API call
            // goes straight to route guidance. Lane selection is offered only when some path
            // passes a security checkpoint.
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
                // HideNavigationInputStart is placed first so the input is hidden before the route
                // guidance actions are dispatched.
                listOf(HideNavigationInputStart) + actionsForProceedingToRouteGuidance(llState1)
            }
            dispatchMultipleActions.invoke(postCalculationActionList)
        } else {
            // Only the four Start actions and their Finish counterparts are accepted here;
            // anything else is a routing error.
            throw IllegalArgumentException("Unhandled action |$llAction| in calculateNavPathAndNavSegmentsSideEffect")
        }
    }

    private suspend fun calculateWalkTimesSideEffect(llAction: LLAction) {
        when (llAction) {
            is CalculateWalkTimesStart -> {
                val origin = llState.value!!.currentLocation
                // With no current location, no walk times can be computed, yet Finish is still
                // dispatched with an empty map so the views refresh.
                val transitTimes = origin?.let {
                    addTransitTimeToLLLocations(it, llAction.llLocations)
                } ?: emptyMap()
                dispatchAction(CalculateWalkTimesFinish(
                        llLocationsToWalkTimes = transitTimes
                ))
            }
            is CalculateWalkTimesFinish -> {
                val actions = arrayListOf<LLAction>()
                val gottenVia = llState.value!!.selectedPOI
                val selectedPOI = gottenVia
                if(selectedPOI != null) {
                    // The selected POI view is rebuilt so it picks up the new walk times. Queue
                    // info is not carried over and the parking garage is hidden.
                    actions.add(PopulatePOIViewStart(
                            poi = selectedPOI,
                            dataQueueInfo = null,
                            isParkingGarageShown = false
                    ))
                }
                // Search results are refreshed every time, whether or not a POI is selected.
                actions.addAll(actionsForUpdateSearchViewResults(llState.value!!.isNavigationInputDisplayed))
                dispatchMultipleActions(actions)
            }
            else -> throw IllegalArgumentException("Unhandled action |$llAction| in handling of calculateWalkTimesSideEffect")
        }
    }

    private suspend fun changeLevelsSideEffect() {
        // Nothing is rendered until a level is selected.
        if(llState.value!!.selectedLevel == null) {
            // nothing to render until a level is selected
        } else {
            renderOrdinal(llState.value!!.renderedOrdinal)
            val actions = arrayListOf<LLAction>()
            val currentLocation = llState.value!!.currentLocation
            // Follow-me mode may be turned off only when the user's location is on a level other
            // than the one selected and route guidance is not showing.
            if (currentLocation != null && currentLocation.level != llState.value!!.selectedLevel && !llState.value!!.isRouteGuidanceDisplayed) {
                Log.d("dorvomex", "changeLevelsSideEffect, will call actionsForMaybeTurningOffFollowMeMode currentLocation.level=|${currentLocation.level.toString()}| llState.value!!.selectedLevel=|${llState.value!!.selectedLevel}|")
                actions.addAll(
                        actionsForMaybeTurningOffFollowMeMode(changeLevelsViewModel = this)
                )
            }
            // Exactly one level-status update is appended, after any follow-me actions: the
            // navigation variant during route guidance, the main one otherwise.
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
}
