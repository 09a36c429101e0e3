package app.parking.booking

import com.selnolin.parking.payment.model.CreditCard
import reactive.ObservableStream

class GetSavedCardsUseCase(private val repository: CreditCardRepository) {
    /**
     * The repository stream carries tokenized cards only.
     */
    fun execute(): ObservableStream<List<CreditCard.Tokenized>> =
        repository.getTokenizedCards()
}
