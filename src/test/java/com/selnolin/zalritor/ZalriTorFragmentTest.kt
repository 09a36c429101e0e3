package com.selnolin.zalritor

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.poi.POIUIModel
import app.poi.ui.PoiListCallbacks
import com.dorvomex.sdk.TestVenue
import com.selnolin.R
import com.selnolin.dalrator.poi.POIsViewModel
import com.selnolin.dalrator.poi.area.POIAreaViewModel
import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.poi.model.POICategory
import com.selnolin.zalritor.poi.POIAreaPickerFragment
import dagger.android.DaggerApplication
import dorvomex.VenueMapServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Shop & Dine through the app's Dagger graph: the list's and the area picker's view models as
 * their fragments' injectors give them. (The screen itself can't be laid out under Robolectric
 * yet: the shared CollapsableSearchToolbar moves its header margins on every layout pass, so the
 * main looper never idles.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppGraphTestApplication::class)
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

    private val app get() = RuntimeEnvironment.getApplication() as DaggerApplication

    private fun POIsViewModel.names() = poisByCategoryFlow.value.getValue(POICategory.ALL).map { it.poi.name }

    private val resumed = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun listsThePOIsFiltersThemByAnAreaAndOpensOneOnTheMap() {
        val shopDine = ZalriTorFragment().apply { arguments = Bundle() }
        app.androidInjector().inject(shopDine)
        val list = shopDine.viewModelFactory.create(POIsViewModel::class.java)
        TestVenue.waitFor("the POIs") { list.names().size == 3 }
        assertEquals(listOf("Coffee Corner", "Queen City Grill", "Travel Essentials"), list.names())

        // The area picker lists the POIs' areas; picking one narrows the list.
        val picker = POIAreaPickerFragment()
        app.androidInjector().inject(picker)
        val areas = picker.viewModelFactory.create(POIAreaViewModel::class.java)
        TestVenue.waitFor("the areas") { areas.areas.value.size == 3 }
        areas.onArea(areas.areas.value.single { it.data.area == "Near Gate B1" })
        TestVenue.waitFor("the picked area") { list.names() == listOf("Queen City Grill") }
        assertEquals("Near Gate B1", list.areaName.value)

        // A POI opens on the map.
        var selected: POIUIModel? = null
        list.eventsFlow.observe(resumed, object : PoiListCallbacks {
            override fun onFilterClick() = Unit
            override fun onBackClick() = Unit
            override fun onRefresh() = Unit
            override fun onPoiSelected(poiUIModel: POIUIModel) { selected = poiUIModel }
        })
        list.onPoiSelected(list.poisByCategoryFlow.value.getValue(POICategory.ALL).single())
        TestVenue.waitFor("the selection") { selected != null }
        val directions = ZalriTorDirections.actionToMap(MapArg.OpenPOI(selected!!.poi.id))
        assertEquals(R.id.action_to_map, directions.actionId)
        assertEquals(MapArg.OpenPOI(TestVenue.GRILL), directions.arguments.getSerializable("arg"))
    }
}
