/*
 * Callback contracts for the host app. Every one-shot request callback extends LLFailureCallback,
 * so an implementer always supplies both a typed successCallback and failureCallback. The ongoing
 * listeners are fun interfaces with a single method, so Kotlin callers can pass a lambda.
 * LLPOIExtraButtonHandler is the one handler with several methods, and OnAnalyticsEventListener is
 * the only suspending one.
 */
package com.dorvomex.sdk.llpublic

/**
 * The callbacks and listeners the SDK calls back into the host app with.
 */
interface LLFailureCallback {
    /**
     * The single error method inherited by every request callback below.
     */
    fun failureCallback(throwable: Throwable)
}

interface LLOnGetPOIListCallback : LLFailureCallback {
    fun successCallback(pois: List<LLPOI>)
}

interface LLOnGetPOIDetailsCallback : LLFailureCallback {
    fun successCallback(poi: LLPOI)
}

interface LLOnGetSearchResultsCallback : LLFailureCallback {
    fun successCallback(pois: List<LLPOI>)
}

interface LLOnGetVenueDetailsCallback : LLFailureCallback {
    fun successCallback(venue: LLVenue)
}

interface LLOnGetDirectionsCallback : LLFailureCallback {
    fun successCallback(navPath: LLNavPath)
}

interface LLIsVenueAvailableOnDeviceCallback : LLFailureCallback {
    fun successCallback(isAvailable: Boolean)
}

interface LLOnGetLatestAssetVersionListener : LLFailureCallback {
    fun successCallback(assetVersion: String)
}

fun interface LLOnProgressListener {
    fun onProgressUpdate(fractionComplete: Double, progressDescription: String)
}

fun interface LLOnFailureListener {
    fun onFailure(throwable: Throwable)
}

fun interface LLOnWarningListener {
    fun onWarning(throwable: Throwable)
}

fun interface LLOnPositionChangedListener {
    /**
     * Both values are nullable, so implementations must handle a position that lacks a location, a
     * level, or both.
     */
    fun onPositionChanged(latLng: LLLatLng?, level: LLLevel?)
}

fun interface LLOnClickAtLatLngListener {
    fun onClickAtLatLng(latLng: LLLatLng)
}

fun interface LLOnPOIURLClickedListener {
    fun onPOIURLClicked(url: String)
}

fun interface LLOnPOIPhoneClickedListener {
    fun onPOIPhoneClicked(phoneNumber: String)
}

fun interface LLOnMarkerClickListener {
    fun onMarkerClick(markerID: String)
}

/**
 * Shows an extra button on a POI's view when [doShowExtraButtonForPOI] says so; a tap on it calls
 * [onExtraButtonClickedListener]. A null label or icon falls back to an empty label and the menu
 * icon.
 */
interface LLPOIExtraButtonHandler {
    fun doShowExtraButtonForPOI(venue: LLVenue, poi: LLPOI): Boolean
    fun getExtraButtonLabelForPOI(venue: LLVenue, poi: LLPOI): String?
    fun getExtraButtonIconForPOI(venue: LLVenue, poi: LLPOI): android.graphics.drawable.Drawable?
    fun onExtraButtonClickedListener(venue: LLVenue, poi: LLPOI)
}

interface OnAnalyticsEventListener {
    /**
     * This is a suspend function, so it is called from a coroutine, and the implementation may
     * suspend, for example while delivering the JSON string, without blocking a thread.
     */
    suspend fun onAnalyticsEvent(analyticsEventJSONString: String)
}
