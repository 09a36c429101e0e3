/*
 * Reports whether the Pay API can be used, by awaiting the Pay client's availability status.
 */
package com.selnolin.cltdata.wallet

import app.state.WalletRepository
import android.content.Context
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import kotlinx.coroutines.tasks.await

class GoogleWalletRepository(context: Context) : WalletRepository {
    private val walletClient: PayClient = Pay.getClient(context)

    override suspend fun isWalletAvailable(): Boolean {
        // await suspends until the Play services task finishes and throws if the task fails; a
        // null status compares unequal to 0, giving false.
        val status: Int? = walletClient.getPayApiAvailabilityStatus(2).await()
        // Status 0 signals that the Pay API can be used
        return status == 0
    }
}
