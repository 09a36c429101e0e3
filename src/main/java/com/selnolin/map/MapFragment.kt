/*
 * Shows a map from an SDK inside a child fragment and drives it from MapViewModel. The map
 * fragment is attached 400 ms after the view is created, and only then is venue state collected,
 * so showVenue runs on a map that is already attached. UI state is bound to the layout, and
 * navigation actions lead either to directions or to a delayed POI display. The ContactActions
 * callbacks open URLs, dial numbers, show a return-home snackbar, or close by finishing the host
 * MapActivity or popping the navigation back stack.
 */
package com.selnolin.map

import base.BaseFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bouncer.BouncerSetup
import navargs.MapFragmentArgs
import app.map.ContactActions
import app.ui.helpers.dialNumber
import browser.UrlLauncher
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentMapBinding
import com.selnolin.dorvomex.presentation.MapViewModel
import com.selnolin.dorvomex.presentation.model.MapActionUIModel
import com.selnolin.dorvomex.presentation.model.MapArg
import com.dorvomex.sdk.llpublic.LLConfiguration
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.dorvomex.sdk.llpublic.LLNavAccessibilityType
import com.dorvomex.sdk.llpublic.LLNavigationPointForCurrentLocation
import com.dorvomex.sdk.llpublic.LLNavigationPointForPOI
import com.dorvomex.sdk.llpublic.LLVenue
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import com.jalsanix.utility.utils.extensions.launchOnMain
import kotlinx.coroutines.delay
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds

class MapFragment : BaseFragment(R.layout.fragment_map), ContactActions {

    @Inject
    lateinit var bouncerHandler: BouncerSetup

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by viewModels<MapViewModel> { viewModelFactory }
    private val navArgs by navArgs<MapFragmentArgs>()
    private val ui by viewBinding<FragmentMapBinding>(CreateMethod.BIND)

    /** MapView is not contained in [ui] but placed in [R.id.mapContainer] */
    private val mapView by lazy {
        configureMap()
        LLLocusMapsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bouncerHandler.registerMapEvent()
    }

    override fun onDestroyView() {
        // Hidden before super.onDestroyView, while the binding's views are still in place.
        ui.snackBar.hideContent()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiBindingRootPostDelayed()

        ui.toolbar.setNavigationOnClickListener { viewModel.close() }
        // The fragment itself is the observer, tied to the view lifecycle.
        viewModel.mapCommands.observe(viewLifecycleOwner, this)
        // navArgs reads this fragment's arguments bundle, which newInstance fills with the
        // isOverlay flag.
        ui.setMapEnabled(navArgs.isOverlay)
        ui.setViewModel(viewModel)

        startCollecting()
    }

    private fun uiBindingRootPostDelayed() {
        ui.root.postDelayed({
            // The view may be destroyed during the 400 ms wait; without this check
            // viewLifecycleOwner would throw and the map would be committed into a layout that no
            // longer exists.
            if (view == null) return@postDelayed
            // commitNow attaches the map synchronously, so it exists before venue collection can
            // call showVenue.
            childFragmentManager.beginTransaction()
                .replace(R.id.mapContainer, mapView)
                .commitNow()
            viewModel.venueState.collectWhenStarted(viewLifecycleOwner, ::handleVenue)
        }, 400)
    }

    private fun openPOI(command: MapActionUIModel.ShowPoi) {
        // Runs in the view lifecycle scope, so a pending POI is dropped if the view is destroyed
        // during the 3 second delay.
        viewLifecycleOwner.lifecycleScope.launchOnMain {
            delay(POI_DELAY)
            mapView.showPOI(command.poi)
        }
    }

    private fun showDirections(command: MapActionUIModel.ShowDirections) {
        // Routes from the device's current location to the POI with the Direct accessibility type
        // and an empty map as the last argument.
        mapView.showDirections(
            LLNavigationPointForCurrentLocation,
            LLNavigationPointForPOI(command.poi),
            LLNavAccessibilityType.Direct,
            hashMapOf()
        )
    }

    private fun configureMap(): LLConfiguration {
        return LLConfiguration.singleton.apply {
            hideMapControls = false
        }
    }

    private fun startCollecting() {
        viewModel.uiState.collectWhenStarted(viewLifecycleOwner) { state ->
            ui.setUiState(state)
        }
        viewModel.navigation.collectWhenStarted(viewLifecycleOwner, ::handleMapAction)
    }

    private fun handleMapAction(action: MapActionUIModel?) {
        // A null action is ignored.
        when (action) {
            is MapActionUIModel.ShowDirections -> showDirections(action)
            is MapActionUIModel.ShowPoi -> openPOI(action)
            null -> Unit
        }
    }

    private fun handleVenue(venue: LLVenue?) {
        // Nothing is shown until the state holds a venue.
        venue ?: return
        mapView.showVenue(venue.id, venue.assetVersion, venue.venueFiles)
    }

    override fun openUrl(url: String) {
        // Skipped when the fragment is detached and has no context.
        context?.let { UrlLauncher.launch(it, url) }
    }

    override fun returnHome() {
        // The dismiss callback hides this same snackbar again.
        val snackBar = ui.snackBar
        snackBar.showContent(
            null,
            R.string.map_return_home,
            R.string.map_return_home_message
        ) { snackBar.hideContent() }
    }

    override fun dialPhoneNumber(phoneNumber: String) {
        context?.let {
            it.dialNumber(phoneNumber)
        }
    }

    override fun close() {
        val maybeActivity = activity
        // Inside MapActivity this finishes the activity, which plays its slide-out animation;
        // otherwise the fragment is a navigation destination and pops itself off the back stack.
        if (maybeActivity is MapActivity)
            maybeActivity.finish() else findNavController().popBackStack()
    }

    companion object {
        /**
         * Wait that openPOI applies before it shows a point of interest.
         */
        private val POI_DELAY = 3.seconds

        /**
         * Stores the optional MapArg under "arg" and the overlay flag under "isOverlay"; a null
         * MapArg leaves the "arg" key out of the bundle.
         */
        fun newInstance(mapArg: MapArg?, isOverlay: Boolean) = MapFragment().apply {
            val args = Bundle()
            if (mapArg != null) {
                args.putSerializable("arg", mapArg)
            }
            args.putBoolean("isOverlay", isOverlay)
            arguments = args
        }
    }
}
