package com.selnolin.cltdata.user.gateway

import account.LoyaltyAccount
import app.loyalty.LoyaltyMapper
import com.selnolin.user.model.LoyaltyPromoCode
import kotlinx.coroutines.rx2.await
import network.CallHandler
import offers.OfferRepository
import types.TypeTokens
import userdto.LoyaltyAccountResponse
import userdto.LoyaltyPromoCodeResponse

/**
 * Network-backed source of the customer's loyalty account and promo codes; every call suspends
 * until the Rx response from CallHandler completes.
 */
class RemoteGatewayUserRepository(
    private val mapper: LoyaltyMapper,
    private val callHandler: CallHandler,
    private val repository: OfferRepository
) {

    /**
     * Fetches the customer's account details (`/account/customer`) and combines them
     * with the offers from the OfferRepository into a single `LoyaltyAccount`.
     */
    suspend fun fetchCustomerDetails(): LoyaltyAccount {
        val accountResponse = callHandler.get(
            path = "/account/customer",
            responseType = TypeTokens.of(LoyaltyAccountResponse::class)
        ).await()

        // Offers are loaded only after the account call succeeds, so a failed account request
        // never triggers the offers fetch.
        val offers = repository.getOffers()
        return mapper.mapAccount(accountResponse, offers)
    }

    /**
     * Requests the backend to generate a new promo code for a given offer ID
     * and maps the response to a `LoyaltyPromoCode`.
     */
    suspend fun generatePromoCode(offerId: String): LoyaltyPromoCode {
        // The offer ID travels as a request parameter on a GET, not in a body.
        val response = callHandler.get(
            path = "/account/generate-promo-code",
            responseType = TypeTokens.of(LoyaltyPromoCodeResponse::class),
            "offerId" to offerId
        ).await()
        // The original offerId is passed along so the mapped code stays tied to the offer that was
        // requested.
        return mapper.createPromoCode(offerId, response)
    }

    companion object

}
