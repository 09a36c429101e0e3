/*
 * Tests the map fragment against the test venue. Each test adds the venue to a server running at
 * the SDK's base URL, sets up the SDK, loads the venue details and then shows the map in a
 * Robolectric activity. The directions tests check the route chosen through the venue's walking
 * graph and the no-route dialog. The last test checks how consecutive segments are merged into
 * steps.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.OnMapRenderer
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.dorvomex.sdk.R
import com.dorvomex.sdk.TestVenue
import dorvomex.VenueMapServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.view.View
import com.dorvomex.sdk.llprivate.NavSegment
import com.dorvomex.sdk.llprivate.NavSegmentType
import com.dorvomex.sdk.llprivate.NavigationNoRouteFoundDialogFragment
import com.dorvomex.sdk.llprivate.consolidateNavSegments
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LLLocusMapsFragmentTest : OnMapRenderer() {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Started at construction with the SDK's base URL string. JUnit builds a new test instance for
     * each test, so each test gets its own server.
     */
    private val server = VenueMapServer(context.getString(R.string.ll_base_url)).start()

    @Before
    fun setUp() {
        // The venue is added before the SDK setup and before any map is opened.
        server.add(TestVenue.served())
        TestVenue.setUpSdk(context)
    }

    @After
    fun tearDown() {
        // Closed after each test, so the next test's server can start on the same base URL.
        server.close()
    }

    /** The map on the venue the stand-in server serves, as an app opens it: its details first. */
    private fun openMap(): LLLocusMapsFragment {
        var venue: LLVenue? = null
        LLVenueDatabase().getVenueDetails(TestVenue.VENUE_ID, object : LLOnGetVenueDetailsCallback {
            override fun successCallback(loaded: LLVenue) { venue = loaded }
            // Rethrowing inside the callback surfaces a failed load as the test's error.
            override fun failureCallback(throwable: Throwable) { throw throwable }
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = LLLocusMapsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // venue is read straight after getVenueDetails returns, so the callback must already have
        // run by then; otherwise the !! throws.
        fragment.showVenue(venue!!.id, venue!!.assetVersion, venue!!.venueFiles)
        TestVenue.waitFor("the map to initialize") { fragment.llState().isInitialized }
        return fragment
    }

    @Test
    fun directionsBetweenTwoPOIsGiveARoute() {
        val fragment = openMap()
        fragment.showDirections(LLNavigationPointForPOI(TestVenue.GRILL), LLNavigationPointForPOI(TestVenue.COFFEE),
            LLNavAccessibilityType.Direct, emptyMap())
        TestVenue.waitFor("a route") { fragment.llState().hasCurrentNavPath() }
        val edges = fragment.llState().currentNavPath.navEdges
        // The route takes n2→n4, the general lane, rather than the longer detour through n9, then
        // the elevator edge n4→n5.
        assertEquals(listOf("n1", "n2", "n4", "n5"), edges.map { it.originNavNode.id })
        assertEquals("n6", edges.last().destinationNavNode.id)
    }

    @Test
    fun directionsToAPOINoWalkwayReachesShowNoRouteFound() {
        val fragment = openMap()
        fragment.showDirections(LLNavigationPointForPOI(TestVenue.GRILL), LLNavigationPointForPOI(TestVenue.CLOSED_GATE),
            LLNavAccessibilityType.Direct, emptyMap())
        // single() requires exactly one such dialog to have been added by the time showDirections
        // returns, before it is even shown.
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<NavigationNoRouteFoundDialogFragment>().single()
        TestVenue.waitFor("the no route found dialog") { dialog.requireView().visibility == View.VISIBLE }
        // No path is kept when no edge reaches the destination node n8.
        assertFalse(fragment.llState().hasCurrentNavPath())
    }

    @Test
    fun threeBusRidesInARowAddUpToOneRide() {
        fun segment(type: NavSegmentType, minutes: Double, stops: Int) =
            NavSegment("", "", type, false, "", "", 0, minutes, stops, null)
        val walk = segment(NavSegmentType.Walk, 1.0, 0)
        val steps = consolidateNavSegments(listOf(walk, segment(NavSegmentType.Bus, 3.0, 1), walk,
            segment(NavSegmentType.Bus, 4.5, 1), walk, segment(NavSegmentType.Bus, 2.0, 2)), Locale.US)
        // The walks between the rides disappear, leaving one walk and then one bus step.
        assertEquals(listOf(NavSegmentType.Walk, NavSegmentType.Bus), steps.map { it.navSegmentType })
        // 3.0 + 4.5 + 2.0 = 9.5 minutes.
        assertEquals(9.5, steps.last().estimatedTime, 0.0)
        // 1 + 1 + 2 = 4 stops.
        assertEquals(4, steps.last().stopsCount)
    }
}
