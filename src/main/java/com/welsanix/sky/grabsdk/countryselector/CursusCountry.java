package com.welsanix.sky.grabsdk.countryselector;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.welsanix.sky.grabsdk.StringHelpers;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Country information used by the country selector.
 */
public class CursusCountry {
    public static final String TAG ="CursusCountry";

    /**
     * The ISO country code (ca, us, uk, etc)
     */
    public String countryCode;

    /**
     * The name of the country ("United States")
     */
    public String countryName;

    /**
     * The phone call code (+1)
     */
    public String countryCallCode;

    /**
     * An example, formatted phone number
     */
    public String countryPhoneExample;


    /**
     * Builds one entry per ISO region known to Locale, named in the default locale and sorted by
     * that name, so order depends on device language.
     */
    public static List<CursusCountry> getAllCountries() {
        List<CursusCountry> countries = new ArrayList<CursusCountry>();

        // Use Google's lib to resolve some country information
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        for (String iso : Locale.getISOCountries()) {
            CursusCountry l = new CursusCountry();
            l.countryCode = iso;
            Locale locale = new Locale("", iso);
            l.countryName = locale.getDisplayCountry();
            // The call code is stored as text; for regions the phone library does not know,
            // getCountryCodeForRegion returns 0, which is stored as "0".
            l.countryCallCode = String.valueOf(phoneUtil.getCountryCodeForRegion(iso));
            if (!StringHelpers.isNullOrEmpty(iso)) {
                Phonenumber.PhoneNumber phoneNumber = phoneUtil.getExampleNumber(iso);
                if (phoneNumber != null) {
                    l.countryPhoneExample = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                } else {
                    // An empty string, not null, marks a region with no example number.
                    l.countryPhoneExample = "";
                }
            } else {
                l.countryPhoneExample = "";
            }

            countries.add(l);
        }

        // Sort the countries alphabetically
        Collections.sort(countries, new Comparator<CursusCountry>() {
            @Override
            public int compare(CursusCountry t1, CursusCountry t2) {
                return t1.countryName.compareTo(t2.countryName);
            }
        });

        return countries;
    }

    /**
     * Get the {@link CursusCountry} by code.
     * @param countryCode The ISO country code such as 'us' or 'ca'
     * @return The {@link CursusCountry} that has the code matched.
     */
    public static CursusCountry getCountryByCode(String countryCode) {
        List<CursusCountry> all = getAllCountries();
        if (all == null) {
            return null;
        }

        for (CursusCountry c : all) {
            if (c.countryCode.equalsIgnoreCase(countryCode)) {
                return c;
            }
        }

        return null;
    }


    /**
     * Resolve and return the flag image for use in a view lists.
     *
     * @param cntx The context to resolve the ID.
     * @return The drawable for the image or null when no match.
     */
    public Drawable getDrawable(Context cntx) {
        // Flag drawables are looked up by name as "flag_" plus the lower-case code, e.g.
        // "flag_us"; a missing resource yields null.
        if (!StringHelpers.isNullOrEmpty(countryCode)) {
            int resourceId = cntx.getResources().getIdentifier(
                    "flag" + "_" + countryCode.toLowerCase(), "drawable",
                    cntx.getPackageName());
            if (resourceId != 0) {
                return (ContextCompat.getDrawable(cntx, resourceId));
            }
        }

        return null;
    }
}
