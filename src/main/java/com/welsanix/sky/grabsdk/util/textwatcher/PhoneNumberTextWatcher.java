/*
 * Reformats the field's whole text after every edit. afterTextChanged clears the as-you-type
 * formatter, feeds it each digit and plus sign from the start, and replaces the text only when the
 * result differs.
 */
package com.welsanix.sky.grabsdk.util.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * Formats a phone number as it is typed, in the style of the given country (ISO code such as
 * "us"), with libphonenumber's as-you-type formatter.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    public final AsYouTypeFormatter formatter;
    public boolean selfChange;

    public PhoneNumberTextWatcher(String countryCode) {
        formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode == null ? "" : countryCode.toUpperCase(Locale.US));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public synchronized void afterTextChanged(Editable s) {
        // Replacing the text fires afterTextChanged again, and this flag makes that nested call
        // return at once.
        if (selfChange) {
            return;
        }
        formatter.clear();
        // Text with no digit or plus sign becomes "", which clears the field.
        String formatted = "";
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || c == '+') {
                formatted = formatter.inputDigit(c);
            }
        }
        if (!formatted.contentEquals(s)) {
            selfChange = true;
            s.replace(0, s.length(), formatted);
            selfChange = false;
        }
    }
}
