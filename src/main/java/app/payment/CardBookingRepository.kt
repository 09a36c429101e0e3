/*
 * Implements the credit-card repository on top of the tokenized-card service and the booking API.
 * confirmBooking sends a CreateBookingRequest with the current locale's language tag. It then
 * turns a transient card into a tokenized one, using the token returned with the booking. It
 * optionally stores that card and finally maps the response to a Booking. getTokenizedCards lists
 * stored cards only for a logged-in user.
 */
package app.payment

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import account.LoginState
import payment.response.CardResponse
import app.booking.flow.OngoingBooking
import app.parking.booking.CreditCardRepository
import app.parking.locale.LocaleProvider
import app.reference.BookingApi
import app.user.domain.UserRepository
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.payment.model.CreditCard
import com.jalsanix.dap.core.domain.extension.singleListToFlowable
import payment.request.AddTokenizedCardRequest
import request.CreateBookingRequest

class CardBookingRepository(
   private val service: TokenizedCardService,
   private val parkingBookingService: BookingApi,
   private val userRepository: UserRepository,
   private val localeProvider: LocaleProvider,
   private val transientCardConverter: TransientCardConverter
) : CreditCardRepository {

    override fun tokenize(tokenizedCard: CreditCard.Tokenized): Completable {
        return service.deleteCard(tokenizedCard.id ?: throw IllegalArgumentException("Card ID must not be null"))
    }

    /**
     * Each step starts only after the previous one emits, and an error from the API, the converter
     * or the save call fails the returned Single.
     */
    override fun confirmBooking(card: CreditCard, ongoingBooking: OngoingBooking, save: Boolean): Single<Booking> {
        return parkingBookingService.getAvailability(
            CreateBookingRequest(ongoingBooking, card),
            localeProvider.currentLocale().toLanguageTag()
        )
            .flatMap { booking ->
                val tokenizedCard = when (card) {
                    is CreditCard.Tokenized -> card
                    is CreditCard.Transient -> transientCardConverter.convert(
                        card = card,
                        tokenizedCardId = booking.token
                    )
                }
                if (save) {
                        // The service response is only awaited and then dropped, so the pair still
                        // carries the locally built card rather than what the service returned.
                        service.tokenizeCard(AddTokenizedCardRequest(tokenizedCard)).map { booking to tokenizedCard }
                } else {
                    Single.just(booking to tokenizedCard)
                }
            }
            .map { (booking, card) ->
                booking.toBooking(
                    tokenizedCard = card,
                    ongoingBooking = ongoingBooking
                )
            }

    }

    /**
     * defer reads the login state on each subscription, not when the Flowable is created, so
     * subscribing again after login can return cards.
     */
    override fun getTokenizedCards(): Flowable<List<CreditCard.Tokenized>> = Flowable.defer {
        when (userRepository.currentUserState()) {
            LoginState.LoggedIn -> {
                service
                    .getCards()
                    .singleListToFlowable()
                    .map { CardResponse.fromList(it) }
                    .toFlowable()
            }
            else -> {
                // Any state other than LoggedIn completes without emitting anything, rather than
                // emitting an empty list.
                Flowable.empty()
            }
        }
    }
}
