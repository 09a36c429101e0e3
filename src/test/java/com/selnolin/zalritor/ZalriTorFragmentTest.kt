/*
 * Tests the Shop & Dine tab against a venue served by VenueMapServer at ll_base_url, which setUp
 * fills from TestVenue after the SDK is set up. The first test takes POIsViewModel and
 * POIAreaViewModel from their fragments' factories, then filters the list by area and searches it.
 * The second follows a row to MapFragment and checks the map fragment's state. Waits go through
 * TestVenue.waitFor or await because venue data loads asynchronously. tearDown closes the server.
 */
package com.selnolin.zalritor

import com.dorvomex.sdk.OnMapRenderer
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorvomex.sdk.TestVenue
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStart.views
import com.selnolin.dashboard.await
import androidx.recyclerview.widget.RecyclerView
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.poi.POIsViewModel
import com.selnolin.dalrator.poi.area.POIAreaViewModel
import com.selnolin.poi.model.POICategory
import com.selnolin.zalritor.poi.POIAreaPickerFragment
import android.Manifest
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.selnolin.dorvomex.presentation.MapViewModel
import com.selnolin.dorvomex.presentation.model.MapActionUIModel
import com.selnolin.map.MapFragment
import dorvomex.VenueMapServer
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Shop & Dine from the app's start: the tab's list and the area picker its filter button opens, with
 * the view models their fragments hold, and a POI's row opening it on the map of the venue.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ZalriTorFragmentTest : OnMapRenderer() {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = VenueMapServer(context.getString(com.dorvomex.sdk.R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        // The SDK is set up and the venue added before any test launches the app.
        TestVenue.setUpSdk(context)
        server.add(TestVenue.served())
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * getValue throws when the ALL key is missing, so the list must have grouped its POIs before
     * this is read.
     */
    private fun POIsViewModel.names() = poisByCategoryFlow.value.getValue(POICategory.ALL).map { it.poi.name }

    @Test
    fun listsThePOIsAndFiltersThemByAnArea() {
        val activity = AppStart.launch()
        activity.openTab(R.id.zalriTorNavigationFragment)
        val shopDine = activity.screen as ZalriTorFragment
        val list = ViewModelProvider(shopDine, shopDine.viewModelFactory)[POIsViewModel::class.java]
        // The three POIs come from the served venue, and their names are expected in alphabetical
        // order.
        TestVenue.waitFor("the POIs") { list.names().size == 3 }
        assertEquals(listOf("Coffee Corner", "Queen City Grill", "Travel Essentials"), list.names())
        // The toolbar's text filter button and the amenities header say what they are
        assertTrue(listOf("Filter", "Amenities").all { word -> views(shopDine.requireView()).any { it.isShown && it is TextView && it.text == word } })

        // The toolbar's filter button opens the area picker, which lists the POIs' areas; picking one narrows the list.
        views(shopDine.requireView()).single { it.isShown && it is TextView && it.text == "Filter" }.performClick()
        AppStart.idle()
        // The picker is found among the parent fragment manager's fragments. single fails if there
        // is none or more than one.
        val picker = shopDine.parentFragmentManager.fragments.filterIsInstance<POIAreaPickerFragment>().single()
        val areas = ViewModelProvider(picker, picker.viewModelFactory)[POIAreaViewModel::class.java]
        // The test waits for the area list, then idle lets the picker's rows draw before their
        // texts are read.
        TestVenue.waitFor("the areas") { areas.areas.value.size == 3 }
        AppStart.idle()
        assertTrue("All areas" in texts(picker.requireView()))
        // Near Gate B1 holds only Queen City Grill, so the list narrows to that one name and
        // areaName takes the area's label.
        views(picker.requireView()).first { it is TextView && it.text == "Near Gate B1" }.performClick()
        TestVenue.waitFor("the picked area") { list.names() == listOf("Queen City Grill") }
        assertEquals("Near Gate B1", list.areaName.value)

        // After the pick, the test waits until the tab's fragment is the screen again, compared by
        // identity.
        TestVenue.waitFor("the picker closed") { activity.screen === shopDine }

        // A search that matches nothing says so, and its Retry starts the list again
        shopDine.requireView().findViewById<EditText>(R.id.searchInputField).setText("zzz")
        val emptyList = await { views(shopDine.requireView()).firstOrNull { it.isShown && it is TextView && it.text == "No places found" } }
        // The message is read before its Retry
        texts(emptyList.parent as View).let { assertTrue(it.indexOf("No places found") < it.indexOf("Retry")) }
        val states = mutableListOf<UIState>()
        // The Unconfined dispatcher starts collecting at once on this thread, so states emitted
        // during the click below are recorded. cancel stops the collector after idle has run the
        // retry.
        val watching = CoroutineScope(Dispatchers.Unconfined).launch { list.uiStateFlow.collect { states += it } }
        views(shopDine.requireView()).first { it.isShown && it is TextView && it.text == "Retry" }.performClick()
        AppStart.idle()
        watching.cancel()
        // LOADING among the recorded states shows that Retry started a new load; the final state
        // is not checked.
        assertTrue(UIState.LOADING in states)
    }

    @Test
    fun aPOIOpensOnTheMapOfTheVenue() {
        // Granted before launch, so the map opened below already holds the location and Bluetooth
        // scan permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN
        )
        val activity = AppStart.launch()
        activity.openTab(R.id.zalriTorNavigationFragment)

        // The POI's row in the list
        await { views(activity.screen.requireView()).firstOrNull { it.parent is RecyclerView && "Queen City Grill" in texts(it) } }.performClick()
        AppStart.idle()
        val screen = activity.screen as MapFragment
        val viewModel = ViewModelProvider(screen, screen.viewModelFactory)[MapViewModel::class.java]
        // The test waits for NORMAL before reading the view model's navigation.
        TestVenue.waitFor("the map to be ready") { viewModel.uiState.value == UIState.NORMAL }

        // The map fragment sits among MapFragment's child fragments, and its state reports the
        // loaded venue and the selected POI.
        val map = screen.childFragmentManager.fragments.filterIsInstance<LLLocusMapsFragment>().single()
        assertEquals(TestVenue.VENUE_ID, map.llState().venue!!.id)
        // The navigation value is expected to show the picked POI, identified by TestVenue.GRILL.
        assertEquals(MapActionUIModel.ShowPoi(TestVenue.GRILL), viewModel.navigation.value)
        // The map selects the POI and shows its name
        TestVenue.waitFor("the POI shown") { map.llState().selectedPOI?.id == TestVenue.GRILL && "Queen City Grill" in texts(map.requireView()) }
    }
}
