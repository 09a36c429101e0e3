/*
 * Room database implementation for a local store of flights and their code shares, check-in desks
 * and via airports, plus content version markers, recent searches and images. createOpenHelper
 * builds the SQLite open helper whose delegate creates, drops, opens and validates the schema, and
 * Room invokes that delegate as the file is created, opened or migrated. clearAllTables empties
 * every table, and createInvalidationTracker lists the same eight tables so observers hear about
 * changes to them. The DAO accessors each build their implementation once, on first call, and hand
 * that same instance out afterwards. All of them pass this database to the DAO, so every DAO
 * shares its open helper and transactions.
 */
package com.jalsanix.dap.core.data.database;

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

import airport.AirportDaoImpl;
import common.CommonDao;
import common.CommonDaoImpl;
import app.flight.CheckInDao;
import app.flight.CheckInDaoImpl;
import app.flight.CodeShareDao;
import app.flight.CodeShareDaoImpl;
import app.flight.ContentVersionDao;
import app.flight.FlightDaoImpl;
import app.flight.FlightSearchDao;
import app.flight.FlightSearchDaoImpl;
import app.flight.ViaAirportDao;
import app.flight.ViaAirportDaoImpl;

/**
 * Concrete database that Room instantiates for DAPCoreDatabase. Callers get DAOs through the
 * accessor methods instead of constructing them, so each DAO stays bound to this database
 * instance.
 */
public final class DAPCoreDatabase_Impl extends DAPCoreDatabase {
  /**
   * The DAO caches start null and are filled lazily by their accessors. They are volatile so the
   * unsynchronized first read in double-checked locking sees a fully constructed instance
   * published by another thread.
   */
  private volatile ContentVersionDao contentVersionDao;

  private volatile FlightSearchDao flightSearchDao;

  private volatile CodeShareDao codeShareDao;

  private volatile CheckInDao checkInDao;

  private volatile ViaAirportDao viaAirportDao;

  /**
   * Cache for the instance returned by airportDao(), typed by the recentsearch2 interface rather
   * than the app.flight one of the same simple name.
   */
  private volatile recentsearch2.ViaAirportDao airportDao;

  /**
   * Returns the one CodeShareDao for this database, creating it on first use.
   */
  @Override
  public CodeShareDao codeShareDao() {
    // Fast path with no lock once the field is set, which is every call after the first.
    if (this.codeShareDao != null) {
      return this.codeShareDao;
    } else {
      // Locks on the database itself, so the other accessors share this monitor and briefly
      // serialize only while a DAO is still uncreated.
      synchronized(this) {
        // Checked again under the lock because two threads can both pass the outer null test, and
        // without this check the second one would replace the first thread's DAO.
        if(this.codeShareDao == null) {
          this.codeShareDao = new CodeShareDaoImpl(this);
        }
        return this.codeShareDao;
      }
    }
  }

  /**
   * Same lazy, double-checked creation as codeShareDao, for the check-in DAO.
   */
  @Override
  public CheckInDao checkInDao() {
    if (this.checkInDao != null) {
      return this.checkInDao;
    } else {
      synchronized(this) {
        if(this.checkInDao == null) {
          this.checkInDao = new CheckInDaoImpl(this);
        }
        return this.checkInDao;
      }
    }
  }

  /**
   * Deletes every row from all eight tables in one transaction, then checkpoints and compacts the
   * file. Must run off the main thread.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, unless main-thread queries were
    // allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign key checks are put off until commit. Otherwise removing a flight row before its
      // codeShare, checkIn and viaAirport children could fail partway, because those tables are
      // cleared only later in this sequence. By commit every child table is empty, so the deferred
      // checks pass.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `remote_content_version`");
      _db.execSQL("DELETE FROM `local_content_version`");
      _db.execSQL("DELETE FROM `recent_search`");
      _db.execSQL("DELETE FROM `image`");
      // With foreign keys on, the ON DELETE CASCADE rules also remove child rows here, and the
      // later deletes then clear whatever is left.
      _db.execSQL("DELETE FROM `flight`");
      _db.execSQL("DELETE FROM `codeShare`");
      _db.execSQL("DELETE FROM `checkIn`");
      _db.execSQL("DELETE FROM `viaAirport`");
      // Marks the work for commit. If any delete above throws, this line is skipped, and
      // endTransaction rolls everything back so no table is left half-cleared.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed and the connection is released even
      // after an exception.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still open,
      // the file is left uncompacted rather than raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room's change tracker watches these eight table names. Both maps are empty because no FTS
   * shadow tables or views exist in this schema, so each table is tracked only under its own name.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "remote_content_version",
        "local_content_version","recent_search","image","flight","codeShare","checkIn","viaAirport");
  }

  /**
   * Wraps the schema callbacks below in a RoomOpenHelper and hands it, with the database name from
   * config, to the configured SQLite helper factory.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 17 is the schema version
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(17) {
      // Runs only for a brand-new file. The IF NOT EXISTS clauses keep it harmless if a table is
      // already present.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_content_version` (`contentType` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`contentType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_content_version` (`contentType` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`contentType`))");
        // The image fields of a recent search sit inline in this table under an image_ prefix.
        // They are plain nullable columns with no link to the image table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `searchTerm` TEXT NOT NULL, `display` TEXT, `searchType` INTEGER NOT NULL, `image_id` INTEGER, `image_url` TEXT, `image_title` TEXT, `image_description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT NOT NULL, `title` TEXT, `description` TEXT)");
        // The flight id is text and is the only key, so inserting a second row with the same id
        // conflicts rather than creating a duplicate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `flight` (`id` TEXT NOT NULL, `scheduledDate` TEXT NOT NULL, `arrival` INTEGER NOT NULL, `operatingAirlineFlightNumber` TEXT NOT NULL, `operatingAirlineTrackNumber` TEXT NOT NULL, `operatingAirlineSuffix` TEXT, `iataOperatingAirline` TEXT NOT NULL, `icaoOperatingAirline` TEXT NOT NULL, `baseAirport` TEXT NOT NULL, `departureAirport` TEXT NOT NULL, `arrivalAirport` TEXT NOT NULL, `divertedAirport` TEXT, `terminal` TEXT, `gate` TEXT, `previousGate` TEXT, `parkingStand` TEXT, `baggageHall` TEXT, `baggageBelt` TEXT NOT NULL, `previousBaggageBelt` TEXT NOT NULL, `transferPoints` TEXT NOT NULL, `status` TEXT NOT NULL, `originalStatus` TEXT, `isDelayed` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `aircraftRegistration` TEXT, `isVisible` INTEGER NOT NULL, `scheduledTimestamp` INTEGER NOT NULL, `estimatedTimestamp` INTEGER NOT NULL, `actualTimestamp` INTEGER, `bestKnownTimestamp` INTEGER, `boardingTimestamp` INTEGER, `gateClosingTimestamp` INTEGER, `gateOpenTimestamp` INTEGER, `onBeltTimestamp` INTEGER, `lastUpdatedTimestamp` INTEGER NOT NULL, `iataOperatingAirlineFlightNumber` TEXT NOT NULL, `icaoOperatingAirlineFlightNumber` TEXT NOT NULL, `databaseCreatedTimestamp` INTEGER NOT NULL, `databaseLastUpdatedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each codeShare row points at a flight through flightId. ON DELETE CASCADE removes a
        // flight's code shares together with it, but only on connections where onOpen has switched
        // foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `codeShare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `codeShareFlightNumber` TEXT NOT NULL, `codeShareAirlineTrackNumber` TEXT NOT NULL, `iataCodeShareAirline` TEXT NOT NULL, `icaoCodeShareAirline` TEXT NOT NULL, `iataCodeShareFlightNumber` TEXT NOT NULL, `icaoCodeShareFlightNumber` TEXT NOT NULL, FOREIGN KEY(`flightId`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes flightId so looking up a flight's code shares, and running the cascade delete,
        // avoid a full table scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_codeShare_flightId` ON `codeShare` (`flightId`)");
        // The checkIn table uses the same pattern: it cascades from flight and is indexed on
        // flightId on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checkIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `checkInBeginTimestamp` INTEGER, `checkInEndTimestamp` INTEGER, `checkInLocation` TEXT NOT NULL, `additionalInfo` TEXT, FOREIGN KEY(`flightId`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_checkIn_flightId` ON `checkIn` (`flightId`)");
        // Via airports also cascade from flight. sequencePosition is a required integer that holds
        // each stop's position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `viaAirport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `airportIata` TEXT NOT NULL, `sequencePosition` INTEGER NOT NULL, `scheduledTimestamp` INTEGER, `estimatedTimestamp` INTEGER, `actualTimestamp` INTEGER, `bestKnownTimestamp` INTEGER, FOREIGN KEY(`flightId`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_viaAirport_flightId` ON `viaAirport` (`flightId`)");
        // Room's bookkeeping table keeps one row, with id 42, that records the schema identity
        // hash. INSERT OR REPLACE keeps it at one row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '910d8a6969fbb038638269584b66bf41')");
      }

      // Used when Room rebuilds the schema destructively instead of migrating. All eight tables
      // are dropped, and registered callbacks are told the data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `remote_content_version`");
        _db.execSQL("DROP TABLE IF EXISTS `local_content_version`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_search`");
        _db.execSQL("DROP TABLE IF EXISTS `image`");
        _db.execSQL("DROP TABLE IF EXISTS `flight`");
        _db.execSQL("DROP TABLE IF EXISTS `codeShare`");
        _db.execSQL("DROP TABLE IF EXISTS `checkIn`");
        _db.execSQL("DROP TABLE IF EXISTS `viaAirport`");
        // mCallbacks is null when no callbacks were added to the database builder, so each
        // callback loop guards against that.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Fires after the tables are created for a new file and forwards the event to every
      // registered callback in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open. It records the live connection in mDatabase before anything else so
      // that later work on this database has a handle.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection. Without this, the
        // CASCADE rules on codeShare, checkIn and viaAirport would do nothing.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Creates the tracker's temporary state on this connection. It must follow the assignment
        // above and come before the callbacks, so observers are wired up before any user code
        // touches the data.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, Room's FTS sync triggers are removed so that migration statements
      // do not fire them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migrating, because this schema defines no FTS tables whose
      // triggers would need recreating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table, reads the real one from the file with
      // TableInfo.read, and compares them in a fixed order. It returns a failure naming the entity
      // and both shapes at the first table that differs, so any later tables are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRemoteContentVersion = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and created-from marker. Here contentType has position 1 as the sole key column,
        // and version on the next line has position 0 because it is not part of the key.
        _columnsRemoteContentVersion.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 1, null, 1));
        _columnsRemoteContentVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteContentVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteContentVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteContentVersion = new TableInfo("remote_content_version", _columnsRemoteContentVersion, _foreignKeysRemoteContentVersion, _indicesRemoteContentVersion);
        // The real shape is read from the file itself, so a column dropped or retyped by a faulty
        // migration shows up as a mismatch here.
        final TableInfo _existingRemoteContentVersion = TableInfo.read(_db, "remote_content_version");
        if (!_infoRemoteContentVersion.equals(_existingRemoteContentVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "remote_content_version(com.jalsanix.dap.core.data.data.content.model.RemoteContentVersion).\n"
                  + " Expected:\n" + _infoRemoteContentVersion + "\n"
                  + " Found:\n" + _existingRemoteContentVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalContentVersion = new HashMap<String, TableInfo.Column>(2);
        _columnsLocalContentVersion.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 1, null, 1));
        _columnsLocalContentVersion.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalContentVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocalContentVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalContentVersion = new TableInfo("local_content_version", _columnsLocalContentVersion, _foreignKeysLocalContentVersion, _indicesLocalContentVersion);
        final TableInfo _existingLocalContentVersion = TableInfo.read(_db, "local_content_version");
        if (!_infoLocalContentVersion.equals(_existingLocalContentVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "local_content_version(com.jalsanix.dap.core.data.data.content.model.LocalContentVersion).\n"
                  + " Expected:\n" + _infoLocalContentVersion + "\n"
                  + " Found:\n" + _existingLocalContentVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(8);
        // The not-null flag is false even though id is the key, because the CREATE statement
        // declares INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. This must mirror that
        // statement exactly, or validation fails.
        _columnsRecentSearch.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsRecentSearch.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", true, 0, null, 1));
        _columnsRecentSearch.put("display", new TableInfo.Column("display", "TEXT", false, 0, null, 1));
        _columnsRecentSearch.put("searchType", new TableInfo.Column("searchType", "INTEGER", true, 0, null, 1));
        _columnsRecentSearch.put("image_id", new TableInfo.Column("image_id", "INTEGER", false, 0, null, 1));
        _columnsRecentSearch.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsRecentSearch.put("image_title", new TableInfo.Column("image_title", "TEXT", false, 0, null, 1));
        _columnsRecentSearch.put("image_description", new TableInfo.Column("image_description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSearch = new TableInfo("recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
        final TableInfo _existingRecentSearch = TableInfo.read(_db, "recent_search");
        if (!_infoRecentSearch.equals(_existingRecentSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_search(com.jalsanix.dap.core.data.data.search.model.RecentSearch).\n"
                  + " Expected:\n" + _infoRecentSearch + "\n"
                  + " Found:\n" + _existingRecentSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(4);
        _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsImage.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsImage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsImage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImage = new TableInfo("image", _columnsImage, _foreignKeysImage, _indicesImage);
        final TableInfo _existingImage = TableInfo.read(_db, "image");
        if (!_infoImage.equals(_existingImage)) {
          return new RoomOpenHelper.ValidationResult(false, "image(com.jalsanix.dap.core.data.data.generic.model.ImageEntity).\n"
                  + " Expected:\n" + _infoImage + "\n"
                  + " Found:\n" + _existingImage);
        }
        // The initial capacity of 39 equals the number of columns put below, which matches the
        // flight CREATE statement column for column.
        final HashMap<String, TableInfo.Column> _columnsFlight = new HashMap<String, TableInfo.Column>(39);
        _columnsFlight.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFlight.put("scheduledDate", new TableInfo.Column("scheduledDate", "TEXT", true, 0, null, 1));
        _columnsFlight.put("arrival", new TableInfo.Column("arrival", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("operatingAirlineFlightNumber", new TableInfo.Column("operatingAirlineFlightNumber", "TEXT", true, 0, null, 1));
        _columnsFlight.put("operatingAirlineTrackNumber", new TableInfo.Column("operatingAirlineTrackNumber", "TEXT", true, 0, null, 1));
        _columnsFlight.put("operatingAirlineSuffix", new TableInfo.Column("operatingAirlineSuffix", "TEXT", false, 0, null, 1));
        _columnsFlight.put("iataOperatingAirline", new TableInfo.Column("iataOperatingAirline", "TEXT", true, 0, null, 1));
        _columnsFlight.put("icaoOperatingAirline", new TableInfo.Column("icaoOperatingAirline", "TEXT", true, 0, null, 1));
        _columnsFlight.put("baseAirport", new TableInfo.Column("baseAirport", "TEXT", true, 0, null, 1));
        _columnsFlight.put("departureAirport", new TableInfo.Column("departureAirport", "TEXT", true, 0, null, 1));
        _columnsFlight.put("arrivalAirport", new TableInfo.Column("arrivalAirport", "TEXT", true, 0, null, 1));
        _columnsFlight.put("divertedAirport", new TableInfo.Column("divertedAirport", "TEXT", false, 0, null, 1));
        _columnsFlight.put("terminal", new TableInfo.Column("terminal", "TEXT", false, 0, null, 1));
        _columnsFlight.put("gate", new TableInfo.Column("gate", "TEXT", false, 0, null, 1));
        _columnsFlight.put("previousGate", new TableInfo.Column("previousGate", "TEXT", false, 0, null, 1));
        _columnsFlight.put("parkingStand", new TableInfo.Column("parkingStand", "TEXT", false, 0, null, 1));
        _columnsFlight.put("baggageHall", new TableInfo.Column("baggageHall", "TEXT", false, 0, null, 1));
        _columnsFlight.put("baggageBelt", new TableInfo.Column("baggageBelt", "TEXT", true, 0, null, 1));
        _columnsFlight.put("previousBaggageBelt", new TableInfo.Column("previousBaggageBelt", "TEXT", true, 0, null, 1));
        _columnsFlight.put("transferPoints", new TableInfo.Column("transferPoints", "TEXT", true, 0, null, 1));
        _columnsFlight.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsFlight.put("originalStatus", new TableInfo.Column("originalStatus", "TEXT", false, 0, null, 1));
        _columnsFlight.put("isDelayed", new TableInfo.Column("isDelayed", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("aircraftRegistration", new TableInfo.Column("aircraftRegistration", "TEXT", false, 0, null, 1));
        _columnsFlight.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("scheduledTimestamp", new TableInfo.Column("scheduledTimestamp", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("estimatedTimestamp", new TableInfo.Column("estimatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("actualTimestamp", new TableInfo.Column("actualTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFlight.put("bestKnownTimestamp", new TableInfo.Column("bestKnownTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFlight.put("boardingTimestamp", new TableInfo.Column("boardingTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFlight.put("gateClosingTimestamp", new TableInfo.Column("gateClosingTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFlight.put("gateOpenTimestamp", new TableInfo.Column("gateOpenTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFlight.put("onBeltTimestamp", new TableInfo.Column("onBeltTimestamp", "INTEGER", false, 0, null, 1));
        _columnsFlight.put("lastUpdatedTimestamp", new TableInfo.Column("lastUpdatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("iataOperatingAirlineFlightNumber", new TableInfo.Column("iataOperatingAirlineFlightNumber", "TEXT", true, 0, null, 1));
        _columnsFlight.put("icaoOperatingAirlineFlightNumber", new TableInfo.Column("icaoOperatingAirlineFlightNumber", "TEXT", true, 0, null, 1));
        _columnsFlight.put("databaseCreatedTimestamp", new TableInfo.Column("databaseCreatedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsFlight.put("databaseLastUpdatedTimestamp", new TableInfo.Column("databaseLastUpdatedTimestamp", "INTEGER", true, 0, null, 1));
        // The flight table declares no foreign keys and no indexes, so both expected sets stay
        // empty. An index added to the table without being added here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlight = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlight = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlight = new TableInfo("flight", _columnsFlight, _foreignKeysFlight, _indicesFlight);
        final TableInfo _existingFlight = TableInfo.read(_db, "flight");
        if (!_infoFlight.equals(_existingFlight)) {
          return new RoomOpenHelper.ValidationResult(false, "flight(com.jalsanix.dap.core.data.data.flight.model.local.FlightRoomEntity).\n"
                  + " Expected:\n" + _infoFlight + "\n"
                  + " Found:\n" + _existingFlight);
        }
        final HashMap<String, TableInfo.Column> _columnsCodeShare = new HashMap<String, TableInfo.Column>(8);
        _columnsCodeShare.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCodeShare.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, 1));
        _columnsCodeShare.put("codeShareFlightNumber", new TableInfo.Column("codeShareFlightNumber", "TEXT", true, 0, null, 1));
        _columnsCodeShare.put("codeShareAirlineTrackNumber", new TableInfo.Column("codeShareAirlineTrackNumber", "TEXT", true, 0, null, 1));
        _columnsCodeShare.put("iataCodeShareAirline", new TableInfo.Column("iataCodeShareAirline", "TEXT", true, 0, null, 1));
        _columnsCodeShare.put("icaoCodeShareAirline", new TableInfo.Column("icaoCodeShareAirline", "TEXT", true, 0, null, 1));
        _columnsCodeShare.put("iataCodeShareFlightNumber", new TableInfo.Column("iataCodeShareFlightNumber", "TEXT", true, 0, null, 1));
        _columnsCodeShare.put("icaoCodeShareFlightNumber", new TableInfo.Column("icaoCodeShareFlightNumber", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCodeShare = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are referenced table, on-delete action, on-update action, local
        // columns and referenced columns. They restate the codeShare CREATE clause in that order.
        _foreignKeysCodeShare.add(new TableInfo.ForeignKey("flight", "CASCADE", "NO ACTION", Arrays.asList("flightId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCodeShare = new HashSet<TableInfo.Index>(1);
        // A non-unique index on flightId in ascending order, matching the CREATE INDEX statement
        // under the same name.
        _indicesCodeShare.add(new TableInfo.Index("index_codeShare_flightId", false, Arrays.asList("flightId"), Arrays.asList("ASC")));
        final TableInfo _infoCodeShare = new TableInfo("codeShare", _columnsCodeShare, _foreignKeysCodeShare, _indicesCodeShare);
        final TableInfo _existingCodeShare = TableInfo.read(_db, "codeShare");
        if (!_infoCodeShare.equals(_existingCodeShare)) {
          return new RoomOpenHelper.ValidationResult(false, "codeShare(com.jalsanix.dap.core.data.data.flight.model.local.CodeShareRoomEntity).\n"
                  + " Expected:\n" + _infoCodeShare + "\n"
                  + " Found:\n" + _existingCodeShare);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckIn = new HashMap<String, TableInfo.Column>(6);
        _columnsCheckIn.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsCheckIn.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, 1));
        _columnsCheckIn.put("checkInBeginTimestamp", new TableInfo.Column("checkInBeginTimestamp", "INTEGER", false, 0, null, 1));
        _columnsCheckIn.put("checkInEndTimestamp", new TableInfo.Column("checkInEndTimestamp", "INTEGER", false, 0, null, 1));
        _columnsCheckIn.put("checkInLocation", new TableInfo.Column("checkInLocation", "TEXT", true, 0, null, 1));
        _columnsCheckIn.put("additionalInfo", new TableInfo.Column("additionalInfo", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckIn = new HashSet<TableInfo.ForeignKey>(1);
        // Same cascade rule as codeShare. An edit to the checkIn CREATE statement has to be
        // repeated here or the comparison fails.
        _foreignKeysCheckIn.add(new TableInfo.ForeignKey("flight", "CASCADE", "NO ACTION", Arrays.asList("flightId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCheckIn = new HashSet<TableInfo.Index>(1);
        _indicesCheckIn.add(new TableInfo.Index("index_checkIn_flightId", false, Arrays.asList("flightId"), Arrays.asList("ASC")));
        final TableInfo _infoCheckIn = new TableInfo("checkIn", _columnsCheckIn, _foreignKeysCheckIn, _indicesCheckIn);
        final TableInfo _existingCheckIn = TableInfo.read(_db, "checkIn");
        if (!_infoCheckIn.equals(_existingCheckIn)) {
          return new RoomOpenHelper.ValidationResult(false, "checkIn(com.jalsanix.dap.core.data.data.flight.model.local.FlightCheckInRoomEntity).\n"
                  + " Expected:\n" + _infoCheckIn + "\n"
                  + " Found:\n" + _existingCheckIn);
        }
        final HashMap<String, TableInfo.Column> _columnsViaAirport = new HashMap<String, TableInfo.Column>(8);
        _columnsViaAirport.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsViaAirport.put("flightId", new TableInfo.Column("flightId", "TEXT", true, 0, null, 1));
        _columnsViaAirport.put("airportIata", new TableInfo.Column("airportIata", "TEXT", true, 0, null, 1));
        _columnsViaAirport.put("sequencePosition", new TableInfo.Column("sequencePosition", "INTEGER", true, 0, null, 1));
        _columnsViaAirport.put("scheduledTimestamp", new TableInfo.Column("scheduledTimestamp", "INTEGER", false, 0, null, 1));
        _columnsViaAirport.put("estimatedTimestamp", new TableInfo.Column("estimatedTimestamp", "INTEGER", false, 0, null, 1));
        _columnsViaAirport.put("actualTimestamp", new TableInfo.Column("actualTimestamp", "INTEGER", false, 0, null, 1));
        _columnsViaAirport.put("bestKnownTimestamp", new TableInfo.Column("bestKnownTimestamp", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysViaAirport = new HashSet<TableInfo.ForeignKey>(1);
        // The via airport foreign key follows the same flight cascade pattern.
        _foreignKeysViaAirport.add(new TableInfo.ForeignKey("flight", "CASCADE", "NO ACTION", Arrays.asList("flightId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesViaAirport = new HashSet<TableInfo.Index>(1);
        _indicesViaAirport.add(new TableInfo.Index("index_viaAirport_flightId", false, Arrays.asList("flightId"), Arrays.asList("ASC")));
        final TableInfo _infoViaAirport = new TableInfo("viaAirport", _columnsViaAirport, _foreignKeysViaAirport, _indicesViaAirport);
        final TableInfo _existingViaAirport = TableInfo.read(_db, "viaAirport");
        if (!_infoViaAirport.equals(_existingViaAirport)) {
          return new RoomOpenHelper.ValidationResult(false, "viaAirport(com.jalsanix.dap.core.data.data.flight.model.local.ViaAirportRoomEntity).\n"
                  + " Expected:\n" + _infoViaAirport + "\n"
                  + " Found:\n" + _existingViaAirport);
        }
        // Reached only when all eight tables matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "910d8a6969fbb038638269584b66bf41", "d3461883874e7a7a680e994e9494ca7e");
    // Bundles the context, the database name from config and the RoomOpenHelper callback, so the
    // open helper's create, open and migrate events all pass through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The actual SQLite helper comes from whichever factory the database builder configured.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Lazily creates the object returned as ContentVersionDao, using the same double-checked pattern
   * as the other accessors.
   */
  @Override
  public ContentVersionDao contentVersionDao() {
    if (this.contentVersionDao != null) {
      return this.contentVersionDao;
    } else {
      synchronized(this) {
        if(this.contentVersionDao == null) {
          this.contentVersionDao = new FlightDaoImpl(this);
        }
        return this.contentVersionDao;
      }
    }
  }

  /**
   * Lazily creates the flight search DAO, once per database instance.
   */
  @Override
  public FlightSearchDao flightSearchDao() {
    if (this.flightSearchDao != null) {
      return this.flightSearchDao;
    } else {
      synchronized(this) {
        if(this.flightSearchDao == null) {
          this.flightSearchDao = new FlightSearchDaoImpl(this);
        }
        return this.flightSearchDao;
      }
    }
  }

  /**
   * Fills the airportDao cache with an AirportDaoImpl on first call and reuses it afterwards.
   */
  @Override
  public recentsearch2.ViaAirportDao airportDao() {
    if (airportDao != null) {
      return airportDao;
    } else {
      synchronized(this) {
        if(airportDao == null) {
          airportDao = new AirportDaoImpl(this);
        }
        return airportDao;
      }
    }
  }

  /**
   * No automatic migrations exist, so Room relies only on migrations supplied through the builder,
   * or on destructive recreation.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Returns an empty set, so Room requires no AutoMigrationSpec instances from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing. Room uses
   * the map to check that instances of those converters were supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommonDao.class, CommonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContentVersionDao.class, FlightDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FlightSearchDao.class, FlightSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CodeShareDao.class, CodeShareDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CheckInDao.class, CheckInDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ViaAirportDao.class, ViaAirportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(recentsearch2.ViaAirportDao.class, AirportDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates the app.flight via airport DAO and caches it in viaAirportDao.
   */
  @Override
  public ViaAirportDao viaAirportDao() {
    if (this.viaAirportDao != null) {
      return this.viaAirportDao;
    } else {
      synchronized(this) {
        if(this.viaAirportDao == null) {
          this.viaAirportDao = new ViaAirportDaoImpl(this);
        }
        return this.viaAirportDao;
      }
    }
  }
}
