package com.selnolin.application

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnolin.R
import com.selnolin.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's start for the job tests (run by [AppStartTestRunner] on the manifest's CLTApplication):
 * the main screen as the launcher opens it, its tabs as the user picks them, and the screen shown.
 */
object AppStart {

    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.openTab(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = itemId
        idle()
    }

    /** The screen the current tab shows: its own host's current fragment. */
    val MainActivity.screen: Fragment
        get() {
            val tab = supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
                .childFragmentManager.primaryNavigationFragment!!
            val host = generateSequence(tab) { it.childFragmentManager.fragments.firstOrNull() }
                .first { it is NavHostFragment }
            return host.childFragmentManager.primaryNavigationFragment!!
        }

    /** Opens [destination] in the current tab, as the app's navigators do. */
    fun MainActivity.navigate(destination: Int, args: android.os.Bundle? = null): Fragment {
        getNavController().navigate(destination, args)
        idle()
        return screen
    }
}
