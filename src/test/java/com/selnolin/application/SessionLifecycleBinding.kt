/*
 * Makes binds to Firebase's session lifecycle service inside a Robolectric test receive that
 * service's real binder. It builds and creates the service, then registers the service's binder
 * for the matching intent. It lets pending work run, then hands the binder to any Firebase
 * sessions connections that were already bound.
 */
package com.selnolin.application

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Process
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Firebase Sessions (brought by Crashlytics) binds its in-process SessionLifecycleService when the
 * app comes to the foreground; Robolectric answers a bind with no binder unless one is given, the
 * client's first message then throws on a Firebase thread and Crashlytics' handler ends the JVM.
 * As Android does, the bind gets the service's own binder, also when the application bound it
 * already (at its start). Call before [AppStart.launch].
 */
object SessionLifecycleBinding {

    fun install() {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        // The registration is keyed by this intent, so its action and package must match those of
        // the bind it answers.
        val intent = Intent(app, type).setAction(Process.myPid().toString()).setPackage(app.packageName)
        val service = Robolectric.buildService(type, intent).create().get()
        val binder = service.onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), binder)
        // Connections made before the registration got no binder. After pending work has run,
        // those from Firebase's sessions package are connected here by hand.
        AppStart.idle()
        shadowOf(app).boundServiceConnections
            .filter { it.javaClass.name.startsWith("com.google.firebase.sessions.") }
            .forEach { it.onServiceConnected(ComponentName(app, type), binder) }
    }
}
