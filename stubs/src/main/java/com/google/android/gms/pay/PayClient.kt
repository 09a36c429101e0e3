package com.google.android.gms.pay

import com.google.android.gms.tasks.Task

/**
 * Stand-in for Google Wallet's client (play-services-pay's PayClient, which the registry does not
 * serve): the member the app calls. Made by [Pay.getClient].
 */
interface PayClient {
    /** Whether passes can be saved to Google Wallet on this device: 0 when they can. */
    fun getPayApiAvailabilityStatus(requestType: Int): Task<Int>
}
