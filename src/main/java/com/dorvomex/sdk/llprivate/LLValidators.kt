/*
 * Declares callback contracts: a Boolean validator of the state, another of the state with the
 * map, optional view and view model, and a listener of async start and finish actions.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Checks of the state for test builds; a release build has none.
 */
interface LLStateValidator {
    fun validateLLState(llState: LLState): Boolean
}

interface LLMapboxStateValidator {
    fun validateMapboxState(mapboxMap: MapboxMap, mapView: MapView?, llState: LLState, llViewModel: LLViewModel): Boolean
}

/**
 * Hears of every Start action before it is applied and every Finish action after.
 */
interface LLOnAsyncEventListener2 {
    fun onStart(llActionStart: LLActionStart)
    fun onFinish(llActionFinish: LLActionFinish)
}
