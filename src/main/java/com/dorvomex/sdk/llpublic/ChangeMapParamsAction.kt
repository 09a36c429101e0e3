/*
 * Turns optional pan, zoom and level parameters into one ordered list of map actions, and
 * dispatches it through the fragment's view model in a single call when invoked.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.LLAction
import com.dorvomex.sdk.llprivate.actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter
import com.dorvomex.sdk.llprivate.findLevelById
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Dispatches the pan and/or zoom action first, followed by the actions for changing the level.
 */
internal class ChangeMapParamsAction(private val latLng: LLLatLng?,
                                     private val zoomRadius: Int?,
                                     private val levelID: String?,
                                     private val fragment: LLLocusMapsFragment): () -> Unit {
    override fun invoke() {
        val changeMapParamsActions = mutableListOf<LLAction>()

        val mapboxLatLng = latLng?.let { ll ->
            LatLng(ll.latitude, ll.longitude)
        }

        // At most one camera action is added: a coordinate and a radius give PanAndZoomStart, a
        // coordinate alone gives PanStart, a radius alone gives ZoomStart, and neither adds
        // nothing.
        if (mapboxLatLng != null && zoomRadius != null) {
            changeMapParamsActions.add(LLAction.PanAndZoomStart(mapboxLatLng, zoomRadius, true))
        } else if (mapboxLatLng != null) {
            changeMapParamsActions.add(LLAction.PanStart(mapboxLatLng, true))
        } else if (zoomRadius != null) {
            changeMapParamsActions.add(LLAction.ZoomStart(zoomRadius, true))
        }

        // This branch needs a loaded venue, since venue is forced non-null; the camera position
        // passed here is read before the pan or zoom above is dispatched.
        levelID?.let { levelId ->
            val currentVenue = fragment.llState().venue!!
            val desiredLevel = findLevelById(currentVenue.buildings, levelId)
            changeMapParamsActions.addAll(actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(fragment.llState(), desiredLevel, fragment.llViewModel.mapboxMap.cameraPosition.target, fragment.llViewModel.mapboxMap.cameraPosition, true, true))
        }

        fragment.llViewModel.dispatchMultipleActions(changeMapParamsActions)
    }
}
