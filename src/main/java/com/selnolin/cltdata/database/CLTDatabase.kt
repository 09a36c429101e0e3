package com.selnolin.cltdata.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.booking.data.ReferenceDao
import app.count.VersionedCountDao
import app.db.migration.VersionedCountMigration

@Database(
    entities = [
        ParkingItemDatabaseModel::class,
        VersionedCountEntity::class
    ],
    version = 9
)
@TypeConverters(
    time.room.InstantConverter::class,
    app.parking.database.entity.ParkingLotTypeConverter::class
)
abstract class CLTDatabase : RoomDatabase() {

    abstract val parkingDao: ReferenceDao
    abstract val countDao: VersionedCountDao

    companion object {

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
