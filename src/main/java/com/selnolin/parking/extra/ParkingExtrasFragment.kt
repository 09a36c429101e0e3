/*
 * Shows the parking extras screen: extra categories come from the navigation arguments, a bottom
 * sheet holds an Epoxy list of them, and a Compose banner shows a loyalty greeting. The fragment
 * is the presenter's view and data provider: taps on options and info icons go to the injected
 * presenter, and onExtrasLoaded pushes the resulting items into the controller. The shared
 * BookingSummaryViewModel supplies the summary and navigation events, observed for the view's
 * lifetime. The presenter is started and stopped with the fragment.
 */
package com.selnolin.parking.extra

import base.BaseFragment
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.databinding.FragmentParkingExtrasBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.main.MainActivity
import com.selnolin.parking.BookingSummaryNavigator
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.selnolin.parking.extra.view.ParkingExtrasController
import com.selnolin.parking.extra.view.ParkingExtrasItemDecoration
import com.selnolin.parking.products.list.ParkingProductListDirections
import app.parking.navigation.ParkingExtrasFragmentArgs
import extralist.ExtraListItem
import javax.inject.Inject
import parking.extras.ExtrasPresenter
import parking.extras.ParkingExtrasProvider
import parking.extras.ParkingExtrasTracker
import parking.extras.ParkingExtrasView

internal class ParkingExtrasFragment : BaseFragment(R.layout.fragment_parking_extras), ParkingExtrasView,
    ParkingExtrasProvider, MainActivity.BackPressHandler,
    BottomSheet.BottomSheetHost {

    companion object

    @Inject
    lateinit var tracker: ParkingExtrasTracker
    @Inject
    lateinit var presenter: ExtrasPresenter
    @Inject
    lateinit var bookingSummaryNavigator: BookingSummaryNavigator
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Used both to build the view model and as a composition local for the banner, so injection
     * must finish before either is first touched.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val ui by viewBinding<FragmentParkingExtrasBinding>(CreateMethod.BIND)
    private val navArgs by navArgs<ParkingExtrasFragmentArgs>()
    private val viewModel by viewModels<BookingSummaryViewModel> { viewModelFactory }

    /**
     * Built once per fragment instance and kept across view recreation; the click lambdas read
     * presenter and tracker only when a click happens.
     */
    private val controller by lazy {
        ParkingExtrasController(
            onOptionClicked = { presenter.onOptionSelected(it) },
            onInfoIconClicked = {
                tracker.trackInfoTap(it)
                presenter.onHeaderInfoClick(it)
            }
        )
    }

    /**
     * Read from the navigation arguments on first access and cached after that.
     */
    override val extras: List<ParkingExtrasCategory> by lazy {
        navArgs.extrasParcel.extras
    }

    override fun onExtrasLoaded(extras: List<ExtraListItem>) {
        controller.setData(extras)
    }

    private fun setupGreeting() {
        // The provided locals give LoyaltyGreeting this fragment, the same view model factory and
        // the analytics tracker.
        ui.composeBanner.setContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker
            ) {
                LoyaltyGreeting(
                    greetingType = LoyaltyGreetingType.Tier,
                    screenName = "parking_product_extras",
                    navigateToLogin = { (activity as? MainActivity)?.startSignIn() },
                    onAccountEntryTap = {
                        findNavController().navigate(R.id.loyaltyInfoFragment)
                    },
                )
            }
        }
    }

    /**
     * Returns true so the activity treats the press as consumed, and closing is left to the
     * presenter, as with the toolbar's navigation icon.
     */
    override fun onBackPressed(): Boolean {
        tracker.trackBack()
        presenter.onClose()
        return true
    }

    override fun getSheet(): BottomSheet {
        return ui.container
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // The presenter is stopped before the superclass runs its own stop handling.
        presenter.onStop()
        super.onStop()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(ui) {
            epoxyRecyclerView.setController(controller)
            epoxyRecyclerView.addItemDecoration(ParkingExtrasItemDecoration())

            toolbar.setNavigationOnClickListener {
                tracker.trackBack()
                presenter.onClose()
            }

            // Submitting the sheet hands control to the presenter, while date changes go to the
            // shared view model.
            container.onSubmit = presenter::onContinueClicked
            container.onChange = viewModel::onChangeDates

            tracker.trackScreenView()
            container.setScrollPaddingListener(epoxyRecyclerView)

            // Observing with viewLifecycleOwner ties these observers to the view, so they are
            // removed when it is destroyed and are not stacked when it is recreated.
            viewModel.summary.observe(viewLifecycleOwner) { container.summary = it }
            viewModel.events.observe(viewLifecycleOwner, bookingSummaryNavigator::handleNavAction)
            container.text
        }

        // Runs after the binding is used above, so composeBanner already belongs to the created
        // view.
        setupGreeting()
    }
}
