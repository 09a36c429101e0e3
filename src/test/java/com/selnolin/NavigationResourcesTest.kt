package com.selnolin

import android.view.Menu
import android.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationResourcesTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun inflate(graph: Int): NavGraph {
        val provider = NavigatorProvider()
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content))
        provider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        return NavInflater(activity, provider).inflate(graph)
    }

    @Test
    fun bottomMenuTabsAreTheMainGraphsDestinations() {
        val main = inflate(R.navigation.main_nav_graph)
        val menu: Menu = PopupMenu(activity, null).menu
        activity.menuInflater.inflate(R.menu.bottom_navigation_menu, menu)
        assertEquals(5, menu.size())
        assertEquals(R.id.dashboardNavigationFragment, main.startDestinationId)
        for (i in 0 until menu.size()) {
            assertNotNull(main.findNode(menu.getItem(i).itemId))
        }
    }

    @Test
    fun everyTabGraphReachesItsScreensThroughItsActions() {
        val tabs = mapOf(
            R.navigation.dashboard_nav_graph to R.id.dashboardFragment,
            R.navigation.flights_nav_graph to R.id.flightsFragment,
            R.navigation.parking_nav_graph to R.id.parkingLandingFragment,
            R.navigation.zalritor_nav_graph to R.id.zalriTorFragment,
            R.navigation.account_nav_graph to R.id.overviewFragment,
        )
        for ((graphId, start) in tabs) {
            val graph = inflate(graphId)
            assertEquals(start, graph.startDestinationId)
            // the actions the Directions classes name, from the tab's first screen
            val from = graph.findNode(start)!!
            for (action in listOf(R.id.action_to_login, R.id.action_to_parking_availability, R.id.actionToFlightDetailsFragment)) {
                assertNotNull(graph.findNode(from.getAction(action)!!.destinationId))
            }
        }
    }
}
