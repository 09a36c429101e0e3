package com.welsanix.sky.grabsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Container class for internal storage of airline info fetched from the servers
 */

public class DeliverySearchAirline {
    public String AirlineName;
    public String AirlineCode;
    public String AirlineImage;

    /**
     * Generates list of DeliverySearchAirline objects from json array
     */
    public static List<DeliverySearchAirline> getAirlineInfo(JSONArray airportArray) {

        List<DeliverySearchAirline> airlineInfos = new ArrayList<>();

        for (int i = 0; i < airportArray.length(); i++) {
            JSONObject airlineObject = airportArray.optJSONObject(i);

            if (airlineObject != null) {
                DeliverySearchAirline airline = new DeliverySearchAirline();
                airline.AirlineCode = airlineObject.optString("airlineCodeIATA");
                airline.AirlineImage = airlineObject.optString("airlineImage");
                airline.AirlineName = airlineObject.optString("airlineName");
                airlineInfos.add(airline);
            }
        }

        return airlineInfos;
    }

    /**
     * Generates the list of airline names (with a prompt as first element) from list of DeliverySearchAirline objects
     */
    public static List<String> getAirlineNames(Context context, List<DeliverySearchAirline> airlines) {
        final List<String> names = new ArrayList<>();
        names.add(context.getResources().getString(AppResources.string.delivery_select_airline));
        for (DeliverySearchAirline airline : airlines)
            names.add(airline.AirlineName);

        return names;
    }
}
