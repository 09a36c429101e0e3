package com.selnolin.cltdata.user.gateway

import account.LoyaltyAccount
import app.gson.toJavaType
import app.loyalty.LoyaltyMapper
import app.loyalty.LoyaltyTierRepository
import app.payment.LorveRioClient
import com.selnolin.user.model.LoyaltyPromoCode
import kotlinx.coroutines.rx2.await
import userdto.LoyaltyAccountResponse
import userdto.LoyaltyPromoCodeResponse

/**
 * Network-backed source of the customer's loyalty account and promo codes; every call suspends
 * until the Rx response from CallHandler completes.
 */
class RemoteGatewayUserRepository internal constructor(
    private val mapper: LoyaltyMapper,
    private val callHandler: LorveRioClient,
    private val repository: LoyaltyTierRepository
) {

    /**
     * Fetches the customer's account details (`/account/customer`) and combines them
     * with the loyalty tiers from the LoyaltyTierRepository into a single `LoyaltyAccount`.
     */
    suspend fun fetchCustomerDetails(): LoyaltyAccount {
        val accountResponse = callHandler.get<LoyaltyAccountResponse>(
            path = "/account/customer",
            type = toJavaType(LoyaltyAccountResponse::class)
        ).await()

        // Tiers are loaded only after the account call succeeds, so a failed account request
        // never triggers the tiers fetch.
        val tiers = repository.getLoyaltyTiers()
        return mapper.mapAccount(accountResponse, tiers)
    }

    /**
     * Requests the backend to generate a new promo code for a given offer ID
     * and maps the response to a `LoyaltyPromoCode`.
     */
    suspend fun generatePromoCode(offerId: String): LoyaltyPromoCode {
        // The offer ID travels as a request parameter on a GET, not in a body.
        val response = callHandler.get<LoyaltyPromoCodeResponse>(
            "/account/generate-promo-code",
            toJavaType(LoyaltyPromoCodeResponse::class),
            "offerId" to offerId
        ).await()
        // The original offerId is passed along so the mapped code stays tied to the offer that was
        // requested.
        return mapper.createPromoCode(offerId, response)
    }

    companion object

}
