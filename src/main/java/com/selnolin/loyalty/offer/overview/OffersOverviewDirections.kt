/*
 * Builds the navigation directions used from the offers overview: a plain action to home, and an
 * action to parking availability that carries an optional parcel and an overlay flag. The
 * companion factory returns both as NavDirections. The NavController reads actionId and arguments
 * when it navigates, and a new argument Bundle is assembled each time arguments is read.
 */
package com.selnolin.loyalty.offer.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import java.io.Serializable

public class OffersOverviewDirections private constructor() {

    public companion object ActionFactory {
        public fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.actionToHome)

        public fun actionToParkingAvailability(
            parcel: ParkingAvailabilityParcel? = null,
            isOverlay: Boolean = false,
        ): NavDirections = ActionToParkingAvailability(parcel = parcel,
                isOverlay = isOverlay)
    }

    private data class ActionToParkingAvailability(
        public val parcel: ParkingAvailabilityParcel? = null,
        public val isOverlay: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.actionToParkingAvailability

        public override val arguments: Bundle
            @CheckResult get() {
                val result = Bundle()
                // This is checked at runtime. If ParkingAvailabilityParcel implements neither
                // Parcelable nor Serializable, no "parcel" entry is written, but isOverlay is
                // always written.
                if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putParcelable("parcel", parcel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putSerializable("parcel", parcel as Serializable?)
                }
				result.putBoolean("isOverlay", this.isOverlay)
                return result
            }
    }
}
