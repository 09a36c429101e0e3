/*
 * Exposes the repository's stream of saved tokenized cards and passes it through unchanged.
 */
package app.parking.booking

import com.selnolin.parking.payment.model.CreditCard
import io.reactivex.Flowable

class GetSavedCardsUseCase(private val repository: CreditCardRepository) {
    fun execute(): Flowable<List<CreditCard.Tokenized>> =
        repository.getTokenizedCards()
}
