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

import n2.g_2;
import n2.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // Created lazily by analyticsEventDao(); volatile so the unlocked null check sees a fully built
  // instance published by another thread.
  private volatile AnalyticsEventDao _analyticsEventDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(g_2 _db) {
        // Column definitions must stay in step with onValidateSchema, which compares this exact
        // shape against the live table.
        _db.w("CREATE TABLE IF NOT EXISTS `analyticsEvent` (`serverType` TEXT NOT NULL, `accountID` TEXT NOT NULL, `jsonString` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must match the one passed to RoomOpenHelper below, or the
        // schema is treated as changed on the next open.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '210152bd29d6dfff573d2436616ca856')");
      }

      @Override
      public void dropAllTables(g_2 _db) {
        _db.w("DROP TABLE IF EXISTS `analyticsEvent`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onCreate(g_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(g_2 _db) {
        // The database reference is stored before the invalidation tracker starts, so callbacks
        // run against an initialised instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(g_2 _db) {
        l2.b_2.b(_db);
      }

      @Override
      public void onPostMigrate(g_2 _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(g_2 _db) {
        final HashMap<String, l2.e_2.a_2> _columnsAnalyticsEvent = new HashMap<String, l2.e_2.a_2>(5);
        _columnsAnalyticsEvent.put("serverType", new l2.e_2.a_2("serverType", "TEXT", true, 0, null, 1));
        _columnsAnalyticsEvent.put("accountID", new l2.e_2.a_2("accountID", "TEXT", true, 0, null, 1));
        _columnsAnalyticsEvent.put("jsonString", new l2.e_2.a_2("jsonString", "TEXT", true, 0, null, 1));
        _columnsAnalyticsEvent.put("retryCount", new l2.e_2.a_2("retryCount", "INTEGER", true, 0, null, 1));
        // The primary-key position is 1 only for id; the other columns use 0, meaning they are not
        // part of the key.
        _columnsAnalyticsEvent.put("id", new l2.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        final HashSet<l2.e_2.c_2> _foreignKeysAnalyticsEvent = new HashSet<l2.e_2.c_2>(0);
        final HashSet<l2.e_2.e_3> _indicesAnalyticsEvent = new HashSet<l2.e_2.e_3>(0);
        final l2.e_2 _infoAnalyticsEvent = new l2.e_2("analyticsEvent", _columnsAnalyticsEvent, _foreignKeysAnalyticsEvent, _indicesAnalyticsEvent);
        final l2.e_2 _existingAnalyticsEvent = l2.e_2.a(_db, "analyticsEvent");
        // Any mismatch in column type, nullability or primary-key position fails validation and
        // opening the database is refused.
        if (! _infoAnalyticsEvent.equals(_existingAnalyticsEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "analyticsEvent(com.dorvomex.sdk.llprivate.analyticsevents.AnalyticsEvent).\n"
                  + " Expected:\n" + _infoAnalyticsEvent + "\n"
                  + " Found:\n" + _existingAnalyticsEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "210152bd29d6dfff573d2436616ca856", "af06b81338173992b60dda2ef6aa0fb6");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final h_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<k2.a_2> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    // No automatic migrations are declared, so the schema version must stay at 1 unless a
    // migration is added.
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only analyticsEvent is observed; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "analyticsEvent");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row blocks, so calling this on the main thread is refused.
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().g0();
    try {
      super.beginTransaction();
      _db.w("DELETE FROM `analyticsEvent`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction has ended, so freed pages
      // are reclaimed even when the delete fails. VACUUM is skipped while a transaction is still
      // open on this connection, because SQLite cannot vacuum inside one.
      _db.i0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.C0()) {
        _db.w("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnalyticsEventDao.class, AnalyticsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AnalyticsEventDao analyticsEventDao() {
    if (_analyticsEventDao != null) {
      return _analyticsEventDao;
    } else {
      // Double-checked locking: a second null check under the lock makes sure only one DAO
      // instance is ever created.
      synchronized(this) {
        if(_analyticsEventDao == null) {
          _analyticsEventDao = new AnalyticsEventDao_Impl(this);
        }
        return _analyticsEventDao;
      }
    }
  }
}
