/*
 * Spinner adapter for airlines parsed from a JSON array, with a prompt string at position 0 and
 * then each airline's name. mAirlines holds the parsed objects and mAirlineNames the display
 * strings, shifted by one place because of the prompt; getAirlineAtPosition undoes that shift.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliverySearchAirlineAdapter extends DeliverySearchBaseAdapter {

    public List<DeliverySearchAirline> mAirlines;
    public List<String> mAirlineNames;
    public Context mContext;

    public DeliverySearchAirlineAdapter(Context context, JSONArray airportArray) {
        super(context, AppResources.layout.grab_spinner_item_with_arrow);
        loadAirlineInfo(context, airportArray);
        // loadAirlineInfo must run first because it builds mAirlineNames; non-object array entries
        // are skipped, so JSON indexes need not match spinner positions.
        addAll(mAirlineNames);
    }


    private void loadAirlineInfo(Context context, JSONArray airlineArray) {
        mAirlines = new ArrayList<>();
        mAirlineNames = new ArrayList<>();
        mAirlineNames.add(context.getString(AppResources.string.delivery_select_airline));

        for (int i = 0; i < airlineArray.length(); i++) {
            final JSONObject airlineObject = airlineArray.optJSONObject(i);

            if (airlineObject != null) {
                final DeliverySearchAirline airlineInfo = new DeliverySearchAirline();
                airlineInfo.AirlineCode = airlineObject.optString("airlineCodeIATA");
                airlineInfo.AirlineImage = airlineObject.optString("airlineImage");
                airlineInfo.AirlineName = airlineObject.optString("airlineName");

                mAirlines.add(airlineInfo);
                mAirlineNames.add(airlineInfo.AirlineName);
            }
        }
    }

    public DeliverySearchAirline getAirlineAtPosition(int which) {
        // Position 0 (the prompt) gives null; for example, position 3 maps to mAirlines index 2.
        return which > 0 ? mAirlines.get(which - 1) : null;
    }
}
