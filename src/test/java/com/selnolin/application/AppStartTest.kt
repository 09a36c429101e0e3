package com.selnolin.application

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnolin.R
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.dashboard.DashboardFragment
import com.selnolin.flights.list.FlightsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app starts as Android starts it, the manifest's application and then the main screen. */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class AppStartTest {

    @Test
    fun theAppStartsOnTheDashboardTabAndBackFromAnotherTabReturnsThere() {
        assertTrue(RuntimeEnvironment.getApplication() is CLTApplication)
        val activity = AppStart.launch()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        assertEquals(R.id.dashboardNavigationFragment, tabs.selectedItemId)
        assertTrue(activity.screen is DashboardFragment)
        assertEquals(View.VISIBLE, tabs.visibility)

        activity.openTab(R.id.flightsNavigationFragment)
        assertTrue(activity.screen is FlightsFragment)
        assertEquals(View.VISIBLE, tabs.visibility)

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.idle()
        assertEquals(R.id.dashboardNavigationFragment, tabs.selectedItemId)
        assertTrue(activity.screen is DashboardFragment)
        assertEquals(View.VISIBLE, tabs.visibility)
    }
}
