/*
 * Decides whether the EU legal notice should be shown and records that it was seen.
 * shouldShowLegalNotificationActivity applies its checks in order. First comes the showEULegal
 * preference, which is off by default. Next is the once-per-version flag that
 * setEULegalNoticeActivityAsSeen writes, followed by two tests that rule out US users. The two
 * checkbox helpers read preferences that default to true.
 */
package com.welsanix.sky.grabsdk.legal;

import android.content.Context;

import com.welsanix.sky.grabsdk.SharedPreferencesKeys;
import com.welsanix.sky.grabsdk.StringHelpers;
import com.welsanix.sky.grabsdk.Utils;
import com.welsanix.sky.grabsdk.commonclasses.CursusUser;
import com.welsanix.sky.grabsdk.countryselector.CursusCountry;
import com.welsanix.sky.grabsdk.login.CursusUserDataObject;
import com.welsanix.sky.grabsdk.util.sharedpreferences.OnceInVersionPreferences;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class CursusEULegalNoticeUtils {
    public static final String ONCE_TOKEN_KEY = "CursusEULegalNoticeUtils.ONCE_TOKEN_KEY";

    public static void setEULegalNoticeActivityAsSeen(){
        OnceInVersionPreferences prefs = OnceInVersionPreferences.wrapPreferences(SharedPreferencesKeys.getSharedPreferencesCommon());
        prefs.setFlagForCurrentVersion(ONCE_TOKEN_KEY);
    }

    public static boolean shouldShowLegalNoticeActivity(Context ctx){
        // Uses the stored phone country and number of the signed-in user.
        CursusUserDataObject userDataObject = CursusUser.getSignedInInfo(ctx);
        if(!shouldShowLegalNotificationActivity(userDataObject.getPhoneCountry(), userDataObject.getPhone(), ctx)){
            return false;
        }

        return true;
    }

    public static boolean shouldShowLegalNotificationActivity(String countryCode, String phoneNum, Context ctx){
        if(!SharedPreferencesKeys.getSharedPreferencesCommon().getBoolean(SharedPreferencesKeys.showEULegal, false)){
            return false;
        }

        OnceInVersionPreferences prefs = OnceInVersionPreferences.wrapPreferences(SharedPreferencesKeys.getSharedPreferencesCommon());
        if(prefs.flagExistsForCurrentVersion(ONCE_TOKEN_KEY)){
            return false;
        }

        // A "us" country code ends the check before any phone parsing.
        if(isUSACountryCode(countryCode)){
            return false;
        }

        if(isUSAPhoneNumber(phoneNum, countryCode, ctx)){
            return false;
        }

        return true;
    }

    public static boolean isUSACountryCode(String code){
        if(StringHelpers.isNullOrEmpty(code)){
            return false;
        }

        return code.equalsIgnoreCase("us");
    }

    public static boolean isUSAPhoneNumber(String phoneNum, String countryCode, Context ctx){
        // An empty or unknown country code is replaced by the device locale's country, which
        // serves as the default region when the number has no international prefix.
        if(StringHelpers.isNullOrEmpty(countryCode) || CursusCountry.getCountryByCode(countryCode) == null){
            countryCode = Utils.getCurrentLocale(ctx).getCountry();
        }

        PhoneNumberUtil pnUtil = PhoneNumberUtil.getInstance();
        try {
            // Country calling code 1 counts as US, although the numbering plan shares that code
            // with other countries. A number that fails to parse counts as not US, so the notice
            // can still show.
            return pnUtil.parse(phoneNum, countryCode).getCountryCode() == 1;
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Both checkbox flags default to true when the preference is absent.
     */
    public static boolean shouldShowReceiveInformationChecbox(){
        return SharedPreferencesKeys.getSharedPreferencesCommon().getBoolean(SharedPreferencesKeys.showEULegalPromosCheckbox, true);
    }

    public static boolean shouldShowLocationPermisisonCheckbox(){
        return SharedPreferencesKeys.getSharedPreferencesCommon().getBoolean(SharedPreferencesKeys.showEULegalLocationCheckbox, true);
    }
}
