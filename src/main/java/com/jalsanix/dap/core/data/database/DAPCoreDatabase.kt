/*
 * Room database that exposes each DAO through an abstract accessor Room implements, with a lazily
 * built single instance shared through getInstance.
 */
package com.jalsanix.dap.core.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.flight.CheckInDao
import app.flight.CodeShareDao
import app.flight.ContentVersionDao
import app.flight.FlightSearchDao
import app.flight.ViaAirportDao

abstract class DAPCoreDatabase : RoomDatabase() {
    abstract fun codeShareDao(): CodeShareDao
    abstract fun checkInDao(): CheckInDao
    abstract fun contentVersionDao(): ContentVersionDao
    abstract fun flightSearchDao(): FlightSearchDao
    abstract fun viaAirportDao(): ViaAirportDao
    abstract fun airportDao(): recentsearch2.ViaAirportDao

    companion object {
        private val DATABASE_NAME = "dap_core_database"

        @JvmStatic
        protected fun getDatabaseName(): String {
            return DATABASE_NAME
        }

        /**
         * Volatile so an unlocked read sees an instance fully published by another thread.
         */
        @Volatile
        private var instance: DAPCoreDatabase? = null

        /**
         * The one database of the app, built on first use.
         */
        fun getInstance(context: Context): DAPCoreDatabase =
            instance ?: synchronized(this) {
                // Rechecked under the lock in case another thread built it while this one waited.
                instance ?: buildDatabase(context.applicationContext).also { instance = it }
            }

        fun buildDatabase(context: Context): DAPCoreDatabase {
            // On a schema version change without a migration, tables are dropped and recreated,
            // losing stored data.
            return Room.databaseBuilder(
                context,
                DAPCoreDatabase::class.java, getDatabaseName()
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
