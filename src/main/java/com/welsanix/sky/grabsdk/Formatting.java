/*
 * Each method strips an Editable down to its digits, caps how many there are, rebuilds the display
 * text and writes it back only when it differs, so the methods can run from a TextWatcher. Writing
 * back fires the watcher again, and that second pass finds the text already formatted and leaves
 * it alone.
 */
package com.welsanix.sky.grabsdk;

import android.text.Editable;

/**
 * Formats card fields while they are typed: the number in groups of four (AMEX 4-6-5), the expiry
 * as MM/YY and the security code to its issuer's length.
 */
public class Formatting {

    /** Regroups the digits and returns the issuer they show. */
    public static Validation.creditCardType formatCreditCardNumber(Editable number) {
        String digits = number.toString().replaceAll("[^0-9]", "");
        Validation.creditCardType type = Validation.getCreditCardType(digits);
        // A 17-digit paste of a non-AMEX number keeps its first 16 digits.
        int max = type == Validation.creditCardType.AMEX ? 15 : 16;
        if (digits.length() > max) {
            digits = digits.substring(0, max);
        }
        int[] groups = type == Validation.creditCardType.AMEX ? new int[]{4, 6, 5} : new int[]{4, 4, 4, 4};
        StringBuilder formatted = new StringBuilder();
        int index = 0;
        // Grouping stops when the digits run out: ten non-AMEX digits "1234567890" become "1234
        // 5678 90".
        for (int group : groups) {
            if (index >= digits.length()) {
                break;
            }
            if (formatted.length() > 0) {
                formatted.append(' ');
            }
            int end = Math.min(index + group, digits.length());
            formatted.append(digits, index, end);
            index = end;
        }
        if (!formatted.toString().contentEquals(number)) {
            number.replace(0, number.length(), formatted.toString());
        }
        return type;
    }

    /** MM/YY: the slash after the month, at most four digits. */
    public static void formatDateEditable(Editable date) {
        String digits = date.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 4) {
            digits = digits.substring(0, 4);
        }
        // "1225" gives "12/25" and "123" gives "12/3", while "12" has no slash until a third digit
        // is typed.
        String formatted = digits.length() > 2 ? digits.substring(0, 2) + "/" + digits.substring(2) : digits;
        if (!formatted.contentEquals(date)) {
            date.replace(0, date.length(), formatted);
        }
    }

    /** Digits only, 4 for AMEX and 3 for the others. */
    public static void formatSecurityCode(Editable code, Validation.creditCardType type) {
        String digits = code.toString().replaceAll("[^0-9]", "");
        // Only AMEX gets four digits; every other type, including an unrecognised one, gets three.
        int max = type == Validation.creditCardType.AMEX ? 4 : 3;
        if (digits.length() > max) {
            digits = digits.substring(0, max);
        }
        if (!digits.contentEquals(code)) {
            code.replace(0, code.length(), digits);
        }
    }
}
