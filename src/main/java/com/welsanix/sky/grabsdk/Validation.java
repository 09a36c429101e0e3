/*
 * Static true/false checks. The field checks read an EditText's current text, and the others take
 * strings. The card number and security-code checks take the issuer from getCreditCardType to
 * choose their expected lengths.
 */
package com.welsanix.sky.grabsdk;

import android.text.Editable;
import android.util.Patterns;
import android.widget.EditText;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Calendar;
import java.util.Locale;

/**
 * Checks of the checkout and billing fields: names, email, phone, card number (Luhn and issuer
 * length), expiry (MM/YY, not in the past), security code and postal code.
 */
public class Validation {

    public enum creditCardType {
        NONE,
        VISA,
        MASTERCARD,
        DISCOVER,
        AMEX
    }

    /** The issuer told by the number's leading digits. */
    public static creditCardType getCreditCardType(String number) {
        // Separators are dropped first, so "4111-1111" is read as 41111111.
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.startsWith("4")) {
            return creditCardType.VISA;
        }
        // Tested after the 4 prefix; the 2[2-7] branch admits 2-series numbers, so "2221…" is
        // MASTERCARD.
        if (digits.matches("^(5[1-5]|2[2-7]).*")) {
            return creditCardType.MASTERCARD;
        }
        if (digits.matches("^(34|37).*")) {
            return creditCardType.AMEX;
        }
        if (digits.matches("^(6011|65|64[4-9]).*")) {
            return creditCardType.DISCOVER;
        }
        return creditCardType.NONE;
    }

    public static boolean validateFirstNameField(EditText field) {
        return field.getText().toString().trim().length() > 0;
    }

    public static boolean validateLastNameField(EditText field) {
        return field.getText().toString().trim().length() > 0;
    }

    public static boolean validateEmailField(EditText field) {
        String email = field.getText().toString().trim();
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A phone number valid for the country (ISO code such as "us"). */
    public static boolean validatePhoneFieldInternational(String phone, String countryCode) {
        if (phone == null || phone.trim().isEmpty()) {
            return false;
        }
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            // PhoneNumberUtil expects an upper-case region code, so "us" becomes "US".
            Phonenumber.PhoneNumber number = util.parse(phone, countryCode == null ? "" : countryCode.toUpperCase(Locale.US));
            return util.isValidNumber(number);
        } catch (Exception e) {
            return false;
        }
    }

    /** Luhn-valid, with the issuer's length (15 for AMEX, 16 for the others). */
    public static boolean validateCreditCardNumberField(EditText field, creditCardType type) {
        String digits = field.getText().toString().replaceAll("[^0-9]", "");
        // Unknown issuers fail before the length and checksum are tried.
        if (type == null || type == creditCardType.NONE) {
            return false;
        }
        int length = type == creditCardType.AMEX ? 15 : 16;
        if (digits.length() != length) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Luhn walks from the right and doubles every second digit, so a doubled 7 gives 14 and
        // counts as 5. For "4111111111111111" the sum is 30, which passes.
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    /** MM/YY of this month or later. */
    public static boolean validateCreditCardExpiration(EditText field) {
        String text = field.getText().toString().trim();
        if (!text.matches("^(0[1-9]|1[0-2])/[0-9]{2}$")) {
            return false;
        }
        int month = Integer.parseInt(text.substring(0, 2));
        // Two-digit years are read in the 2000s, so "07/29" means July 2029.
        int year = 2000 + Integer.parseInt(text.substring(3, 5));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 to compare with the field's 1 to 12.
        int thisMonth = now.get(Calendar.MONTH) + 1;
        // A card expiring in the current month still passes.
        return year > thisYear || (year == thisYear && month >= thisMonth);
    }

    /** 4 digits for AMEX, 3 for the others. */
    public static boolean validateCreditCardSecurityCode(EditText field, creditCardType type) {
        String code = field.getText().toString().trim();
        int length = type == creditCardType.AMEX ? 4 : 3;
        // Only digits of the exact length pass; "12 3", or "1234" for a non-AMEX card, fail.
        return code.matches("^[0-9]{" + length + "}$");
    }

    /** Five digits in the US; 3 to 10 letters, digits or spaces elsewhere. */
    public static boolean validateZipCodeInternational(String zip, String countryCode) {
        String value = zip == null ? "" : zip.trim();
        // Any other country, or a null code, falls to the general pattern.
        if ("us".equalsIgnoreCase(countryCode)) {
            return value.matches("^[0-9]{5}$");
        }
        return value.matches("^[A-Za-z0-9 ]{3,10}$");
    }

    /** Cuts a US postal code to its five digits. */
    public static void limitZipCodeToMaxLength(Editable zip, String countryCode) {
        // Other countries are cut to 10 characters, the top of the general pattern's range.
        int max = "us".equalsIgnoreCase(countryCode) ? 5 : 10;
        if (zip.length() > max) {
            // The Editable is changed in place, so the field showing it updates directly.
            zip.delete(max, zip.length());
        }
    }
}
