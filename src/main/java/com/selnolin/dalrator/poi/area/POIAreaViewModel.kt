/*
 * Lets the user choose an area filter from a list of area names. A coroutine combines the fetched
 * names with the live stream of selected filters into selectable items held in a state flow.
 * onArea turns a tap into an add, replace or remove call on the filter store, whose change flows
 * back into the items, then dispatches a close event.
 */
package com.selnolin.dalrator.poi.area

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.poi.filter.model.POIAreaFilter
import com.selnolin.poi.filter.model.POIFilter
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import events.EventChannel
import events.EventSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import app.poi2.GetPoiFilterNamesUseCase
import poi.filter.usecase.AddPOIFilters
import poi.filter.usecase.ObserveSelectedPOIFilters
import poi.filter.usecase.RemovePOIFilters
import poi.filter.usecase.ReplacePOIFilter
import app.resource.Releasable
import app.ui.model.SelectableItem
import timber.log.Timber

class POIAreaViewModel(
    private val fetchPOIAreas: GetPoiFilterNamesUseCase,
    private val addPOIFilters: AddPOIFilters,
    private val removePOIFilters: RemovePOIFilters,
    private val replacePOIFilter: ReplacePOIFilter,
    private val observeSelectedPOIFilters: ObserveSelectedPOIFilters,
) : ViewModel() {

    /**
     * Starts empty, so areas shows no items until both sources in the combine below have emitted.
     */
    private val areaFilters = MutableStateFlow<List<SelectableItem<POIAreaFilter>>>(emptyList())

    private val eventChannel = EventChannel<Releasable>()

    val events: EventSource<Releasable> get() = eventChannel

    // Observing starts on first access of the areas
    val areas: StateFlow<List<SelectableItem<POIAreaFilter>>> by lazy {
        // Launches the collector inside the lazy block, so it starts once, on the first read of
        // areas.
        startObservingFilters()
        areaFilters.asStateFlow()
    }

    private fun createAreaItems(
        areas: List<String>,
        filters: List<POIFilter>,
    ): List<SelectableItem<POIAreaFilter>> {
        // Only the first POIAreaFilter in the selection counts; with none, every item is
        // unselected.
        val selectedFilterValue = filters.findAreaFilter()?.area
        return areas.map {
            SelectableItem(
                data = POIAreaFilter(it),
                isSelected = it == selectedFilterValue
            )
        }
    }

    private fun List<POIFilter>.findAreaFilter(): POIAreaFilter? = firstOrNull { it is POIAreaFilter } as? POIAreaFilter

    private fun startObservingFilters() {
        viewModelScope.launchOnMain(onError = Timber::e) {
            // Area names are fetched once; each new selected-filter list rebuilds the items
            // against those same names.
            combine(
                flow = flow {
                    emit(fetchPOIAreas.getFilterNames())
                },
                flow2 = observeSelectedPOIFilters.observeFilters(),
                transform = ::createAreaItems
            ).collectLatest { areaFilters.value = it }
        }
    }

    /**
     * A null area clears the selection; an unselected area replaces the current one (selected A,
     * tap B gives updateFilter(A, B)) or is added if none is selected; tapping the selected area
     * removes it.
     */
    fun onArea(area: SelectableItem<POIAreaFilter>?) {
        viewModelScope.launchOnMain {
            if (area == null) {
                // if null, remove selection
                val currentSelected = areas.value.firstOrNull { it.isSelected }
                if (currentSelected != null)
                    removePOIFilters.deleteFilterArray(arrayOf(currentSelected.data))
            } else if (!area.isSelected) {
                val currentSelected = areas.value.firstOrNull { it.isSelected }
                if (currentSelected != null)
                    replacePOIFilter.updateFilter(currentSelected.data, area.data)
                else
                    addPOIFilters.saveFilterArray(arrayOf(area.data))
            } else removePOIFilters.deleteFilterArray(arrayOf(area.data))
            // Every branch ends by dispatching close, even when nothing was changed.
            eventChannel.dispatchEvent { close() }
        }
    }
}
