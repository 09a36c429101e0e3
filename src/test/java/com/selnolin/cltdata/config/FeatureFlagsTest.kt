package com.selnolin.cltdata.config

import app.di.factories.EmailToggleUseCase
import app.di.factories.LiveParkingAvailabilityFlag
import app.di.factories.MobileOrderingFlag
import app.di.factories.PushToggleUseCase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.selnolin.application.firebase.FirebaseConfigDataSource
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The remotely switched features, read through Remote Config (its stand-in) over the app's defaults. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private val settings = RemoteConfigRepository(FirebaseConfigDataSource())

    /** Remote Config's tasks report on the main thread, so the main looper runs while we wait. */
    private fun <T> read(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Default).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder()
                    .setApplicationId("YOUR_FIREBASE_APP_ID")
                    .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                    .setApiKey("YOUR_FIREBASE_API_KEY")
                    .build(),
            )
        }
        FirebaseRemoteConfig.reset()
    }

    @Test
    fun `features follow the remote values, else the bundled defaults`() {
        assertTrue(read { MobileOrderingFlag(settings)() })
        assertTrue(read { LiveParkingAvailabilityFlag(settings)() })
        assertFalse(read { EmailToggleUseCase(settings)() })

        FirebaseRemoteConfig.publish(
            mapOf("mobile_ordering_enabled" to "false", "security_filter_priority_enabled" to "true"),
        )

        assertFalse(read { MobileOrderingFlag(settings)() })
        assertTrue(read { EmailToggleUseCase(settings)() })
        assertTrue(read { LiveParkingAvailabilityFlag(settings)() })
        assertTrue(read { PushToggleUseCase(settings)() })
    }

    @Test
    fun `the booking entry offset is read as a number`() {
        assertEquals(3600L, read { settings.fetchEntryTimeMinimumOffsetSeconds().blockingGet() })
        FirebaseRemoteConfig.publish(mapOf("parking_booking_entry_time_minimum_offset" to "900"))
        assertEquals(900L, read { settings.fetchEntryTimeMinimumOffsetSeconds().blockingGet() })
    }
}
