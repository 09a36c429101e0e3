/*
 * Payment card brands, one constant each, ordinals following this declaration.
 */
package com.selnolin.parking.payment.model

/**
 * The card brands the gateway takes; the API name of each is its constant in lower case.
 */
enum class CreditCardType {
    VISA,
    MASTERCARD,
    AMEX,
    DISCOVER
}
