package com.google.android.gms.pay

import android.content.Context
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executors

/**
 * Stand-in for Google Wallet's entry point (play-services-pay's com.google.android.gms.pay.Pay,
 * which the registry does not serve): a plain client with no Play services behind it. It answers
 * the availability a test or the launcher sets in [availabilityStatus]; until then Wallet is
 * unavailable (NOT_ELIGIBLE). Like the real client it answers off the caller's thread. Saving a
 * pass itself goes through the pass's save URL, which the app opens.
 */
object Pay {
    /** PayApiAvailabilityStatus: 0 AVAILABLE, 2 NOT_ELIGIBLE. */
    @Volatile
    @JvmStatic
    var availabilityStatus: Int = 2

    @JvmStatic
    fun getClient(context: Context): PayClient = object : PayClient {
        // The context and requestType are ignored here, unlike the real client, which asks Google
        // Play services for the status.
        override fun getPayApiAvailabilityStatus(requestType: Int) = Tasks.call(answers) { availabilityStatus }
    }

    private val answers = Executors.newSingleThreadExecutor { r -> Thread(r, "pay-client").apply { isDaemon = true } }
}
