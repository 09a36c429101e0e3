package com.jalsanix.dap.core.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.flight.CheckInDao
import dao.CodeShareDao
import app.flight.ContentVersionDao
import app.flight.FlightSearchDao
import dao.SearchSuggestionDao
import viaairport.ViaAirportDao

abstract class DAPCoreDatabase : RoomDatabase() {
    abstract fun getAirportDao(): CodeShareDao
    abstract fun getFlightDao(): CheckInDao
    abstract fun getWeatherDao(): ContentVersionDao
    abstract fun getAirlineDao(): FlightSearchDao
    abstract fun getFlightDayDao(): ViaAirportDao
    abstract fun getSearchSuggestionDao(): SearchSuggestionDao

    companion object {
        /**
         * Room uses this as the database file name, so renaming it opens a new, empty database
         * rather than the stored data.
         */
        private val DATABASE_NAME = "dap_core_database"

        @JvmStatic
        protected fun getDatabaseName(): String {
            return DATABASE_NAME
        }

        /**
         * Each call builds a new instance over the same file.
         */
        fun buildDatabase(context: Context): DAPCoreDatabase {
            return Room.databaseBuilder(
                context,
                DAPCoreDatabase::class.java, getDatabaseName()
            )
                .e()
                .build()
        }
    }
}
