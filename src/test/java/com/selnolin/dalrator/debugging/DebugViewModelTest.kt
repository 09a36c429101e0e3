package com.selnolin.dalrator.debugging

import android.os.Looper
import androidx.activity.ComponentActivity
import app.logging2.BufferedLogger
import app.permission.PermissionHandler
import app.permission.PermissionRepositoryImpl
import app.permission.SharedPrefsPermissionDataStore
import com.jalsanix.dap.core.domain.permission.model.Permission
import kotlinx.coroutines.runBlocking
import navigation.GrabActivityStarter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permissions.ClearPermissionFeedback

@RunWith(RobolectricTestRunner::class)
class DebugViewModelTest {

    private val store = SharedPrefsPermissionDataStore(RuntimeEnvironment.getApplication())
    private val events = mutableListOf<String>()
    private val screen = object : BufferedLogger {
        override fun log(message: String?) { events += "error: $message" }
        override fun flush() { events += "cleared" }
        override fun close() { events += "closed" }
        override fun start() { events += "start" }
        override fun stop() { events += "stop" }
        override fun reset() { events += "reset" }
    }

    @Test
    fun clearingDeniedPermissionsForgetsThemAndTellsTheScreen() {
        runBlocking { store.setDeniedPermissions(Permission.values().toList()) }
        val handler = object : PermissionHandler {
            override suspend fun isPermissionDenied(permission: Permission) = true
        }
        val ordering = object : GrabActivityStarter {
            override suspend fun startGrabActivity(terminal: String, gate: String) = Unit
        }
        val viewModel = DebugViewModel(ClearPermissionFeedback(PermissionRepositoryImpl(handler, store)), ordering)
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        viewModel.events.observe(owner, screen)

        viewModel.onClearDeniedPermissions()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(emptySet<Permission>(), runBlocking { store.getDeniedPermissions() })
        assertEquals(listOf("cleared"), events)
    }
}
