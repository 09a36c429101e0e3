/*
 * Sends a change-dates request from the booking flow to the parking availability screen. The
 * navigation action is chosen to match the destination now on top. getCurrentPage maps the nav
 * controller's current destination id to a private page enum. navigateTo then uses that page to
 * pick the generated direction and passes the entry and exit times in a parcel. The navigator
 * keeps only the fragment and looks up the nav controller again on each use.
 */
package com.selnolin.parking

import details.PersonalDetailsDirections
import parking.navigation.ParkingNavDirections
import app.navigation.BookingFragmentDirections
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.parking.ChangeDates
import app.payment.ui.BookingNavActions
import com.selnolin.R
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel

class BookingSummaryNavigator (private val fragment: Fragment){

  /**
   * A getter, not a stored value, so each call asks the fragment for its nav controller at that
   * moment.
   */
  private val navController get() = fragment.findNavController()

  private enum class CurrentPage {
    ParkingExtras,
    AddCreditCard,
    SelectCreditCard,
    ParkingProductUpgrade,
    PersonalDetails
  }

  private fun getCurrentPage(): CurrentPage {
    // Any other destination id, or a null current destination, throws IllegalStateException, so
    // handleNavAction works only while one of these five pages is showing.
    return when (navController.currentDestination?.id) {
      R.id.parkingExtrasFragment -> CurrentPage.ParkingExtras
      R.id.addCreditCardFragment -> CurrentPage.AddCreditCard
      R.id.selectCreditCardFragment -> CurrentPage.SelectCreditCard
      R.id.parkingProductUpgradeFragment -> CurrentPage.ParkingProductUpgrade
      R.id.personalDetailsFragment -> CurrentPage.PersonalDetails
      else -> throw IllegalStateException("Page is not in valid state for this navigator")
    }

  }

  private fun navigateTo(action: ChangeDates.OpenChangeDates) {
    val parcel = ParkingAvailabilityParcel(
      entryDateTime = action.entryDateTime,
      exitDateTime = action.exitDateTime
    )
    // ParkingExtras and ParkingProductUpgrade use the same direction. Because this when covers the
    // enum exhaustively, adding a page to the enum requires a branch here.
    val navDirection = when (getCurrentPage()) {
      CurrentPage.ParkingExtras -> ParkingNavDirections.actionToParkingAvailability(parcel)
      CurrentPage.AddCreditCard -> BookingFragmentDirections.actionToParkingAvailability(parcel)
      CurrentPage.SelectCreditCard -> BookingNavActions.toParkingAvailability(parcel)
      CurrentPage.ParkingProductUpgrade -> ParkingNavDirections.actionToParkingAvailability(parcel)
      CurrentPage.PersonalDetails -> PersonalDetailsDirections.actionToParkingAvailability(parcel)
    }
    navController.navigate(navDirection)
  }

  fun handleNavAction(action: ChangeDates){
    when (action) {
      is ChangeDates.OpenChangeDates -> {
        navigateTo(action)
      }
    }.registerForLint
  }
}
