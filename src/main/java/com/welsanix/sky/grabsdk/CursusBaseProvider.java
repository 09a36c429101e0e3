/*
 * Adds customer details to a caller's request parameter map, reading from the common shared
 * preferences and the login manager; each flag adds its own keys and leaves the rest of the map
 * untouched.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class CursusBaseProvider {

    public static final String DEVICE_OS = "Android";

    public void addCustomerInfoParams(Map<String,String> params, boolean airport,
                                      boolean location, boolean card_dfa_nnans,
                                      boolean email){
        SharedPreferences settings = Grab.getApplicationContext().getSharedPreferences(SharedPreferencesKeys.commonStoreName, Context.MODE_PRIVATE);
        if(airport){
            String airportIdent = settings.getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
            // Written whenever requested, as an empty string if no airport identifier is stored.
            params.put("airportIdent", airportIdent);
        }
        if(location){
            // Without a stored location, both coordinates default to 0.0 and are sent as the
            // string "0.0".
            double currLatitude = SharedPreferencesKeys.getDouble(settings, SharedPreferencesKeys.mostRecentLocationLatitudeKey, 0.0D);
            double currLongitude = SharedPreferencesKeys.getDouble(settings, SharedPreferencesKeys.mostRecentLocationLongitudeKey, 0.0);

            String latitudeStr = Double.toString(currLatitude);
            String longitudeStr = Double.toString(currLongitude);

            params.put("latitude", latitudeStr);
            params.put("longitude", longitudeStr);
        }

        if(email){
            GrabLoginInterface loginManager = Grab.getLoginManager();
            Grab.getInstance();
            // The email comes from the login manager, looked up with the application context.
            params.put("email", loginManager.getUserEmail(Grab.getApplicationContext()));

        }


    }
}
