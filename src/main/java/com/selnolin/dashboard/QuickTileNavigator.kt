/*
 * Maps a tapped quick tile type to a navigation action, picking the action that matches the screen
 * the tile sits on. currentPage reads the NavController's current destination and sorts it into
 * dashboard or flight details. Most open functions branch on that page, and any other destination
 * is reported and ignored. Sign-in and loyalty go through navigateFrom with the dashboard id
 * instead. Account and mobile ordering are handed to the hosting MainActivity. Only navigate is
 * public.
 */
package com.selnolin.dashboard

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import com.selnolin.account.overview.OverviewNavigationActions
import com.selnolin.dashboard.model.QuickTileType
import com.selnolin.flights.flightdetails.FlightDetailsNavDirections
import com.selnolin.main.MainActivity
import app.user.domain.IsLoggedInUseCase
import extensions.navigateFrom
import logging.ErrorReporter

class QuickTileNavigator(
    private val fragment: Fragment,
    private val isLoggedIn: IsLoggedInUseCase,
) {
    enum class QuickTilePage {
        Dashboard,
        FlightDetails
    }

    /**
     * An unlisted destination is reported to ErrorReporter and gives null; callers then take their
     * else branch and do nothing.
     */
    private fun currentPage(): QuickTilePage? =
        when (navController().currentDestination?.id) {
            R.id.dashboardFragment -> QuickTilePage.Dashboard
            R.id.flightDetailsFragment -> QuickTilePage.FlightDetails
            else -> {
                ErrorReporter.report("This destination is not supported by quicktiles")
                null
            }
        }

    /**
     * Looked up on each call, so it always uses the fragment's current NavController.
     */
    private fun navController(): NavController = fragment.findNavController()

    /**
     * It does nothing when the fragment is not hosted by MainActivity.
     */
    private fun openAccount() {
        (fragment.activity as? MainActivity)?.openMyAccount()
    }

    /**
     * The login check comes first. A logged-in user goes straight to booking. Otherwise the user
     * goes to login with isBookingFlow set; from flight details isOverlay is false.
     */
    private fun openBookParking() {
        if (isLoggedIn.isLoggedIn())
            when (currentPage()) {
                QuickTilePage.Dashboard -> navController().navigate(
                    DashboardActions.toBookingAction()
                )
                QuickTilePage.FlightDetails -> navController().navigate(
                    DashboardActions.toBookingAction()
                )
                else -> {}
            }
        else {
            when (currentPage()) {
                QuickTilePage.Dashboard ->
                    navController().navigate(
                        DashboardActions.toLogin(
                            isBookingFlow = true,
                        ))
                QuickTilePage.FlightDetails -> navController().navigate(
                    FlightDetailsNavDirections.actionToLogin(
                        isBookingFlow = true,
                        isOverlay = false
                    )
                )
                else -> {}
            }
        }
    }

    private fun openBusWaitTimes() {
        when (currentPage()) {
            QuickTilePage.Dashboard -> navController().navigate(
                DashboardActions.toHomeAction()
            )
            QuickTilePage.FlightDetails -> navController().navigate(
                FlightDetailsNavDirections.actionToHome()
            )
            else -> {}
        }
    }

    /**
     * Unlike the page-based functions, this does not call currentPage, so no error report is made
     * for unlisted destinations.
     */
    private fun openSignIn() {
        navController().navigateFrom(
            resourceId = R.id.dashboardFragment,
            destination = DashboardActions.toLogin())
    }

    private fun openLoyalty() {
        navController().navigateFrom(
            resourceId = R.id.dashboardFragment,
            destination = OverviewNavigationActions.actionToLoyaltyInfo()
        )
    }

    private fun openAirportMap() {
        when (currentPage()) {
            QuickTilePage.Dashboard -> navController().navigate(
                DashboardActions.toMap()
            )
            QuickTilePage.FlightDetails -> navController().navigate(
                FlightDetailsNavDirections.actionToMapFragment()
            )
            else -> {}
        }
    }

    /**
     * Like openAccount, this depends on the host being MainActivity and is silently skipped
     * otherwise.
     */
    private fun openMobileOrdering() {
        (fragment.activity as? MainActivity)?.openMobileOrdering()
    }

    private fun openParkingAvailability() {
        when (currentPage()) {
            QuickTilePage.Dashboard -> navController().navigate(
                DashboardActions.toParkingAvailability()
            )
            QuickTilePage.FlightDetails -> navController().navigate(
                FlightDetailsNavDirections.actionToParkingAvailability()
            )
            else -> {}
        }
    }

    /**
     * The security wait times tile's actions are named for feedback and support; both lead to the
     * security wait times screen.
     */
    private fun openSecurityWaitTimes() {
        when (currentPage()) {
            QuickTilePage.Dashboard -> navController().navigate(
                DashboardActions.toFeedbackAction()
            )
            QuickTilePage.FlightDetails -> navController().navigate(
                FlightDetailsNavDirections.actionToSupport()
            )
            else -> {}
        }
    }

    /**
     * This is the only entry point. For example, BookParking from the dashboard while logged out
     * goes to DashboardActions.toLogin with isBookingFlow = true.
     */
    fun navigate(type: QuickTileType) {
        when (type) {
            QuickTileType.SignInRegister -> openSignIn()
            QuickTileType.MyAccount -> openAccount()
            QuickTileType.LoyaltyProgram -> openLoyalty()
            QuickTileType.BookParking -> openBookParking()
            QuickTileType.ParkingAvailability -> openParkingAvailability()
            QuickTileType.BusWaitTimes -> openBusWaitTimes()
            QuickTileType.SecurityWaitTimes -> openSecurityWaitTimes()
            QuickTileType.AirportMap -> openAirportMap()
            QuickTileType.MobileOrdering -> openMobileOrdering()
        }
    }
}
