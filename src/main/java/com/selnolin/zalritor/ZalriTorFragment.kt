/*
 * Shows points of interest in a pager with one page per POICategory, driven by POIsViewModel.
 * onViewCreated sets up the pager, wires toolbar input to the view model and starts collecting its
 * flows, which push load state, POIs, amenities and the area name into the pages and toolbar. The
 * poiViews map is the shared state: its key order sets the page order, the chip order and the
 * index used when tracking page changes. Until that map is filled, updates to the pages reach no
 * view. The PoiListCallbacks overrides handle navigation to the map.
 */
package com.selnolin.zalritor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.poi.POIsViewModel
import com.selnolin.dalrator.poi.model.POIArgs
import com.selnolin.databinding.FragmentZalriTorBinding
import com.selnolin.generic.view.DialogUtils
import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.poi.filter.model.POIAmenityFilter
import com.selnolin.poi.model.POICategory
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import app.ui.extensions.addPageChangeListener
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.zalritor.ViewPagerAdapter
import app.poi.POIUIModel
import app.poi.ui.PoiListCallbacks
import app.poi.ui.PoiTracker
import app.poi3.POICategoryMapper
import app.poi3.PoisView
import app.ui.model.SelectableItem

class ZalriTorFragment : BaseFragment(R.layout.fragment_shop_dine), PoiListCallbacks {

    /**
     * Both must be assigned before onViewCreated, since the viewModels delegate reads the factory
     * on first access and the tracker is used right away; an unassigned lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var tracker: PoiTracker

    private val poiViewModel: POIsViewModel by viewModels { viewModelFactory }
    private val ui: FragmentZalriTorBinding by viewBinding(CreateMethod.BIND)
    private val pagerAdapter = ViewPagerAdapter()

    /**
     * Starts empty and is filled once the fragment reaches STARTED.
     */
    private var poiViews: Map<POICategory, PoisView> = emptyMap()

    private fun createPoiView() = PoisView(requireContext()).apply {
        onPOISelected = {
            tracker.trackPoiSelected(it.poi)
            poiViewModel.onPoiSelected(it)
        }
        onRetryClicked = poiViewModel::restart
    }

    /**
     * The index must be below the number of categories set; with three categories, index 2 maps to
     * the third key, and any index throws while the map is still empty.
     */
    private fun getCategoryAt(i: Int) = poiViews.keys.toList()[i]

    private fun initViewPager() = with(ui) {
        viewPager.adapter = pagerAdapter
        viewPager.addPageChangeListener(onSelected = ::trackPageChange)

        // One page per category, then a toolbar tab for each category in the same order
        lifecycleScope.launchWhenStarted {
            // Each async runs in lifecycleScope, and awaitAll returns results in list order, so
            // the pairs follow enum declaration order and toMap keeps that order.
            val poiViews = POICategory.values()
                .map { async { it to createPoiView() } }
                .awaitAll()

            // Pages are given to the adapter before setupWithViewPager, so the toolbar links to a
            // pager that already has its pages.
            setPoiViews(poiViews.toMap())

            searchToolbar.apply {
                // Chips are added in the same enum order as the pages, so chip i matches page i.
                POICategory.values().forEach { item ->
                    getString(POICategoryMapper.getTitleRes(item)).let(::addChipButton)
                }
                setupWithViewPager(viewPager)
            }

        }
    }

    private fun setPoiViews(value: Map<POICategory, PoisView>) {
        poiViews = value
        // Adapter pages come from the same map values, keeping page order equal to key order.
        pagerAdapter.setViews(poiViews.values.toList())
    }

    private fun showAmenities(amenities: List<SelectableItem<POIAmenityFilter>>) {
        ui.searchToolbar.amenities = amenities
    }

    private fun showPOIs(categorisedPOIs: Map<POICategory, List<POIUIModel>>) {
        // A category absent from the result gets an empty list, so its earlier POIs are cleared.
        poiViews.forEach { (category, view) ->
            view.pois = categorisedPOIs.getOrDefault(category, emptyList())
        }
    }

    /**
     * A null area falls back to the app title string.
     */
    private fun showSelectedArea(
        area: String?
    ) = ui.searchToolbar.setHeaderText(area ?: resources.getString(R.string.cltsdk_global_app_title))

    private fun startCollectingViewModel() {
        // Collection is tied to the view lifecycle, not the fragment's, so it stops when the view
        // is destroyed.
        poiViewModel.uiStateFlow.collectWhenStarted(viewLifecycleOwner, ::updatePOIViewStates)
        poiViewModel.poisByCategoryFlow.collectWhenStarted(viewLifecycleOwner, ::showPOIs)
        poiViewModel.amenityItems.collectWhenStarted(viewLifecycleOwner, ::showAmenities)
        poiViewModel.areaName.collectWhenStarted(viewLifecycleOwner, ::showSelectedArea)
        // The fragment itself is passed as the observer of the view model's event stream.
        poiViewModel.eventsFlow.observe(viewLifecycleOwner, this)
    }

    private fun startListening() {
        ui.searchToolbar.apply {
            setFilterClickListeners { findNavController().navigate(R.id.poiAreaPickerFragment) }
            onSearchChanged = poiViewModel::onSearchQueryChanged
            onAmenityClicked = poiViewModel::onAmenity
            onAmenityInfo = poiViewModel::onAmenityInfo
        }
    }

    private fun trackPageChange(index: Int) {
        val category = getCategoryAt(index)
        tracker.trackFilterChanged(category.name)
    }

    private fun updatePOIViewStates(newState: UIState) {
        // A single UIState is applied to every page alike.
        poiViews.values.forEach { it.state = newState }
    }

    fun openPoi(poiArgs: POIArgs) {
        poiViewModel.setArgs(poiArgs)
    }

    override fun onFilterClick() {
        // Jumps to the first page without a scroll animation.
        ui.viewPager.setCurrentItem(0, false)
    }

    override fun onBackClick() {
        findNavController().navigate(ZalriTorDirections.actionToMapDefault())
    }

    override fun onRefresh() {
        // The dialog is shown only while the fragment still has a context.
        context?.let { with(DialogUtils) { it.showInfoDialog() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.searchToolbar.requestHeaderFocus()

        tracker.trackZalriTorClick()

        // The pager is set up before collection starts, but its pages only exist after the
        // launched block runs.
        initViewPager()
        startListening()
        startCollectingViewModel()
    }

    override fun onPoiSelected(poiUIModel: POIUIModel) {
        val arg = MapArg.OpenPOI(poiUIModel.poi.id)
        findNavController().navigate(ZalriTorDirections.actionToMap(arg))
    }

}
