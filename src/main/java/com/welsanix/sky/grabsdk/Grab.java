package com.welsanix.sky.grabsdk;

import com.google.android.gms.location.LocationServices;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LruCache;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.welsanix.sky.grabsdk.commonclasses.CursusTrustManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The main class of the SDK. Manages access to classes and settings.
 */

public class Grab
implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Constant used at startup to know if a cart was present prior to shopping start.
     */
    public static final String EXTRA_CHECK_PREVIOUS_CART = "check_previous_cart";

    /**
     * Constant used to know if location permissions are required
     */
    public static final String EXTRA_LOCATION_PERMS_NEEDED = "locationPermissionsNeeded";

    /**
     * The constant for the POI provider name POINTR.
     */
    public static final String POI_PROVIDER_POINTR = "POINTR";

    /**
     * The constant for the POI provider name DorvoMex.
     */
    public static final String POI_PROVIDER_LOCUS = "LOCUS";


    /**
     * Callback definition for order made listener.
     */
    public interface OnGrabOrderListener {
        void onGrabOrderSuccessful(JSONObject orderData);
    }

    public interface  OnGrabScreenLoadedListener{
        void onGrabScreenLoaded(JSONObject screenData);
    }

    public static Object getVersionString(){
        return "1.1.35";
    }

    public final String TAG = "com.welsanix.sky.cursus.Grab";
    public Context context;
    public static Pattern patternTerminal = Pattern.compile("^[a-zA-Z]+$", Pattern.CASE_INSENSITIVE);
    public static final int _MAX_LOCATION_TIME_INTERVAL = 60 * 60; // 1 hour in seconds

    public ImageLoader mImageLoader;
    public ImageLoader.ImageCache mImageCache;
    public RequestQueue mRequestQueueGeneral;
    public RequestQueue mRequestQueueGrab;
    public GoogleApiClient mGoogleApiClient;
    public HostnameVerifier defaultHostNameVerify;
    public Location mLastLocation;
    public AppCompatActivity currentActivity = null;
    public String mAirportIdent = "";
    public Boolean mLaunchAirportSelector = false;
    public Boolean mInitialized = false;
    public Boolean mPartnerSettingsInitialized = false;
    public Boolean mLimitToOneInitialization = false;
    public Boolean mPostCheckoutContinueHidden = false;
    public Boolean mPostCheckoutLeaveGrab = false;

    public OnGrabOrderListener onGrabOrderListener;
    public OnGrabScreenLoadedListener onGrabScreenLoadedListener;

    public OnPartnerLoginRequestedListener onPartnerLoginRequestedListener;
    public OnPartnerLoginCreatedListener onPartnerLoginCreatedListener;

    public Boolean mSupportsSingleSignOn = false;
    public Boolean mShowWhenToOrderConfirmationMessage = true;
    public Boolean mLocationPermissionsNeeded = false;
    public String mSSOLoginText = "";
    public Boolean mLoginTextSetByPartner = false;
    public Boolean mHideRetailServices = false;
    public Boolean mShowTopFilterButtonOnHomeScreen = false;
    public Boolean mShowLeaveGrabNavigation = false;
    public Boolean mShowGrabLegalOnSplashView = false;
    public Boolean mShowChangeAirportButton = false;
    public String mNavigationBackToPartnerText = "";
    public String mPartnerTrackingToken = "";
    public final ArrayList<OnInitalizeCompleteListener> onInitializeCompleteListeners = new ArrayList<>();


    public GrabMenuInterface menuManager;
    public GrabCheckoutInterface checkoutManager;
    public GrabLoginInterface loginManager;
    public GrabMapInterface mapManager;
    public GrabStyles grabStyles;

    public static Grab shared;
    public String mClientCode = "";
    public Class<?> clsShoppingActivityStart;
    public String mAlertTitle = "Airport Shop";


    // Base URLs whose HTTPS requests go through the SSL pinned queue
    public final String[] cursusBaseUrls = {"app-web.example", "app-stage.example", "app-mirror.example"};

    // -------- CONSTRUCTOR ------------------------------------------------------------------------

    public Grab() {
        shared = this;
    }

    public Grab(android.content.Context applicationContext, String client){
        // Singleton
        this(applicationContext, client , new GrabMenuManagerDisabled(), new GrabCheckoutManagerGuest(), new GrabLoginManagerDisabled(), new GrabMapManagerDisabled(), new GrabStyles());
    }

    public Grab(android.content.Context applicationContext, String client, GrabMenuInterface grabMenuManager, GrabCheckoutInterface grabCheckoutManager, GrabLoginInterface grabLoginManager, GrabMapInterface grabMapManager, GrabStyles styles){

        context = applicationContext;

        menuManager = grabMenuManager;
        checkoutManager = grabCheckoutManager;
        loginManager = grabLoginManager;
        mapManager = grabMapManager;
        this.grabStyles = styles;

        mLimitToOneInitialization = false;

        if (shared != null) {
            shared.stopGoogleApiClient();
        }
        shared = this;

        mClientCode = client;

        VolleyLog.DEBUG = false;

        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
        }
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }

        // Pull the privacy policy and EULA urls for this client
        new com.welsanix.sky.grabsdk.PartnerProvider().getPrivacyPolicyEulaUrl(null, mClientCode, false, new Procedure<HttpGenericResponse<JSONObject>>() {

            @Override
            public void execute(HttpGenericResponse<JSONObject> httpResponse) {

                final android.content.SharedPreferences sp = SharedPreferencesKeys.getSharedPreferencesCommon();
                android.content.SharedPreferences.Editor spEditor = sp.edit();

                String partnerName = "";
                // Get the response JSONObject
                if (httpResponse.Error == null) {
                    try {
                        // Store the partner name, the legal urls and the partner flags in the preferences
                        partnerName = httpResponse.ResponseObject.getString("partnerName");
                        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.grabPartnerName, partnerName);
                        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.privacyPolicyURL, httpResponse.ResponseObject.getString("urlPrivacyPolicy"));
                        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.eulaURL, httpResponse.ResponseObject.getString("urlEULA"));
                        SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.wsProductionFlag, httpResponse.ResponseObject.getBoolean("bProd"));
                        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.paymentMessage, httpResponse.ResponseObject.getString("paymentMessage"));

                        SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.showEULegal, httpResponse.ResponseObject.getBoolean("showEULegal"));
                        SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.showEULegalLocationCheckbox, httpResponse.ResponseObject.getBoolean("showEULegalLocationCheckbox"));
                        SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.showEULegalPromosCheckbox, httpResponse.ResponseObject.getBoolean("showEULegalPromosCheckbox"));

                    } catch (org.json.JSONException e) {
                        // Keep whatever was stored before the failing key
                    }
                }
                else{
                    // Sets defaults
                    partnerName = "Airport Shop Partner";
                    SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.grabPartnerName, "Airport Shop Partner");
                    SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.privacyPolicyURL, "https://app-web.example/airportinformation/privacypolicy/PrivacyPolicy.html");
                    SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.eulaURL, "https://app-web.example/airportinformation/eula/MobileApplicationEndUserLicenseAgreement.html");
                    SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.wsProductionFlag, true);
                    SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.paymentMessage, "");
                    SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.showEULegal, false);
                    SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.showEULegalLocationCheckbox, true);
                    SharedPreferencesKeys.putBoolean(spEditor, SharedPreferencesKeys.showEULegalPromosCheckbox, true);

                }
                spEditor.apply();

                mPartnerSettingsInitialized = true;

                if (!mLoginTextSetByPartner) { // To keep this endpoint from overriding any partner modification
                    mSSOLoginText = String.format(applicationContext.getString(AppResources.string.guest_checkout_login_with_button_format), partnerName);
                }

                // This comes in asynchronously, so make sure we're in good shape before notifying
                if (mInitialized && mPartnerSettingsInitialized) {
                    notifyListeners();
                }

                // Refresh the flight search airline data
                CursusData.updateFlightSearchAirlines(null);
            }
        });
    }

    /**
     * Marks the intent if there is an existing cart that has at least 1 item in it
     * @param intent The intent to mark.
     */
    public static void checkExistingCart(android.content.Intent intent) {
        final GrabCart shoppingCart = GrabCartHelper.getShoppingCart();
        // If there's something in the cart from a previous session
        if (shoppingCart != null && shoppingCart.getOrderItems() != null && shoppingCart.getOrderItems().size() > 0) {
            intent.putExtra(EXTRA_CHECK_PREVIOUS_CART, true);
        }
    }

    private void stopGoogleApiClient() {
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    // -------- GOOGLE MAPS API --------------------------------------------------------------------

    /**
     * Builds the Google API Client.
     */
    public synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Creates the location request for Google Maps to find the current location.
     * @return The location requested with the above settings.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(2 * 60 * 1000); // In milliseconds
        mLocationRequest.setFastestInterval(30 * 1000); // In milliseconds
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return mLocationRequest;
    }

    // -------- GOOGLE API BUILD NOTIFICATIONS -----------------------------------------------------

    /**
     * Called when the Google API client has connected.
     * @param bundle The Bundle relating to the connection.
     * @from GoogleApiClient.ConnectionCallbacks
     */
    @Override
    @SuppressWarnings({"MissingPermission"})
    public void onConnected(Bundle bundle) {

        try {
            // Read the last saved location
            final android.content.SharedPreferences sp = SharedPreferencesKeys.getSharedPreferencesCommon();
            double nearestLatitude = SharedPreferencesKeys.getDouble(sp, SharedPreferencesKeys.mostRecentLocationLatitudeKey, Double.MIN_VALUE);
            double nearestLongitude = SharedPreferencesKeys.getDouble(sp, SharedPreferencesKeys.mostRecentLocationLongitudeKey, Double.MIN_VALUE);
            Date nearestTimestamp = SharedPreferencesKeys.getDate(sp, SharedPreferencesKeys.mostRecentLocationTimestamp);

            JSONArray jsonAirports;
            float geoFenceProximity = 1600; // About 1 mile in meters
            boolean blnSuppressLocationSelection = false;
            String fileName = "cursus";
            if (!CursusData.fileExists(context, fileName)){
                jsonAirports = CursusData.getInitialDefaultCursusAirports();
                blnSuppressLocationSelection = true;
            }
            else {
                JSONObject jsonCursusData = new JSONObject(CursusData.readFromFile(context, fileName));
                jsonAirports = jsonCursusData.getJSONArray("cursusAirports");
                geoFenceProximity = jsonCursusData.getInt("geoFenceAirportProximity");
            }

            boolean blnUseSavedLocation = false;

            if (nearestLatitude != Double.MIN_VALUE && nearestLongitude != Double.MIN_VALUE) {
                if (nearestTimestamp != null) {
                    // If our last location was retrieved in the last 1 hour...
                    // timestamp is in milliseconds.
                    long diff = (new Date().getTime()) - (nearestTimestamp.getTime());
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);

                    if (seconds < _MAX_LOCATION_TIME_INTERVAL) {
                        blnUseSavedLocation = true;
                        mAirportIdent = CursusData.getNearestCursusAirportToLatLon(jsonAirports, nearestLatitude, nearestLongitude).getString("airportIdent");
                        finishInitialization();
                    }
                }
            }

            if (!blnUseSavedLocation) {
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Location permissions denied or not yet given
                    shared.mLocationPermissionsNeeded = true;
                    finishInitialization();
                } else {
                    handleLocation(jsonAirports, blnSuppressLocationSelection, geoFenceProximity);
                }
            }
        } catch (JSONException e) {
            // Airport data could not be read
            finishInitialization();
        }
    }

    /**
     * Handles the Location data returned from Google API call.  Finds the nearest airport based on the coordinates returned
     * @param jsonAirports The airports data
     * @param blnSuppressLocationSelection Should we suppress the airport location selection if we're not near an airport
     * @param geoFenceLimit The tolerance distance for finding the nearest airport.  The distance a  user's location can be from the aiport where it returns that airport, or if fails otherwise
     *
     */

    private void handleLocation(JSONArray jsonAirports, boolean blnSuppressLocationSelection, float geoFenceLimit) throws JSONException, SecurityException {

        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            // If we have a last location and airport data, find the nearest airport
            if ((mLastLocation != null)&&(jsonAirports != null)&&(jsonAirports.length() > 0)) {
                JSONObject nearestAirport = CursusData.getNearestCursusAirportToLatLon(jsonAirports, mLastLocation.getLatitude(), mLastLocation.getLongitude(), geoFenceLimit);
                mAirportIdent = nearestAirport.getString("airportIdent");

                if (!nearestAirport.getBoolean("withinGeofenceRadius")) {
                    // Present airport selector; the mAirportIdent set above stays as the nearest airport
                    if (!blnSuppressLocationSelection){
                        mLaunchAirportSelector = true;
                    }
                }
            }

            if (mLastLocation != null){
                CursusData.UpdateGeoPrefs(mAirportIdent, mLastLocation.getLatitude(), mLastLocation.getLongitude());
            }
        }

        finishInitialization();
    }

    /**
     * Called when the Google API is suspended.
     */
    @Override
    public void onConnectionSuspended(int i) {
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Called when the Google API failed to connect.
     * @param connectionResult The result from the google api call.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        mInitialized = true;
        if (mPartnerSettingsInitialized) {
            notifyListeners();
        }
    }

    private void finishInitialization() {
        mInitialized = true;
        stopGoogleApiClient();
        if (mInitialized && mPartnerSettingsInitialized) {
            notifyListeners();
        }
    }

    // -------- PUBLIC LISTENER REGISTRATION METHODS ----------------------------------------------

    /**
     * Sets the listener that is told about orders, if an instance exists.
     * @param listener The listener to be broadcast to when the order is made
     */
    public static void setOnGrabOrderListener(OnGrabOrderListener listener) {
        if (shared != null) {
            shared.onGrabOrderListener = listener;
        }
    }

    /**
     * Gets the listener for orders (which the listener will broadcast to).
     * @return The order listener, or null if there is no instance
     */
    public static OnGrabOrderListener getOnGrabOrderListener() {
        if (shared != null) {
            return shared.onGrabOrderListener;
        } else {
            return null;
        }
    }


    /**
     * Sets the listener that is told when a screen has loaded, if an instance exists.
     * @param listener
     */
    public static void setOnGrabScreenLoadedListener(OnGrabScreenLoadedListener listener) {
        if (shared != null) {
            shared.onGrabScreenLoadedListener = listener;
        }
    }

    /**
     * Gets the listener for screen loads
     * @return The listener, or null if there is no instance
     */
    public static OnGrabScreenLoadedListener getOnGrabScreenLoadedListener() {
        if (shared != null) {
            return shared.onGrabScreenLoadedListener;
        } else {
            return null;
        }
    }


    /**
     * Allows for program taking over login when the user wants to use SSO.  Will be called back when user requests SSO
     * @param listener
     */
    public static void setOnPartnerLoginRequestedListener(OnPartnerLoginRequestedListener listener) {
        shared.onPartnerLoginRequestedListener = listener;
    }

    public static OnPartnerLoginRequestedListener getOnPartnerLoginRequestedListener() {
        return shared.onPartnerLoginRequestedListener;
    }

    /**
     * Allows the calling application to be told when the partner login is created
     * @param listener The interface being set for callback/broadcast
     */
    public static void setOnPartnerLoginCreatedListener(OnPartnerLoginCreatedListener listener) {
        shared.onPartnerLoginCreatedListener = listener;
    }

    public static OnPartnerLoginCreatedListener getOnPartnerLoginCreatedListener() {
        return shared.onPartnerLoginCreatedListener;
    }

    /**
     * Registers a listener for the completion of initializing, which is done asynchronously
     * @param listener The intializeComplete
     */
    private void registerOnIntializeComleteListener(OnInitalizeCompleteListener listener) {
        if (mInitialized && mPartnerSettingsInitialized) {
            listener.onInitalizeComplete(); // Call back immediately, this is already done
        }
        else {
            // Set up to notify the listener later
            onInitializeCompleteListeners.add(listener);
        }
    }

    /**
     * Notifies the listeners that the initialize has been completed.
     */
    private void notifyListeners() {
        for (final OnInitalizeCompleteListener listener : onInitializeCompleteListeners) {
            listener.onInitalizeComplete();
        }
    }

    // -------- STATIC HELPERS ---------------------------------------------------------------------

    /**
     * Initializes the main class of the SDK
     *
     * @param applicationContext The application context of the application utilizing the SDK.
     */
    public static void initialize(Context applicationContext) {
        // Only re-initialize if we're actually OK with that.
        if (shared == null || !shared.mLimitToOneInitialization) {
            shared = new Grab(applicationContext, "");
        }
    }

    /**
     * Initializes the SDK with the default managers.
     *
     * @param applicationContext Your application context.
     * @param client             The client code.
     * @param grabStyles         The styles to override the theme colors
     * @param grabInitListener   The listener for after the initialize function has been run
     */
    public static void initialize(Context applicationContext, String client, GrabStyles grabStyles, final OnInitalizeCompleteListener grabInitListener) {
        initialize(applicationContext, client, new GrabMenuManagerDisabled(), new GrabCheckoutManagerGuest(), new GrabLoginManagerDisabled(), new GrabMapManagerDisabled(), grabStyles, grabInitListener);
    }

    /**
     * Initializes the SDK with the given values.<br/><br/>
     *
     * @param applicationContext The application context of your application.
     * @param client             The client code.
     * @param menuManager        The manager to enable the menu.
     * @param checkoutManager    The checkout manager
     * @param loginManager       The manager delegating logins to the client
     * @param mapManager         The terminal map manager
     * @param grabStyles           The styles to override the theme colors
     * @param grabInitListener   The listener that is called after the initialize has completed
     */
    public static void initialize(Context applicationContext, String client, GrabMenuInterface menuManager, GrabCheckoutInterface checkoutManager, GrabLoginInterface loginManager, GrabMapInterface mapManager, GrabStyles grabStyles, final OnInitalizeCompleteListener grabInitListener) {
        Grab gb;
        if (shared == null || !shared.mLimitToOneInitialization) {
            gb = new Grab(applicationContext, client, menuManager, checkoutManager, loginManager, mapManager, grabStyles);
        } else {
            // Get the singular instance
            gb = shared;
        }

        gb.registerOnIntializeComleteListener(grabInitListener);

    }

    /** Indicates the initialization has completed */
    public interface OnInitalizeCompleteListener {
        void onInitalizeComplete();
    }

    /**
     * Sets the limiter to one initialization.  This allows the singleton class to know if it should go through the initialization process again.
     *
     * @param limitToOneInitialization Sets the ability to limit to a single initialization
     */
    public static void setLimitToOneInitialization(Boolean limitToOneInitialization) {
        shared.mLimitToOneInitialization = limitToOneInitialization;
    }

    public static void initializeAndStart(Context applicationContext, String client) {
        if (shared == null || !shared.mLimitToOneInitialization) {
            shared = new Grab(applicationContext, client);
            shared.registerOnIntializeComleteListener(new OnInitalizeCompleteListener() {

                @Override
                public void onInitalizeComplete() {
                    Grab.startGrabShopping("");
                }
            });
        } else {
            shared.registerOnIntializeComleteListener(new OnInitalizeCompleteListener() {

                @Override
                public void onInitalizeComplete() {
                    Grab.startGrabShopping("");
                }
            });
        }
    }

    /**
     * Determines if device has local order history
     *
     * @return boolean
     */
    public static boolean deviceHasGrabOrderHistoryLocal() {
        return OrderHelper.deviceHasGrabOrderHistoryLocal();
    }

    /**
     * Determines if the client code is "grab"
     *
     * @return boolean
     */
    public static boolean isGrabApp() {
        return shared.mClientCode.equalsIgnoreCase("grab");
    }

    /**
     * Starts the local order history.
     */
    public static void startGrabLocalOrderHistory() {
        startGrabLocalOrderHistory(true, false);
    }

    /**
     * Starts shopping at the given airport identifier.
     *
     * @param airportIdent The ICAO/IATA identifier for the airport that you want to start shopping at.
     */
    public static void startGrabShopping(String airportIdent) {
        startGrabShopping(airportIdent, "", "");
    }

    /**
     * Starts shopping based on an airport, gate and terminal
     *
     * @param airportIdent The ICAO/IATA identifier for the airport that
     * CursusHomeActivity needs to start with
     * @param terminal The terminal identifier
     * @param gate The gate identifier
     */
    public static void startGrabShopping(String airportIdent, String terminal, String gate) {
        final SharedPreferences sp = SharedPreferencesKeys.getSharedPreferencesCommon();
        SharedPreferences.Editor spEditor = sp.edit();
        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentPoiId, "");
        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentPoiProvider, "");
        SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentWaypointId, "");
        SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.refreshHomeActivityOnResume);
        SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentCuisineFilter);
        if (!StringHelpers.isNullOrEmpty(airportIdent)) {
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent);
            spEditor.putInt(SharedPreferencesKeys.currentAirportVersionKey, 0);
        }

        // Terminal and gate filter given - we have either one or both
        if (!StringHelpers.isNullOrEmpty(terminal) || !StringHelpers.isNullOrEmpty(gate)) {
            String processedTerminal = Grab.getTerminalFilter(terminal, gate);
            if (!StringHelpers.isNullOrEmpty(processedTerminal)) {
                SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentFilterAirport, airportIdent);
                SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentLocationFilter, processedTerminal.toLowerCase());
            } else { // Neither a terminal or a gate...
                SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentFilterAirport);
                SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentLocationFilter);
            }
        } else { // Nothing given at all
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentFilterAirport);
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentLocationFilter);
        }
        spEditor.apply();

        // Show the home screen
        Class shoppingActivityStart = CursusHomeActivity.class;

        shared.clsShoppingActivityStart = shoppingActivityStart;

        if (!(StringHelpers.isNullOrEmpty(airportIdent) && getMenuManager().menuEnabled() && shared.mLaunchAirportSelector)) {
            android.content.Intent startShoppingIntent = new android.content.Intent(shared.context, shoppingActivityStart);
            startShoppingIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            if (StringHelpers.isNullOrEmpty(airportIdent) && shared.mLocationPermissionsNeeded) {
                startShoppingIntent.putExtra(EXTRA_LOCATION_PERMS_NEEDED, true);
            }
            checkExistingCart(startShoppingIntent);
            getApplicationContext().startActivity(startShoppingIntent);
        } else { // We need to launch the airport selector on top of the home screen
            android.content.Intent upstreamHome = new android.content.Intent(getApplicationContext(),  CursusHomeActivity.class);
            upstreamHome.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            checkExistingCart(upstreamHome);
            android.content.Intent selectAirport = new android.content.Intent(getApplicationContext(), AirportSelectorActivity.class);

            selectAirport.putExtra("showNotAtAirportModal", true);
            TaskStackBuilder.create(getApplicationContext())
                    .addNextIntent(upstreamHome)
                    .addNextIntent(selectAirport)
                    .startActivities();
        }
    }

    /**
     * Starts DorvoMex store shopping at an airport.
     *
     * @param airportIdent The identifier of the airport to start shopping at.
     * @param storeId      The id of the DorvoMex store to start shopping with.
     */
    public static void startStoreShopping(String airportIdent, String storeId) {
        startShoppingWithPOIAndProvider(airportIdent, storeId, POI_PROVIDER_LOCUS);
    }
    /**
     * Starts DorvoMex store shopping at an airport.
     *
     * @param airportIdent The identifier of the airport to start shopping at.
     * @param dorvoMexId  The id of the DorvoMex store to start shopping with.
     */
    public static void startStoreShoppingWithDorvoMexPOI(String airportIdent, String dorvoMexId) {
        startShoppingWithPOIAndProvider(airportIdent, dorvoMexId, POI_PROVIDER_LOCUS);
    }

    /**
     * Starts POINTR store shopping at an airport.
     *
     * @param airportIdent The identifier of the airport to start shopping at.
     * @param pointrId     The id of the POINTR store to start shopping with.
     */
    public static void startStoreShoppingWithPointrPOI(String airportIdent, String pointrId) {
        startShoppingWithPOIAndProvider(airportIdent, pointrId, POI_PROVIDER_POINTR);
    }

    /**
     * Starts POI store shopping at an airport.
     *
     * @param airportIdent The identifier of the airport to start shopping at.
     * @param poiId        The id of the store to start shopping with.
     * @param poiProviderId The name/id of the provider from which the POI come from.
     */
    public static void startShoppingWithPOIAndProvider(String airportIdent, String poiId, String poiProviderId) {
        shared.clsShoppingActivityStart = CursusHomeActivity.class;
        if (StringHelpers.isNullOrEmpty(airportIdent) || StringHelpers.isNullOrEmpty(poiId)) {

        } else {
            // Store the airport Id
            SharedPreferences sp = SharedPreferencesKeys.getSharedPreferencesCommon();
            SharedPreferences.Editor spEditor = sp.edit();
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent);
            spEditor.putInt(SharedPreferencesKeys.currentAirportVersionKey, 0);
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentPoiId, poiId);
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentPoiProvider, poiProviderId);
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentWaypointId, "");

            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.refreshHomeActivityOnResume);
            // Ensure any existing filters are cleared out
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentFilterAirport);
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentLocationFilter);
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentCuisineFilter);
            spEditor.apply();

            android.content.Intent startShoppingIntent = new android.content.Intent(shared.context, CursusHomeActivity.class);
            startShoppingIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            checkExistingCart(startShoppingIntent);

            getApplicationContext().startActivity(startShoppingIntent);
        }
    }

    /**
     * Starts waypoint shopping at an airport.
     *
     * @param airportIdent The identifier of the airport to start shopping at.
     * @param waypointId   The waypoint id associated with the location of the item to start shopping with.
     */
    public static void startStoreShoppingWithWaypointID(String airportIdent, String waypointId) {
        shared.clsShoppingActivityStart = CursusHomeActivity.class;
        if (StringHelpers.isNullOrEmpty(airportIdent) || StringHelpers.isNullOrEmpty(waypointId)) {

        } else {
            // Store the airport Id
            SharedPreferences sp = SharedPreferencesKeys.getSharedPreferencesCommon();
            SharedPreferences.Editor spEditor = sp.edit();
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentAirportIdentifierKey, airportIdent);
            spEditor.putInt(SharedPreferencesKeys.currentAirportVersionKey, 0);
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentWaypointId, waypointId);
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentPoiId, "");
            SharedPreferencesKeys.putString(spEditor, SharedPreferencesKeys.currentPoiProvider, "");
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.refreshHomeActivityOnResume);
            // Ensure any existing filters are cleared out
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentFilterAirport);
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentLocationFilter);
            SharedPreferencesKeys.remove(spEditor, SharedPreferencesKeys.currentCuisineFilter);
            spEditor.apply();

            android.content.Intent startShoppingIntent = new android.content.Intent(shared.context, CursusHomeActivity.class);
            startShoppingIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY | android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            checkExistingCart(startShoppingIntent);

            getApplicationContext().startActivity(startShoppingIntent);
        }
    }

    /**
     * Starts the local order history.
     *
     * @param setShoppingActivityStart       Should the order history become the shopping start class.
     * @param isServiceRequestClearingNeeded Should the activities above an existing order history be cleared.
     */
    public static void startGrabLocalOrderHistory(boolean setShoppingActivityStart, boolean isServiceRequestClearingNeeded) {
        if (setShoppingActivityStart) {
            shared.clsShoppingActivityStart = OrdersHistoryActivity.class;
        }
        android.content.Intent startHistoryIntent = new android.content.Intent(getApplicationContext(), OrdersHistoryActivity.class);
        startHistoryIntent.putExtra("loadOrdersFromCache", true);

        if (isServiceRequestClearingNeeded) {
            startHistoryIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            startHistoryIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        getApplicationContext().startActivity(startHistoryIntent);
    }

    /**
     * Retrieve the list of active airports available within the service.
     *
     * @param readyHandler A callback receiving the JSONObject of the received data, or null on error.
     */
    public static void getGrabActiveAirports(final Procedure<org.json.JSONObject> readyHandler) {

        AirportProvider provider = new AirportProvider();
        provider.grabActiveAirports(null, false, new Procedure<HttpGenericResponse<org.json.JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<org.json.JSONObject> httpResponse) {
                if (httpResponse.Error == null) {
                    readyHandler.execute(httpResponse.ResponseObject);
                } else {
                    readyHandler.execute(null);
                }
            }
        });
    }

    /**
     * Retrieve the list of terminals and store counts from the locally cached data,
     * and refresh the cache in the background
     *
     * @return The cached terminals, or the default terminals if there are none.
     */
    public static org.json.JSONArray getGrabActiveAirportTerminalsWithStores() {
        JSONArray terminalArray = null;
        try {
            terminalArray = new JSONArray(CursusData.readFromFile(shared.context, "airport_terminals.json"));
        }
        catch (org.json.JSONException e) {
        }

       if (terminalArray == null || terminalArray.length() < 1) {
            terminalArray = CursusData.getInitialDefaultTerminals();
        }

        AirportProvider provider = new AirportProvider();
        provider.getGrabActiveAirportTerminalsWithStores(null, false, new Procedure<HttpGenericResponse<org.json.JSONArray>>() {
            @Override
            public void execute(HttpGenericResponse<org.json.JSONArray> e) {
                if (e.Error == null) { // Write it out on a successful response
                    CursusData.writeToFile(shared.context, e.ResponseString, "airport_terminals.json");
                    // No callback here, return existing data
                }
            }
        });
        return terminalArray;
    }

    /**
     * Bypass the local data cache for the airport terminal info pull
     *
     * @param readyHandler A callback receiving the JSONArray of the received data, or null on error.
     */
    public static void getGrabActiveAirportTerminalsWithStoresBypassCache(final Procedure<org.json.JSONArray> readyHandler) {

        AirportProvider provider = new AirportProvider();
        provider.getGrabActiveAirportTerminalsWithStores(null, false, new Procedure<HttpGenericResponse<org.json.JSONArray>>() {
            @Override
            public void execute(HttpGenericResponse<org.json.JSONArray> e) {
                if (e.Error == null) { // Write it out on a successful response
                    CursusData.writeToFile(shared.context, e.ResponseString, "airport_terminals.json");
                    readyHandler.execute(e.ResponseObject);
                } else {
                    readyHandler.execute(null);
                }
            }
        });
    }

    /**
     * Get active stores by airport
     *
     * @param airportIdentifier An airport IATA (3 letter) or ICAO (4 letter) identifier.
     * @param inPartnerClient   Flag passed on to the airport provider.
     *
     * @param readyHandler      A callback receiving the JSONObject of the received data, or null on error.
     */
    public static void getGrabActiveStoresByAirport(final String airportIdentifier, boolean inPartnerClient, final Procedure<org.json.JSONObject> readyHandler) {

        AirportProvider provider = new AirportProvider();
        provider.getGrabActiveStoresByAirport(null, airportIdentifier, inPartnerClient, false, new Procedure<HttpGenericResponse<org.json.JSONObject>>() {
            @Override
            public void execute(HttpGenericResponse<org.json.JSONObject> httpResponse) {
                if (httpResponse.Error == null) {
                    readyHandler.execute(httpResponse.ResponseObject);
                } else {
                    readyHandler.execute(null);
                }
            }
        });
    }

    /**
     * Loads custom fonts from files
     */
    public static void setCustomFontsFromFile(String DefaultPath, String BoldPath, String LightPath) {
        FontCache.loadCache(DefaultPath, BoldPath, LightPath, shared.context);
    }

    /**
     * Loads custom fonts from resources
     */
    public static void setCustomFontsFromResources(int DefaultPath, int BoldPath, int LightPath) {
        FontCache.loadCache(DefaultPath, BoldPath, LightPath, shared.context);
    }

    /**
     * When turned on, hides retail services.
     *
     * @param hideRetailServices
     */
    public static void setHideRetailServices(Boolean hideRetailServices) {
        shared.mHideRetailServices = hideRetailServices;
    }

    public static void setPostCheckoutContinueHidden(Boolean postCheckoutContinueHidden) {
        shared.mPostCheckoutContinueHidden = postCheckoutContinueHidden;
    }

    public static void setPostCheckoutLeaveGrab(Boolean postCheckoutLeaveGrab) {
        shared.mPostCheckoutLeaveGrab = postCheckoutLeaveGrab;
    }

    /**
     * Sets whether single sign on is supported
     *
     * @param supportsSSO
     */
    public static void setSuppoortsSingleSignOn(Boolean supportsSSO) {
        shared.mSupportsSingleSignOn = supportsSSO;
    }

    /**
     * Shows UI prompt telling when the customer should expect their order
     *
     * @param showWhenToOrderConfirmationMessage
     */
    public static void setShowWhenToOrderConfirmationMessage(Boolean showWhenToOrderConfirmationMessage) {
        shared.mShowWhenToOrderConfirmationMessage = showWhenToOrderConfirmationMessage;
    }

    /**
     * UI prompt telling when the customer should expect their order
     *
     * @return showWhenToOrderConfirmationMessage
     */
    public static Boolean shouldShowWhenToOrderConfirmationMessage() {
        return shared.mShowWhenToOrderConfirmationMessage;
    }

    /**
     * When turned on, displays a top filter button on the home screen.
     * Default = false
     *
     * @param showButton
     */
    public static void setShowTopFilterButtonOnHomeScreen(Boolean showButton) {
        shared.mShowTopFilterButtonOnHomeScreen = showButton;
    }

    /**
     * When turned on, displays a leave navigation button.
     * Default = false;
     *
     * @param showNavigation
     */
    public static void setShowLeaveGrabNavigation(Boolean showNavigation) {
        shared.mShowLeaveGrabNavigation = showNavigation;
    }

    /**
     * When turned on, displays the legal message on the splash view
     * Default = false
     *
     * @param show
     */
    public static void setShowGrabLegalOnSplashView(Boolean show) {
        shared.mShowGrabLegalOnSplashView = show;
    }

    /**
     * When turned on, displays a change airport button
     * Default = false
     *
     * @param show
     */
    public static void setShowChangeAirportButton(Boolean show) {
        shared.mShowChangeAirportButton = show;
    }

    /**
     * Overrides the text shown for the delegated login
     *
     * @param ssoLoginText
     */
    public static void setSSOLoginText(String ssoLoginText) {
        shared.mSSOLoginText = ssoLoginText;
        shared.mLoginTextSetByPartner = true;
    }

    /**
     * Sets the text for navigating back to the partner
     * Default ""
     *
     * @param returnToPartnerText
     */
    public static void setNavigationBackToPartnerText(String returnToPartnerText) {
        shared.mNavigationBackToPartnerText = returnToPartnerText;
    }

    /**
     * Sets the partner tracking token, default ""
     *
     * @param partnerTrackingToken
     */
    public static void setPartnerTrackingToken(String partnerTrackingToken) {
        shared.mPartnerTrackingToken = partnerTrackingToken;
    }

    // -------- ASYNCHRONOUS NETWORK REQUEST QUEUE -------------------------------------------------

    public RequestQueue getNonPinnedRequestQueue() {

        if (mRequestQueueGeneral == null) {
            defaultHostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier();
            com.android.volley.toolbox.HurlStack network = null;

            network = new com.android.volley.toolbox.HurlStack();

            mRequestQueueGeneral = Volley.newRequestQueue(context, network);
        }
        return mRequestQueueGeneral;
    }

    /*
     * Method to determine if we need a pinned connection. If we do, we'll pass a SSL pinned
     * Volley instance. If not, we'll pass back a general Volley instance.
     * We will always pass a Volley instance in case the method was called in error.
     */
    public RequestQueue getRequestQueue(final String url) {

        if (mRequestQueueGeneral == null) {
            defaultHostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier();
            com.android.volley.toolbox.HurlStack network = null;

            network = new com.android.volley.toolbox.HurlStack();

            mRequestQueueGeneral = Volley.newRequestQueue(context, network);
        }

        if (mRequestQueueGrab == null && url.toLowerCase().contains("https:") && isCursusUrl(url) && CursusData.retrieveSSLPinningFlag()) {
            defaultHostNameVerify = HttpsURLConnection.getDefaultHostnameVerifier();
            com.android.volley.toolbox.HurlStack network = null;

            // If the url is an SSL URL AND it is one of ours AND SSL pinning is turned on...
            if ((url.toLowerCase().contains("https:") && (isCursusUrl(url)) && CursusData.retrieveSSLPinningFlag())) {
                try {
                    network = new com.android.volley.toolbox.HurlStack(null, getSSLSocketFactory(context));
                }
                catch (Exception e) {
                    // Fall back to the default stack
                    network = new com.android.volley.toolbox.HurlStack();
                }
            }
            else {
                network = new com.android.volley.toolbox.HurlStack();
            }
            mRequestQueueGrab = Volley.newRequestQueue(context, network);
        }


        // If the url is an SSL URL AND it is one of ours AND SSL pinning is turned on...
        if ((url.toLowerCase().contains("https:") &&
                (isCursusUrl(url)) &&
                CursusData.retrieveSSLPinningFlag())){
            return this.mRequestQueueGrab;
        }
        else {
            return this.mRequestQueueGeneral;
        }
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue(request.getUrl()).add(request);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue(req.getUrl()).add(req);
    }

    public void cancelPendingRequests(Object tag) {

        if (this.mRequestQueueGrab != null) {
            this.mRequestQueueGrab.cancelAll(tag);

        }
        if (this.mRequestQueueGeneral != null) {
            this.mRequestQueueGeneral.cancelAll(tag);
        }
    }

    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getNonPinnedRequestQueue(),
                    new ImageLoader.ImageCache() {
                        // In-memory cache of the 20 most recent bitmaps
                        public final LruCache<String, Bitmap> cache = new LruCache<>(20);

                        @Override
                        public Bitmap getBitmap(String url) {
                            return cache.get(url);
                        }

                        @Override
                        public void putBitmap(String url, Bitmap bitmap) {
                            cache.put(url, bitmap);
                        }
                    });
        }
        return mImageLoader;
    }

    public static ImageLoader getImageLoaderStatic() {
        return shared.getImageLoader();
    }

    public static Resources getResources() {
        return shared.context.getResources();
    }

    // -------- BASIC GETTERS ----------------------------------------------------------------------

    /**
     * @return The current main activity context object. May be null.
     */
    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Sets the current activity upon a navigation to a new activity.
     *
     * @param mcurrentActivity The current activity.
     */

    public void setCurrentActivity(AppCompatActivity mcurrentActivity) {
        this.currentActivity = mcurrentActivity;
    }

    /**
     * @return The application context for using with required Context objects, or null if there is no instance
     */
    public static Context getApplicationContext() {
        if (shared != null) {
            return shared.context.getApplicationContext();
        } else {
            return null;
        }
    }

    public static Object getSystemService(String name) {
        return shared.context.getSystemService(name);
    }


    /**
     * Returns the menu interface for the main view
     *
     * @return GrabMenuInteface the implementation given by the customer
     */
    public static GrabMenuInterface getMenuManager() {
        return shared.menuManager;
    }

    /**
     * Returns the preferred checkout interface
     *
     * @return GrabCheckoutInterface the checkout manager implementation
     */
    public static GrabCheckoutInterface getCheckoutManager() {
        return shared.checkoutManager;
    }

    /**
     * Returns the main SDK class
     *
     * @return Grab instance for customers needing to setup custom items
     */
    public static Grab getInstance() {
        return shared;
    }

    public static GrabLoginInterface getLoginManager() {
        return shared.loginManager;
    }

    public static GrabMapInterface getMapManager() {
        return shared.mapManager;
    }

    public static GrabStyles getGrabStyles() {
        return shared.grabStyles;
    }

    public static Boolean getHideRetailServices() {
        return shared.mHideRetailServices;
    }

    public static Boolean getPostCheckoutContinueHidden() {
        return shared.mPostCheckoutContinueHidden;
    }

    public static Boolean getPostCheckoutLeaveGrab() {
        return shared.mPostCheckoutLeaveGrab;
    }

    public static Boolean getSuppoortsSingleSignOn() {
        return shared.mSupportsSingleSignOn;
    }

    public static Boolean getShowTopFilterButtonOnHomeScreen() {
        return shared.mShowTopFilterButtonOnHomeScreen;
    }

    public static Boolean getShowLeaveGrabNavigation() {
        return shared.mShowLeaveGrabNavigation;
    }

    public static Boolean getShowGrabLegalOnSplashView() {
        return shared.mShowGrabLegalOnSplashView;

    }

    public static Boolean getShowChangeAirportButton() {
        return shared.mShowChangeAirportButton;
    }

    public static String getSSOLoginText() {
        return shared.mSSOLoginText;
    }

    public static String getNavigationBackToPartnerText() {
        return shared.mNavigationBackToPartnerText;
    }

    public static String getPartnerTrackingToken() {
        return shared.mPartnerTrackingToken;
    }

    /**
     * Strips the "GATE " prefix from the gate and returns its first character if it is a letter.
     * Returns the given location filter otherwise.
     * @param currentLocationFilter
     * @param terminal
     * @return
     */
    public static String getTerminalFilter(String currentLocationFilter, String terminal) {
        if (!StringHelpers.isNullOrEmpty(terminal)) {
            // Make it all upper-case and trimmed for replacing stuff.
            terminal = terminal.trim().toUpperCase();

            String removeThis = "GATE ";
            if (terminal.length() >= removeThis.length() + 1) {
                if (terminal.substring(0, removeThis.length()).equalsIgnoreCase(removeThis)) {
                    terminal = terminal.substring(removeThis.length());
                }
            }
            terminal = terminal.substring(0, 1);
            if (patternTerminal.matcher(terminal).matches()) {
                currentLocationFilter = terminal;
            }
        }
        return currentLocationFilter;
    }

    private SSLSocketFactory getSSLSocketFactory (Context context) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {
        TrustManager[] tm = new TrustManager[] { new CursusTrustManager(context) };
        SSLContext sslContext = SSLContext.getInstance("TLS");
        SSLSocketFactory sslSocketFactory = null;
        sslContext.init(null, tm, null);
        try {
            sslSocketFactory = sslContext.getSocketFactory();
        }
        catch (Exception e) {
            String m = e.getMessage();
        }
        return sslSocketFactory;
    }

    private boolean isCursusUrl(final String url) {

        boolean blnReturn = false;

        // Skip urls marked as exempt from SSL pinning
        if (!(url.toLowerCase().contains("cursus_ssl_pinning"))) {

            // Check if it's one of our base urls
            for (String baseUrl : cursusBaseUrls) {
                if (url.toLowerCase().contains(baseUrl)) {
                    blnReturn = true;
                }
            }
        }
        return blnReturn;
    }

    /**
     * Returns the class that will be used to start shopping, if configured.
     *
     * @return The class object dictating the shopping activity.
     */
    public static Class<?> getShoppingActivityStartClass() {
        return shared.clsShoppingActivityStart;
    }


    /**
     * Allows you to set an explicit class object to be used for starting shopping.
     *
     * @param activityClass The class object to be used.
     */
    public static void setShoppingActivityStartClass(Class<?> activityClass) {
        shared.clsShoppingActivityStart = activityClass;
    }

    public static String getClientCode() {
        return shared.mClientCode;
    }

    public static String getAlertTitle() {
        return shared.mAlertTitle;
    }

    public static void setAlertTitle(String alertText) {
        shared.mAlertTitle = alertText;
    }
}
