/*
 * Static helpers that keep SDK settings in the common shared preferences, cache airport and
 * airline lists as files in app storage, and query the active airport JSON for gates, stores and
 * other waypoints. Settings such as timeouts, base and image URLs, SSL pinning, currency and the
 * last location are read back with defaults when nothing usable is stored. The delivery airport
 * and airline lists are read from a cached file first, then from a bundled raw resource, while
 * provider callbacks refresh the file in the background. Airport queries walk
 * currentAirport.terminals[].waypoints[] or the flat storeWaypointsByGeo array and return JSON
 * arrays, usually sorted by name or distance. The only shared in-memory state is the static mirror
 * flag; everything else lives in preferences or files.
 */
package com.welsanix.sky.grabsdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Patterns;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and no instance is ever needed; the only mutable field is the mirror
 * flag, which is shared by every caller in the process.
 */
public class CursusData {

	/**
	 * In milliseconds, matching what storeClientTimeout writes after converting seconds;
	 * retrieveClientTimeout returns it when nothing positive is stored.
	 */
	public static final int GRAB_CLIENT_DEFAULT_TIMEOUT = 40000;

    /**
     * Fallback in milliseconds for long requests, used by retrieveClientLONGTimeout when the
     * stored value is zero or negative.
     */
    public static final int GRAB_CLIENT_DEFAULT_LONG_TIMEOUT = 180000;

    /**
     * Set by setPRODBaseURLToMirror and cleared by setPRODBaseURLToNormal. It lives only in
     * memory, so a new process starts at false even when the persisted base URL still points at
     * the mirror.
     */
    public static Boolean shouldRetryUsingMirror = false;

    /**
     * Bundle keys passed between screens; the sending and receiving side must use the same
     * constant.
     */
    public static final String BUNDLE_EXTRA_KEY_AIRPORT_VERSION = "bundle_extra_key_airport_version";
    public static final String BUNDLE_EXTRA_KEY_AIRPORT_IDENT = "bundle_extra_key_airport_ident";
    public static final String BUNDLE_EXTRA_STORE_WAY_POINT_ID = "bundle_extra_store_way_point_id";
    public static final String BUNDLE_EXTRA_STORE_INVENTORY = "bundle_extra_store_inventory";

    public static final String BUNDLE_EXTRA_UPSELL_ITEM = "bundle_extra_upsell_item";


    // request codes
    public static final int REQUEST_CODE_GET_AIRPORT = 1;
    /**
     * Request codes for screens started for a result. Each value must stay distinct so results can
     * be told apart, and 1 through 7 are already taken.
     */
    public static final int REQUEST_CODE_START_NOCONNECTION_ACTIVITY = 3;
    public static final int REQUEST_CODE_ADD_UPSELL = 5;

    public static final int REQUEST_RATING_COMMENT_RESULT = 7;
	public static final int REQUEST_NAVIGATE_TO_FAVORITE = 2;
	public static final int REQUEST_FILTER = 4;
    public static final int REQUEST_MAP = 6;

    //**********************************************************
    // storeSSLPinningFlag
    //
    // Stores in shared prefs whether SSL pinning should be
    // performed when connecting.
    //
    //**********************************************************
	
	public static void storeSSLPinningFlag(Boolean flag) {
		
		// apply() writes to disk asynchronously, but the in-memory preferences change at once, so
		// a following retrieveSSLPinningFlag already sees the new value.
		SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(SharedPreferencesKeys.sslPinningFlag, flag);
		editor.apply();
	}
	
	//**********************************************************
    // retrieveSSLPinningFlag
    //
	// Reads the SSL pinning flag from shared prefs; pinning is
	// on unless it was turned off.
    //
    //**********************************************************
	
	public static Boolean retrieveSSLPinningFlag() {
			
		SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
		return preferences.getBoolean(SharedPreferencesKeys.sslPinningFlag, true);
	}

    public static int retrieveClientTimeout(){
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        // The stored value is in milliseconds and 0 marks it as unset. Any value below 1 falls
        // back, so storing 0 seconds restores the 40000 ms default.
        int timeout = preferences.getInt(SharedPreferencesKeys.grabClientTimeout, 0);
        if(timeout<1) timeout = GRAB_CLIENT_DEFAULT_TIMEOUT;

        return timeout;
    }

    public static void storeClientTimeout(int timeoutSeconds) {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        // Converts to milliseconds before saving: storeClientTimeout(30) writes 30000, which
        // retrieveClientTimeout returns unchanged.
        editor.putInt(SharedPreferencesKeys.grabClientTimeout, timeoutSeconds*1000);
        editor.apply();
    }

    public static int retrieveClientLONGTimeout(){
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        // Same rule as the normal timeout, with 180000 ms as the fallback.
        int timeout = preferences.getInt(SharedPreferencesKeys.grabClientLONGTimeout, 0);
        if(timeout<1) timeout = GRAB_CLIENT_DEFAULT_LONG_TIMEOUT;

        return timeout;
    }

    public static void storeClientLONGTimeout(int timeoutSeconds) {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        // For example, storeClientLONGTimeout(300) saves 300000 ms.
        editor.putInt(SharedPreferencesKeys.grabClientLONGTimeout, timeoutSeconds*1000);
        editor.apply();
    }

    //**********************************************************
    // retrievePRODBaseURL
    //
    //**********************************************************

    public static String retrievePRODBaseURL() {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        // An empty stored value is treated the same as a missing one.
        String prodBaseURL = preferences.getString(SharedPreferencesKeys.grabPRODBaseURL, "");

        if((prodBaseURL == null) || (StringHelpers.isNullOrEmpty(prodBaseURL)))
        {
            // The default is written back, so later reads, including those through getBaseURL,
            // find a stored value. The mirror switch methods overwrite this same key.
            prodBaseURL = "https://prod.example/CURSUS/";
            storePRODBaseURL(prodBaseURL);
        }
        return prodBaseURL;
    }

    //**********************************************************
    // retrieveSTAGEBaseURL
    //
    //**********************************************************

    public static String retrieveSTAGEBaseURL() {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        String stageBaseURL = preferences.getString(SharedPreferencesKeys.grabSTAGEBaseURL, "");

        if((stageBaseURL == null) || (StringHelpers.isNullOrEmpty(stageBaseURL)))
        {
            // Unlike the production URL, this default is returned but not saved, so the key stays
            // empty until storeSTAGEBaseURL is called.
            stageBaseURL = "https://stage.example/CURSUS/";
        }
        return stageBaseURL;
    }

    //**********************************************************
    // retrievePRODImageURL
    //
    //**********************************************************

    public static String retrievePRODImageURL() {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        String imageURL = preferences.getString(SharedPreferencesKeys.grabPRODImageURL, "");

        if((imageURL == null) || (StringHelpers.isNullOrEmpty(imageURL)))
        {
            // The default image host depends on the airport identifier saved by UpdateGeoPrefs.
            // The test ignores case, so "lhr" picks the same host as "LHR", and a missing
            // identifier picks the other host.
            String airportIdent = preferences.getString(SharedPreferencesKeys.currentAirportIdentifierKey, "");
            if(airportIdent.equalsIgnoreCase("LHR")){
                imageURL = "https://prod-eu.example/";
            }else{
                imageURL = "https://prod.example/";
            }
        }
        return imageURL;
    }

    //**********************************************************
    // retrieveSTAGEImageURL
    //
    //**********************************************************

    public static String retrieveSTAGEImageURL() {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        String stageImageURL = preferences.getString(SharedPreferencesKeys.grabSTAGEImageURL, "");

        if((stageImageURL == null) || (StringHelpers.isNullOrEmpty(stageImageURL)))
        {
            stageImageURL = "https://stage.example/";
        }
        return stageImageURL;
    }

    //**********************************************************
    // storePRODBaseURL
    //
    //**********************************************************

    public static void storePRODBaseURL(String prodBaseURL) {

        // Overwrites the value read by retrievePRODBaseURL and getBaseURL; storing an empty string
        // makes the next read restore and save the default.
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SharedPreferencesKeys.grabPRODBaseURL, prodBaseURL);
        editor.apply();
    }

    //**********************************************************
    // storeSTAGEBaseURL
    //
    //**********************************************************

    public static void storeSTAGEBaseURL(String stagingBaseURL) {

        // With an empty value here, retrieveSTAGEBaseURL falls back to its default on every read.
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SharedPreferencesKeys.grabSTAGEBaseURL, stagingBaseURL);
        editor.apply();
    }

    //**********************************************************
    // storePRODImageURL
    //
    //**********************************************************

    public static void storePRODImageURL(String prodImageURL) {

        // A stored value wins over the airport-based default in retrievePRODImageURL; storing an
        // empty string brings that default back.
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SharedPreferencesKeys.grabPRODImageURL, prodImageURL);
        editor.apply();
    }

    //**********************************************************
    // storeSTAGEImageURL
    //
    //**********************************************************

    public static void storeSTAGEImageURL(String stageImageURL) {

        // An empty value makes retrieveSTAGEImageURL return its default.
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SharedPreferencesKeys.grabSTAGEImageURL, stageImageURL);
        editor.apply();
    }

    //**********************************************************
    // setPRODBaseURLToMirror
    //
    //**********************************************************

    public static void setPRODBaseURLToMirror() {

        // The flag tells callers through getShouldRetryUsingMirror that the mirror is active. The
        // stored URL survives a restart, but the flag does not.
        shouldRetryUsingMirror = true;

        storePRODBaseURL("https://mirror.example/CURSUS/");


    }

    //**********************************************************
    // setPRODBaseURLToNormal
    //
    //**********************************************************

    public static void setPRODBaseURLToNormal() {

        // Clears the flag and stores the normal production URL again, undoing both effects of
        // setPRODBaseURLToMirror.
        shouldRetryUsingMirror = false;

        storePRODBaseURL("https://prod.example/CURSUS/");
    }

    public static Boolean getShouldRetryUsingMirror() {
        // Reports only the in-memory flag, not whether the stored base URL is currently the
        // mirror.
        return shouldRetryUsingMirror;
    }

	//**********************************************************
    // getBaseURL
	//
    //**********************************************************
    
    public static String getBaseURL() {

        // Always resolves through retrievePRODBaseURL, so mirror switching and stored overrides
        // take effect here; the stage URL is never returned by this method.
        return retrievePRODBaseURL();
    }

    //**********************************************************
    // getImageURL
    //
    //**********************************************************

    public static String getImageURL() {

        String imageURL = "";

        if(!StringHelpers.isNullOrEmpty(imageURL)) {
            return imageURL;
        }

        return "http://203.0.113.20/";
    }

    public static void UpdateGeoPrefs(String airportIdentifier, String mostRecentLocationLatitudeString, String mostRecentLocationLongitudeString){
        // Both strings must parse as numbers. Double.parseDouble throws NumberFormatException for
        // text such as "abc" and NullPointerException for null, and neither is caught here.
        Double mostRecentLocationLatitude = Double.parseDouble(mostRecentLocationLatitudeString);
        Double mostRecentLocationLongitude = Double.parseDouble(mostRecentLocationLongitudeString);
        UpdateGeoPrefs(airportIdentifier, mostRecentLocationLatitude, mostRecentLocationLongitude);
    }
    /**
     * UpdateGeoPrefs
     *
     *
     */
    public static void UpdateGeoPrefs(String airportIdentifier, Double mostRecentLocationLatitude, Double mostRecentLocationLongitude) {

        // All four values go into one editor and one apply, so they are committed together. The
        // timestamp records when this call ran, not when the location was measured.
        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        // This identifier is the one retrievePRODImageURL reads to choose its default image host.
        SharedPreferencesKeys.putString(editor, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdentifier);
        SharedPreferencesKeys.putDouble(editor, SharedPreferencesKeys.mostRecentLocationLatitudeKey, mostRecentLocationLatitude);
        SharedPreferencesKeys.putDouble(editor, SharedPreferencesKeys.mostRecentLocationLongitudeKey, mostRecentLocationLongitude);
        SharedPreferencesKeys.putDate(editor, SharedPreferencesKeys.mostRecentLocationTimestamp, new Date());
        editor.apply();
    }

    //**********************************************************
    // GetAirportPOIs
    //
    // Reads the POI map saved by SaveAirportPOIs, or null if
    // nothing was saved.
    //**********************************************************

    public static HashMap<String, GrabPOI> GetAirportPOIs() {

        HashMap<String, GrabPOI> airportPOIs = null;
        // Reads the JSON text written by SaveAirportPOIs under the same poiDB key.
        String poiJson = SharedPreferencesKeys.getString(SharedPreferencesKeys.getSharedPreferencesCommon(), SharedPreferencesKeys.poiDB);

        if (!StringHelpers.isNullOrEmpty(poiJson)) {
            // The TypeToken keeps the generic map type at runtime, so Gson builds GrabPOI values
            // instead of plain maps.
            Type poiMapType = new TypeToken<HashMap<String, GrabPOI>>() {}.getType();
            // Malformed stored text makes Gson throw JsonSyntaxException, which is not caught
            // here.
            airportPOIs = new Gson().fromJson(poiJson, poiMapType);
        }

        return airportPOIs;
    }

    //**********************************************************
    // SaveAirportPOIs
    //
    // Builds a POI for every store with menu items, keyed by
    // poiID, and saves the map to shared prefs.
    //**********************************************************

    public static HashMap<String, GrabPOI> SaveAirportPOIs(JSONObject activeAirportObject) {

        // The whole map is built before anything is saved, so a failure partway through leaves the
        // previously stored map untouched.
        HashMap<String, GrabPOI> airportPOIs = new HashMap<>();

        try {
            // Expects currentAirport.terminals[].waypoints[], each waypoint with a store object. A
            // missing key anywhere throws, and the catch below then returns null.
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    JSONObject waypointObject = waypointsArray.getJSONObject(w);
                    // Only stores with menu items get a POI; a store whose storeMenuItemsCount is
                    // 0 is left out.
                    if (waypointObject.getJSONObject("store").getInt("storeMenuItemsCount") > 0) {
                        GrabPOI poi = new GrabPOI();
                        poi.setButtonLabel("ORDER");
                        poi.setImageName("shop_icon");
                        poi.setName(waypointObject.getJSONObject("store").getString("storeName"));
                        poi.setWaypointId(waypointObject.getString("waypointID"));
                        // Keyed by poiID, so when two waypoints share a poiID the later one
                        // replaces the earlier.
                        airportPOIs.put(waypointObject.getString("poiID"), poi);
                    }
                }
            }

            // Nothing is written when no store qualified, so an airport without orderable stores
            // leaves the last saved map in place instead of clearing it.
            if (airportPOIs.size() > 0) {
                Type poiMapType = new TypeToken<HashMap<String, GrabPOI>>() {}.getType();
                String poiJson = new Gson().toJson(airportPOIs, poiMapType);

                SharedPreferences.Editor editor = SharedPreferencesKeys.getSharedPreferencesCommon().edit();
                editor.putString(SharedPreferencesKeys.poiDB, poiJson);
                editor.apply();
            }
        }
        catch (Exception e) {
            // Null means failure, while an empty map means the parse succeeded but no store had
            // menu items.
            airportPOIs = null;
        }

        return airportPOIs;
    }

    //**********************************************************
    // getAppImageURL
    //
    //**********************************************************

    public static String getAppImageURL() {

        // Fixed menu-image folder; it equals getMenuImageURL plus "Images/".
        return "http://203.0.113.10/CursusMenuImages/Images/";
    }

    //**********************************************************
    // getMenuImageURL
    //
    //**********************************************************

    public static String getMenuImageURL() {

        // Fixed base for menu images, ending in a slash so a file name can be appended directly.
        return "http://203.0.113.10/CursusMenuImages/";
    }
    //**********************************************************
    // getAirlineImageURL
    //
    //**********************************************************

    public static String getAirlineImageURL() {

        // Fixed base for airline images, ending in a slash.
        return "http://203.0.113.10/CursusAirlineImages/";
    }

    //**********************************************************
    // fileExists
    //
	// 
    //**********************************************************
	
	public static boolean fileExists(Context context, String filename) {
	    // getFileStreamPath resolves the name inside the app's private files directory, which is
	    // where openFileInput and openFileOutput work. It therefore checks for files written by
	    // writeToFile.
	    File file = context.getFileStreamPath(filename);
        return file != null && file.exists();
	}

    //**********************************************************
    // readFromFile
    //
	// 
    //**********************************************************
	
	public static String readFromFile(Context context, String filename) {
		
		// Returned unchanged when the file is missing or unreadable, because FileNotFoundException
		// is an IOException and is caught below.
		String ret = "";
		
		try {
		    InputStream inputStream = context.openFileInput(filename);
			
		    if ( inputStream != null ) {
		        // Decodes with the default charset, which is UTF-8 on Android.
		        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		        String receiveString = "";
		        StringBuilder stringBuilder = new StringBuilder();
			 
		        // readLine drops line terminators and none are added back, so a file with the
		        // lines "a" and "b" comes back as "ab". The JSON files read here still parse,
		        // because line breaks in JSON are only whitespace.
		        while ( (receiveString = bufferedReader.readLine()) != null ) {
		            stringBuilder.append(receiveString);
		        }
				inputStream.close();
		        ret = stringBuilder.toString();
		    }
		}
		catch (IOException e) {

		}

		return ret;
	}

    //**********************************************************
    // writeToFile
    //
	// 
    //**********************************************************
	
	public static void writeToFile(Context context, String data, String filename) {
		
		try {
            // MODE_PRIVATE replaces any existing file, so each call stores a full snapshot rather
            // than appending.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
			outputStreamWriter.write(data);
			outputStreamWriter.close();
		}
		catch (IOException e) {
		    // Write failures are swallowed and callers get no signal; a later readFromFile may
		    // return the old content or an empty string.
		    e.toString();
		}
	}

	//**********************************************************
    // getMenuImagePath
	//
	//**********************************************************
    
    public static String getMenuImagePath(String imageName) {
    	
    	try {
			return String.format("%sCursusMenuImages/%s", WebserviceHandler.getImageUrl(), imageName);
    	}
		catch (Exception e) {
			return null;
    	}
    }

    //**********************************************************
    // getMenuImageSynchronous
    //
    //**********************************************************

    public static Drawable getMenuImageSynchronous(String imageName) {

        try {
            // Built on getImageURL rather than WebserviceHandler.getImageUrl, so the host can
            // differ from the one getMenuImagePath uses.
            String imageParentFolderPath = String.format("%sCursusMenuImages/", CursusData.getImageURL());

            URL url = new URL(imageParentFolderPath + imageName);
            // Opens the URL and decodes the whole stream on the calling thread. On Android this
            // must run off the main thread or the call throws NetworkOnMainThreadException, which
            // the catch turns into null like any other failure.
            return Drawable.createFromStream((InputStream) url.getContent(), imageName);
        }
        catch (Exception e) {
           return null;
        }
    }

    //**********************************************************
    // getAirlineImagePath
    //
    //**********************************************************

    public static String getAirlineImagePath(String imageName) {

        try {
           // Uses a fixed production host. String.format with "%s" turns a null name into the text
           // "null" instead of failing.
           return String.format("https://prod.example/CursusAirlineImages/%s", imageName);
        }
        catch (Exception e) {
            return null;
        }
    }

    //**********************************************************
    // getDistanceFromLatLngInKm
    //
	//
    //**********************************************************

    public static double getDistanceFromLatLngInKm(LatLng latLng1, LatLng latLng2) {

        // Haversine great-circle distance on a sphere. Two points one degree of latitude apart on
        // the same meridian give c = π/180, which is about 111.2 km.
        double lat1 = latLng1.latitude;
        double lat2 = latLng2.latitude;
        double lon1 = latLng1.longitude;
        double lon2 = latLng2.longitude;

        int R = 6371; // Radius of the earth in km
        double dLat = deg2rad(lat2-lat1);  // deg2rad below
        double dLon = deg2rad(lon2-lon1);
        // a is the square of half the chord between the points, so it ranges from 0 for identical
        // points to 1 for antipodal ones.
        double a =
                Math.sin(dLat/2) * Math.sin(dLat/2) +
                        Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) *
                                Math.sin(dLon/2) * Math.sin(dLon/2);
        // Turns the chord into the central angle in radians; using atan2 of sqrt(a) and sqrt(1-a)
        // keeps precision when a is close to 0 or 1.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        double d = R * c; // Distance in km

        return d;
    }

    //**********************************************************
    // deg2rad
    //
	//
    //**********************************************************

    public static double deg2rad(double deg) {
        // For example, 180 degrees becomes π and 90 becomes π/2.
        return deg * (Math.PI/180);
    }

    //**********************************************************
    // convertMilesToMeters
    //
    //**********************************************************

    public static float convertMilesToMeters(float miles) {
        // Uses 1609 meters per mile, so 2 miles gives 3218 meters.
        return miles * 1609.0f;
    }

    //**********************************************************
    // isPasswordStrongEnough
    //
	//
    //**********************************************************

    public static boolean isPasswordStrongEnough(String strEnteredPassword) {

		try {
            // The lookaheads require at least one digit, one uppercase letter, one lowercase
            // letter and one of the listed symbols, and .{8,} requires at least eight characters
            // in total. "Abcdef1!" matches, while "abcdef1!" fails because it has no uppercase
            // letter.
            String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[a-z])(?=.*[-`~!@#$%^&*()_+={}\\[|:;\"'<>,.?/]).{8,}$";
         Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
			 Matcher  matcher = pattern.matcher(strEnteredPassword);
			 Boolean isPasswordValid = matcher.matches();

			return isPasswordValid;
		}
		catch (Exception ex) {
			// A null password makes matcher throw, and that ends here as false.
			return false;
		}
	}

    //**********************************************************
    // isSqlInjectionThreat
    //
	//
    //**********************************************************

    public static boolean isSqlInjectionThreat(String strComboBoxValue) {
		
		// Any one of the listed substrings flags the value. Each check can only turn the flag on,
		// so their order does not matter. A null argument throws NullPointerException, because
		// contains is called on it.
		boolean bReturnAsSqlInjectionError = false;
		
	    // For example, "a;b" is flagged by its semicolon, while "ab" passes every check.
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("--") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("\\") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("/") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains (";") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("/*") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("xp_") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("'") ? true : bReturnAsSqlInjectionError;
	    bReturnAsSqlInjectionError = strComboBoxValue.contains ("\"") ? true : bReturnAsSqlInjectionError;
	    
	    return bReturnAsSqlInjectionError;
	}
	
    //**********************************************************
    // alertMessage
    //
    //**********************************************************
    
    public static void alertMessage(String msgAlert, Context context ) {
    
        // The context must be able to show windows, such as an Activity. The single Ok button has
        // a null listener, so pressing it just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("grab")
                .setMessage( msgAlert )
                .setPositiveButton( "Ok", null )
                .show();
    }

    //**********************************************************
    // addMinutesToDate
    //
    //**********************************************************

    public static Date addMinutesToDate(int minutes, Date beforeTime){
        // A long constant forces long arithmetic, so minutes times 60000 cannot overflow int.
        // Adding 90 minutes adds 5,400,000 ms, and a negative count moves the date back.
        final long ONE_MINUTE_IN_MILLIS = 60000;

        long curTimeInMs = beforeTime.getTime();
        Date afterAddingMins = new Date(curTimeInMs + (minutes * ONE_MINUTE_IN_MILLIS));
        return afterAddingMins;
    }

    //**********************************************************
    // isValidEmail
    //
	//
    //**********************************************************

    public static boolean isValidEmail(CharSequence target) {

        // Null returns false instead of throwing; any other value must match Android's built-in
        // email pattern in full.
        if (target == null) {
            return false;
        }
        else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }
    
    //**********************************************************
    // isValidPhone
    //
	//
    //**********************************************************

    public static boolean isValidPhone(CharSequence target) {
    	
        // Requires a full match of Android's built-in phone pattern, so any extra surrounding text
        // makes it fail.
        if (target == null) {
        	return false;
        }
        else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }
    
    
    //**********************************************************
    // retrieveCurrencySymbolForCurrentAirport
    //
    //**********************************************************

    public static String retrieveCurrencySymbolForCurrentAirport() {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        // Returns "$" until storeCurrencySymbolForCurrentAirport saves a symbol.
        return preferences.getString(SharedPreferencesKeys.currentAirportCurrencySymbolKey, "$");
    }

    //**********************************************************
    // storeCurrencySymbolForCurrentAirport
    //
    //**********************************************************

    public static void storeCurrencySymbolForCurrentAirport(String currencySymbol) {

        SharedPreferences preferences = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor editor = preferences.edit();
        // A single value that is not keyed by airport, so it holds whatever was stored last.
        editor.putString(SharedPreferencesKeys.currentAirportCurrencySymbolKey, currencySymbol);
        editor.apply();
    }

    //**********************************************************
    // updateDeliveryAirports
    //
    //**********************************************************

    public interface UpdateAirportCallback {
        /**
         * Receives JSON text, either freshly downloaded or re-read from the cached file.
         */
        void onAirportUpdateSuccess(String airports);

        /**
         * Receives the response error's message, or an empty string when the version request
         * itself failed.
         */
        void onAirportUpdateError(String error);
    }

    public static void updateDeliveryAirports(final UpdateAirportCallback callback) {

        // Get the cached version
        JSONObject getDeliveryAirports = getDeliveryAirportsFromFile();

        // The version comes from the cached file, or from the bundled copy when the file has no
        // airports, and is 0 when neither has a version field.
        int airportVersion = getDeliveryAirports.optInt("version", 0);

        updateDeliveryAirports( callback , airportVersion);
    }

    public static void updateDeliveryAirports(final UpdateAirportCallback callback , final int cachedVersion) {

        // One provider instance serves the version request and, when needed, the full download
        // made inside its callback.
        final AirportProvider provider = new AirportProvider();

        provider.getGrabDeliveryAirportsVersion(null, false, new Procedure<HttpGenericResponse<JSONObject>>() {
            @Override
            public void execute(final HttpGenericResponse<JSONObject> response) {

                if (response.Error == null) {

                    // Any difference triggers a download, not only a newer server version: a
                    // cached version of 5 with a server version of 4 still downloads again.
                    int latestVersion = response.ResponseObject.optInt("value", 0);

                    if (latestVersion == cachedVersion) {
                        if (callback!=null) {
                            // On a match the cached content is re-read and passed back, so callers
                            // take the same success path whether or not anything was downloaded.
                            callback.onAirportUpdateSuccess(getDeliveryAirportsFromFile().toString());
                        }
                        return;
                    }

                    provider.getGrabDeliveryAirports(null, false, new Procedure<HttpGenericResponse<JSONObject>>() {
                        @Override
                        public void execute(final HttpGenericResponse<JSONObject> response) {

                            if (response.Error == null) {

                                // The file is written before the callback runs, so a callback that
                                // calls getDeliveryAirportsFromFile already sees the new data.
                                writeToFile(Grab.shared.context, response.ResponseString, "delivery_airports.json");

                                if (callback!=null) {
                                    callback.onAirportUpdateSuccess(response.ResponseString);
                                }
                            } else if (callback!=null) {
                                callback.onAirportUpdateError(response.Error.getLocalizedMessage());
                            }
                        }
                    });
                } else {
                    if (callback!=null) {
                        // The version error's details are not passed on; the callback gets an
                        // empty message.
                        callback.onAirportUpdateError("");
                    }
                }
            }
        });
    }

    //**********************************************************
    // getDeliveryAirportsFromFile
    //
    // Falls back to the bundled airports when the cached file
    // is missing or has no airports.
    //**********************************************************

    public static JSONObject getDeliveryAirportsFromFile(){

        JSONObject getDeliveryAirports = new JSONObject();

        try {
            // readFromFile returns an empty string for a missing file. Parsing that throws
            // JSONException, which leaves the empty object in place, and the check below then
            // switches to the bundled list.
            getDeliveryAirports = new JSONObject(readFromFile(Grab.shared.context, "delivery_airports.json"));
        } catch (JSONException e) {

        }

        // A file that parses but has no airports array, or an empty one, is handled the same as a
        // missing file.
        if (getDeliveryAirports.optJSONArray("airports") == null || getDeliveryAirports.optJSONArray("airports").length() < 1) {
            return getInitialDeliveryAirports();
        }else{
            return getDeliveryAirports;
        }
    }

    //**********************************************************
    // getInitialDeliveryAirports
    //
    //**********************************************************

    public static JSONObject getInitialDeliveryAirports(){

        JSONObject ret = new JSONObject();

        InputStream fis; //keep reference to the stream
        try {
            // Reads the bundled copy in one read, sized by available(). Any failure, including
            // invalid JSON, returns an empty object, so a caller can still get a result with no
            // airports key.
            fis = Grab.getResources().openRawResource(AppResources.raw.initial_delivery_airports);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);

            // Decoded with the default charset.
            String myJson = new String(buffer);

            ret = new JSONObject(myJson);
        } catch (Exception e) {

        }

        return ret;
    }

    //**********************************************************
    // getFlightSearchAirlines
    //
    //**********************************************************

    public static JSONArray getFlightSearchAirlines(final UpdateAirportCallback callback) {

        // Returns what is cached now and starts a refresh; the refreshed file only shows up on a
        // later call.
        JSONObject getFlightSearchAirlines = getFlightSearchAirlinesFromFile();

        getFlightSearchAirlines.optInt("version", 0);

        // Unlike the delivery airports there is no version check, so every call downloads the full
        // airline list.
        updateFlightSearchAirlines(callback);

        // Null when neither the cached file nor the bundled copy has an airlines array.
        return getFlightSearchAirlines.optJSONArray("airlines");
    }

    public static JSONObject getFlightSearchAirlinesFromFile(){

        JSONObject getFlightSearchAirlines = new JSONObject();

        try {
            // Same fallback chain as the delivery airports: a missing or unparsable file, or an
            // empty airlines array, yields the bundled list.
            getFlightSearchAirlines = new JSONObject(readFromFile(Grab.shared.context, "grab_airlines.json"));
        } catch (JSONException e) {

        }

        if (getFlightSearchAirlines.optJSONArray("airlines") == null || getFlightSearchAirlines.optJSONArray("airlines").length() < 1) {
            return getInitialFlightSearchAirlines();
        }else{
            return getFlightSearchAirlines;
        }
    }

    //**********************************************************
    // getInitialFlightSearchAirlines
    //
    //**********************************************************

    public static JSONObject getInitialFlightSearchAirlines() {

        JSONObject ret = new JSONObject();
        InputStream fis; //keep reference to the stream
        try {
            // Any read or parse failure returns an empty object.
            fis = Grab.getResources().openRawResource(AppResources.raw.flight_search_airlines);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);

            String myJson = new String(buffer);
            ret = new JSONObject(myJson);
        } catch (Exception e) {

        }

        return ret;
    }

    public static void updateFlightSearchAirlines(final UpdateAirportCallback callback ){
            final FlifoProvider provider = new FlifoProvider();

            provider.getGrabAirlinesMobile(null, false, new Procedure<HttpGenericResponse<JSONObject>>() {
                @Override
                public void execute(final HttpGenericResponse<JSONObject> response) {

                    if (response.Error == null) {
                        // The response text is saved as is and becomes the next result of
                        // getFlightSearchAirlinesFromFile, as long as it contains a non-empty
                        // airlines array.
                        writeToFile(Grab.shared.context, response.ResponseString, "grab_airlines.json");

                        if (callback!=null) {
                            callback.onAirportUpdateSuccess(response.ResponseString);
                        }
                    } else {
                        if (callback!=null) {
                            callback.onAirportUpdateError(response.Error.getLocalizedMessage());
                        }
                    }
                }
            });
    }


    //**********************************************************
    // getDeliveryAirports
    //
    //**********************************************************

    public static JSONArray getDeliveryAirports(){

         JSONObject getDeliveryAirports = getDeliveryAirportsFromFile();

        // The refresh has no callback, so its outcome is not visible here; the array returned
        // below is the one read before the refresh started.
        updateDeliveryAirports(null, getDeliveryAirports.optInt("version", 0));

        // Null when even the fallback has no airports array.
        JSONArray airports = getDeliveryAirports.optJSONArray("airports");

        return airports;
     }

    public static JSONArray getInitialDefaultTerminals() {

        JSONArray airports = new JSONArray();
        InputStream fis; //keep reference to the stream
        try {
            // The bundled terminal list is a top-level JSON array; any failure gives an empty
            // array.
            fis = Grab.getResources().openRawResource(AppResources.raw.initial_airport_terminals);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);

            String myJson = new String(buffer);
            airports = new JSONArray(myJson);
        } catch (Exception e) {

        }

        return airports;
    }

    public static JSONArray getInitialDefaultCursusAirports(){

        JSONArray airports = new JSONArray();
        InputStream fis; //keep reference to the stream
        try {
            // The bundled airport list is a top-level JSON array; any failure gives an empty
            // array.
            fis = Grab.getResources().openRawResource(AppResources.raw.initial_grab_airports);

            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);

            String myJson = new String(buffer);
            airports = new JSONArray(myJson);
        } catch (Exception e) {

        }

        return airports;
    }

    //**********************************************************
    // getNearestCursusAirportToLatLon
    //
    //**********************************************************

    public static JSONObject getNearestCursusAirportToLatLon(JSONArray airportsList, double latitude, double longitude) {

        // A radius of -1 can never be beaten by a distance, which is never negative, so through
        // this overload withinGeofenceRadius always ends false.
        return getNearestCursusAirportToLatLon( airportsList,  latitude,  longitude, -1);
    }

    public static JSONObject getNearestCursusAirportToLatLon(JSONArray airportsList, double latitude, double longitude, float lookupRadiusMeters) {

        JSONObject nearestAirport = new JSONObject();
        // distanceBetween writes the distance in meters into results[0].
        float[] results = new float[1];
        // Far above the roughly 20,000 km greatest distance between two points on Earth, so the
        // first airport always becomes the current best.
        double minDistance = 1215752192;
        int finalK = 0;
        boolean withinRadius = false;
        try {

            LatLng curLatLng = new LatLng(latitude, longitude);

            // Each entry needs airportLatitude and airportLongitude as numeric strings; a
            // non-numeric one throws NumberFormatException, which is not caught here.
            for (int k = 0; k < airportsList.length(); k++) {
                double lat = Double.parseDouble(airportsList.getJSONObject(k).getString("airportLatitude"));
                double lon = Double.parseDouble(airportsList.getJSONObject(k).getString("airportLongitude"));
                LatLng airportLatLng = new LatLng(lat, lon);
                Location.distanceBetween(curLatLng.latitude, curLatLng.longitude, airportLatLng.latitude, airportLatLng.longitude, results);
                if (results[0] < minDistance)
                {
                    finalK = k;
                    minDistance = results[0];
                    // Checked only when a new nearest airport is found. Each new nearest is closer
                    // than the last, so the flag ends true exactly when the final nearest airport
                    // lies inside the radius.
                    if (results[0]<lookupRadiusMeters)
                        withinRadius = true;
                }
            }
            // The chosen entry is the object held in the list, so the put below also adds
            // withinGeofenceRadius to the caller's array element. With an empty list
            // getJSONObject(0) throws, and an empty object is returned.
            nearestAirport = airportsList.getJSONObject(finalK);
            nearestAirport.put("withinGeofenceRadius", withinRadius);
        } catch (JSONException e) {

        }
        return nearestAirport;
    }

    //**********************************************************
    // getAirportByIdentifier
    //
    //**********************************************************

    public static JSONObject getAirportByIdentifier(JSONArray airportsList, String airportIdentifier) {

        JSONObject returnAirportObject = null;

        try {
            for (int k = 0; k < airportsList.length(); k++) {
                // The first case-insensitive match wins. The result is null when nothing matches,
                // or when an entry lacks airportIdent, because the exception ends the search.
                String strIdentifier = airportsList.getJSONObject(k).getString("airportIdent");
                if (strIdentifier.equalsIgnoreCase(airportIdentifier))
                {
                    returnAirportObject = airportsList.getJSONObject(k);
                    break;
                }
            }
        }
        catch (JSONException e) {

        }

        return returnAirportObject;
    }
    //**********************************************************
    // getActiveAirportTerminalName
    //
    //**********************************************************

    public static String getActiveAirportTerminalName( JSONObject activeAirportObject) {

        // Returned unchanged when no gate description mentions either word.
        String currentTerminalName = "TERMINAL";

        try {
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    // Only GATE waypoints affect the result. Their descriptions are tested for
                    // "TERMINAL" first, then "CONCOURSE", so a gate described "Concourse B Gate 4"
                    // yields "CONCOURSE".
                    int iGateOrStore = waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("GATE");
                    int iGate = waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("STORE");
                    if ((iGateOrStore == 0)||( iGate == 0) )
                    {
                        int iCurrentGate = waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("GATE");
                        if ( iCurrentGate == 0 )
                        {
                            String currentWaypointDescription = waypointsArray.getJSONObject(w).getString("waypointDescription");
                            if(currentWaypointDescription.toUpperCase().contains("TERMINAL")) {
                                currentTerminalName = "TERMINAL";
                                // break leaves only the waypoint loop, so later terminals are
                                // still scanned and can overwrite the name. The result comes from
                                // the last terminal that has a matching gate.
                                break;
                            }
                            else if(currentWaypointDescription.toUpperCase().contains("CONCOURSE")) {
                                currentTerminalName = "CONCOURSE";
                                break;
                            }
                        }
                    }
                }
            }
        }
        catch (JSONException e) {

        }

        return currentTerminalName;
    }

    //**********************************************************
    // getAirportLocationsByAlphabetic
    //
    //**********************************************************

    public static JSONArray getAirportLocationsByAlphabetic( JSONObject activeAirportObject) {

        JSONArray airportLocationsArray = new JSONArray();

        try {
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    int iLobby = waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("LOBBY");
                    int iSecurity = waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("SECURITY");
                    int iBaggage = waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("BAGGAGE");
                    // Collects LOBBY, BAGGAGE and SECURITY waypoints from all terminals, in the
                    // order they appear.
                    if (iLobby == 0)
                    {
                        airportLocationsArray.put(waypointsArray.getJSONObject(w));
                    }
                    else if ( iBaggage == 0)
                    {
                        airportLocationsArray.put(waypointsArray.getJSONObject(w));
                    }
                    else if (iSecurity == 0)
                    {
                        airportLocationsArray.put(waypointsArray.getJSONObject(w));
                    }
                }
            }
            String strLowestWaypointDescription = "";
            int iGateLowestIndex = 0;
            JSONArray jsonArrayCopy = new JSONArray();
            // Going through text makes a deep copy, so removing entries from the copy leaves
            // airportLocationsArray intact. The sorted result holds these copies, not the original
            // waypoint objects.
            jsonArrayCopy = new JSONArray(airportLocationsArray.toString());
            JSONArray jsonArrayFinal = new JSONArray();

            // Selection sort: each pass moves the smallest remaining description, compared without
            // case, from the copy to the result. For n entries this takes about n²/2 comparisons.
            for (int j = 0; j < airportLocationsArray.length(); j++) {
                // Each pass starts from "zzzzz" and takes any description that compares lower.
                strLowestWaypointDescription = "zzzzz";
                for (int k = 0; k < jsonArrayCopy.length(); k++) {
                    int iWaypointDescription = jsonArrayCopy.getJSONObject(k).getString("waypointDescription").compareToIgnoreCase(strLowestWaypointDescription);
                    if (iWaypointDescription < 0) {
                        strLowestWaypointDescription = jsonArrayCopy.getJSONObject(k).getString("waypointDescription");
                        iGateLowestIndex = k;
                    }
                }
                jsonArrayFinal.put(jsonArrayCopy.getJSONObject(iGateLowestIndex));
                jsonArrayCopy.remove(iGateLowestIndex);

                // Stops as soon as every entry has been moved.
                if (jsonArrayCopy.length() == 0)
                {
                    break;
                }
            }

            airportLocationsArray = jsonArrayFinal;
        }
        catch (JSONException e) {

        }

        // After a JSON error this returns whatever was collected, unsorted.
        return airportLocationsArray;
    }

    //**********************************************************
    // getGatesByAlphabetic
    //
    //**********************************************************

    public static JSONArray getGatesByAlphabetic( JSONObject activeAirportObject) {

        JSONArray gatesArray = new JSONArray();

        try {
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    // Same collect-then-sort scheme as getAirportLocationsByAlphabetic, limited to
                    // GATE waypoints.
                    int iGate =  waypointsArray.getJSONObject(w).getString("waypointTypeDescription").compareToIgnoreCase("GATE");
                    if ( iGate == 0 )
                    {
                        gatesArray.put(waypointsArray.getJSONObject(w));
                    }
                }
            }
            String strLowestWaypointDescription = "";
            int iGateLowestIndex = 0;
            JSONArray jsonArrayCopy = new JSONArray();
            // A deep copy, so removals during the sort leave gatesArray intact until it is
            // replaced by the sorted result.
            jsonArrayCopy = new JSONArray(gatesArray.toString());
            JSONArray jsonArrayFinal = new JSONArray();

            for (int j = 0; j < gatesArray.length(); j++) {
                strLowestWaypointDescription = "zzzzz";
                for (int k = 0; k < jsonArrayCopy.length(); k++) {
                    int iWaypointDescription = jsonArrayCopy.getJSONObject(k).getString("waypointDescription").compareToIgnoreCase(strLowestWaypointDescription);
                    if (iWaypointDescription < 0) {
                        strLowestWaypointDescription = jsonArrayCopy.getJSONObject(k).getString("waypointDescription");
                        iGateLowestIndex = k;
                    }
                }
                jsonArrayFinal.put(jsonArrayCopy.getJSONObject(iGateLowestIndex));
                jsonArrayCopy.remove(iGateLowestIndex);

                if (jsonArrayCopy.length() == 0)
                {
                    break;
                }
            }

            gatesArray = jsonArrayFinal;
        }
        catch (JSONException e) {

        }

        // After a JSON error this returns the gates collected so far, unsorted.
        return gatesArray;
    }

    //**********************************************************
    // getStoresByAlphabetic
    //
    //**********************************************************

    public static JSONArray getStoresByAlphabetic(JSONObject activeAirportObject, String categoryTypeFilter)
    { return getStoresByAlphabetic(activeAirportObject, categoryTypeFilter, "Show All", "Show All"); }

    /**
     * Builds wrapper rows for stores that pass the category-type, category-description and
     * terminal filters; the shorter overload passes "Show All" for both text filters.
     */
    public static JSONArray getStoresByAlphabetic(JSONObject activeAirportObject, String categoryTypeFilter, String categoryDescriptionFilter, String terminalDescriptionFilter) {

        ArrayList<JSONObject> checkboxedStoresList = new ArrayList();
        JSONArray returnArray = new JSONArray();
        JSONArray variableWaypointsArray = new JSONArray();

        // A null or empty filter means no filtering, which is expressed as "Show All".
        if(StringHelpers.isNullOrEmpty(categoryDescriptionFilter))
            categoryDescriptionFilter = "Show All";

        String terminalFilter = terminalDescriptionFilter;
        if(StringHelpers.isNullOrEmpty(terminalFilter))
            terminalFilter = "Show All";

        try {
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {

                // A reversed substring test: the filter text must contain the terminal's
                // description. A filter "Terminal A, Terminal B" keeps terminals described
                // "Terminal A" or "terminal b", ignoring case on both sides.
                if(terminalFilter.equals("Show All")) {

                }
                else {

                    String sdfsdfsdf = terminalFilter.toLowerCase();

                    JSONObject jsonBBB = (JSONObject) terminalsArray.get(k);
                    String sAAA = jsonBBB.getString("terminalDescription");
                    sAAA = sAAA.toLowerCase();

                    boolean bContains = sdfsdfsdf.contains(sAAA);

                    if(!( bContains ))
                        continue;
                }

                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    JSONObject waypointObject = waypointsArray.getJSONObject(w);

                    int iStores = waypointObject.getString("waypointTypeDescription").compareToIgnoreCase("store");
                    if (iStores == 0) {
                        // Only the first category of a store is considered, and its categoryType
                        // must equal the filter, ignoring case. A store with an empty categories
                        // array throws, and the outer catch then ends the whole scan.
                        int iStoresCategoryType = categoryTypeFilter.compareToIgnoreCase(waypointObject.getJSONObject("store").getJSONArray("categories").getJSONObject(0).getString("categoryType"));
                        if (iStoresCategoryType == 0) {

                            String sCategoryDescription = waypointObject.getJSONObject("store").getJSONArray("categories").getJSONObject(0).getString("categoryDescription");
                            categoryDescriptionFilter = categoryDescriptionFilter.toLowerCase();
                            // The same reversed test as for terminals: the filter "coffee, bakery"
                            // keeps a store whose first category description is "Coffee". "Show
                            // All" keeps every store.
                            boolean bContains = categoryDescriptionFilter.contains(sCategoryDescription.toLowerCase());

                            if(categoryDescriptionFilter.equalsIgnoreCase("Show All"))
                                bContains = true;

                            if(bContains) {

                                {
                                    String currentWaypointLatitude = waypointObject.getString("waypointLatitude");
                                    String currentWaypointLongitude = waypointObject.getString("waypointLongitude");
                                    // Each kept store is tagged with its nearest gate, found by
                                    // scanning all gates, so this loop costs one distance check
                                    // per store and gate.
                                    String nearestGateString = getNearestGateToStore(activeAirportObject, Float.parseFloat(currentWaypointLatitude), Float.parseFloat(currentWaypointLongitude));

                                    String nearGate = waypointObject.getJSONObject("store").getString("nearGate");

                                    String nearestGate = nearestGateString;

                                    // Keeps only the text after "TERMINAL ", so "TERMINAL B GATE
                                    // 12" becomes "B GATE 12"; a description without that text
                                    // stays whole. The match is case-sensitive.
                                    String[] parts = nearestGateString.split("TERMINAL ");
                                    if (parts.length > 1){
                                        nearestGate = parts[1];
                                    }

                                    String terminalDescription = waypointObject.getString("terminalDescription");

                                    // Each row holds the waypoint under "object" next to display
                                    // fields. getStoresByAlphabeticPreferredStoreOnTop reads the
                                    // store name back through object.store.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("terminalDescription", terminalDescription);
                                    jsonObject.put("terminalID", waypointObject.getString("terminalID"));
                                    jsonObject.put("hidden", "NO");
                                    jsonObject.put("objectType", "store");
                                    jsonObject.put("object", waypointObject);
                                    jsonObject.put("nearestGate", nearestGate);
                                    jsonObject.put("nearGate", nearGate);
                                    checkboxedStoresList.add(jsonObject);
                                }
                            }
                        }
                    }
                }
            }

            // Stores with menu items come first, and names sort without case inside each group.
            // For example, "Zest" with items sorts before "Apple" without any.
            Collections.sort(checkboxedStoresList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject jsonObjectA, JSONObject jsonObjectB) {

                    boolean bAAA = false;
                    boolean bBBB = false;

                    try {
                        JSONObject storeA = jsonObjectA.getJSONObject("object").getJSONObject("store");
                        JSONObject storeB = jsonObjectB.getJSONObject("object").getJSONObject("store");

                        bAAA = (storeA.getInt("storeMenuItemsCount") > 0);
                        bBBB = (storeB.getInt("storeMenuItemsCount") > 0);

                        // Case: Both pass or both fail
                        if (((bAAA) && (bBBB)) || ((!bAAA) && (!bBBB)))
                            return storeA.getString("storeName").compareToIgnoreCase(storeB.getString("storeName"));

                        // Case: One passes and one fails
                        if (bAAA)
                            return -1;

                    } catch (Exception e) {
                        return -1;
                    }
                    return 1;
                }
            });
        }
        catch (Exception e) {

        }

        // Also reached after an exception, so callers get a possibly partial list, still in file
        // order when the failure came before sorting, instead of an error.
        for ( int m = 0; m < checkboxedStoresList.size(); m++) {
            JSONObject jsonObject = checkboxedStoresList.get(m);

            variableWaypointsArray.put(jsonObject);
        }

        returnArray = variableWaypointsArray;

        return returnArray;
    }

    //**********************************************************
    // getStoresByAlphabeticUnique
    //
    //**********************************************************

    public static JSONArray getStoresByAlphabeticUnique(JSONObject activeAirportObject, String categoryTypeFilter) {

        JSONArray returnArray = new JSONArray();
        JSONArray waypointsArray = new JSONArray();
        String strLowestStoreName = "";
        int iLowestIndex = 0;
        JSONArray outputWaypointsArray;

        try {
            // Works on the flat storeWaypointsByGeo array, not the terminals tree, and returns
            // store names as strings instead of waypoint objects.
            waypointsArray = activeAirportObject.getJSONArray("storeWaypointsByGeo");
            outputWaypointsArray = new JSONArray();
            // A deep copy that the sort consumes while waypointsArray keeps its length.
            JSONArray copyOfWaypointsArray = new JSONArray(waypointsArray.toString());

            for (int w = 0; w < waypointsArray.length(); w++) {
                strLowestStoreName = "zzzzz";
                for (int k = 0; k < copyOfWaypointsArray.length(); k++) {
                    int iStoreNameIndex = copyOfWaypointsArray.getJSONObject(k).getJSONObject("store").getString("storeName").compareToIgnoreCase(strLowestStoreName);
                    if (iStoreNameIndex < 0) {
                        strLowestStoreName = copyOfWaypointsArray.getJSONObject(k).getJSONObject("store").getString("storeName");
                        iLowestIndex = k;
                    }
                }

                JSONObject waypointObject = copyOfWaypointsArray.getJSONObject(iLowestIndex);
                String storeName = waypointObject.getJSONObject("store").getString("storeName");

                // The category here is a single object, unlike the categories array used by
                // getStoresByAlphabetic.
                int iStoresCategoryType = categoryTypeFilter.compareToIgnoreCase(waypointObject.getJSONObject("store").getJSONObject("category").getString("categoryType"));
                if (iStoresCategoryType == 0) {
                    boolean bUnique = true;
                    int u = 0;
                    // A linear duplicate check ignoring case, so "Cafe" and "CAFE" appear once, in
                    // the spelling met first in sorted order.
                    for (u = 0; u < outputWaypointsArray.length(); u++) {
                        int iUniqueStorename = storeName.compareToIgnoreCase(outputWaypointsArray.getString(u));
                        if (iUniqueStorename == 0) {
                            bUnique = false;
                            break;
                        }
                    }

                    if (bUnique) {
                        outputWaypointsArray.put(storeName);
                    }
                }

                // The chosen entry is removed whether or not it passed the filter, so every pass
                // shrinks the copy by one.
                copyOfWaypointsArray.remove(iLowestIndex);

                if( copyOfWaypointsArray.length() == 0)
                {
                    break;
                }
            }
        }
        catch (JSONException e) {
            // On a JSON error the raw waypoint objects are returned instead of names, so the
            // element type of the result depends on success.
            outputWaypointsArray = waypointsArray;
        }

        returnArray = outputWaypointsArray;

        return returnArray;
    }

    //**********************************************************
    // getStoresByDistance
    //
    //**********************************************************

    public static JSONArray getStoresByDistance(JSONObject activeAirportObject, String categoryTypeFilter, Context context) {

        JSONArray returnArray = new JSONArray();
        JSONArray variableWaypointsArray = new JSONArray();

        try {
            // Without a storeWaypointsByGeo array an empty array is returned immediately.
            variableWaypointsArray = activeAirportObject.getJSONArray("storeWaypointsByGeo");
        }
        catch (JSONException e) {
            returnArray = variableWaypointsArray;
            return returnArray;
        }

        try {
            JSONObject waypointObjectMostNear = new JSONObject();
            int waypointFinalIndex = 0;
            float maxDistance = 1000000000;
            Location currentLocation = new Location("");
            Location currentWaypointLocation = new Location("");
            int initialWP = 1;

            JSONArray sortedArray = new JSONArray();
            JSONArray variableWaypointsArrayCopy = new JSONArray(variableWaypointsArray.toString());

            // The current position comes from the "geo" file, with latitude and longitude stored
            // as strings. If the file is missing, readFromFile gives an empty string, parsing
            // throws, and the unsorted waypoint array is returned.
            JSONObject jsonObject = new JSONObject(readFromFile(context, "geo"));

            currentLocation.setLatitude(Double.parseDouble(jsonObject.getString("latitude")));
            currentLocation.setLongitude(Double.parseDouble(jsonObject.getString("longitude")));

            // Sorts by distance: each pass takes the nearest remaining waypoint from the copy and
            // removes it, so results run nearest first. Waypoints outside the category are dropped
            // but still consumed.
            for (int j = 0; j < variableWaypointsArray.length(); j++) {
                // Reset on every pass so the nearest of the remaining entries can be found.
                maxDistance = 1000000000;

                for (int k = 0; k < variableWaypointsArrayCopy.length(); k++) {

                    currentWaypointLocation.setLatitude(Double.parseDouble(variableWaypointsArrayCopy.getJSONObject(k).getString("waypointLatitude")));
                    currentWaypointLocation.setLongitude(Double.parseDouble(variableWaypointsArrayCopy.getJSONObject(k).getString("waypointLongitude")));

                    float distance = currentLocation.distanceTo(currentWaypointLocation);
                    if (distance < maxDistance) {
                        maxDistance = distance;
                        waypointFinalIndex = k;
                    }
                }
                waypointObjectMostNear = variableWaypointsArrayCopy.getJSONObject(waypointFinalIndex);

                // Reads store.category.categoryType, the same single category object that
                // getStoresByAlphabeticUnique uses.
                boolean iStoresCategoryType = categoryTypeFilter.equalsIgnoreCase(waypointObjectMostNear.getJSONObject("store").getJSONObject("category").getString("categoryType"));
                if (iStoresCategoryType) {
                    String currentWaypointLatitude = waypointObjectMostNear.getString("waypointLatitude");
                    String currentWaypointLongitude = waypointObjectMostNear.getString("waypointLongitude");

                    if (initialWP == 1)
                        initialWP = 0;

                    String nearestGateString = getNearestGateToStore(activeAirportObject, Float.parseFloat(currentWaypointLatitude), Float.parseFloat(currentWaypointLongitude));
                    String nearestGate = nearestGateString;
                    String[] parts = nearestGateString.split("TERMINAL ");
                    if (parts.length > 1){
                        nearestGate = parts[1];
                    }

                    String terminalDescription = variableWaypointsArrayCopy.getJSONObject(waypointFinalIndex).getString("terminalDescription");
                    variableWaypointsArrayCopy.getJSONObject(waypointFinalIndex).getString("terminalID");

                    // Same row shape as getStoresByAlphabetic, without the terminalID and nearGate
                    // fields.
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("terminalDescription", terminalDescription);
                    jsonObject1.put("hidden", "NO");
                    jsonObject1.put("objectType", "store");
                    jsonObject1.put("object", variableWaypointsArrayCopy.getJSONObject(waypointFinalIndex));
                    jsonObject1.put("nearestGate", nearestGate);
                    sortedArray.put(jsonObject1);
                }

                variableWaypointsArrayCopy.remove(waypointFinalIndex);

            }

            returnArray = sortedArray;
        }
        catch (JSONException e) {
            returnArray = variableWaypointsArray;
        }

        return returnArray;
    }

    //**********************************************************
    // getStoresByPath
    //
    //**********************************************************

    public static JSONArray getStoresByPath(JSONObject activeAirportObject, String categoryTypeFilter, Context context) {

        JSONArray returnArray = new JSONArray();
        JSONArray variableWaypointsArray = new JSONArray();

        try {
            // Starts from the alphabetic wrapper rows for this category.
            variableWaypointsArray = getStoresByAlphabetic(activeAirportObject, categoryTypeFilter);

            JSONArray variableWaypointsArrayCopy = new JSONArray(variableWaypointsArray.toString());

            JSONObject jsonObject = new JSONObject();
            // Path points are read from mapCoordinates.dictJourney.journeyLocations; for each
            // point in order, the closest store row is looked up.
            JSONArray dataArray = activeAirportObject.getJSONObject("mapCoordinates").getJSONObject("dictJourney").getJSONArray("journeyLocations");
            Location wayPoint = new Location("");
            Location waypointStore = new Location("");
            float minDistance = 1000000000;
            int minIndex = 0;

            boolean initialWP = true;

            for (int n = 0; n < dataArray.length(); n++) {
                wayPoint.setLatitude(Double.parseDouble(dataArray.getJSONObject(n).getString("waypointLatitude")));
                wayPoint.setLongitude(Double.parseDouble(dataArray.getJSONObject(n).getString("waypointLongitude")));

                for (int k = 0; k < variableWaypointsArray.length(); k++) {
                    waypointStore.setLatitude(Double.parseDouble(variableWaypointsArray.getJSONObject(k).getString("waypointLatitude")));
                    waypointStore.setLongitude(Double.parseDouble(variableWaypointsArray.getJSONObject(k).getString("waypointLongitude")));

                    float distance = wayPoint.distanceTo(waypointStore);
                    if (distance < minDistance) {
                        minDistance = distance;
                        minIndex = k;
                    }
                }

                // A store already in the result, matched by waypointDescription ignoring case, is
                // not added a second time.
                boolean unique = true;
                int u = 0;
                for (u = 0; u < returnArray.length(); u++) {
                    int iIndex = variableWaypointsArray.getJSONObject(minIndex).getString("waypointDescription").compareToIgnoreCase(returnArray.getJSONObject(u).getString("waypointDescription"));
                    if (iIndex == 0) {
                        unique = false;
                        break;
                    }
                }

                if (unique) {

                    JSONObject waypointObjectMostNear = variableWaypointsArray.getJSONObject(minIndex);

                    boolean iStoresCategoryType = categoryTypeFilter.equalsIgnoreCase(waypointObjectMostNear.getJSONObject("category").getJSONObject("categoryType").toString());
                    if (iStoresCategoryType) {
                        String currentWaypointLatitude = waypointObjectMostNear.getString("waypointLatitude");
                        String currentWaypointLongitude = waypointObjectMostNear.getString("waypointLongitude");

                        if (initialWP)
                            initialWP = false;

                        String nearestGateString = getNearestGateToStore(activeAirportObject, Float.parseFloat(currentWaypointLatitude), Float.parseFloat(currentWaypointLongitude));
                        String nearestGate = nearestGateString;

                        String[] parts = nearestGateString.split("TERMINAL ");
                        if (parts.length > 1){
                            nearestGate = parts[1];
                        }

                        String terminalDescription = variableWaypointsArrayCopy.getJSONObject(minIndex).getString("terminalDescription");
                        variableWaypointsArrayCopy.getJSONObject(minIndex).getString("terminalID");

                        jsonObject = new JSONObject();
                        jsonObject.put("terminalDescription", terminalDescription);
                        jsonObject.put("hidden", "NO");
                        jsonObject.put("objectType", "store");
                        jsonObject.put("object", variableWaypointsArrayCopy.getJSONObject(minIndex));
                        jsonObject.put("nearestGate", nearestGate);

                        returnArray.put(jsonObject);
                    }
                }
            }





            // Stores not already on the path are appended after it in distance order. The first of
            // them gets headerTitle "Off Of Your Path" and the rest an empty header, so a list can
            // show a single section break.
            JSONArray getStoresByDistanceArray = getStoresByDistance(activeAirportObject, categoryTypeFilter, context);

            boolean offPoin = true;

            for (int n = 0; n < getStoresByDistanceArray.length(); n++) {
                boolean unique = true;
                for (int m = 0; m < returnArray.length(); m++) {
                    // Distance rows are compared by their own waypointDescription against
                    // object.waypointDescription inside the path rows.
                    int iIndex = getStoresByDistanceArray.getJSONObject(n).getString("waypointDescription").compareToIgnoreCase(returnArray.getJSONObject(m).getJSONObject("object").getString("waypointDescription"));
                    if (iIndex == 0) {
                        unique = false;
                        break;
                    }
                }
                if (unique) {
                    if(offPoin) {
                        offPoin = false;
                        JSONObject objDistance = getStoresByDistanceArray.getJSONObject(n);
                        objDistance .put("headerTitle", "Off Of Your Path");
                        getStoresByDistanceArray.put(n, objDistance);
                    }
                    else {
                        JSONObject objDistance = getStoresByDistanceArray.getJSONObject(n);
                        objDistance .put("headerTitle", "");
                        getStoresByDistanceArray.put(n, objDistance);
                    }
                    returnArray.put(getStoresByDistanceArray.get(n));
                }
            }
        }
        catch (JSONException e) {

        }

        // Any JSON error stops the build, and the rows gathered so far are returned.
        return returnArray;
    }

    //**********************************************************
    // getWaypointByDescription
    //
    //**********************************************************

    public static JSONObject getWaypointByDescription(JSONObject activeAirportObject, String waypointDescriptionString) {

        JSONObject waypointObject = new JSONObject();

        try {
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    // Matches descriptions without case. break leaves only the inner loop, so a
                    // match in a later terminal replaces an earlier one. An empty object, not
                    // null, means no match.
                    int iCompareWaypointDescription = waypointsArray.getJSONObject(w).getString("waypointDescription").compareToIgnoreCase(waypointDescriptionString);
                    if (iCompareWaypointDescription == 0) {
                        waypointObject = waypointsArray.getJSONObject(w);
                        break;
                    }
                }
            }
        }
        catch (JSONException e) {

        }

        return waypointObject;
    }

    //**********************************************************
    // getNearestGateToStore
    //
    //**********************************************************

    public static String getNearestGateToStore(JSONObject data, float storeLatitude, float storeLongitude) {

        String gateDescription = "";

        try {
            Location currentGate = new Location("");
            Location currentStore = new Location("");

            // Coordinates arrive as float, which keeps about seven significant digits, roughly a
            // few tenths of a meter at typical latitudes.
            currentStore.setLatitude(storeLatitude);
            currentStore.setLongitude(storeLongitude);

            float minDistance = 1000000000;
            JSONArray terminalsArray = data.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    String waypointType = waypointsArray.getJSONObject(w).getString("waypointTypeDescription");
                    // Unlike the other helpers this test is case-sensitive, so only the exact text
                    // "GATE" counts.
                    if (waypointType.equals("GATE")) {
                        currentGate.setLatitude(Float.parseFloat(waypointsArray.getJSONObject(w).getString("waypointLatitude")));
                        currentGate.setLongitude(Float.parseFloat(waypointsArray.getJSONObject(w).getString("waypointLongitude")));

                        float distance = currentGate.distanceTo(currentStore);
                        if (distance < minDistance) {
                            minDistance = distance;
                            gateDescription = waypointsArray.getJSONObject(w).getString("waypointDescription");
                        }
                    }
                }
            }
        }
        catch (JSONException e) {

        }
        // Empty when the airport has no gates, or on a JSON error.
        return gateDescription;
    }

    //**********************************************************
    // storeHasMultipleLocationsAtCurrentAirport
    //
    //**********************************************************

    public static boolean storeHasMultipleLocationsAtCurrentAirport( JSONObject activeAirportObject, String storeID, String currentWaypointID) {

        try {
            JSONArray terminalsArray = activeAirportObject.getJSONObject("currentAirport").getJSONArray("terminals");
            for (int k = 0; k < terminalsArray.length(); k++) {
                JSONArray waypointsArray = terminalsArray.getJSONObject(k).getJSONArray("waypoints");
                for (int w = 0; w < waypointsArray.length(); w++) {
                    // Every waypoint must have a store object. The first one without it throws,
                    // and the method then answers false even if a later waypoint would have
                    // matched.
                    boolean bSameStore = waypointsArray.getJSONObject(w).getJSONObject("store").getString("storeID").equalsIgnoreCase(storeID);
                    if (bSameStore) {
                        boolean bSameWaypoint = waypointsArray.getJSONObject(w).getString("waypointID").equalsIgnoreCase(currentWaypointID);
                        // Any other waypoint with the same storeID, ignoring case, counts as
                        // another location; the current waypoint itself is skipped.
                        if (!bSameWaypoint) {
                            return true;
                        }
                    }
                }
            }
        }
        catch (JSONException e) {

            }

        return false;
    }

    //**********************************************************
    // getStoresByAlphabeticPreferredStoreOnTop
    //
    //**********************************************************

    public static JSONArray getStoresByAlphabeticPreferredStoreOnTop(String preferredStoreName, JSONObject activeAirportObject, String categoryTypeFilter) {

        // Starts from the menu-items-first, name-sorted rows of getStoresByAlphabetic, with no
        // description or terminal filter.
        JSONArray tempArray = getStoresByAlphabetic(activeAirportObject, categoryTypeFilter);
        JSONArray finalArray = new JSONArray();

        try {
            // Two passes keep the existing order inside each group: rows whose store name equals
            // preferredStoreName, ignoring case, go first, then all the others.
            for (int j = 0; j < tempArray.length(); j++) {
                int iStoreFilter = tempArray.getJSONObject(j).getJSONObject("object").getJSONObject("store").getString("storeName").compareToIgnoreCase(preferredStoreName);
                if (iStoreFilter == 0) {
                    finalArray.put(tempArray.getJSONObject(j));
                }
            }

            for (int j = 0; j < tempArray.length(); j++) {
                int iStoreFilter = tempArray.getJSONObject(j).getJSONObject("object").getJSONObject("store").getString("storeName").compareToIgnoreCase(preferredStoreName);
                if (iStoreFilter != 0) {
                    finalArray.put(tempArray.getJSONObject(j));
                }
            }

            // Assigned only after both passes, so a JSON error returns the list without reordering
            // rather than a partial one.
            tempArray = finalArray;
        }
        catch (JSONException e) {

        }

        return tempArray;
    }
}
