/*
 * Prefixes the symbol, or nothing when it is null, to a two-decimal number. Locale.US keeps the
 * decimal point a dot on every device, so 4.5 with "$" becomes "$4.50".
 */
package com.welsanix.sky.grabsdk.util.format;

import java.util.Locale;

/**
 * Formats an amount with two decimals behind the airport's currency symbol ("$4.50"). Text amounts
 * that are not numbers are shown as they are, behind the symbol.
 */
public class CurrencyFormatter {

    public static String format(double amount, String currencySymbol) {
        return (currencySymbol == null ? "" : currencySymbol) + String.format(Locale.US, "%.2f", amount);
    }

    public static String format(String amount, String currencySymbol) {
        try {
            return format(Double.parseDouble(amount), currencySymbol);
        } catch (NumberFormatException | NullPointerException e) {
            return (currencySymbol == null ? "" : currencySymbol) + (amount == null ? "" : amount);
        }
    }
}
