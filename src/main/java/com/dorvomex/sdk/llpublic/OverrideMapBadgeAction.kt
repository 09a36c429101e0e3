/*
 * Adds the bitmap to the current map style under an ID derived from the POI ID, then points the
 * POI at that ID and starts custom badge display; this needs a loaded style.
 */
package com.dorvomex.sdk.llpublic

import android.graphics.Bitmap
import com.dorvomex.sdk.llprivate.mapboxImageID
import com.dorvomex.sdk.llprivate.overrideMapBadgeInternal

internal class OverrideMapBadgeAction(private val poiID: String, private val fragment: LLLocusMapsFragment, private val bitmap: Bitmap) : () -> Unit {
    override fun invoke() {
        val id = mapboxImageID(poiID)
        fragment.llViewModel.mapboxMap.style!!.addImage(id, bitmap)
        overrideMapBadgeInternal(fragment.llViewModel, poiID, id)
        fragment.llViewModel.dispatchActionShowCustomBadgesStart()
    }
}
