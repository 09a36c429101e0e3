/*
 * Process-wide singleton caching the list of saved geofence keys, persisted as Gson JSON under one
 * key in common shared preferences. getAllSavedGeoLocations loads the cache lazily once; delete
 * and insert change the cached list and then write the whole holder back. Insert uses the cached
 * holder directly, so getAllSavedGeoLocations or deleteGeoLocationSaved must have run earlier.
 */
package com.welsanix.sky.grabsdk;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CursusGeoFence {

    public static CursusGeoFence getInstance() {
        // Creates the instance on the first call and returns the same one afterwards.
        return instance != null ? instance : (instance = new CursusGeoFence());
    }

    public static CursusGeoFence instance = null;

    public GeoFenceSavedObjectHolder geoFenceSavedData;

    /**
     * Removes every saved row whose key equals any entry of fenceKeys, including duplicate rows
     * that share a key.
     */
    public void deleteGeoLocationSaved(ArrayList<String> fenceKeys){
        if (geoFenceSavedData == null){
            getAllSavedGeoLocations();
        }

        for (int i=0;i<geoFenceSavedData.getSavedObjects().size();i++){

            GeoFenceSavedObject row = geoFenceSavedData.getSavedObjects().get(i);

            for(int i2 = 0; i2 < fenceKeys.size(); i2++) {

                if (fenceKeys.get(i2).equals(row.getFenceKey())) {

                    // After removing index i, the decrement makes the loop re-examine the element
                    // that shifted into i: with rows [a,b,c] and key a, the list becomes [b,c] and
                    // b is still checked.
                    geoFenceSavedData.getSavedObjects().remove(i);
                    i--;

                    row.getFenceKey();
                    // Stops scanning keys once the row is removed, so a key listed twice does not
                    // remove a second row.
                    break;
                }
            }
        }

        Gson gson = new Gson();

        Type listType = new TypeToken<GeoFenceSavedObjectHolder>() {}.getType();

        // The whole holder is serialized and replaces the stored JSON; apply writes
        // asynchronously.
        String jsonPayload = gson.toJson(geoFenceSavedData, listType);

        if (jsonPayload != null && jsonPayload != "") {
            SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
            editor.putString(SharedPreferencesKeys.geoFenceKey, jsonPayload);
            editor.apply();
        }
    }

    public GeoFenceSavedObjectHolder getAllSavedGeoLocations(){

        // Prefs are read only once; later calls return the cached holder even if the stored value
        // changes.
        if (geoFenceSavedData == null) {

            SharedPreferences prefs = SharedPreferencesKeys.getSharedPreferencesCommon();

            String payload = prefs.getString(SharedPreferencesKeys.geoFenceKey, "");
            if (!payload.equals("")){
                try {
                    Gson gson = new Gson();

                    Type listType = new TypeToken<GeoFenceSavedObjectHolder>() {
                    }.getType();

                    geoFenceSavedData = gson.fromJson(payload, listType);
                    // A payload like {} gives a holder with a null list, which is replaced by an
                    // empty one.
                    if (geoFenceSavedData.getSavedObjects() == null) {
                        geoFenceSavedData.setSavedObjects(new ArrayList<>());
                    }
                } catch (Exception ex){
                    geoFenceSavedData = new GeoFenceSavedObjectHolder();
                    geoFenceSavedData.setSavedObjects(new ArrayList<GeoFenceSavedObject>());
                }
            } else {
                geoFenceSavedData = new GeoFenceSavedObjectHolder();
                geoFenceSavedData.setSavedObjects(new ArrayList<GeoFenceSavedObject>());
            }
        }

        return geoFenceSavedData;
    }

    /**
     * Appends without checking for an existing row, so inserting the same key twice stores two
     * rows.
     */
    public void insertGeoLocationSaved(String fenceKey){

        GeoFenceSavedObject row = new GeoFenceSavedObject();
        row.setFenceKey(fenceKey);

        geoFenceSavedData.getSavedObjects().add(row);

        Gson gson = new Gson();

        Type listType = new TypeToken<GeoFenceSavedObjectHolder>() {}.getType();

        String jsonPayload = gson.toJson(geoFenceSavedData, listType);

        if (jsonPayload != null && jsonPayload != "") {
            SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
            editor.putString(SharedPreferencesKeys.geoFenceKey, jsonPayload);
            editor.apply();
        }
    }
}
