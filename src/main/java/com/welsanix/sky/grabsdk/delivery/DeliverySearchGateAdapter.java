/*
 * Turns a JSON array of gate locations into spinner entries: a "select gate" prompt comes first,
 * then one description for each location object. loadGateInfo fills mLocations and mLocationNames
 * together, with each name one position after its location because of the prompt. updateLocations
 * clears the adapter and rebuilds both lists.
 */
package com.welsanix.sky.grabsdk.delivery;

import android.content.Context;

import com.welsanix.sky.grabsdk.AppResources;
import com.welsanix.sky.grabsdk.DeliverySearchBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeliverySearchGateAdapter extends DeliverySearchBaseAdapter {
	public List<String> mLocationNames;
	public List<DeliverySearchLocation> mLocations;


	public DeliverySearchGateAdapter(Context ctx, JSONArray Locations) {
	    super(ctx, AppResources.layout.grab_spinner_item_with_arrow);

	    loadGateInfo(ctx, Locations);
		addAll(mLocationNames);
	}

	private void loadGateInfo(Context ctx, JSONArray Locations) {
		mLocations = new ArrayList<>();
		mLocationNames = new ArrayList<String>();

        mLocationNames.add(ctx.getString(AppResources.string.select_gate));

        for(int i =0; i < Locations.length(); i++) {
			// Entries that are not JSON objects are left out of both lists, which keeps the lists
			// aligned.
			JSONObject locJSON = Locations.optJSONObject(i);
			if(locJSON != null) {
                DeliverySearchLocation del = new DeliverySearchLocation();
                del.LocationDescription = locJSON.optString("location");
                del.IsNewLocationType = locJSON.optBoolean("bNewLocationType");
                del.LocationGateIndex = locJSON.optInt("locationGateIndex");
                del.LocationType = locJSON.optString("locationType");
				mLocations.add(del);
				mLocationNames.add(del.LocationDescription);
			}
		}
	}

    /**
     * Undoes the prompt offset. Position 0 is the prompt and returns null; with locations [A, B],
     * position 2 returns B.
     */
    public DeliverySearchLocation getLocationAtPosition(int position) {
        if(position > 0){
            return mLocations.get(position -1);
        }
		return null;
	}

	public void updateLocations(Context ctx, JSONArray arrLocations){
        // Clearing first stops the old names from staying next to the new ones.
        clear();
		loadGateInfo(ctx, arrLocations);
		addAll(mLocationNames);
	}
}
