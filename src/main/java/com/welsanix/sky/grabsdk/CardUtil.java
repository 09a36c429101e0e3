/*
 * Both helpers work on the same number string. One picks the brand image through
 * Validation.getCreditCardType; the other keeps only the last four characters.
 */
package com.welsanix.sky.grabsdk;

/**
 * Card brand art and display text from a (masked) card number such as "4111XXXXXXXX1111".
 */
public class CardUtil {

    /** The brand image of the number's issuer, 0 when unknown. */
    public static int getCardDrawableId(String cardNumber) {
        switch (Validation.getCreditCardType(cardNumber)) {
            case VISA:
                return AppResources.drawable.cc_visa;
            case MASTERCARD:
                return AppResources.drawable.cc_mastercard;
            case DISCOVER:
                return AppResources.drawable.cc_discover;
            case AMEX:
                return AppResources.drawable.cc_amex;
            default:
                return 0;
        }
    }

    /** "•••• 1111": the last four digits behind a mask. */
    public static String getCardFormattedString(String cardNumber) {
        // Everything except digits and the mask characters X, x and * is dropped first, so "4111
        // XXXX XXXX 1111" gives "•••• 1111". Short input keeps what is left, so "12" gives "••••
        // 12".
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9Xx*]", "");
        String lastFour = digits.length() > 4 ? digits.substring(digits.length() - 4) : digits;
        return "\u2022\u2022\u2022\u2022 " + lastFour;
    }
}
