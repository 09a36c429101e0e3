/*
 * Describes the JSON body of a create-booking call, with a Gson name on each field. The secondary
 * constructor fills it from an OngoingBooking and a card: it prefers the original booking's
 * personal details over the current ones, uses the upgrade as the product when there is one,
 * builds ancillaries from the selected extras, and takes both the token and a "reusable" or
 * "transient" label from the card's subtype. A missing quote, product, personal details, vehicle
 * or travel purpose throws IllegalArgumentException through throwMissingField, so construction
 * either completes or fails outright.
 */
package request

import app.booking.extras.SelectedExtra
import app.booking.flow.OngoingBooking
import app.model.mapper.TravelPurposeMapper
import app.time.zone.AmountParser
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.payment.model.CreditCard
import com.selnolin.user.model.TravelPurpose
import com.google.gson.annotations.SerializedName

data class CreateBookingRequest(

        @SerializedName(value = "originalBooking")
        val originalBooking: OriginalBookingRequest?,

        @SerializedName(value = "parkingProductsQuote")
        val parkingProductsQuote: ParkingProductQuoteRequest,

        @SerializedName(value = "parkingProduct")
        val parkingProduct: ParkingProductRequest,

        @SerializedName(value = "ancillaries")
        val ancillaries: List<AncillaryRequest>,

        @SerializedName(value = "personalDetails")
        val personalDetails: PersonalDetailsRequest,

        @SerializedName(value = "emailOptIn")
        val emailOptIn: Boolean,

        @SerializedName(value = "vehicleDetails")
        val vehicleDetails: VehicleDetailsRequest,

        @SerializedName(value = "travelDetails")
        val travelDetails: TravelDetailsRequest,

        @SerializedName(value = "paymentDetails")
        val paymentDetails: PaymentDetailsRequest
) {

    // Builds the request from the booking in progress, paid with the given card.
    constructor(ongoingBooking: OngoingBooking, card: CreditCard) : this(
            originalBooking = ongoingBooking.originalBooking?.let { OriginalBookingRequest(it) },
            parkingProductsQuote = ParkingProductQuoteRequest(
                    ongoingBooking.quote ?: throwMissingField(parameterName = "quote")
            ),
            parkingProduct = ongoingBooking.upgrade?.let { ParkingProductRequest(it) }
                    ?: ParkingProductRequest(
                            ongoingBooking.parkingProduct ?: throwMissingField(parameterName = "parkingProduct")
                    ),
            ancillaries = buildAncillariesOf(ongoingBooking = ongoingBooking),
            personalDetails = PersonalDetailsRequest(resolvePersonalDetailsOf(ongoingBooking = ongoingBooking)),
            emailOptIn = resolvePersonalDetailsOf(ongoingBooking = ongoingBooking).details?.isRetailOffersEnabled ?: false,
            vehicleDetails = VehicleDetailsRequest(
                    resolvePersonalDetailsOf(ongoingBooking = ongoingBooking).vehicle?.licensePlate
                            ?: throwMissingField(parameterName = "vehicle")
            ),
            travelDetails = TravelDetailsRequest(
                    with(TravelPurposeMapper) { resolveTravelPurposeOf(ongoingBooking = ongoingBooking).toApiName() }
            ),
            paymentDetails = PaymentDetailsRequest(
                    when (card) {
                        is CreditCard.Tokenized -> card.token
                        is CreditCard.Transient -> card.transientToken
                    },
                    ongoingBooking.totalAmount().amount,
                    when (card) {
                        is CreditCard.Tokenized -> "reusable"
                        is CreditCard.Transient -> "transient"
                    }
            )
    )

    /**
     * Named companion holding the helpers the secondary constructor calls; all are private except
     * throwMissingField.
     */
    companion object BookingRequestFactory {

        // Returns the category ancillaries first, then one ancillary for each subcategory of extra
        // selections. Example: a category whose subcategory has id 5 and no extras gives
        // AncillaryRequest(5, its price formatted by format2, empty list); two variant-bearing
        // extras in subcategory 7 give one AncillaryRequest(7, null, two ExtraRequests).
        private fun buildAncillariesOf(ongoingBooking: OngoingBooking): @JvmSuppressWildcards List<AncillaryRequest> {
            val categories = ongoingBooking.extras.filterIsInstance<SelectedExtra.CategorySelection>()
            // A category selection yields an ancillary only when it has a subcategory that has no
            // extras of its own; otherwise it is skipped.
            val categoryAncillaries = categories.mapNotNull { categorySelection ->
                val subcategory = categorySelection.subcategory
                    ?: return@mapNotNull null
                if (subcategory.extras.isNotEmpty())
                    return@mapNotNull null
                AncillaryRequest(
                        id = subcategory.id,
                        price = subcategory.price?.amount?.let(AmountParser::format2),
                        extras = emptyList()
                )
            }
            val extras = ongoingBooking.extras.filterIsInstance<SelectedExtra.ExtraSelection>()
            // groupBy keeps the first-seen order of subcategory ids, so each subcategory becomes
            // one ancillary carrying all of its selections.
            val extraAncillariesBySubcategory = extras.groupBy { extraSelection ->
                extraSelection.subcategory.id
            }
            val extraAncillaries = extraAncillariesBySubcategory.map { (subcategoryId, extraSelections) ->
                val extraRequests = extraSelections.map<SelectedExtra.ExtraSelection, ExtraRequest?> { extraSelection ->
                    val variant = extraSelection.variant ?: return@map null
                    // Each extra carries exactly one variant, whose price is the variant's amount
                    // formatted by format2.
                    ExtraRequest(
                            id = extraSelection.extra.id,
                            variants = listOf<VariantRequest>(
                                    VariantRequest(
                                            id = variant.id,
                                            price = variant.price.amount.let(AmountParser::format2)
                                    )
                            )
                    )
                }
                // A selection without a variant drops its whole subcategory.
                if (extraRequests.any { it == null })
                    // Dropping here removes the subcategory from the result rather than failing
                    // the request.
                    return@map null
                // The prices sit on the extras' variants, so the subcategory-level price stays
                // null.
                AncillaryRequest(
                        id = subcategoryId,
                        price = null,
                        extras = extraRequests.filterNotNull()
                )
            }.filterNotNull()
            return categoryAncillaries + extraAncillaries
        }

        private fun resolveTravelPurposeOf(ongoingBooking: OngoingBooking): TravelPurpose {
            // The original booking's travel purpose wins. The current personal details are read
            // only when that purpose is null, for example when the original booking has no
            // personal details.
            return (ongoingBooking.originalBooking?.personalDetails?.travelPurpose ?: ongoingBooking.personalDetails?.travelPurpose)
                    ?: throwMissingField(parameterName = "travelPurpose")
        }

        // The constructor calls this three times and gets the same answer each time: the original
        // booking's details first, then the booking's own, else it throws.
        private fun resolvePersonalDetailsOf(ongoingBooking: OngoingBooking): PersonalDetails =
                ongoingBooking.originalBooking?.personalDetails
                        ?: ongoingBooking.personalDetails
                        ?: throwMissingField(parameterName = "personalDetails")

        // Returns Nothing, so it fits any elvis fallback; the message names the missing field.
        fun throwMissingField(parameterName: String): Nothing =
                throw IllegalArgumentException("$parameterName may not be null in a create booking request")
    }
}
