package com.selnolin.zalritor

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dorvomex.sdk.TestVenue
import com.selnolin.R
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.navigate
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dalrator.poi.POIsViewModel
import com.selnolin.dalrator.poi.area.POIAreaViewModel
import com.selnolin.poi.model.POICategory
import com.selnolin.zalritor.poi.POIAreaPickerFragment
import dorvomex.VenueMapServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Shop & Dine from the app's start: the tab's list and the area picker it opens, with the view
 * models their fragments hold. (A POI opening on the map is not reached from here yet: the map
 * screen's MapViewModel is not in the app graph's view models.)
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ZalriTorFragmentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = VenueMapServer(context.getString(com.dorvomex.sdk.R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        TestVenue.setUpSdk(context)
        server.add(TestVenue.served())
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun POIsViewModel.names() = poisByCategoryFlow.value.getValue(POICategory.ALL).map { it.poi.name }

    private fun View.chip(text: String): View = when {
        this is TextView && this.text == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).chip(text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    @Test
    fun listsThePOIsAndFiltersThemByAnArea() {
        val activity = AppStart.launch()
        activity.openTab(R.id.zalriTorNavigationFragment)
        val shopDine = activity.screen as ZalriTorFragment
        val list = ViewModelProvider(shopDine, shopDine.viewModelFactory)[POIsViewModel::class.java]
        TestVenue.waitFor("the POIs") { list.names().size == 3 }
        assertEquals(listOf("Coffee Corner", "Queen City Grill", "Travel Essentials"), list.names())

        // The area picker lists the POIs' areas; picking one narrows the list.
        activity.navigate(R.id.poiAreaPickerFragment)
        val picker = shopDine.parentFragmentManager.fragments.filterIsInstance<POIAreaPickerFragment>().single()
        val areas = ViewModelProvider(picker, picker.viewModelFactory)[POIAreaViewModel::class.java]
        TestVenue.waitFor("the areas") { areas.areas.value.size == 3 }
        AppStart.idle()
        picker.requireView().chip("Near Gate B1").performClick()
        TestVenue.waitFor("the picked area") { list.names() == listOf("Queen City Grill") }
        assertEquals("Near Gate B1", list.areaName.value)

        TestVenue.waitFor("the picker closed") { activity.screen === shopDine }
    }
}
