/*
 * Declares the remote operations for listing, storing and deleting a user's tokenized cards.
 */
package app.payment

import io.reactivex.Completable
import io.reactivex.Single
import payment.response.CardResponse
import payment.request.AddTokenizedCardRequest

interface TokenizedCardService {
    fun getCards(): Single<List<CardResponse>>
    fun tokenizeCard(request: AddTokenizedCardRequest): Single<CardResponse>
    fun deleteCard(cardId: String): Completable
}
