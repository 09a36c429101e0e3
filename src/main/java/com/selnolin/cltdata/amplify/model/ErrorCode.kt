/*
 * Lists the failure cases a booking, quote or payment call can report.
 */
package com.selnolin.cltdata.amplify.model

enum class ErrorCode {
    PAYMENT_ERROR,
    BOOKING_ALREADY_AMENDED,
    PRODUCT_NOT_AVAILABLE,
    BOOKING_ALREADY_CANCELED,
    PARKING_PRODUCTS_QUOTE_EXPIRED,
    BOOKING_NOT_FOUND,
    INVALID_TOTAL_AMOUNT,
    DUPLICATE_BOOKING
}
