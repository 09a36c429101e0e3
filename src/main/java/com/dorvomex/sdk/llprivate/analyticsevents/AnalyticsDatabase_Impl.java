/*
 * Builds the SQLite schema for the analytics event store and hands out its DAO. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the single
 * analyticsEvent table at schema version 1, and the helper itself comes from the configuration's
 * factory. The invalidation tracker watches that same table, and clearAllTables empties it.
 * analyticsEventDao lazily creates one shared AnalyticsEventDao_Impl bound to this database.
 */
package com.dorvomex.sdk.llprivate.analyticsevents;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // Created on the first call to analyticsEventDao. It is volatile so that the unsynchronized
  // fast-path read sees a fully published instance from another thread.
  private volatile AnalyticsEventDao _analyticsEventDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version (1) and the two hash strings passed after it are what RoomOpenHelper
    // checks against the stored schema when the file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `analyticsEvent` (`serverType` TEXT NOT NULL, `accountID` TEXT NOT NULL, `jsonString` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first one passed to RoomOpenHelper below. If either
        // changes without the other, opening fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '210152bd29d6dfff573d2436616ca856')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `analyticsEvent`");
        // Runs on a destructive migration, after the table is dropped, and tells each registered
        // callback in order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and the invalidation tracker are set up before the callbacks run, so a
        // callback's onOpen can already query and observe tables.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table. Each Column gives the name, type, NOT NULL flag, primary
        // key position (only id, at position 1) and no default.
        final HashMap<String, TableInfo.Column> _columnsAnalyticsEvent = new HashMap<String, TableInfo.Column>(5);
        _columnsAnalyticsEvent.put("serverType", new TableInfo.Column("serverType", "TEXT", true, 0, null, 1));
        _columnsAnalyticsEvent.put("accountID", new TableInfo.Column("accountID", "TEXT", true, 0, null, 1));
        _columnsAnalyticsEvent.put("jsonString", new TableInfo.Column("jsonString", "TEXT", true, 0, null, 1));
        _columnsAnalyticsEvent.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
        _columnsAnalyticsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnalyticsEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnalyticsEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnalyticsEvent = new TableInfo("analyticsEvent", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent);
        final TableInfo _existingAnalyticsEvent = TableInfo.read(_db, "analyticsEvent");
        // Any difference from what TableInfo.read finds, such as a missing column or a changed
        // type, gives an invalid result whose message shows both the expected and the found
        // schema.
        if (! _infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "analyticsEvent(com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEvent).\n"
                  + " Expected:\n" + _infoAnalyticsEvent + "\n"
                  + " Found:\n" + _existingAnalyticsEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "210152bd29d6dfff573d2436616ca856", "af06b81338173992b60dda2ef6aa0fb6");
    // The delegate becomes the SQLite callback, so create, open and migrate events on the named
    // file pass through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared here, and none need spec classes.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only analyticsEvent is observed. There are no shadow tables or views to map to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "analyticsEvent");
  }

  @Override
  public void clearAllTables() {
    // Throws if called from the main thread, because the delete, checkpoint and VACUUM below
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `analyticsEvent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file. VACUUM is skipped while an
      // outer transaction is still open, because SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, so its list is empty.
    _typeConvertersMap.put(AnalyticsEventDao.class, AnalyticsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AnalyticsEventDao analyticsEventDao() {
    if (_analyticsEventDao != null) {
      return _analyticsEventDao;
    } else {
      // Double-checked locking: the lock is taken only while the field is null, and the second
      // check stops two threads from each creating a DAO.
      synchronized(this) {
        if(_analyticsEventDao == null) {
          _analyticsEventDao = new AnalyticsEventDao_Impl(this);
        }
        return _analyticsEventDao;
      }
    }
  }
}
