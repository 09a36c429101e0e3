/*
 * Builds analytics events as JSON strings, with one builder per event kind. Each builder puts its
 * own properties into a map and passes it to createAnalyticsEventsJSONString. That function adds
 * the shared envelope: event type, a new event ID, the version, the install ID and a timestamp. It
 * then serializes the merged map. Every position, whether it comes from an LLLocation or from a
 * map camera, goes through makeLocationJSONObject, so all events use the same location shape. The
 * appAndUserProperties event takes its values, including its install ID, from LLSharedPreferences
 * instead of from parameters.
 */
package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.camera.CameraPosition
import org.json.JSONArray
import org.json.JSONObject

/**
 * Version string stamped as _eventVersion on the events built in this file; every builder here
 * passes it.
 */
private const val eventTypeVersion = "1"

/**
 * Builds the appAndUserProperties event from values cached in shared preferences, so these must be
 * stored before the call; even the envelope's install ID is read from there.
 */
internal fun createAnalyticsEventJSONStringAppAndUserProperties(): String {

    val llSharedPreferences = LLSharedPreferences()

    val installId = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_install_id)
    val shortAccountId = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_account_id)
    val productName = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKProductName)
    val productVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_locusMapsAndroidSDKVersionName)

    val deviceTimeZone = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_time_zone)
    val deviceOSName = "Android"
    val deviceOSVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_os_version)

    val uiLocale = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_ui_locale)

    // The browser and kiosk fields have no source on this platform and are always passed as null
    // in the property map.
    val browserName = null
    val browserVersion = null

    val kioskName = null
    val kioskLocation = null

    val hostAppId = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_id)
    val hostAppVersion = llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_host_app_version)
    // Host user properties are parsed into a nested object only when their preference key exists;
    // otherwise an empty object is sent, so hostAppProperties is never null.
    val hostAppProperties: JSONObject = if (llSharedPreferences.sharedPreferenceForKeyExists(R.string.ll_shared_preferences_key_analyticsUserProperties))
        hostAnalyticsUserPropertiesStringToJSONObject(llSharedPreferences.loadStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties))
    else
        JSONObject()

    return createAnalyticsEventsJSONString("appAndUserProperties", eventTypeVersion, installId, mapOf(
        "shortAccountId" to shortAccountId,
        "productName" to productName,
        "productVersion" to productVersion,
        "deviceTimezone" to deviceTimeZone,
        "deviceOSName" to deviceOSName,
        "deviceOSVersion" to deviceOSVersion,
        "uiLocale" to uiLocale,
        "browserName" to browserName,
        "browserVersion" to browserVersion,
        "kioskName" to kioskName,
        "kioskLocation" to kioskLocation,
        "hostAppId" to hostAppId,
        "hostAppVersion" to hostAppVersion,
        "hostAppProperties" to hostAppProperties,
    ))
}

/**
 * Builds a directions event; origin and destination are required, and each becomes a position
 * object tagged with its optional entity ID.
 */
internal fun createAnalyticsEventJSONStringDirections(
    installID: String,
    venueID: String,
    currentLocation: LLLocation?,
    origin: LLLocation,
    destination: LLLocation,
    isAccessibleRoute: Boolean,
    routedThroughQueues: List<String>,
    referrer: String?,
    isVisualAPICall: Boolean,
    entityIDOrigin: String?,
    entityIDDestination: String?): String {

    // The flag is inverted compared with the other builders: isVisualAPICall=true gives "prog" and
    // false gives "user".
    val initiation = if (isVisualAPICall) "prog" else "user"

    // Null when there is no current location, so userPosition is passed as null.
    val locationToJSONObject = locationToJSONObject(currentLocation)

    return createAnalyticsEventsJSONString("directions", eventTypeVersion, installID, mapOf(
        "initiation" to initiation,
        "venueId" to venueID,
        "referrer" to referrer,
        "userPosition" to locationToJSONObject,
        "fromPosition" to navigationPointToJSONObject(origin, entityIDOrigin),
        "toPosition" to navigationPointToJSONObject(destination, entityIDDestination),
        "routedThroughQueues" to routedThroughQueues,
        "accessibleRoute" to isAccessibleRoute,
    ))
}

/**
 * Builds an entityView event for one POI; when poiID is left at its null default, entityId is
 * null.
 */
internal fun createAnalyticsEventJSONStringEntityView(
    installID: String,
    venueID: String,
    poiID: String? = null,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean,
    referrer: String?,
    actionTypes: List<String>): String {

    return createAnalyticsEventsJSONString("entityView", eventTypeVersion, installID, mapOf(
        "initiation" to (if (isUserInitiated) "user" else "prog"),
        "venueId" to venueID,
        "actionTypes" to actionTypes,
        "referrer" to referrer,
        "entityId" to poiID,

        "userPosition" to locationToJSONObject(currentLocation)
    ))
}

/**
 * Builds an externalAction event; by default it is user-initiated with referrer "entityView", and
 * actionValue is optional.
 */
internal fun createAnalyticsEventJSONStringExternalAction(
    installID: String,
    venueID: String,
    poiID: String? = null,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean = true,
    referrer: String = "entityView",
    actionType: String,
    actionValue: String? = null): String {

    return createAnalyticsEventsJSONString("externalAction", eventTypeVersion, installID, mapOf(
        "initiation" to (if (isUserInitiated) "user" else "prog"),
        "venueId" to venueID,
        "actionType" to actionType,
        "actionValue" to actionValue,
        "referrer" to referrer,
        "entityId" to poiID,

        "userPosition" to locationToJSONObject(currentLocation)
    ))
}

/**
 * Builds a mapImpression event from the camera state; cameraPosition must have a target, since
 * target!! throws NullPointerException otherwise.
 */
internal fun createAnalyticsEventJSONStringMapImpression(
    installID: String,
    venueID: String,
    selectedLevel: Level?,
    cameraPosition: CameraPosition,
    currentOrdinal: Int,
    radius: Int?,
    zoomLevel: Double?,
    visibleEntityIDs: List<String>,
    currentLocation: LLLocation?): String {

    // The center pairs the camera target with the caller's currentOrdinal, and its floor and
    // structure IDs are null when no level is selected. Heading and pitch take the camera's
    // bearing and tilt.
    return createAnalyticsEventsJSONString("mapImpression", eventTypeVersion, installID, mapOf(
        "venueId" to venueID,
        "center" to makeLocationJSONObject(cameraPosition.target!!.latitude, cameraPosition.target!!.longitude, currentOrdinal, selectedLevel?.id, selectedLevel?.building?.id),
        "radius" to radius,
        "zoomLevel" to zoomLevel,
        "heading" to cameraPosition.bearing,
        "pitch" to cameraPosition.tilt,
        "visibleEntities" to JSONArray(visibleEntityIDs),
        "userPosition" to locationToJSONObject(currentLocation),
    ))
}

/**
 * Builds a search event; it is the only builder that forwards a caller timestamp, which replaces
 * the generated one when non-null.
 */
internal fun createAnalyticsEventJSONStringSearch(
    installID: String,
    venueID: String,
    currentLocation: LLLocation?,
    isUserInitiated: Boolean,
    referrer: String?,
    searchMethod: String?,
    query: String,
    entities: List<String>,
    timestamp: String?): String {

    return createAnalyticsEventsJSONString("search", eventTypeVersion, installID, mapOf(
        "initiation" to (if (isUserInitiated) "user" else "prog"),
        "venueId" to venueID,
        "referrer" to referrer,
        "searchMethod" to searchMethod,
        "query" to query,
        "entities" to entities,
        "userPosition" to locationToJSONObject(currentLocation)
    ), timestamp)
}

/**
 * Builds a userPosition event; the location parameter is non-null, so userPosition is always an
 * object here.
 */
internal fun createAnalyticsEventJSONStringUserPosition(
    installID: String,
    venueID: String,
    currentLocation: LLLocation,
    userPositionSource: String
): String {

    return createAnalyticsEventsJSONString("userPosition", eventTypeVersion, installID, mapOf(
        "venueId" to venueID,
        "userPositionSource" to userPositionSource,
        "userPosition" to locationToJSONObject(currentLocation)
    ))
}

/**
 * Builds a venueLoad event; venueFormat is fixed to "v5", and both referrer fields are always
 * null.
 */
internal fun createAnalyticsEventJSONStringVenueLoad(
    installID: String,
    venueID: String,
    assetVersion: String,
    didLoadVenueRemotely: Boolean,
    ): String {

    return createAnalyticsEventsJSONString("venueLoad", eventTypeVersion, installID, mapOf(
        "venueId" to venueID,
        "venueVersion" to assetVersion,
        "venueFormat" to "v5",
        "remote" to didLoadVenueRemotely,
        "urlReferrer" to null,
        "referrerInstallId" to null,
    ))
}

/**
 * Inside this function, eventTypeVersion refers to the parameter, which shadows the file-level
 * constant of the same name.
 */
internal fun createAnalyticsEventsJSONString(
    eventType: String,
    eventTypeVersion: String,
    installID: String,
    propertiesSpecificToEventType: Map<String, Any?>,
    timestamp: String? = null): String {

    // Map.plus lets entries from propertiesSpecificToEventType win on key clashes, so an event
    // property named installId or timestamp would replace the envelope value. A null timestamp
    // falls back to a freshly generated one.
    return JSONObject(mapOf(
        "_eventType" to eventType,
        "_eventId" to generateAnalyticsEventsUUID(),
        "_eventVersion" to eventTypeVersion,
        "installId" to installID,
        "timestamp" to (if (timestamp == null) generateAnalyticsEventsTimestamp() else timestamp),
    )+propertiesSpecificToEventType).toString()
}

/**
 * The org.json constructor throws JSONException when the stored text is not a valid JSON object.
 */
private fun hostAnalyticsUserPropertiesStringToJSONObject(userPropertiesJson: String): JSONObject {
    return JSONObject(userPropertiesJson)
}

/**
 * Flattens an LLLocation using its level's ordinal, level ID and building ID; a null location
 * gives null.
 */
private fun locationToJSONObject(location: LLLocation?): JSONObject? {
    return if (location != null)
        makeLocationJSONObject(location.latLng.latitude, location.latLng.longitude, location.level.ordinal, location.level.id, location.level.building.id)
    else
        null
}

/**
 * Adds isUserPosition, which is true only for a CurrentLocation instance, and the entity ID. The
 * !! only narrows the type, because a non-null location always yields an object.
 */
private fun navigationPointToJSONObject(location: LLLocation, entityID: String?): JSONObject {
    return locationToJSONObject(location)!!
        .put("isUserPosition", location is CurrentLocation)
        .put("entityId", entityID)
}

/**
 * Location shape shared by every position in these events: floorId and structureId carry the level
 * and building IDs, which may be null.
 */
private fun makeLocationJSONObject(latitude: Double, longitude: Double, ordinal: Int, levelID: String?, buildingID: String?): JSONObject {
    return JSONObject(mapOf(
        "floorId" to levelID,
        "lat" to latitude,
        "lng" to longitude,
        "ordinal" to ordinal,
        "structureId" to buildingID
    ))
}
