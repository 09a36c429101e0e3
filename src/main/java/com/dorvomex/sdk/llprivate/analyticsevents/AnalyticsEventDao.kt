/*
 * Room DAO for the event queue: insert, update and delete take any number of rows, and getAll
 * returns every stored event with no ordering clause.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface AnalyticsEventDao {
    @Insert
    suspend fun insertAll(vararg events: AnalyticsEvent): Unit

    @Update
    suspend fun updateAll(vararg events: AnalyticsEvent): Unit

    @Query("SELECT * FROM analyticsEvent")
    suspend fun getAll(): List<AnalyticsEvent>

    @Delete
    suspend fun deleteAll(vararg events: AnalyticsEvent): Unit
}
