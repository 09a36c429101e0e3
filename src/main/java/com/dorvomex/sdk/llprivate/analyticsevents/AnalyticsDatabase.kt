/*
 * A Room database holding AnalyticsEvent rows, reached only through analyticsEventDao. Its
 * converters store each AnalyticsServerType as the text of its constant name.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The queue of analytics events not sent yet.
 */
@Database(entities = [AnalyticsEvent::class], version = 1, exportSchema = false)
@TypeConverters(AnalyticsDatabaseConverters::class)
abstract class AnalyticsDatabase : RoomDatabase() {
    abstract fun analyticsEventDao(): AnalyticsEventDao
}

/**
 * A server type is stored by its name.
 */
class AnalyticsDatabaseConverters {
    @androidx.room.TypeConverter
    fun analyticsServerTypeToString(analyticsServerType: AnalyticsServerType): String = analyticsServerType.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that no longer matches a constant.
     */
    @androidx.room.TypeConverter
    fun fromString(name: String): AnalyticsServerType = AnalyticsServerType.valueOf(name)
}
