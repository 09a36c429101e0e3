/*
 * Opens the airport map from the dashboard tile against a local venue map server. The first test
 * searches for a POI, picks an origin and chooses a security lane, then checks the route. The
 * second closes the map at once and checks that nothing is attached to it later. The server is
 * built with each test instance and closed after each test. setUp gives it the served venue, sets
 * up the SDK and grants location and Bluetooth scan permissions before any test launches the app.
 * Every private helper polls with await, so each tap or read waits for its view to show.
 */
package com.selnolin.map

import com.dorvomex.sdk.OnMapRenderer
import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.dorvomex.sdk.R
import com.dorvomex.sdk.TestVenue
import com.dorvomex.sdk.llpublic.LLLocusMapsFragment
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStart.views
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.dashboard.DashboardFragment
import com.selnolin.dashboard.await
import com.selnolin.dashboard.clickTile
import com.selnolin.dorvomex.presentation.MapViewModel
import dorvomex.VenueMapServer
import dorvomex.renderer.ShadowGeoJsonSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import java.time.Duration

/**
 * The airport map from the app's start: the dashboard's tile opens it on the served venue, a POI
 * found by search shows its view, and its directions pass security by the lane the user picks.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class MapFragmentTest : OnMapRenderer() {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started in the field initializer on the SDK's ll_base_url, so each test instance gets its
     * own server, which tearDown must close.
     */
    private val server = VenueMapServer(context.getString(R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        TestVenue.setUpSdk(context)
        server.add(TestVenue.served())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    /** Taps the shown row of one of [fragment]'s lists that reads [text]. */
    private fun tapRow(fragment: Fragment, text: String) =
        await { views(fragment.requireView()).firstOrNull { it.parent is RecyclerView && it.isShown && text in texts(it) } }.performClick()

    /** Taps the control whose word is [text]. */
    private fun tap(fragment: Fragment, text: String) {
        // Matches a shown TextView whose text equals the word exactly; a partial match does not
        // count.
        val word = await { views(fragment.requireView()).firstOrNull { it.isShown && it is TextView && it.text == text } }
        // Walks up from the word through its parents and clicks the first clickable view found
        // under the nearest one that has any; firstNotNullOf throws if no ancestor has one.
        generateSequence(word) { it.parent as? View }.firstNotNullOf { views(it).firstOrNull(View::isClickable) }.performClick()
    }

    /** Types [text] into [fragment]'s field [id] once it shows. */
    private fun type(fragment: Fragment, id: Int, text: String) =
        await { fragment.requireView().findViewById<EditText>(id).takeIf { it.isShown } }.apply { requestFocus(); setText(text) }

    /** The words of [ids] where they are shown, null where not. */
    private fun Fragment.shownTexts(vararg ids: Int) =
        ids.map { id -> requireView().findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() }

    /** The features of the map's source [id] on the level shown. */
    private fun LLLocusMapsFragment.drawn(id: String) =
        Shadow.extract<ShadowGeoJsonSource>(llViewModel.mapboxMap.style!!.getSourceAs<GeoJsonSource>(id)!!).features

    @Test
    fun aPOIFoundOnTheMapGivesDirectionsThroughTheChosenSecurityLane() {
        val activity = AppStart.launch()
        (activity.screen as DashboardFragment).clickTile(context.getString(com.selnolin.R.string.dashboard_quicktile_airport_map))
        // The safe cast yields null until the current screen is a MapFragment, so await returns
        // the fragment once it is.
        val screen = await { activity.screen as? MapFragment }
        // The fragment itself is the owner and its own factory is used, so this returns the
        // fragment's MapViewModel rather than a new one.
        val viewModel = ViewModelProvider(screen, screen.viewModelFactory)[MapViewModel::class.java]
        TestVenue.waitFor("the map to be ready") { viewModel.uiState.value == UIState.NORMAL }
        // Read only after the view model reports NORMAL; single() fails if there is no
        // LLLocusMapsFragment child or there are several.
        val map = screen.childFragmentManager.fragments.filterIsInstance<LLLocusMapsFragment>().single()
        TestVenue.waitFor("the map to initialize") { map.llState().isInitialized }
        assertEquals("Test International Airport", map.llState().venue!!.name)
        // Only features whose aiLayer is poi are compared, and the names are sorted so that
        // drawing order does not matter.
        assertEquals(listOf("General Lane", "Priority Lane", "Queen City Grill", "Travel Essentials"),
            map.drawn("llOrdinalSource").filter { it.getStringProperty("aiLayer") == "poi" }.map { it.getStringProperty("name") }.sorted())

        // A term nothing matches says so; the search field finds the coffee bar, whose row opens its view
        type(map, R.id.llSearchEditText, "zzz")
        // The text must match exactly, so this waits for the empty-results row of the zzz search
        // before the next term is typed.
        await { views(map.requireView()).firstOrNull { it.isShown && it is TextView && it.text == "No results found" } }
        type(map, R.id.llSearchEditText, "coffee")
        tapRow(map, "Coffee Corner")
        // The row tap counts only once the selected POI carries the TestVenue.COFFEE id.
        TestVenue.waitFor("the POI view") { map.llState().selectedPOI?.id == TestVenue.COFFEE }
        tap(map, "Directions")

        // Directions to it, from the grill picked by its keyword after a start that matches nothing
        type(map, R.id.llOriginEditTextView, "zzz")
        await { views(map.requireView()).firstOrNull { it.isShown && it is TextView && it.text == "No results found" } }
        assertEquals(listOf("From", "To"), map.shownTexts(R.id.llOriginLabel, R.id.llDestinationLabel))
        type(map, R.id.llOriginEditTextView, "burger")
        tapRow(map, "Queen City Grill")

        // The route passes security, so its lanes are offered: the priority lane instead of the general one
        val lanes = await { map.requireView().findViewById<View>(R.id.llQueueSubtypeRecyclerView).takeIf { it.isShown } }
        // texts reads the words under the lanes list in order, one per lane here.
        assertEquals(listOf("General", "Priority"), texts(lanes))
        tapRow(map, "Priority")
        tapRow(map, "General")
        tap(map, "Next")

        // The route shown passes the priority lane: the summary's steps say so
        await { texts(map.requireView()).takeIf { "Route to Coffee Corner" in it } }
        // Its ends are labelled, and the summary says the route, taking the lift, is accessible
        assertEquals(listOf("From", "To", "This route is accessible"), map.shownTexts(R.id.llDirectionsSummaryOriginLabel,
            R.id.llDirectionsSummaryDestinationLabel, R.id.llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView))
        tap(map, "Steps")
        val steps = map.requireView().findViewById<RecyclerView>(R.id.llNavigationDirectionsSummaryListRecyclerView)
        // The steps list only binds rows near its viewport, so each poll that misses the row
        // scrolls it 48 pixels down until the Priority Lane step is bound.
        await { views(steps).firstOrNull { it is TextView && it.text == "Pass through Priority Lane" }.also { if (it == null) steps.scrollBy(0, 48) } }
        // The route is checked by the origin node of each edge in order, so a route through any
        // other nodes fails.
        assertEquals(listOf("n1", "n2", "n9", "n4", "n5"), map.llState().currentNavPath.navEdges.map { it.originNavNode.id })
        // A non-empty llNavSource means features were put into the map's route source.
        assertTrue(map.drawn("llNavSource").isNotEmpty())
    }

    @Test
    fun theMapClosedAtOnceReturnsToTheDashboard() {
        val activity = AppStart.launch()
        (activity.screen as DashboardFragment).clickTile(context.getString(com.selnolin.R.string.dashboard_quicktile_airport_map))
        val screen = await { activity.screen as? MapFragment }
        val toolbar = screen.requireView().findViewById<MaterialToolbar>(com.selnolin.R.id.toolbar)
        // The first ImageButton under the toolbar is the control clicked to leave the map.
        views(toolbar).first { it is ImageButton }.performClick()
        await { activity.screen as? DashboardFragment }
        // The map was to be attached 400 ms after the screen opened
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.screen is DashboardFragment)
    }
}
