package com.dorvomex.sdk.llpublic

import android.util.Log
import com.dorvomex.sdk.llprivate.CurrentLocation
import com.dorvomex.sdk.llprivate.actionsForMaybeSettingCurrentLocation
import com.dorvomex.sdk.llprivate.createCurrentLocation
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng
import kotlinx.coroutines.delay

/**
 * Waits until no nav path calculation and no current location change is in progress,
 * then dispatches the actions for setting the current location.
 *
 * @param latLng The current position coordinate.
 * @param levelID The level ID for the current position.
 */
internal suspend fun setCurrentLocationWhenReady(fragment: LLLocusMapsFragment, latLng: LLLatLng?, levelID: String?) {
    // Location is cleared to null unless both coordinate and level are present.
    val currentLocation: CurrentLocation? = if (latLng != null && levelID != null) {
        createCurrentLocation(llLatLngToMapboxLatLng(latLng)!!, findLevelById(fragment.llState().venue!!.buildings, levelID))
    } else {
        null
    }
    Log.d("dorvomex", "setCurrentLocation ${currentLocation.toString()} isCalculateNavPathInProgress=${fragment.llViewModel.llState.value!!.isCalculateNavPathInProgress.value.toString()} isSetCurrentLocationInProgress=${fragment.llViewModel.llState.value!!.isSetCurrentLocationInProgress.value.toString()}")
    // Polls every 50 ms until neither a nav path calculation nor a location change is running, so
    // the new location never overlaps those operations.
    while (true == fragment.llViewModel.llState.value!!.isCalculateNavPathInProgress.value || true == fragment.llViewModel.llState.value!!.isSetCurrentLocationInProgress.value) {
        delay(50)
    }
    Log.d("dorvomex", "setCurrentLocation ${currentLocation.toString()} dispatching actionsForSettingCurrentLocation")
    // Camera position is read after the wait, so it reflects any movement made meanwhile.
    fragment.llViewModel.dispatchMultipleActions(actionsForMaybeSettingCurrentLocation(fragment.llState(), currentLocation, fragment.llViewModel.mapboxMap.cameraPosition))
}
