/*
 * Robolectric tests of POIsViewModel, wired by hand over the map SDK's venue and POI databases
 * against a local venue map server at the SDK's base URL. Each test either serves the test venue
 * or serves nothing, then builds the view model and reads poisByCategoryFlow. It polls with
 * TestVenue.waitFor until the list or the UI state has changed, and only then asserts names per
 * category.
 */
package com.selnolin.dalrator.poi

import android.content.Context
import app.poi.ui.PoiUIModelMapper
import app.poi2.PoiSorter
import app.poi4.LocusMapErrorMapper
import app.poi4.PoiFilterRepository
import app.poi4.PoiMapper
import app.poi4.TagProvider
import cache.VenueCache
import com.dorvomex.sdk.R
import com.dorvomex.sdk.TestVenue
import com.dorvomex.sdk.llpublic.LLDependencyInjector
import com.dorvomex.sdk.llpublic.LLPOIDatabase
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.selnolin.dalrator.poi.model.POIArgs
import com.selnolin.dorvomex.data.LocusEventListener
import com.selnolin.dorvomex.data.LocusPOIDataSource
import com.selnolin.poi.ObservePOIs
import com.selnolin.poi.filter.FilterPOIs
import com.selnolin.poi.model.POICategory
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import dorvomex.VenueMapServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import poi.LocusIdProvider
import poi.filter.usecase.AddPOIFilters
import poi.filter.usecase.ObserveSelectedPOIFilters
import poi.filter.usecase.RemovePOIFilters
import poi.filter.usecase.ReplacePOIFilter

@RunWith(RobolectricTestRunner::class)
class POIsViewModelTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server starts when JUnit creates the instance, which it does for each test, so it is
     * listening before setUp prepares the SDK; tearDown closes it.
     */
    private val server = VenueMapServer(context.getString(R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        TestVenue.setUpSdk(context)
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Shop & Dine's list as the app puts it together, on the airport's venue in the map SDK. */
    private fun viewModel(): POIsViewModel {
        // Each test gets a new data source, so no cached venue carries over between tests.
        val dataSource = LocusPOIDataSource(
            LLVenueDatabase(), LLPOIDatabase(),
            LocusEventListener(LLDependencyInjector.singleton, LocusMapErrorMapper()),
            LocusIdProvider(context), VenueCache(), PoiMapper(TagProvider(context))
        )
        // All the filter use cases below share this one repository instance with ObservePOIs.
        val repository = PoiFilterRepository(dataSource)
        return POIsViewModel(
            ObservePOIs(repository, FilterPOIs(), PoiSorter()),
            RemovePOIFilters(repository), AddPOIFilters(repository), ReplacePOIFilter(repository),
            ObserveSelectedPOIFilters(repository), PoiUIModelMapper(), POIArgs(emptyList())
        )
    }

    /**
     * getValue throws when the map has no entry for the category, so a missing category fails the
     * test instead of reading as an empty list.
     */
    private fun POIsViewModel.names(category: POICategory) =
        poisByCategoryFlow.value.getValue(category).map { it.poi.name }

    @Test
    fun listsTheShopsAndRestaurantsOfTheVenue() {
        server.add(TestVenue.served())
        val viewModel = viewModel()
        viewModel.poisByCategoryFlow
        // Polls until ALL has at least one POI, which shows the served venue has loaded.
        TestVenue.waitFor("the POIs") { viewModel.poisByCategoryFlow.value.getValue(POICategory.ALL).isNotEmpty() }
        // The expected order is alphabetical, as the view model's sorting gives these three names.
        assertEquals(listOf("Coffee Corner", "Queen City Grill", "Travel Essentials"), viewModel.names(POICategory.ALL))
        assertEquals(listOf("Queen City Grill"), viewModel.names(POICategory.EAT))
        assertEquals(listOf("Travel Essentials"), viewModel.names(POICategory.SHOP))
        // single() also checks that exactly one POI falls under COFFEE.
        assertEquals("Near Gate B5", viewModel.poisByCategoryFlow.value.getValue(POICategory.COFFEE).single().location)
    }

    @Test
    fun searchNarrowsTheList() {
        server.add(TestVenue.served())
        val viewModel = viewModel()
        viewModel.poisByCategoryFlow
        TestVenue.waitFor("the POIs") { viewModel.poisByCategoryFlow.value.getValue(POICategory.ALL).isNotEmpty() }
        viewModel.onSearchQueryChanged("burger")
        // Waits until the query has narrowed ALL to one entry; the assertion then checks which
        // entry it is.
        TestVenue.waitFor("the search") { viewModel.names(POICategory.ALL).size == 1 }
        assertEquals(listOf("Queen City Grill"), viewModel.names(POICategory.ALL))
    }

    @Test
    fun aVenueTheServersDoNotHaveShowsTheErrorState() {
        // Nothing is added to the server, so loading the venue fails and the view model has to
        // reach ERROR with an empty ALL list.
        val viewModel = viewModel()
        viewModel.poisByCategoryFlow
        TestVenue.waitFor("the error state") { viewModel.uiStateFlow.value == UIState.ERROR }
        assertEquals(emptyList<String>(), viewModel.names(POICategory.ALL))
    }
}
