/*
 * Exposes points of interest grouped by category, amenity filter toggles, the selected area's name
 * and one-shot list callbacks to the UI. The first read of poisByCategoryFlow starts two
 * collections. One maps POIs into UI models, buckets them by category into poisByCategory and
 * updates uiState. The other receives the selected filters and rebuilds the amenity items and area
 * name from them. User actions never edit this local state directly: they save or delete filters
 * through the use cases, and the filter collection feeds the result back.
 */
package com.selnolin.dalrator.poi

import poi.filter.usecase.AddPOIFilters
import poi.filter.usecase.ObserveSelectedPOIFilters
import poi.filter.usecase.RemovePOIFilters
import poi.filter.usecase.ReplacePOIFilter
import app.poi.POIUIModel
import app.poi.ui.PoiListCallbacks
import app.poi.ui.PoiUIModelMapper
import app.ui.model.SelectableItem
import events.EventChannel
import events.EventSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dalrator.poi.model.POIArgs
import com.selnolin.poi.ObservePOIs
import com.selnolin.poi.filter.model.POIAmenityFilter
import com.selnolin.poi.filter.model.POIAreaFilter
import com.selnolin.poi.filter.model.POIFilter
import com.selnolin.poi.filter.model.POISearchFilter
import com.selnolin.poi.model.POIAmenity
import com.selnolin.poi.model.POICategory
import com.jalsanix.utility.utils.android.extensions.launchCatching
import com.jalsanix.utility.utils.android.extensions.launchSafely
import com.jalsanix.utility.utils.android.extensions.setErrorState
import com.jalsanix.utility.utils.android.extensions.setStateOn
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.coroutines.SerialJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlin.properties.Delegates
import timber.log.Timber

class POIsViewModel(
    private val observePOIs: ObservePOIs,
    private val removePOIFilters: RemovePOIFilters,
    private val addPOIFilters: AddPOIFilters,
    private val replacePOIFilter: ReplacePOIFilter,
    private val observeSelectedPOIFilters: ObserveSelectedPOIFilters,
    private val mapper: PoiUIModelMapper,
    private val args: POIArgs
) : ViewModel() {

    /**
     * Starts as LOADING, and handlePOIsError moves it to the error state when the POI collection
     * fails.
     */
    private val uiState = MutableStateFlow<UIState>(UIState.LOADING)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Every category holds an empty list until the first emission, so the UI can look up any
     * category before data arrives.
     */
    private val poisByCategory = MutableStateFlow(createEmptyCategoryMap())
    val poisByCategoryFlow by lazy { initPoisByCategory() }

    private val events = EventChannel<PoiListCallbacks>()

    /**
     * Seeded from args so the preselected amenities show at once; every filter emission then
     * replaces the whole list.
     */
    private val amenityItemsState = MutableStateFlow(createAmenityItems(args.selectedAmenities))
    val amenityItems by lazy { lazyAmenityItems() }

    private val areaNameState = MutableStateFlow<String?>(null)
    val areaName = areaNameState.asStateFlow()

    private val poisJob = SerialJob()
    private val filtersJob = SerialJob()

    /**
     * Each assignment runs updateSearchFilter with the previous and new value; the field only
     * remembers the last filter for that comparison.
     */
    private var searchFilter: POISearchFilter? by Delegates.observable<POISearchFilter?>(null) { _, oldValue, newValue ->
        updateSearchFilter(oldValue, newValue)
    }

    /**
     * The lazy delegate runs this once, so the preselected amenities are saved only on the first
     * read of amenityItems.
     */
    private fun lazyAmenityItems(): StateFlow<List<SelectableItem<POIAmenityFilter>>> {
        // Add pre selected amenity filters.
        if (args.selectedAmenities.isNotEmpty()) addSelectedAmenities(args)

        // Return the amenity items state.
        return amenityItemsState.asStateFlow()
    }

    private fun createAmenityItems(selectedAmenities: List<POIAmenity>): List<SelectableItem<POIAmenityFilter>> {
        Timber.d("!!! createAmenityItems: $selectedAmenities")
        // Builds one item per enum value in declaration order, with only the amenities in the
        // given list marked selected; duplicates in that list change nothing.
        return POIAmenity.values().map { amenity ->
            SelectableItem(POIAmenityFilter(amenity), selectedAmenities.contains(amenity))
        }
    }

    private fun createEmptyCategoryMap(): Map<POICategory, List<POIUIModel>> = POICategory.values().associateWith {
        emptyList()
    }

    /**
     * Returns only the amenity filters.
     */
    private fun List<POIFilter>.filterAmenityFilters() = mapNotNull { it as? POIAmenityFilter }

    /**
     * If several area filters are present, only the first one counts.
     */
    private fun List<POIFilter>.findAreaFilter(): POIAreaFilter? = firstOrNull { it is POIAreaFilter } as? POIAreaFilter

    /**
     * Runs on each emitted filter list: a list without an area filter sets the name to null, and
     * one without amenity filters deselects every amenity.
     */
    private fun handlePOIFilters(filters: List<POIFilter>) {
        // Get the name of the selected area, if any.
        areaNameState.value = filters.findAreaFilter()?.area

        // Rebuild the amenity items from the selected amenity filters.
        filters.filterAmenityFilters().map { it.amenity }.also {
            amenityItemsState.value = createAmenityItems(it)
        }
    }

    private fun handlePOIsError(error: Throwable) {
        Timber.e(error)
        uiState.setErrorState()
    }

    // Adds the model to the list of each of its categories.
    private fun addToCategories(
        uiModel: POIUIModel,
        map: MutableMap<POICategory, List<POIUIModel>>
    ): MutableMap<POICategory, List<POIUIModel>> {
        for (category in uiModel.poi.categories) {
            // A model whose categories are [A, B] is appended to both lists, and a missing key
            // starts from an empty list.
            map[category] = map.getOrDefault(category, emptyList()) + uiModel
        }
        return map
    }

    private fun updateSearchFilter(old: POISearchFilter?, new: POISearchFilter?) {
        viewModelScope.launchCatching(Timber::e) {
            // Skips the write to storage when the value is unchanged, for example when the same
            // query is typed again.
            if (old == new) return@launchCatching
            when {
                new == null && old != null -> removePOIFilters.deleteFilterArray(arrayOf(old))
                // Equal values returned above, so here new is not null when old is null.
                old == null -> addPOIFilters.saveFilterArray(arrayOf(new!!))
                else -> replacePOIFilter.updateFilter(old, new!!)
            }
        }
    }

    private fun addSelectedAmenities(args: POIArgs) {
        viewModelScope.launchSafely {
            val amenityFilters = args.selectedAmenities.map(::POIAmenityFilter)
            addPOIFilters.saveFilters(amenityFilters)
        }
    }

    private fun startObservingFilters() {
        viewModelScope.launchCatching(Timber::e) {
            filtersJob.runSerially { observeSelectedPOIFilters.observeFilters().collectLatest(::handlePOIFilters) }
        }
    }

    private fun startObservingPOIs() {
        viewModelScope.launchCatching(::handlePOIsError) {
            poisJob.runSerially {
                observePOIs()
                    .map { pois -> mapper.toPoiUIModels(pois) }
                    .map { uiModels ->
                        // All models go under ALL, and each model under its own categories.
                        val map = mutableMapOf(POICategory.ALL to uiModels)
                        for (uiModel in uiModels) {
                            addToCategories(uiModel, map)
                        }
                        map
                    }
                    .setStateOn(uiState)
                    .collectLatest { poisByCategory.value = it }
            }
        }
    }

    // Lazy init
    private fun initPoisByCategory(): StateFlow<Map<POICategory, List<POIUIModel>>> {
        // Runs only through the lazy poisByCategoryFlow, so nothing is observed until the UI reads
        // it.
        startObservingPOIs()
        startObservingFilters()
        return poisByCategory.asStateFlow()
    }

    fun onAmenity(amenity: SelectableItem<POIAmenityFilter>) {
        viewModelScope.launchCatching(Timber::e) {
            // The item's selected flag only flips once the filter collection emits the stored
            // change.
            if (amenity.isSelected) removePOIFilters.deleteFilterArray(arrayOf(amenity.data))
            else addPOIFilters.saveFilterArray(arrayOf(amenity.data))
        }
    }

    fun onDismiss() = events.dispatchEvent { onBackClick() }

    fun onClearSelection() = events.dispatchEvent { onFilterClick() }

    /**
     * The amenity header's info button: the list shows what the amenity icons mean.
     */
    fun onAmenityInfo() = events.dispatchEvent { onRefresh() }

    fun onPoiSelected(poi: POIUIModel) = events.dispatchEvent { onPoiSelected(poi) }

    /**
     * Starts both collections again through their serial jobs, in the reverse order of the lazy
     * start.
     */
    fun restart() {
        startObservingFilters()
        startObservingPOIs()
    }

    fun onSearchQueryChanged(query: String) {
        // A blank or whitespace-only query becomes null and clears the search filter; any other
        // query is kept untrimmed.
        val filter = if (query.isBlank()) null else query
        searchFilter = filter?.let(::POISearchFilter)
        // Dispatched on every call, even when the filter value did not change.
        events.dispatchEvent { onFilterClick() }
    }

    fun setArgs(poiArgs: POIArgs) {
        // Only saves the new args' amenities; earlier filters stay, and the items change once the
        // filter collection emits.
        addSelectedAmenities(poiArgs)
    }

    val eventsFlow = events as EventSource<PoiListCallbacks>
}
