/*
 * ImageView helpers that show an amenity's logo and its accessibility description, and clear both
 * when the amenity is null.
 */
package com.selnolin.zalritor.amenity

import android.widget.ImageView
import app.ui.helpers.getStringFormat
import com.selnolin.poi.model.POIAmenity
import extensions.getDescriptionRes
import extensions.getLogoRes

internal fun ImageView.setAmenityIcon(amenity: POIAmenity?) {
    if (amenity != null) {
        setImageResource(amenity.getLogoRes())
    } else {
        // Clears any earlier icon so a reused view shows nothing for a null amenity.
        setImageDrawable(null)
    }
}

internal fun ImageView.setAmenityContentDescription(amenity: POIAmenity?) {
    contentDescription = amenity?.getDescriptionRes()?.let { context.getStringFormat(it) }
}
