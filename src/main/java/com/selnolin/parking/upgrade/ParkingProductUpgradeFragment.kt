/*
 * Shows the parking upgrades passed in the navigation arguments as a selectable list, with a
 * booking summary sheet and a loyalty greeting. Taps on the list go to the tracker and then to the
 * presenter. The presenter answers through showSelectedUpgrade, which updates the highlight in the
 * controller. The summary sheet is filled from BookingSummaryViewModel. Submitting it calls the
 * presenter's onContinueClicked. The presenter is started in onStart and torn down in onStop, so
 * it only drives the screen while the fragment is visible.
 */
package com.selnolin.parking.upgrade

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.model.SelectableItem
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.dalrator.parking.BookingSummaryViewModel
import com.selnolin.dalrator.parking.model.BookingSummaryUIModel
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import com.selnolin.databinding.FragmentParkingProductUpgradeBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.main.MainActivity
import com.selnolin.parking.BookingSummaryNavigator
import com.selnolin.parking.products.list.ParkingProductListDirections
import com.selnolin.parking.upgrade.view.ParkingUpgradeController
import javax.inject.Inject
import parking.navigation.ParkingProductUpgradeFragmentArgs
import ui.extensions.showSnackbarRes
import parkingupgrade.ParkingUpgradePresenter
import app.parking.tracking.ParkingUpgradeTracker
import parkingupgrade.ParkingUpgradeView

class ParkingProductUpgradeFragment :
    BaseFragment(R.layout.fragment_parking_product_upgrade),
    ParkingUpgradeView,
    MainActivity.BackPressHandler, BottomSheet.BottomSheetHost {

    private val ui: FragmentParkingProductUpgradeBinding by viewBinding(CreateMethod.BIND)
    private val navArgs by navArgs<ParkingProductUpgradeFragmentArgs>()

    /**
     * A getter, so each read goes back to the navigation arguments rather than holding a copy.
     */
    private val selectedUpgrades get() = navArgs.upgradeParcel.upgrades

    private val bookingSummaryViewModel by viewModels<BookingSummaryViewModel> { viewModelFactory }

    /**
     * Created lazily on first use in onViewCreated. Its click callback reads the injected
     * presenter and tracker, so injection must finish before any tap.
     */
    private val controller: ParkingUpgradeController by lazy {
        ParkingUpgradeController(::handleUpgradeClick)
    }

    /**
     * isSelected is the state before the tap. Tapping an already selected item removes it, and
     * onUpgradeDeselected takes no item. The list is not changed here; it only changes when the
     * presenter calls showSelectedUpgrade.
     */
    private fun handleUpgradeClick(selectedUpgrade: SelectableItem<SelectedParkingUpgradeUIModel>) {
        if (selectedUpgrade.isSelected) {
            tracker.trackRemoveTap(selectedUpgrade.data)
            presenter.onUpgradeDeselected()
        } else {
            tracker.trackAddTap(selectedUpgrade.data)
            presenter.onUpgradeSelected(selectedUpgrade.data)
        }
    }

    @Inject
    lateinit var presenter: ParkingUpgradePresenter

    @Inject
    lateinit var tracker: ParkingUpgradeTracker

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    @Inject
    lateinit var bookingSummaryNavigator: BookingSummaryNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * A null upgrade is passed through to the controller unchanged.
     */
    override fun showSelectedUpgrade(upgrade: SelectedParkingUpgradeUIModel?) {
        controller.select(upgrade)
    }

    /**
     * Returning true marks the back press as handled here. Leaving the screen is up to
     * presenter.onClose.
     */
    override fun onBackPressed(): Boolean {
        closeScreen()
        return true
    }

    override fun showError() {
        // Clears the sheet's loading state first so the spinner does not stay up behind the error.
        // The snackbar is anchored to the sheet.
        hideLoading()
        ui.coordinatorLayout.showSnackbarRes(
            R.string.parking_upgrade_unavailable,
            ui.bookingSummarySheet
        )
    }

    override fun hideLoading() {
        ui.bookingSummarySheet.setLoading(false)
    }

    override fun showLoading() {
        ui.bookingSummarySheet.setLoading(true)
    }

    override fun getSheet(): BottomSheet = ui.bookingSummarySheet

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        // Pairs with onStart. After a stop and a restart, presenter.onStart runs again on the same
        // presenter.
        presenter.onDestroy()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is attached before setData so the first data set is rendered.
        ui.recyclerView.setController(controller)
        ui.bookingSummarySheet.onSubmit = { submitSelection() }
        ui.bookingSummarySheet.onChange = bookingSummaryViewModel::onChangeDates
        ui.toolbar.setNavigationOnClickListener(::onNavigationClick)
        // Each upgrade is wrapped without passing a selection flag. Any selection comes later from
        // the presenter.
        controller.setData(selectedUpgrades.map { SelectableItem(it) })
        tracker.trackScreenView()
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed, not the fragment.
        bookingSummaryViewModel.summary.observe(viewLifecycleOwner) { bindSummary(ui, it) }
        bookingSummaryViewModel.events.observe(viewLifecycleOwner, bookingSummaryNavigator::handleNavAction)

        setupGreeting()
    }

    private fun setupGreeting() {
        // The greeting reads the fragment, factory and event tracker from these composition
        // locals.
        ui.composeView.setContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                LoyaltyGreeting(
                    greetingType = LoyaltyGreetingType.Tier,
                    screenName = "parking_product_upgrade",
                    navigateToLogin = { (activity as? MainActivity)?.startSignIn() },
                    onAccountEntryTap = ::openProductList,
                )
            }
        }
    }

    private fun openProductList() {
        // With inclusive false, pops back to the products screen and leaves it on the stack.
        findNavController().popBackStack(R.id.parkingProductsFragment, false)
    }

    private fun bindSummary(binding: FragmentParkingProductUpgradeBinding, summary: BookingSummaryUIModel) {
        binding.bookingSummarySheet.summary = summary
    }

    private fun submitSelection() {
        // The tracked value is null when nothing is selected. Continuing is still passed to the
        // presenter.
        tracker.trackNextTap(controller.getSelectedUpgrade()?.data)
        presenter.onContinueClicked()
    }

    private fun onNavigationClick(view: View) {
        closeScreen()
    }

    /**
     * Shared by the back press and the toolbar arrow, so both are tracked the same way before
     * closing.
     */
    private fun closeScreen() {
        tracker.trackScreenBack()
        presenter.onClose()
    }

    companion object
}
