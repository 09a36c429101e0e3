/*
 * Has two overloads. A failure that got no response is returned unchanged. A response's error body
 * is parsed with Gson, and its code picks the exception. The body text goes into every exception
 * built, so callers can still read the raw response.
 */
package auth

import amplify.AmplifyErrorResponse
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.rest.RestResponse
import com.google.gson.Gson
import com.selnolin.cltdata.amplify.model.ErrorCode
import com.selnolin.cltdata.amplify.model.GatewayErrorException
import com.selnolin.parking.booking.exception.BookingAlreadyAmendedException
import com.selnolin.parking.booking.exception.BookingAlreadyCancelledException
import com.selnolin.parking.booking.exception.BookingNotFoundException
import com.selnolin.parking.booking.exception.DuplicateBookingException
import com.selnolin.parking.booking.exception.InvalidTotalAmountException
import com.selnolin.parking.booking.exception.PaymentErrorException
import com.selnolin.parking.booking.exception.ProductNotAvailableException
import com.selnolin.parking.booking.exception.QuoteExpiredException
import com.google.gson.JsonParseException

/**
 * Turns the gateway's failures into the app's exceptions: an error body's code picks the booking
 * exception; anything else keeps the status code and body.
 */
class ApiExceptionMapper(private val gson: Gson) {

    /**
     * A call that got no response (network, configuration) is passed on as it is.
     */
    fun mapException(exception: ApiException): Throwable = exception

    fun mapException(response: RestResponse): Throwable {
        // A response with no data gives an empty body rather than null.
        val body = response.data?.asString().orEmpty()
        val error = try {
            // Gson returns null for empty input, so an empty body reaches the null branch below.
            gson.fromJson(body, AmplifyErrorResponse::class.java)
        } catch (e: JsonParseException) {
            // Malformed JSON, or JSON of the wrong shape, also becomes null instead of failing the
            // mapping.
            null
        }
        return when (error?.code) {
            ErrorCode.PAYMENT_ERROR -> PaymentErrorException(body)
            ErrorCode.BOOKING_ALREADY_AMENDED -> BookingAlreadyAmendedException(body)
            ErrorCode.PRODUCT_NOT_AVAILABLE -> ProductNotAvailableException(body)
            ErrorCode.BOOKING_ALREADY_CANCELED -> BookingAlreadyCancelledException(body)
            ErrorCode.PARKING_PRODUCTS_QUOTE_EXPIRED -> QuoteExpiredException(body)
            ErrorCode.BOOKING_NOT_FOUND -> BookingNotFoundException(body)
            ErrorCode.INVALID_TOTAL_AMOUNT -> InvalidTotalAmountException(body)
            ErrorCode.DUPLICATE_BOOKING -> DuplicateBookingException(body)
            // Reached by an unparsed body or one without a code. The exception gets the response
            // code's hashCode and the body.
            null -> GatewayErrorException(response.code.hashCode(), body)
        }
    }
}
