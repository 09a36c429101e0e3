/*
 * Row kinds for card options at checkout: card, header and footer rows.
 */
package com.welsanix.sky.grabsdk.paymentMethods;

public enum checkoutCardOptionsType {
         CARD,
         FOOTER,
         HEADER
}
