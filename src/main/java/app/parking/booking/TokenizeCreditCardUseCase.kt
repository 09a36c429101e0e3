package app.parking.booking

import com.selnolin.parking.payment.model.CreditCard
import reactive.Call

class TokenizeCreditCardUseCase(private val repository: CreditCardRepository) {
    /**
     * Delegates straight to the repository and adds no checks of its own.
     */
    fun tokenize(card: CreditCard.Tokenized): Call =
        repository.tokenize(card)
}
