package com.selnolin.application

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selnolin.R
import com.selnolin.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start for the job tests (run by [AppStartTestRunner] on the manifest's CLTApplication):
 * the main screen as the launcher opens it, its tabs as the user picks them, and the screen shown.
 */
object AppStart {

    fun launch(intent: Intent? = null): MainActivity {
        bindSessionLifecycleService()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Firebase Sessions binds its in-process SessionLifecycleService while the app starts; Robolectric
     * answers that bind with no binder, and the client's first message to it then throws on a
     * background thread, where Crashlytics' handler ends the JVM. As Android does, the bound client
     * gets the service's own binder.
     */
    private fun bindSessionLifecycleService() {
        idle()
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST") // internal to firebase-sessions
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<out Service>
        val intent = Intent(app, type).setAction(Process.myPid().toString()).setPackage(app.packageName)
        val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
        shadowOf(app).boundServiceConnections
            .filter { it.javaClass.name.startsWith("com.google.firebase.sessions.") }
            .forEach { it.onServiceConnected(ComponentName(app, type), binder) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun MainActivity.openTab(itemId: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = itemId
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
