/*
 * Forwards an already tokenized card to the repository and returns its Completable unchanged.
 */
package app.parking.booking

import com.selnolin.parking.payment.model.CreditCard
import io.reactivex.Completable

class TokenizeCreditCardUseCase(private val repository: CreditCardRepository) {
    fun tokenize(card: CreditCard.Tokenized): Completable =
        repository.tokenize(card)
}
