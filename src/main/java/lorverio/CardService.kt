/*
 * Implements the card service as three REST calls on one path. Each read passes the client a Java
 * type, which the client uses to turn the reply into CardResponse objects.
 */
package lorverio

import app.gson.toJavaType
import app.gson.toParameterizedJavaType
import app.payment.LorveRioClient
import app.payment.TokenizedCardService
import io.reactivex.Completable
import io.reactivex.Single
import payment.request.AddTokenizedCardRequest
import payment.response.CardResponse

/**
 * Maps each TokenizedCardService call onto LorveRioClient: the signed-in customer's saved cards
 * on the gateway.
 */
internal class CardService(private val callHandler: LorveRioClient) : TokenizedCardService {

    override fun getCards(): Single<List<CardResponse>> {
        // The element type goes with List so the reply is read as a list of CardResponse.
        return callHandler.get(CARDS_PATH, toParameterizedJavaType(List::class, CardResponse::class))
    }

    override fun tokenizeCard(request: AddTokenizedCardRequest): Single<CardResponse> {
        // Posts the request to the same path and reads back the single saved card.
        return callHandler.post(CARDS_PATH, toJavaType(CardResponse::class), request)
    }

    override fun deleteCard(cardId: String): Completable {
        // The card id is appended to the path, so card "abc" becomes "/account/cards/abc". No
        // reply body is read.
        return callHandler.delete("$CARDS_PATH/$cardId")
    }

    companion object {
        private const val CARDS_PATH = "/account/cards"
    }
}
