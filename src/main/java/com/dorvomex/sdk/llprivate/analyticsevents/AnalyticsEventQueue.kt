/*
 * Stores analytics events in a Room database file named events. This class only inserts rows, and
 * each new row starts with a retry count of zero.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import android.content.Context
import android.util.Log

import androidx.room.Room

class AnalyticsEventQueue(context: Context) {
    /**
     * Built from the application context, so the database does not hold an Activity.
     */
    private val analyticsEventDao = Room.databaseBuilder(
        context.applicationContext,
        AnalyticsDatabase::class.java, "events"
    ).build().analyticsEventDao()

    @Throws(Exception::class)
    suspend fun queueAnalyticsEvent(serverType: AnalyticsServerType, accountID: String, analyticsEventJSONString: String) {
        Log.d("mapsdk", "queueAnalyticsEvent |${serverType}| |${accountID}| |${analyticsEventJSONString}|")
        // Runs the insert on the IO dispatcher.
        withContext(Dispatchers.IO) {
            analyticsEventDao.insertAll(AnalyticsEvent(serverType, accountID, analyticsEventJSONString))
        }
    }
}
