/*
 * Helpers shared by the app-start tests. launch registers a binder for Firebase's session service,
 * builds the main activity through setup and drains the main looper. openTab switches the bottom
 * navigation, and screen finds the fragment the current tab shows. started waits for the next
 * activity start of a given type, and texts and views walk a view tree.
 */
package com.selnolin.application

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnolin.R
import com.selnolin.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start for the tests (run by [AppStartTestRunner] on the manifest's CLTApplication):
 * the main screen as the launcher opens it, its tabs as the user picks them, and the screen shown.
 */
object AppStart {

    /**
     * setup takes the activity through create, start and resume; a null intent gives the default
     * launch.
     */
    fun launch(intent: Intent? = null): MainActivity {
        bindSessionLifecycleService()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Firebase Sessions binds its own in-process SessionLifecycleService from a background thread;
     * Robolectric answers a bind with no service binder unless one is given, and the client's first
     * message to the null binder then throws, which Crashlytics' handler ends the JVM on. As Android
     * does, the bind gets the service's own binder.
     */
    private fun bindSessionLifecycleService() {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST") // internal to firebase-sessions
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<out Service>
        // The service intent carries the process id as its action and the app's package, and that
        // exact intent is the key the binder is registered under.
        val intent = Intent(app, type).setAction(Process.myPid().toString()).setPackage(app.packageName)
        val service = Robolectric.buildService(type, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, type), service.onBind(intent),
        )
    }

    /**
     * Runs every message due now on the main looper without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts that [view] and the views under it show. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [view] and every view under it. */
    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The next activity of [type] that the app starts, skipping the ones it started before it. */
    fun started(type: Class<*>): Intent {
        val app = RuntimeEnvironment.getApplication()
        // A ten-second wall-clock deadline.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // Takes started intents in order until one names the type. Those before it are dropped
            // and those after it stay queued, and a null from nextStartedActivity ends the
            // sequence.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
                ?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for ${type.simpleName}")
            Thread.sleep(10)
        }
    }

    fun MainActivity.openTab(itemId: Int) {
        // Setting the selected item navigates as a tap does; idle then commits the navigation.
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = itemId
        idle()
    }

    /** The screen the current tab shows: its own host's current fragment. */
    val MainActivity.screen: Fragment
        get() {
            // The fragment in fragmentContainer, whose child manager's primary navigation fragment
            // is the current tab.
            val tab = supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
                .childFragmentManager.primaryNavigationFragment!!
            // Descends by first child fragment until it reaches a NavHostFragment, which may be
            // the tab itself.
            val host = generateSequence(tab) { it.childFragmentManager.fragments.firstOrNull() }
                .first { it is NavHostFragment }
            // The host's primary navigation fragment is its current destination; each !! here
            // throws when a level is missing.
            return host.childFragmentManager.primaryNavigationFragment!!
        }
}
