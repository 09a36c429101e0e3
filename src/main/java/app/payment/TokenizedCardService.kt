package app.payment

import reactive.Call
import reactive.ObservableSingle
import payment.response.CardResponse
import payment.request.AddTokenizedCardRequest

interface TokenizedCardService {
    fun getCards(): ObservableSingle<List<CardResponse>>
    fun tokenizeCard(request: AddTokenizedCardRequest): ObservableSingle<CardResponse>
    /**
     * Deletion yields only a Call and carries no card data back.
     */
    fun deleteCard(cardId: String): Call
}
