/*
 * Builds the parking landing screen from a list of generic content sections plus three Compose
 * areas: a header greeting, an offers strip and a footer for bookings. All three areas get this
 * fragment, the injected view-model factory and the analytics tracker through composition locals.
 * Each content page the view model emits goes through showContent into the controller that feeds
 * the list. Link taps on that list go back to the view model, and its eventSource events go to the
 * injected navigator. The view model also refreshes bookings every time the fragment starts.
 */
package com.selnolin.parking.landing

import base.BaseFragment
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.parking.ui.ParkingLandingComposables
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme3.setThemedContent
import booking.ui.ParkingTracker
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.dalrator.parking.landing.ParkingLandingViewModel
import com.selnolin.dashboard.DashboardActions
import com.selnolin.databinding.FragmentParkingLandingBinding
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.loyalty.offer.list.horizontal.LoyaltyOfferList
import com.selnolin.main.MainActivity
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import app.content.section.GenericContentPage
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import com.jalsanix.utility.utils.android.extensions.collectIn
import app.genericcontent.ui.SpacingItemDecoration
import javax.inject.Inject

class ParkingLandingFragment : BaseFragment(R.layout.fragment_parking_landing) {
    /**
     * Uses BIND, so it binds to the view already inflated from the layout given to BaseFragment
     * rather than inflating a new one.
     */
    private val ui by viewBinding<FragmentParkingLandingBinding>(CreateMethod.BIND)

    /**
     * The factory lambda only runs when viewModel is first read, so injection must have set
     * viewModelFactory before then.
     */
    private val viewModel: ParkingLandingViewModel by viewModels {
        viewModelFactory
    }

    @Inject
    lateinit var tracker: ParkingTracker

    @Inject
    lateinit var navigator: GenericContentNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * One controller serves the list: onViewCreated attaches it, showContent feeds it, and
     * startListening routes its link taps.
     */
    @Inject
    lateinit var genericContentController: GenericContentController

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * A null page, or a page without sections, returns early and leaves the list showing the last
     * sections it was given.
     */
    private fun showContent(genericContentPage: GenericContentPage?) {
        val sections = genericContentPage?.sections ?: return
        genericContentController.setData(sections)
    }

    private fun setupBookings() {
        ui.footer.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                ParkingLandingComposables.landingContent()
            }
        }
    }

    /**
     * Uses a Tier greeting for the "parking" screen. An account-entry tap opens login as an
     * overlay. The sign-in callback does nothing when the host activity is not a MainActivity.
     */
    private fun setupGreeting() {
        ui.header.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this@ParkingLandingFragment,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker
            ) {
                (LoyaltyGreeting(
                    greetingType = LoyaltyGreetingType.Tier,
                    screenName = "parking",
                    onAccountEntryTap = { findNavController().navigate(DashboardActions.toLogin(isOverlay = true)) },
                    navigateToLogin = { (activity as? MainActivity)?.startSignIn() },
                ))
            }
        }
    }

    /**
     * A promo code from an offer opens parking availability with a parcel that carries only that
     * code. "View all" goes to the offers overview destination.
     */
    private fun setupOffers() {
        ui.cmpHeader.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                LoyaltyOfferList(
                    analyticsOrigin = "parking",
                    navigateToLogin = { findNavController().navigate(LandingFragmentDirections.toLogin(isOverlay = true)) },
                    navigateToOffersOverview = { findNavController().navigate(R.id.offersOverviewFragment) },
                    onPromoCodeReceived = { findNavController().navigate(LandingFragmentDirections.toParkingAvailability(ParkingAvailabilityParcel(promoCode = it))) },
                    showViewAll = true
                )
            }
        }
    }

    private fun startListening() {
        with(ui) {
            // The button only asks the view model to re-check login state; any result comes back
            // through the observed streams.
            buttonTwo.setOnClickListener { viewModel.refreshLoginState() }
            genericContentController.onLinkClicked = viewModel::onGenericContentLinkClicked
        }
    }

    /**
     * Both subscriptions use viewLifecycleOwner, so they stop when the view is destroyed. They
     * start again when onViewCreated runs for a new view.
     */
    private fun startObserving() {
        viewModel.genericContentPage.collectIn(viewLifecycleOwner, ::showContent)
        viewModel.eventSource.observe(viewLifecycleOwner, navigator)
    }

    /**
     * Runs on every start, including a return from another screen, so the bookings data is
     * reloaded each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshYourBookings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is attached here, before startObserving, so content delivered through
        // setData has a list to show in.
        ui.epoxyRecyclerView.setController(genericContentController)
        ui.epoxyRecyclerView.addItemDecoration(SpacingItemDecoration())
        // Announce the toolbar to accessibility services
        ui.collapsingToolbar.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        // This tracks once per view creation, so a view recreated from the back stack is tracked
        // again.
        tracker.trackParkingScreen()
        startObserving()
        startListening()
        setupGreeting()
        setupOffers()
        setupBookings()
    }

    companion object
}
