package com.dorvomex.sdk.llpublic

import android.content.Context
import android.util.Log
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLSharedPreferences
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEventSynchronizer
import com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsServerType
import com.dorvomex.sdk.llprivate.llCacheDirForDorvoMex
import com.dorvomex.sdk.llprivate.isValidAnalyticsUserPropertyKey
import com.dorvomex.sdk.llprivate.isValidAnalyticsUserPropertyValue
import com.dorvomex.sdk.llprivate.createAnalyticsEventJSONStringAppAndUserProperties
import com.dorvomex.sdk.llprivate.logAnalyticsEvent
import com.dorvomex.sdk.llprivate.llPrivateDI
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class LLConfiguration {

    /**
     * Every SDK call that needs an account goes through here. It throws IllegalStateException
     * while accountID is null.
     */
    fun requireAccountID() : String {
        accountID?.let {
            return it
        }
        throw IllegalStateException("LLConfiguration.accountID must be set before calling any LocusMaps Android SDK APIs")
    }

    /* Setting the applicationContext schedules the analytics event synchronizer unless analytics are turned off */
    var applicationContext: Context? = null
        set(newApplicationContext) {
            Log.d("dorvomex", "Atrius Wayfinder Android SDK |3.2.52| received applicationContext")
            field = newApplicationContext
            maybeScheduleAnalyticsEventSynchronizer()
        }

    /**
     * Does nothing until applicationContext has been set, so setting it later still schedules the
     * synchronizer.
     */
    private fun maybeScheduleAnalyticsEventSynchronizer() {
        applicationContext?.let {
            if (analyticsServerType != AnalyticsServerType.NONE) {
                AnalyticsEventSynchronizer.scheduleAnalyticsEventSynchronizer(it)
            }
        }
    }

    fun requireApplicationContext() : Context {
        applicationContext?.let { return it }
        throw IllegalStateException("LLConfiguration.applicationContext must be set before calling any LocusMaps Android SDK APIs")
    }

    // Changing the accountID may generate a new install ID
    var accountID: String? = null
        set(newAccountID) {
            // The property type is nullable, but null is rejected here and the stored value is
            // left unchanged.
            if (newAccountID == null) {
                throw IllegalArgumentException("Wayfinder accountID cannot be set to null")
            }
            if (field != newAccountID) {
                field = newAccountID

                // Runs only when the value actually changes, so setting the same account ID again
                // never calls the install ID generator. runBlocking blocks the calling thread
                // until maybeGenerateNewInstallID returns.
                runBlocking {
                    llPrivateDI().installIDGenerator.maybeGenerateNewInstallID(newAccountID)
                }
            }
        }

    var grabStyles: Any? = null
    var grabCustomerId: String? = null

    var darkMode: Boolean = false

    var assetStage: String = "PROD"
    var llUIThemeDefaultFilePathRelativeToAssetsDir: String = "dorvomex/lluithemes/default.json"
    var llUIThemeDarkFilePathRelativeToAssetsDir: String = "dorvomex/lluithemes/dark.json"

    var customActionsFilePathRelativeToAssetsDir: String = "dorvomex/llplaces/defaultLLCustomActions.json"

    /**
      These analytics user properties are stored in JSON format in the SharedPreferences and logged with the app and user properties analytics event.

      @attribute {String} key: Key for the analytics user property being updated.
      @attribute {String|Null} value: Value for the key for analytics user property being updated, or null to remove it.

      Validation logic:
      key should contain 1 to 128 alphanumeric characters or underscores and must start with an alphabetic character.
      value can be up to 128 characters long or be null.
      at most 10 properties can be stored.
      */
    fun setAnalyticsUserPropertyString(key: String, value: String?) {

        if (!isValidAnalyticsUserPropertyKey(key)) {
            throw IllegalArgumentException("Analytics user property key should contain 1 to 128 alphanumeric characters or underscores and must start with an alphabetic character but got |$key|")
        }
        if (!isValidAnalyticsUserPropertyValue(value)) {
            throw IllegalArgumentException("Analytics user property values can be up to 128 characters long or be null but got |$value|")
        }

        // Fails before anything is read or written when no account ID has been set.
        requireAccountID()
        val llSharedPreferences = LLSharedPreferences()
        val sharedPreferenceKey = R.string.ll_shared_preferences_key_analyticsUserProperties
        val analyticsUserPropertiesJSONObject: JSONObject = if (llSharedPreferences.sharedPreferenceForKeyExists(sharedPreferenceKey)) {
            // Loads the stored JSON object. If the stored string is not valid JSON, the JSONObject
            // constructor throws.
            JSONObject(llSharedPreferences.loadStringSharedPreference(sharedPreferenceKey))
        } else {
            JSONObject()
        }

        // The old entry is removed first so that a null value deletes the key and a non-null value
        // replaces it. Re-setting an existing key therefore never raises the count.
        if (analyticsUserPropertiesJSONObject.has(key)) {
            analyticsUserPropertiesJSONObject.remove(key)
        }

        value?.let {
            analyticsUserPropertiesJSONObject.put(key, value)
        }

        /* Check if the number of properties exceeds maximum number of properties (10) */
        if (analyticsUserPropertiesJSONObject.length() > 10) {
            throw IllegalArgumentException("Analytics user properties exceeds maximum number of properties |10| |$analyticsUserPropertiesJSONObject|")
        }

        runBlocking {
            saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(analyticsUserPropertiesJSONObject)
        }

    }

    private suspend fun saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(analyticsUserPropertiesJSONObject: JSONObject) {

        // The properties are saved before the event is built, so the logged app and user
        // properties event sees the new values.
        LLSharedPreferences().saveStringSharedPreference(R.string.ll_shared_preferences_key_analyticsUserProperties, analyticsUserPropertiesJSONObject.toString())

        logAnalyticsEvent(createAnalyticsEventJSONStringAppAndUserProperties())
    }


    var analyticsServerType: AnalyticsServerType = AnalyticsServerType.PRODUCTION
        set(newAnalyticsServerType) {
            // Reassigning the current value does nothing, so the account check, scheduling and
            // analytics event only happen on a real change.
            if (field != newAnalyticsServerType) {
                // Checked before the field is assigned, so a missing account ID leaves the server
                // type unchanged.
                requireAccountID()
                field = newAnalyticsServerType
                // Switching to NONE does not cancel a synchronizer that is already scheduled.
                // Scheduling only happens when the new type is not NONE and applicationContext is
                // set.
                maybeScheduleAnalyticsEventSynchronizer()
                // The event is logged for every change, including a change to NONE.
                runBlocking {
                    logAnalyticsEvent(createAnalyticsEventJSONStringAppAndUserProperties())
                }
            }
        }

    fun purgeDiskCache() {
        llCacheDirForDorvoMex().deleteRecursively()
    }

    fun purgeDorvoMexSharedPreferences() {
        LLSharedPreferences().purgeDorvoMexSharedPreferences()
    }

    fun resetAnalyticsUserProperties() {
        requireAccountID()
        runBlocking {
            // Overwrites the stored properties with an empty JSON object instead of deleting the
            // key, then logs the event.
            saveAnalyticsUserPropertiesToSharedPreferencesAndLogAnalyticsEventAppAndUserProperties(JSONObject())
        }
    }

    /* The Map */
    var preventInitialPanAndZoom: Boolean = false
    var preventInfinitelyRepeatingAnimations: Boolean = false

    /* UI Control */
    var hideMapControls: Boolean = false
    var hideDirectionsSummaryControls: Boolean = false
    var hideDirectionsSummaryAccessibilityControls = false
    var doShowAboutOnShake: Boolean = false

    /* Cache primer IDs */
    var cachePrimer: List<String>? = listOf("gate")

    /* Places View Max search results */
    var maxSearchResults: Int = 20

    var doPreventDebouncingAnalyticsEvents: Boolean = false

    /* Duration of the camera animations in milliseconds */
    var cameraAnimationDurationMilliseconds: Long = 250L

    /* Whether to log Mapbox functions */
    var doLogMapbox: Boolean = false

    /* Whether to log HTTP calls */
    var doLogHTTP: Boolean = false

    /**
     * Distance in meters from the current location of the device to the nav path
     * beyond which the route is recalculated.
     */
    var distanceFromCurrentLocationToNavPathRequiredToRecalculateRouteInMeters: Int = 10

    companion object {
        /**
         * A shared, mutable instance. Assigning a new LLConfiguration replaces every setting,
         * including the account ID and context.
         */
        var singleton: LLConfiguration = LLConfiguration()
    }

}
