/*
 * Maps the live-availability enums to Android colour and string resource IDs, with one function
 * per enum. Each is an exhaustive when expression with no default branch, so adding an enum
 * constant will not compile until it is mapped here.
 */
package com.selnolin.parking.liveavailability

import com.selnolin.R
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier
import com.selnolin.parking.liveavailability.model.LiveParkingState

object LiveAvailabilityResources {

    fun getBackgroundRes(state: LiveParkingState): Int =
        when (state) {
            LiveParkingState.OpenFewSpots ->
                R.color.live_availability_background_few_spots

            // An unknown spot count uses the many-spots background, so missing counts look the
            // same as plenty of space.
            LiveParkingState.OpenManySpots,
            LiveParkingState.OpenUnknownSpots,
                ->
                R.color.live_availability_background_many_spots

            LiveParkingState.FullOrClosed ->
                R.color.live_availability_background_full_or_closed
        }

    fun getForegroundRes(state: LiveParkingState): Int =
        when (state) {
            LiveParkingState.OpenFewSpots ->
                R.color.live_availability_parking_few_spots

            // Uses the same grouping as getBackgroundRes, which keeps foreground and background
            // colours consistent for each state.
            LiveParkingState.OpenManySpots,
            LiveParkingState.OpenUnknownSpots,
                ->
                R.color.live_availability_parking_many_spots

            LiveParkingState.FullOrClosed ->
                R.color.live_availability_parking_full_or_closed
        }

    fun getFilterTitleRes(type: LiveAvailabilityFilterType): Int =
        when (type) {
            LiveAvailabilityFilterType.All -> R.string.CLT_Global_All
            LiveAvailabilityFilterType.Valet -> R.string.CLT_Label_Valet
            LiveAvailabilityFilterType.Deck -> R.string.CLT_Label_Deck
        }

    /**
     * The return type is nullable because Never has no title; callers must handle a tier with no
     * header text.
     */
    fun getTierTitleRes(tier: LiveAvailabilityTier): Int? =
        when (tier) {
            LiveAvailabilityTier.Now -> R.string.CLT_Header_Available_Now
            LiveAvailabilityTier.Later -> R.string.Common_Label_Coming_Soon
            LiveAvailabilityTier.Never -> null
        }
}
