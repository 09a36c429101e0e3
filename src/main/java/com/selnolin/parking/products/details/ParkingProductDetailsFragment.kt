/*
 * Shows one parking product taken from the navigation arguments: a collapsing toolbar with title,
 * loyalty points and a header image loaded through Glide, the description turned into views by
 * markyMark, and a bottom sheet that books the product. onViewCreated binds the product, wires the
 * map button and sheet clicks, logs the screen view, then starts observing the view model. The
 * view model's results go to the navigator, and its UI state drives the sheet and an error
 * snackbar. Status bar icon lightness is recomputed whenever the header image or the toolbar's
 * collapse state changes.
 */
package com.selnolin.parking.products.details

import app.parking.analytics.ParkingProductAnalytics
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selnolin.R
import com.selnolin.dalrator.parking.products.ParkingProductSelectionViewModel
import com.selnolin.dalrator.parking.products.model.ParkingProductUIModel
import com.selnolin.databinding.FragmentParkingProductDetailsBinding
import com.selnolin.generic.extensions.AppBarState
import com.selnolin.generic.view.BottomSheet
import com.selnolin.generic.view.CollapsingImageToolbar
import com.selnolin.main.MainActivity
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import ui.extensions.addStateListener
import ui.extensions.getAppBarState
import ui.extensions.setLightStatusBarIcons
import ui.extensions.showSnackbarRes
import app.ui.extensions.toAccessibleViews
import app.parking.nav.ParkingProductDetailsArgs
import app.parking.nav.ParkingProductNavigator

class ParkingProductDetailsFragment : BaseFragment(R.layout.fragment_parking_product_details),
    MainActivity.BackPressHandler, BottomSheet.BottomSheetHost {

    /**
     * These lateinit fields must be assigned before onViewCreated runs. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var markyMark: MarkyMark<View>
    lateinit var tracker: ParkingProductAnalytics
    lateinit var navigator: ParkingProductNavigator
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is created lazily with viewModelFactory, so the factory must be set before
     * the first access.
     */
    val viewModel by viewModels<ParkingProductSelectionViewModel> { viewModelFactory }

    private val navArgs by navArgs<ParkingProductDetailsArgs>()

    private val binding by viewBinding<FragmentParkingProductDetailsBinding>()

    override fun getSheet(): BottomSheet = binding.sheet

    private val product: ParkingProductUIModel
        get() = navArgs.parkingProduct


    /**
     * Logs the close and returns false, so the press is not reported as consumed here.
     */
    override fun onBackPressed(): Boolean {
        tracker.onCloseClicked(product)

        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes true when the view goes away, undoing whatever updateStatusBarIcons last set.
        requireActivity().window.setLightStatusBarIcons(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        bindProduct(product)
        binding.loadingButton.setOnClickListener { openMapsTab() }

        // The map button is only ever made visible here, when mapUrl holds non-blank text.
        // Otherwise it keeps its layout visibility.
        if (!product.mapUrl.isNullOrBlank()) {
            binding.loadingButton.visibility = View.VISIBLE
        }

        binding.sheet.setScrollPaddingListener(binding.scrollView)
        binding.sheet.setOnClickListener {
            // The outcome of the selection arrives through the observers set up in startObserving.
            viewModel.selectProduct(product)
            tracker.onBookClicked(product)
        }

        tracker.onScreenViewed(product)
        startObserving()
    }

    private fun initToolbar() {
        binding.toolbar.onNavigationIcon = {
            tracker.onCloseClicked(product)
            findNavController().navigateUp()
        }

        binding.toolbar.addStateListener { updateStatusBarIcons(it) }
    }

    private fun loadHeaderImage(url: String?) = binding.toolbar.apply {
        // With no URL, no Glide callback will fire, so the image is cleared and the icons are
        // recomputed here directly.
        if (url == null) {
            image = null
            updateStatusBarIcons(getAppBarState())
        } else {
            Glide.with(this@ParkingProductDetailsFragment).load(url).into(CoverImageTarget(this))
        }
    }

    private fun openMapsTab() {
        context?.let {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(resources.getColor(R.color.white, it.theme))
                .setStartAnimations(it, R.anim.slide_in_right, R.anim.slide_out_left)
                .setExitAnimations(it, R.anim.slide_in_left, R.anim.slide_out_right)
                .build()
            customTabsIntent.launchUrl(it, Uri.parse(product.mapUrl))
        }
    }

    private fun bindProduct(product: ParkingProductUIModel) = binding.run {
        toolbar.title = product.title
        toolbar.loyaltyPoints = product.loyaltyPoints
        loadHeaderImage(product.headerImageUrl)

        // An unavailable product leaves the sheet disabled, so its book click cannot fire.
        sheet.isEnabled = product.available

        binding.contentLayout.run {
            // Each view built from the description is appended. This runs once per created view
            // hierarchy.
            markyMark.toAccessibleViews(product.description).forEach(this::addView)
        }

        sheet.text = getString(R.string.book_now)
    }

    private fun startObserving() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.results.observe(viewLifecycleOwner, navigator::navigate)
        viewModel.uiState.observe(viewLifecycleOwner) {
            binding.sheet.setState(it)
            if (it == UIState.ERROR) showError()
        }
    }

    private fun updateStatusBarIcons(appBarState: AppBarState) {
        // Passes true when there is no image or the toolbar is collapsed. For example, a loaded
        // image with an expanded toolbar gives false.
        requireActivity().window.setLightStatusBarIcons(binding.toolbar.image == null || appBarState == AppBarState.COLLAPSED)
    }

    private fun showError() {
        binding.coordinatorLayout.showSnackbarRes(R.string.system_error_unknown_error)
    }

    /**
     * This Glide target writes into the toolbar, and only onResourceReady recomputes the status
     * bar icons.
     */
    private inner class CoverImageTarget(
        private val toolbar: CollapsingImageToolbar,
    ) : CustomTarget<Drawable>() {

        override fun onLoadCleared(placeholder: Drawable?) {
            // Glide calls this when the request is cleared, so the toolbar stops holding a
            // drawable it no longer owns.
            toolbar.image = null
        }
        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            toolbar.image = resource
            updateStatusBarIcons(toolbar.getAppBarState())
        }
    }
}
