/*
 * Row kinds for the payment card list: card rows, the footer, and an add-new-card kind.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

public enum PaymentMainCardType {
    FOOTER,
    CARD,
    ADD_NEW_CARD
}
