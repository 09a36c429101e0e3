/*
 * Turns each booking screen callback into a navigation action from LandingFragmentDirections, run
 * on the host fragment's NavController. Content links go one of two ways. Internal links navigate
 * inside the app, to either the ticket list or a generic content page chosen by page id. External
 * links open through UrlLauncher using the fragment's context.
 */
package com.selnolin.parking.landing

import browser.UrlLauncher
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import booking.ui.BookingActionListener
import com.selnolin.dalrator.genericcontent.model.GenericContentPageId
import com.selnolin.parking.booking.model.Booking
import com.jalsanix.dap.core.domain.genericcontent.entity.ExternalLink
import com.jalsanix.dap.core.domain.genericcontent.entity.GenericContentLink
import com.jalsanix.dap.core.domain.genericcontent.entity.InternalLink

class GenericContentNavigator(
    private val fragment: Fragment
) : BookingActionListener {

    /**
     * Looked up from the fragment on every access rather than cached, so it always uses the
     * fragment's current NavController; findNavController throws if the fragment is not hosted in
     * a navigation graph.
     */
    private val navController: NavController get() = fragment.findNavController()

    /**
     * Navigates to parking availability as an overlay with no parcel, so the destination receives
     * a null "parcel" argument and isOverlay true.
     */
    override fun onBackPressed() = navController
        .navigate(LandingFragmentDirections.toParkingAvailability(isOverlay = true))

    override fun onRefresh() = navController
        .navigate(LandingFragmentDirections.toParkingOverview())

    override fun onShowHistory() {
        // Opens login with both isBookingFlow and isOverlay set to true.
        navController
            .navigate(LandingFragmentDirections.toLogin(true, true))
    }

    override fun onBookingClicked(booking: Booking) = navController
        .navigate(LandingFragmentDirections.toBookingDetails(booking))

    override fun onScanClicked() = navController
        .navigate(LandingFragmentDirections.toHelp())

    override fun onContentLinkClicked(contentLink: GenericContentLink) {
        when (contentLink) {
            is InternalLink -> navigateToInternalLink(contentLink)
            is ExternalLink -> fragment.context?.let {
                UrlLauncher.launch(it, contentLink.link)
            }
        }
    }

    private fun navigateToInternalLink(internalLink: InternalLink) {
        // The live availability page id opens live parking availability (the ticket list action)
        // instead of a generic content page; any other id opens as generic content.
        if (internalLink.link == GenericContentPageId.LiveParkingAvailabilityPage.id) {
            navController.navigate(LandingFragmentDirections.toTicketList())
        } else {
            navController
                .navigate(LandingFragmentDirections.toGenericContent(internalLink.link))
        }
    }
}
