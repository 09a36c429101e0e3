/*
 * Starts the Grab shopping flow for a terminal and gate. Before that, it initializes the Grab SDK
 * at most once per handler, and only when mobile ordering is enabled. initialize checks the flag
 * and flips an atomic flag so that only the first caller runs SDK setup. That caller is suspended
 * until the SDK's completion listener resumes it through GrabInitCallback. Setup seeds the SDK's
 * base URL settings if they are absent and copies the key and styles onto the LLConfiguration
 * singleton. Any throwable becomes a logged false, and then startGrabActivity returns without
 * opening anything.
 */
package com.selnolin.zalritor.grab

import app.airport.info.AirportNameSupplier
import android.content.Context
import app.di.factories.MobileOrderingFlag
import com.welsanix.sky.grabsdk.Grab
import com.welsanix.sky.grabsdk.GrabCheckoutManagerGuest
import com.welsanix.sky.grabsdk.GrabLoginManagerDisabled
import com.welsanix.sky.grabsdk.GrabMenuManagerDisabled
import com.welsanix.sky.grabsdk.GrabStyles
import com.welsanix.sky.grabsdk.SharedPreferencesKeys
import com.selnolin.R
import com.dorvomex.sdk.llpublic.LLConfiguration
import grab.sdk.GrabMapProvider
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.atomic
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext
import navigation.GrabActivityStarter
import logging.ErrorReporter

class GrabHandler(
    private val context: Context,
    private val styles: GrabStyles,
    private val getSelectedBaseAirport: AirportNameSupplier,
    private val grabKey: String,
    private val isMobileOrderingEnabled: MobileOrderingFlag,
) :
    GrabActivityStarter {
    /**
     * Once this is set to true it stays true, and getAndSet below lets only one caller see false.
     */
    private val initialized: AtomicBoolean = atomic(false)
    /**
     * Gives an empty string when the supplier completes without a value.
     */
    private suspend fun getBaseAirport() = getSelectedBaseAirport().awaitSingleOrNull().orEmpty()

    // Suspends until the Grab SDK reports that its initialization is complete.
    private suspend fun initializeGrabSdk() = suspendCoroutine {
        ErrorReporter.logMessage("Initializing Grab SDK")
        // The base URL settings are seeded before Grab.initialize, so they are already present
        // when the SDK starts.
        pointSdkAtBackEnd()
        Grab.initialize(
            context,
            grabKey,
            GrabMenuManagerDisabled(),
            GrabCheckoutManagerGuest(),
            GrabLoginManagerDisabled(),
            GrabMapProvider(),
            styles,
            InitializeListener(GrabInitCallback(it))
        )
        // These lines run inside the suspendCoroutine block, so they finish before the caller
        // resumes, even if the listener fires during Grab.initialize.
        LLConfiguration.singleton.grabCustomerId = grabKey
        LLConfiguration.singleton.grabStyles = styles
    }

    /**
     * The SDK keeps its back end's base URL as a setting in its own store; unless one is set
     * already (by a test, the launcher or an earlier start), it is the app's ordering_base_url.
     */
    private fun pointSdkAtBackEnd() {
        val settings = context.getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE)
        // Only the PROD key is checked, but both the PROD and STAGE keys are then written with the
        // same URL.
        if (!settings.contains(SharedPreferencesKeys.grabPRODBaseURL)) {
            val baseUrl = context.getString(R.string.ordering_base_url)
            settings.edit()
                .putString(SharedPreferencesKeys.grabPRODBaseURL, baseUrl)
                .putString(SharedPreferencesKeys.grabSTAGEBaseURL, baseUrl)
                .apply()
        }
    }

    override suspend fun startGrabActivity(terminal: String, gate: String) {
        if (!initialize()) {
            return
        }
        // The SDK call runs on the main dispatcher; getBaseAirport suspends inside that block.
        withContext(Dispatchers.Main) {
            Grab.startGrabShopping(getBaseAirport(), terminal, gate)
        }
    }

    suspend fun initialize() = try {
        if (!isMobileOrderingEnabled()) {
            ErrorReporter.logMessage("Mobile ordering disabled, will not initialize Grab SDK")
            false
        } else {
            // getAndSet returns the previous value, so the first call sees false and initializes,
            // and later calls see true and skip.
            if (!initialized.getAndSet(true)) {
                initializeGrabSdk()
            } else {
                ErrorReporter.logMessage("Grab SDK already initialized, skipping")
            }
            true
        }
    } catch (e: Throwable) {
        ErrorReporter.logException(Exception("Failed to initialize Grab SDK", e))
        false
    }

    /**
     * Resumes the suspended initializeGrabSdk caller. A Continuation can be resumed only once, so
     * the listener has to fire only once.
     */
    private class GrabInitCallback(private val continuation: Continuation<Unit>) : () -> Unit {
        override fun invoke() {
            complete()
        }

        fun complete() {
            continuation.resume(Unit)
            ErrorReporter.logMessage("Grab SDK initialization complete")
        }
    }

    /**
     * Adapts the SDK's completion listener interface to a plain function.
     */
    private class InitializeListener(private val onComplete: () -> Unit) :
        Grab.OnInitalizeCompleteListener {
        override fun onInitalizeComplete() {
            onComplete()
        }
    }
}
