/*
 * Keeps a per-airport JSON cache in a single app file. Every lookup reads and parses the whole
 * file, and every update reads it, puts one entry and writes it all back. Entries are keyed by the
 * upper-cased airport code, so "sfo" and "SFO" reach the same entry. A missing or empty file acts
 * as an empty cache, and JSON errors are printed and turned into a null or 0 result.
 */
package com.welsanix.sky.grabsdk.util;

import android.content.Context;

import com.welsanix.sky.grabsdk.CursusData;
import com.welsanix.sky.grabsdk.StringHelpers;

import org.json.JSONException;
import org.json.JSONObject;

public class CursusAirportCache {
    public Context mContext;

    public static final String FILE_NAME = "dictAllAirportsCache";

    final public static String TAG = "CursusAirportCache";

    final public static String AIRPORT_IDENT_KEY = "grabAirportVersion";

    public CursusAirportCache(Context context) {
        mContext = context;
    }

    /**
     * Returns null, not an empty object, when the file is missing or empty. Text that is not a
     * JSON object throws JSONException, which each caller catches.
     */
    private JSONObject getCachedAirports() throws JSONException {
        String strJSONFile = CursusData.readFromFile(mContext, FILE_NAME);

        JSONObject airportsDictionary;

        if (StringHelpers.isNullOrEmpty(strJSONFile)) {
            airportsDictionary = null;
        } else {
            airportsDictionary = new JSONObject(strJSONFile);
        }

        return airportsDictionary;
    }

    public JSONObject getAirport(String airportCode) {
        JSONObject airportDictionary = null;
        try {
            airportDictionary = getCachedAirports();
            if (airportDictionary == null) {
                return null;
            }

            // Upper-casing here and in updateAirport keeps lookups and writes on the same key.
            if (airportDictionary.has(airportCode.toUpperCase())) {
                return airportDictionary.getJSONObject(airportCode.toUpperCase());
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A result of 0 covers three cases: no cached entry, a value that getInt cannot read, or a
     * stored version of 0. The caller cannot tell these apart.
     */
    public int getAirportVersion(String airportCode) {
        try {
            JSONObject airport = getAirport(airportCode);

            if (airport == null) {
                return 0;
            }

            return airport.getInt(AIRPORT_IDENT_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void updateAirport(String airportCode, JSONObject airport)
    {
        try {
            JSONObject airportDictionary = getCachedAirports();

            if (airportDictionary == null) {
                // With no file yet, the first update starts a new dictionary, and writing it
                // creates the file's contents.
                airportDictionary = new JSONObject();
            }

            // put replaces any earlier entry for the same code. The whole dictionary is then
            // rewritten, so every other airport's entry is written again unchanged.
            airportDictionary.put(airportCode.toUpperCase(), airport);

            CursusData.writeToFile(mContext, airportDictionary.toString(), FILE_NAME);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
