/*
 * Room database implementation for two tables, booking_references and versioned_count, each served
 * by a DAO that is created lazily. createOpenHelper supplies a RoomOpenHelper delegate for schema
 * version 2. That delegate creates the tables, drops them on destructive migration, forwards
 * lifecycle events to registered callbacks and checks the on-disk schema against the expected
 * columns. clearAllTables empties both tables in one transaction and then compacts the file.
 * createInvalidationTracker registers the same two table names so that observers hear about
 * changes to either table.
 */
package com.selnolin.cltdata.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.booking.data.BookingReferenceDaoImpl;
import app.booking.data.ReferenceDao;
import app.count.VersionedCountDao;
import app.count.VersionedCountDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CLTDatabase_Impl extends CLTDatabase {
    /**
     * volatile is needed for the double-checked locking in the getters: without it, another thread
     * could see a non-null reference before the DAO is fully built.
     */
    private volatile ReferenceDao bookingReferenceDao;
    private volatile VersionedCountDao versionedCountDao;

    @Override
    public ReferenceDao getParkingDao() {
        // This fast path avoids locking once the DAO exists. The second null check inside the
        // synchronized block stops two racing threads from each creating a DAO.
        if (bookingReferenceDao != null) {
            return bookingReferenceDao;
        } else {
            synchronized (this) {
                if (bookingReferenceDao == null) {
                    bookingReferenceDao = new BookingReferenceDaoImpl(this);
                }
                return bookingReferenceDao;
            }
        }
    }

    @Override
    public VersionedCountDao getCountDao() {
        // Same double-checked locking as getParkingDao, here guarding versionedCountDao.
        if (versionedCountDao != null) {
            return versionedCountDao;
        } else {
            synchronized (this) {
                if (versionedCountDao == null) {
                    versionedCountDao = new VersionedCountDaoImpl(this);
                }
                return versionedCountDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room's assertion throws if this is called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs run in one transaction, so if either throws, neither deletion is
            // committed.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `booking_references`");
            _db.execSQL("DELETE FROM `versioned_count`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run in finally, so they follow even a failed delete. A full WAL
            // checkpoint is forced first, and VACUUM runs only when no transaction is open,
            // because SQLite rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty. The table names listed here
        // should match the tables created in createAllTables so that change notifications cover
        // every table.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(CLTDatabase_Impl.this, _shadowTablesMap, _viewTables, "booking_references", "versioned_count");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(2) sets the schema version the helper expects. The two strings after the
        // delegate are identity hashes that RoomOpenHelper checks against room_master_table.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `booking_references` (`reference_number` TEXT NOT NULL, `email` TEXT NOT NULL, PRIMARY KEY(`reference_number`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `versioned_count` (`id` TEXT NOT NULL, `version` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to RoomOpenHelper below, so later
                // opens can compare the two.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfeea261cae4ea0cc3513371935d8507')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // After both tables are dropped, each registered callback is told about the
                // destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `booking_references`");
                _db.execSQL("DROP TABLE IF EXISTS `versioned_count`");
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is initialized before user
                // callbacks run, so those callbacks see a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migrating. The tables created here include no
                // FTS tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // In TableInfo.Column, true means NOT NULL and the fourth argument is the
                // primary-key position: 1 for reference_number and 0 for email, matching PRIMARY
                // KEY(reference_number) in createAllTables.
                HashMap<String, TableInfo.Column> _columnsBookingReferences = new HashMap<>(2);
                _columnsBookingReferences.put("reference_number", new TableInfo.Column("reference_number", "TEXT", true, 1, null, 1));
                _columnsBookingReferences.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBookingReferences = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesBookingReferences = new HashSet<>(0);
                TableInfo _infoBookingReferences = new TableInfo("booking_references", _columnsBookingReferences, _foreignKeysBookingReferences, _indicesBookingReferences);
                TableInfo _existingBookingReferences = TableInfo.read(_db, "booking_references");
                // A mismatch returns an invalid result with both the expected and the found
                // description. Checking stops at the first bad table, so versioned_count is
                // examined only if booking_references matches.
                if (!_infoBookingReferences.equals(_existingBookingReferences)) {
                    return new RoomOpenHelper.ValidationResult(false, "booking_references(com.selnolin.cltdata.parking.booking.local.model.BookingReferenceEntity).\n Expected:\n" + _infoBookingReferences + "\n" + " Found:\n" + _existingBookingReferences);
                }
                HashMap<String, TableInfo.Column> _columnsVersionedCount = new HashMap<>(3);
                _columnsVersionedCount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsVersionedCount.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, 1));
                _columnsVersionedCount.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysVersionedCount = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesVersionedCount = new HashSet<>(0);
                TableInfo _infoVersionedCount = new TableInfo("versioned_count", _columnsVersionedCount, _foreignKeysVersionedCount, _indicesVersionedCount);
                TableInfo _existingVersionedCount = TableInfo.read(_db, "versioned_count");
                if (!_infoVersionedCount.equals(_existingVersionedCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "versioned_count(com.selnolin.cltdata.count.model.VersionedCountEntity).\n Expected:\n" + _infoVersionedCount + "\n" + " Found:\n" + _existingVersionedCount);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cfeea261cae4ea0cc3513371935d8507", "acd748819f8e374b396098cd89940fc4");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so this list is empty and no specs are required.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its generated implementation requires.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ReferenceDao.class, BookingReferenceDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(VersionedCountDao.class, VersionedCountDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
