/*
 * Manages parking bookings by combining remote calls through BookingApi with two local stores: a
 * SubjectCache holding the single in-progress OngoingBooking, and a ReferenceSource of saved guest
 * booking references. The usual flow is getQuote, then confirmQuote or startModification to seed
 * the cache. After that, the select and save methods publish modified copies, and completeBooking
 * clears it. getParkingUpgrades and getExtrasCategories read the cached quote and product. Saved
 * references drive getBookings and syncSavedBookingsWithAccount.
 */
package com.selnolin.cltdata.parking.booking

import app.parking.locale.LocaleProvider
import app.booking.extras.SelectedExtra
import app.booking.flow.BookingReference
import app.booking.flow.OngoingBooking
import app.booking.flow.ParkingProductQuote
import app.parking.response.RetrieveBookingResponse
import app.parking.response.ParkingProductUpgradeResponse
import app.reference.BookingApi
import app.reference.ReferenceSource
import com.selnolin.parking.booking.model.Booking
import com.selnolin.parking.booking.model.BookingType
import com.selnolin.parking.booking.model.ParkingProduct
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.booking.upgrade.model.ParkingProductUpgrade
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import parking.booking.ParkingBookingRepository
import parking.extras.selection.applySelection
import timber.log.Timber
import request.ModifyBookingDetailsRequest
import request.ParkingProductsRequest
import request.RetrieveBookingRequest
import state.cache.SubjectCache
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class RemoteParkingBookingRepository(
    private val service: BookingApi,
    private val ongoingBookingCache: SubjectCache<OngoingBooking>,
    private val dataStore: ReferenceSource,
    private val localeProvider: LocaleProvider
) : ParkingBookingRepository {

    /**
     * Declared as returning Nothing so it can sit on the right of an elvis; inside fromCallable
     * the throw turns into an error of the returned Completable.
     */
    private fun failNotStarted(): Nothing =
        throw IllegalStateException("Cannot modify booking when it has not been started by getting a quote")

    /**
     * Throws IllegalArgumentException, unlike failNotStarted, so callers see a different error
     * type when a booking exists but has no quote.
     */
    private fun OngoingBooking.requireQuote() = quote
        ?: throw IllegalArgumentException("parking product quote not available")

    // Drops the stored references the gateway no longer returns before emitting the responses
    private fun retrieveBookingsByReference(references: List<BookingReference>) = service
        .getBookingsByReferences(references.map { RetrieveBookingRequest(it) })
        .flatMapMaybe { responses ->
            mergeBookingResponses(references, responses).andThen(Maybe.just(responses))
        }

    /**
     * Takes the requested reference strings minus those present in the responses and passes the
     * remainder to addReferenceList. Because of andThen, that Completable finishes before the
     * responses are emitted.
     */
    private fun mergeBookingResponses(
        references: List<BookingReference>,
        responses: List<RetrieveBookingResponse>
    ) = dataStore.addReferenceList(references.map(BookingReference::reference) - responses.map(
        RetrieveBookingResponse::reference
    ).toSet())

    override fun getParkingUpgrades(): Single<List<ParkingProductUpgrade>> {
        // firstOrError reads only the current cached value instead of following later changes.
        return ongoingBookingCache.getStream()
            .firstOrError()
            .flatMap { ongoing ->
                ongoing
                    .parkingProduct
                    ?.run {
                        // The product id and the quote id are both required; a missing quote
                        // throws from requireQuote before any request is sent.
                        service.getProductPrices(
                            id.toString(),
                            ongoing.requireQuote().id,
                            localeProvider.currentLocale().toLanguageTag()
                        )
                    }
                    ?: throw IllegalArgumentException("cannot retrieve upgrades without parking product")
            }
            .map { upgrades -> upgrades.map(ParkingProductUpgradeResponse::toParkingProductUpgrade) }
    }

    /**
     * The cache is not touched here, so the quote has to be passed to confirmQuote before the
     * ongoing-booking methods work.
     */
    override fun getQuote(
        startDate: ZonedDateTime,
        endDate: ZonedDateTime,
        promoCode: String?
    ) = service.searchProducts(
        ParkingProductsRequest(startDate, endDate, promoCode),
        localeProvider.currentLocale().toLanguageTag()
    )
        .map { it.toParkingQuote() }

    /**
     * Every booking rebuilt from the saved references is marked GUEST, since those references come
     * from guest lookups.
     */
    override fun getBookings() = dataStore.getAll()
        .flatMapMaybe { references ->
            retrieveBookingsByReference(references).map { responses ->
                responses.map {
                    it.toBooking(
                        BookingType.GUEST
                    )
                }
            }
        }

    /**
     * The booking type chooses the call: guest bookings are addressed by reference plus email,
     * account bookings by id.
     */
    override fun createBooking(booking: Booking): Completable = when (booking.type) {
        BookingType.GUEST ->
            service.deleteBooking(booking.reference, booking.personalDetails.email)
        BookingType.ACCOUNT ->
            service.cancelBookingById(booking.id)
    }

    /**
     * Copies the cached booking with the new product and republishes it; if nothing is cached, the
     * Completable fails with IllegalStateException.
     */
    override fun selectProduct(parkingProduct: ParkingProduct) = Completable.fromCallable {
        ongoingBookingCache.value?.run {
            ongoingBookingCache.publish(copy(parkingProduct = parkingProduct))
        } ?: failNotStarted()
    }

    override fun fetchBooking(reference: BookingReference, bookingType: BookingType) = service
        .getBooking(reference.reference, reference.email)
        .flatMap {
            // The reference is saved only after a successful fetch, and toSingleDefault then
            // passes the same response on.
            dataStore.addReferences(reference).toSingleDefault(it)
        }
        .map { it.toBooking(bookingType) }

    /**
     * Replaces the whole ongoing state and keeps only originalBooking, so any earlier product,
     * extras, upgrade or personal details are dropped.
     */
    override fun confirmQuote(quote: ParkingProductQuote) = Completable.fromCallable {
        OngoingBooking(
            quote = quote,
            originalBooking = ongoingBookingCache.value?.originalBooking
        )
            .let(ongoingBookingCache::publish)
    }

    override fun getExtrasCategories() =
        ongoingBookingCache.getStream()
            .firstOrError()
            .flatMap { ongoing ->
                ongoing.requireQuote().run {
                    // A chosen upgrade's productId wins over the parking product's id; for
                    // example, upgrade 7 with product 3 sends "7". Entry and exit times are sent
                    // as ISO instants in UTC.
                    service.getQuotes(
                        ongoing.upgrade?.productId?.toString()
                            ?: ongoing.parkingProduct?.id?.toString()
                            ?: throw IllegalArgumentException("cannot retrieve upgrades without parking product"),
                        id,
                        DateTimeFormatter.ISO_INSTANT.format(entryDateTime),
                        DateTimeFormatter.ISO_INSTANT.format(exitDateTime),
                        promoCode?.code,
                        localeProvider.currentLocale().toLanguageTag()
                    )
                        .map { categories -> categories.map { it.toParkingExtrasCategory() } }
                }
            }

    // Failures for single bookings are logged and skipped
    override fun syncSavedBookingsWithAccount() = dataStore.getAll()
        .flatMapCompletable { references ->
            references.map { reference ->
                service.syncBooking(reference.reference, reference.email)
                    .ignoreElement()
                    .doOnError { Timber.e(it) }
                    .onErrorComplete()
            }.let(Completable::merge)
        }

    /**
     * Callers receive each later publish, unlike the one-shot reads elsewhere in this class.
     */
    override fun observeOngoingBooking() = ongoingBookingCache.getStream()

    /**
     * Only the extras are emptied. When nothing is cached this completes quietly rather than
     * failing like the select methods.
     */
    override fun clearOngoing() = Completable.fromCallable {
        ongoingBookingCache.value?.run {
            ongoingBookingCache.publish(copy(extras = emptyList()))
        }
    }

    /**
     * Guest bookings are modified by reference and email, account bookings by id; both paths send
     * the same request body and map the reply alike.
     */
    override fun updatePersonalDetails(
        originalBooking: Booking,
        personalDetails: PersonalDetails
    ) = when (originalBooking.type) {
        BookingType.GUEST -> service.modifyBooking(
            originalBooking.reference,
            originalBooking.personalDetails.email,
            ModifyBookingDetailsRequest(personalDetails = personalDetails)
        )
        BookingType.ACCOUNT -> service.updateBooking(
            originalBooking.id,
            ModifyBookingDetailsRequest(personalDetails = personalDetails)
        )
    }
        .map { it.toModifyBookingRequest() }

    /**
     * A null cache value gives an empty Maybe instead of an error.
     */
    override fun getOngoingBooking(): Maybe<OngoingBooking> =
        Maybe.fromCallable<OngoingBooking> { ongoingBookingCache.value }

    /**
     * Removes only the upgrade and does nothing when no booking is cached.
     */
    override fun resetBooking() = Completable.fromCallable {
        ongoingBookingCache.value?.run { ongoingBookingCache.publish(copy(upgrade = null)) }
    }

    /**
     * Merges one selection into the existing extras through applySelection, whereas selectExtras
     * below replaces the whole list.
     */
    override fun selectExtra(selection: SelectedExtra) = Completable.fromCallable {
        ongoingBookingCache.value?.run {
            ongoingBookingCache.publish(copy(extras = extras.applySelection(selection)))
        } ?: failNotStarted()
    }

    override fun selectExtras(selection: List<SelectedExtra>) = Completable.fromCallable {
        ongoingBookingCache.value?.run {
            ongoingBookingCache.publish(copy(extras = selection))
        } ?: failNotStarted()
    }

    /**
     * Passing null removes a previously chosen upgrade.
     */
    override fun selectUpgrade(selectedParkingUpgrade: SelectedParkingUpgrade?) =
        Completable.fromAction {
            ongoingBookingCache.value?.run {
                ongoingBookingCache.publish(copy(upgrade = selectedParkingUpgrade))
            } ?: failNotStarted()
        }

    /**
     * Drops the ongoing booking, so the select methods fail until confirmQuote or
     * startModification runs again.
     */
    override fun completeBooking() = Completable.fromCallable { ongoingBookingCache.clear() }

    override fun savePersonalDetails(personalDetails: PersonalDetails) = Completable.fromCallable {
        ongoingBookingCache.value?.run {
            ongoingBookingCache.publish(copy(personalDetails = personalDetails))
        } ?: failNotStarted()
    }

    /**
     * Seeds an empty booking that holds only originalBooking; a later confirmQuote carries that
     * value forward.
     */
    override fun startModification(originalBooking: Booking?) = Completable.fromCallable {
        OngoingBooking(originalBooking = originalBooking)
            .let(ongoingBookingCache::publish)
    }

    /**
     * Bookings come from the account endpoint, so each one is marked ACCOUNT.
     */
    override fun getUserBookings() = service.getAllBookings()
        .map { it.map { r -> r.toBooking(BookingType.ACCOUNT) } }
        .toMaybe()
}
