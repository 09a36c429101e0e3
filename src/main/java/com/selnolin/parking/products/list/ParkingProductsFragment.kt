/*
 * Shows the parking products from the list model passed in the navigation arguments, with a
 * loyalty greeting and promo-code snackbars. The view model's product flow feeds the controller.
 * The controller's click, expand and select callbacks go back to the tracker, presenter and view
 * model. View-model results go to the navigator, and an Empty action shows an error snackbar. The
 * presenter runs between onStart and onStop, and the injected fields must be set before the view
 * is created.
 */
package com.selnolin.parking.products.list

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.core.graphics.Insets
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.theme3.setThemedContent
import app.parking.ui2.ParkingViewEvent
import app.parking.products.ParkingProductAnalytics
import app.parking.products.ParkingProductPresenter
import app.parking.products.ParkingProductProvider
import app.parking.products.PromoCodeView
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.dalrator.parking.products.ParkingProductSelectionViewModel
import com.selnolin.dalrator.parking.products.list.model.ParkingProductListUIModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.databinding.FragmentParkingProductsBinding
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.main.MainActivity
import com.selnolin.parking.booking.model.PromoCode
import com.selnolin.parking.products.view.ParkingProductsController
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import nav.args.ParkingProductsFragmentArgs
import ui.extensions.showSnackbarRes
import ui.extensions2.setInsetsListener
import kotlinx.coroutines.rx2.asFlow

class ParkingProductsFragment :
    BaseFragment(R.layout.fragment_parking_products),
    PromoCodeView,
    ParkingProductProvider,
    MainActivity.BackPressHandler {

    /**
     * Both productList and promoCode read this argument model on every access instead of caching
     * it.
     */
    private val navArgs by navArgs<ParkingProductsFragmentArgs>()

    /**
     * These lateinit fields are read in onViewCreated, onStart and the callbacks, so reading any
     * of them before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var presenter: ParkingProductPresenter

    lateinit var tracker: ParkingProductAnalytics

    lateinit var navigator: ParkingProductListNavigator

    /**
     * The factory lambda runs on first access, so viewModelFactory must already be assigned when
     * the controller or startObserving first touches viewModel.
     */
    private val viewModel: ParkingProductSelectionViewModel by viewModels { viewModelFactory }

    private val binding by viewBinding<FragmentParkingProductsBinding>()

    /**
     * Lazy creation defers the viewModel::selectProduct reference until onViewCreated first uses
     * the controller, after injection.
     */
    private val controller by lazy {
        ParkingProductsController(
            ::onProductClicked,
            ::onProductSelectionChanged,
            viewModel::selectProduct
        )
    }

    private fun onProductClicked(product: ParkingProductUIModel) {
        tracker.trackMoreClicked(product)
        presenter.onProductClicked(product)
    }

    /**
     * The view model records the new expanded state before tracking, and expanded=true is tracked
     * as an arrow-up click.
     */
    private fun onProductSelectionChanged(expanded: Boolean, product: ParkingProductUIModel) {
        viewModel.setProductExpanded(product, expanded)

        if (expanded) {
            tracker.trackArrowUpClicked(product)
        } else {
            tracker.trackArrowDownClicked(product)
        }
    }

    private fun onBackClicked(view: View) {
        tracker.trackBackClicked()
        // Tracks first so the event is sent before the screen is left.
        findNavController().navigateUp()
    }

    private fun applyWindowInsets(insets: Insets) {
        with(binding.recyclerView) {
            // The bottom inset is added to the button margin dimension, e.g. a 48px inset plus a
            // 56px margin gives 104px bottom padding. The other three paddings are kept as they
            // are.
            val bottom = insets.bottom + this@ParkingProductsFragment.resources.getDimensionPixelSize(R.dimen.parking_product_details_button_height_margin)
            setPadding(paddingLeft, paddingTop, paddingRight, bottom)
        }
    }

    private fun setupGreeting() {
        binding.composeView.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker
            ) {
                LoyaltyGreeting(
                    greetingType = LoyaltyGreetingType.Tier,
                    screenName = "parking_products",
                    navigateToLogin = { (activity as? MainActivity)?.startSignIn() },
                    onAccountEntryTap = remember(this) { { navigateToOffers() } }
                )
            }
        }
    }

    private fun navigateToOffers() {
        findNavController().navigate(R.id.offersOverviewFragment)
    }

    /**
     * This is null when the list model carries no promo code, and the promo handlers then skip
     * tracking but still show their snackbar.
     */
    override val promoCode: PromoCode? get() = navArgs.parkingProductListUIModel.promoCode

    override val productList: ParkingProductListUIModel get() = navArgs.parkingProductListUIModel

    private fun startObserving() {
        with(viewModel) {
            // The Rx actions stream is turned into a Flow so it can be collected against this
            // fragment like productsFlow.
            actions.asFlow().collectWhenStarted(this@ParkingProductsFragment) {
                // Only Empty shows the error snackbar.
                when (it) {
                    is ParkingViewEvent.Empty -> showSnackbar()
                }
            }
            productsFlow.collectWhenStarted(this@ParkingProductsFragment, controller::setData)

            // Observing with viewLifecycleOwner ties the navigation observer to the view, not the
            // fragment, so a recreated view registers afresh.
            results.observe(viewLifecycleOwner, navigator::navigate)
        }
    }

    private fun showSnackbar() {
        binding.coordinatorLayout.showSnackbarRes(R.string.snackbar_error_message)
    }

    override fun onStart() {
        super.onStart()
        // The presenter is started after the base class and stopped before it, keeping its
        // lifetime inside the started state.
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun showPromoInvalid() {
        promoCode?.let {
            tracker.trackPromoError(it.code)
        }
        binding.coordinatorLayout.showSnackbarRes(R.string.parking_promo_code_invalid)
    }

    override fun showPromoValid() {
        promoCode?.let {
            tracker.trackPromoSuccess(it.code)
        }
        // The black tint marks the success snackbar apart from the invalid-code and error
        // snackbars.
        binding.coordinatorLayout.showSnackbarRes(
            R.string.parking_promo_code_applied,
            backgroundTint = R.color.black
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The controller is attached before startObserving, so the first data emission reaches a
        // recycler that is already wired.
        binding.recyclerView.setController(controller)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        tracker.trackScreenViewed()

        startObserving()
        binding.recyclerView.setInsetsListener(systemBarsInsets = true, applier = ::applyWindowInsets)
        setupGreeting()
    }

    override fun onBackPressed(): Boolean {
        tracker.trackBackClicked()
        // Returning false leaves the back press unconsumed, so this handler only records the
        // click.
        return false
    }

    companion object
}
