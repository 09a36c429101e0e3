/*
 * Provides ParkingAvailabilityArgs to the dependency graph. It reads the availability fragment's
 * navigation arguments and copies the parcel's original booking, dates and promo code.
 */
package com.selnolin.parking.availability

import availabilityargs.ParkingAvailabilityFragmentArgs
import androidx.navigation.fragment.navArgs
import app.parking.search.ParkingAvailabilityArgs
import dagger.Module
import dagger.Provides

@Module
object ParkingAvailabilityFragmentModule {

  @Module
  interface Bindings {

    companion object {

      @Provides
      fun provideArgs(fragment: ParkingAvailabilityFragment): ParkingAvailabilityArgs {
        // Each field is read with a safe call, so a null parcel gives arguments with all four
        // values null.
        val args by fragment.navArgs<ParkingAvailabilityFragmentArgs>()
        return ParkingAvailabilityArgs(
          originalBooking = args.parcel?.originalBooking,
          entryDateTime = args.parcel?.entryDateTime,
          exitDateTime = args.parcel?.exitDateTime,
          promoCode = args.parcel?.promoCode
        )
      }
    }
  }
}
