/*
 * Maps each TravelPurpose to its label string resource; with no else branch, a new value needs an
 * entry here.
 */
package ui.extensions

import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.user.model.TravelPurpose

@get:StringRes
val TravelPurpose.textRes: Int
    get() = when (this) {
        TravelPurpose.BUSINESS -> R.string.travel_purpose_business
        TravelPurpose.LEISURE -> R.string.travel_purpose_leisure
    }
