package com.selnolin.main

import android.content.ComponentName
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityIntentTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aNotificationsFlightOpensTheMainScreenOnItAndABlankIdOpensNothing() {
        val intent = MainActivity.createFlightIntent(context, "AA123-20261214")!!
        assertEquals(ComponentName(context, MainActivity::class.java), intent.component)
        assertEquals("AA123-20261214", intent.getStringExtra("flightId"))

        assertNull(MainActivity.createFlightIntent(context, " "))
    }
}
