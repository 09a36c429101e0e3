package com.selnolin.application

import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnolin.R
import com.selnolin.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J0: the app starts as Android starts it, the manifest's application and then the main screen. */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class AppStartTest {

    @Test
    fun theAppStartsOnTheDashboardTabAndBackFromAnotherTabReturnsThere() {
        assertTrue(RuntimeEnvironment.getApplication() is CLTApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(View.VISIBLE, tabs.visibility)
        assertEquals(R.id.dashboardNavigationFragment, tabs.selectedItemId)

        tabs.selectedItemId = R.id.flightsNavigationFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.flightsNavigationFragment, tabs.selectedItemId)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.dashboardNavigationFragment, tabs.selectedItemId)
    }
}
