/*
 * Room database holding booking references and versioned counts at schema version 2, with one DAO
 * for each.
 */
package com.selnolin.cltdata.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.booking.data.ReferenceDao
import app.booking.reference.BookingReferenceEntity
import app.count.VersionedCountDao
import app.count.VersionedCountEntity
import app.db.migration.VersionedCountMigration

@Database(
    entities = [
        BookingReferenceEntity::class,
        VersionedCountEntity::class
    ],
    version = 2
)
abstract class CLTDatabase : RoomDatabase() {

    abstract val parkingDao: ReferenceDao
    abstract val countDao: VersionedCountDao

    companion object {

        /**
         * Each call builds a new instance on the same CLT_DATABASE file; VersionedCountMigration
         * is registered because Room throws when opening an older version that has no matching
         * migration.
         */
        fun create(
            context: Context
        ): CLTDatabase {
            return Room.databaseBuilder(
                context,
                CLTDatabase::class.java,
                "CLT_DATABASE"
            )
                .addMigrations(
                    VersionedCountMigration()
                )
                .build()
        }
    }
}
