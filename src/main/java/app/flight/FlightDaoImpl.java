/*
 * Stores flights and their child rows in a local SQLite database through Room, and exposes them as
 * RxJava values and streams. Writes go through insertFlights, which upserts whole rows, and
 * through three bulk statements that delete or restamp rows by base airport and scheduled-time
 * range. Most reads return full FlightDataModel objects, built in three steps: scan the flight
 * cursor once to collect ids, load code shares, via airports and check-ins for those ids in
 * batched IN queries, then rewind the cursor and assemble each model. The other reads return
 * aggregate timestamps. Every operation shares one RoomDatabase, and the Flowable reads re-run
 * whenever a table they name changes.
 */
package app.flight;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.collection.ArrayMap;

import com.jalsanix.dap.core.data.data.flight.model.local.FlightDayLastUpdated;

import converter.StringListConverter;

import flight.data.CodeShareRoomEntity;
import flight.data.FlightCheckInRoomEntity;
import flight.data.FlightDataModel;
import flight.data.FlightRoomEntity;
import flight.data.ViaAirportRoomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Maybe;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ContentVersionDao over the flight table and its three child tables, codeShare,
 * viaAirport and checkIn. Transactions opened here go through the shared RoomDatabase, so they
 * nest inside any transaction the calling thread already holds instead of starting a separate one.
 * The unchecked and deprecation warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightDaoImpl implements ContentVersionDao {
  // Database handle used for every query, transaction and statement compile in this class. The
  // insertion adapter and the shared statements are tied to it at construction, so one instance of
  // this class only ever works against one database.
  private final RoomDatabase __db;

  // Upsert adapter for FlightRoomEntity. Its SQL names 39 columns, and its bind method must fill
  // exactly those 39 positions in the same order. Adding or moving a column on the entity
  // therefore means changing the column list and every later binding index together.
  private final EntityInsertionAdapter<FlightRoomEntity> __insertionAdapterOfFlightRoomEntity;

  // Compiled DELETE statement that is reused across calls. Each use acquires it and then releases
  // it, so the next call can take the same compiled statement instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFlightsInRange;

  // Compiled UPDATE statement, reused across calls, that overwrites databaseLastUpdatedTimestamp.
  // Like the delete statement, it is acquired and released on every call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDatabaseTimestamp;

  // Converts the three List<String> columns (baggageBelt, previousBaggageBelt, transferPoints) to
  // a single string for storage, and back to a list on read. The same instance serves the insert
  // adapter and every cursor reader, so the stored format is decided in one place.
  private final StringListConverter __converters = new StringListConverter();

  // Sets up the insertion adapter and the two shared statements once per instance. Their
  // createQuery methods supply the SQL text only when a statement is first acquired, so
  // constructing this class does not touch the database.
  public FlightDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlightRoomEntity = new EntityInsertionAdapter<FlightRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes this an upsert. When an incoming row conflicts with a stored one
        // on a key or unique constraint, the stored row is replaced as a whole. Every column,
        // databaseCreatedTimestamp included, then holds the incoming entity's value rather than
        // keeping the old one.
        return "INSERT OR REPLACE INTO `flight` (`id`,`scheduledDate`,`arrival`,`operatingAirlineFlightNumber`,`operatingAirlineTrackNumber`,`operatingAirlineSuffix`,`iataOperatingAirline`,`icaoOperatingAirline`,`baseAirport`,`departureAirport`,`arrivalAirport`,`divertedAirport`,`terminal`,`gate`,`previousGate`,`parkingStand`,`baggageHall`,`baggageBelt`,`previousBaggageBelt`,`transferPoints`,`status`,`originalStatus`,`isDelayed`,`isDeleted`,`aircraftRegistration`,`isVisible`,`scheduledTimestamp`,`estimatedTimestamp`,`actualTimestamp`,`bestKnownTimestamp`,`boardingTimestamp`,`gateClosingTimestamp`,`gateOpenTimestamp`,`onBeltTimestamp`,`lastUpdatedTimestamp`,`iataOperatingAirlineFlightNumber`,`icaoOperatingAirlineFlightNumber`,`databaseCreatedTimestamp`,`databaseLastUpdatedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 39 placeholders from one entity. Nullable strings and boxed Long timestamps bind
      // NULL when absent. Primitive booleans are stored as 1 or 0. The primitive longs (scheduled,
      // estimated, lastUpdated and the two database stamps) are always bound as numbers. Position
      // n here must match the n-th column named in createQuery.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final FlightRoomEntity entity) {
        // Each nullable String column follows this pattern. A null field becomes SQL NULL, never
        // an empty string, and the cursor readers below turn NULL back into null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getScheduledDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScheduledDate());
        }
        // SQLite has no boolean type, so arrival is written as 1 for true and 0 for false. The
        // readers turn any non-zero stored value back into true.
        final int _tmp = entity.isArrival() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getOperatingAirlineFlightNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOperatingAirlineFlightNumber());
        }
        if (entity.getOperatingAirlineTrackNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getOperatingAirlineTrackNumber());
        }
        if (entity.getOperatingAirlineSuffix() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getOperatingAirlineSuffix());
        }
        if (entity.getIataOperatingAirline() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getIataOperatingAirline());
        }
        if (entity.getIcaoOperatingAirline() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIcaoOperatingAirline());
        }
        if (entity.getBaseAirport() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getBaseAirport());
        }
        if (entity.getDepartureAirport() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDepartureAirport());
        }
        if (entity.getArrivalAirport() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getArrivalAirport());
        }
        if (entity.getDivertedAirport() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDivertedAirport());
        }
        if (entity.getTerminal() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTerminal());
        }
        if (entity.getGate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getGate());
        }
        if (entity.getPreviousGate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPreviousGate());
        }
        if (entity.getParkingStand() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getParkingStand());
        }
        if (entity.getBaggageHall() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getBaggageHall());
        }
        // Lists go through the converter before binding, and NULL is bound only if the converter
        // returns null. Whether a null or empty list ends up stored as NULL therefore depends on
        // the converter, and the same applies to the two list columns that follow.
        final String _tmp_1 = __converters.fromStringList(entity.getBaggageBelt());
        if (_tmp_1 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_1);
        }
        final String _tmp_2 = __converters.fromStringList(entity.getPreviousBaggageBelt());
        if (_tmp_2 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_2);
        }
        final String _tmp_3 = __converters.fromStringList(entity.getTransferPoints());
        if (_tmp_3 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_3);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getStatus());
        }
        if (entity.getOriginalStatus() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getOriginalStatus());
        }
        // isDelayed and isDeleted use the same 1/0 encoding as arrival. Because they are primitive
        // booleans, they are never stored as NULL.
        final int _tmp_4 = entity.isDelayed() ? 1 : 0;
        statement.bindLong(23, _tmp_4);
        final int _tmp_5 = entity.isDeleted() ? 1 : 0;
        statement.bindLong(24, _tmp_5);
        if (entity.getAircraftRegistration() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getAircraftRegistration());
        }
        // isVisible is stored as 1 or 0. Every read below except observeFlightsByIds filters on
        // isVisible = 1, so a flight inserted as not visible is still stored but is skipped by
        // those reads. The delete and update statements still act on it.
        final int _tmp_6 = entity.isVisible() ? 1 : 0;
        statement.bindLong(26, _tmp_6);
        // scheduledTimestamp and estimatedTimestamp are primitive longs and cannot be NULL.
        // scheduledTimestamp is the column that the range delete, the range update and the range
        // queries compare using BETWEEN.
        statement.bindLong(27, entity.getScheduledTimestamp());
        statement.bindLong(28, entity.getEstimatedTimestamp());
        // From here through onBeltTimestamp the timestamps are boxed Long values, so an unknown
        // time is stored as NULL. A NULL bestKnownTimestamp never satisfies the BETWEEN test in
        // observeFlightsInRange.
        if (entity.getActualTimestamp() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getActualTimestamp());
        }
        if (entity.getBestKnownTimestamp() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, entity.getBestKnownTimestamp());
        }
        if (entity.getBoardingTimestamp() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getBoardingTimestamp());
        }
        if (entity.getGateClosingTimestamp() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, entity.getGateClosingTimestamp());
        }
        if (entity.getGateOpenTimestamp() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.getGateOpenTimestamp());
        }
        if (entity.getOnBeltTimestamp() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.getOnBeltTimestamp());
        }
        // lastUpdatedTimestamp is a primitive long and is a separate column from
        // databaseLastUpdatedTimestamp at position 39. The aggregate reads and the cleanup delete
        // look only at the latter.
        statement.bindLong(35, entity.getLastUpdatedTimestamp());
        if (entity.getIataOperatingAirlineFlightNumber() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getIataOperatingAirlineFlightNumber());
        }
        if (entity.getIcaoOperatingAirlineFlightNumber() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getIcaoOperatingAirlineFlightNumber());
        }
        // The two database stamps close the binding at positions 38 and 39.
        // databaseLastUpdatedTimestamp is the value deleteOutdatedFlights compares against its
        // cutoff and the value updateDatabaseTimestamp overwrites.
        statement.bindLong(38, entity.getDatabaseCreatedTimestamp());
        statement.bindLong(39, entity.getDatabaseLastUpdatedTimestamp());
      }
    };
    // Deletes every flight of one base airport whose scheduledTimestamp lies in the range, with
    // both ends included. The placeholders are bound in the order: scheduled from, scheduled to,
    // base airport.
    this.__preparedStmtOfDeleteFlightsInRange = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE \n"
                + "        FROM flight\n"
                + "        WHERE scheduledTimestamp BETWEEN ? AND ?\n"
                + "            AND baseAirport = ?\n"
                + "        ";
        return _query;
      }
    };
    // Sets databaseLastUpdatedTimestamp for every flight of one base airport scheduled in an
    // inclusive range. The placeholder order is stamp, base airport, from, to. This differs from
    // the parameter order of updateDatabaseTimestamp, and the binding there follows the SQL order.
    this.__preparedStmtOfUpdateDatabaseTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        UPDATE flight \n"
                + "        SET databaseLastUpdatedTimestamp=?\n"
                + "        WHERE baseAirport = ?\n"
                + "            AND scheduledTimestamp BETWEEN ? AND ?\n"
                + "        ";
        return _query;
      }
    };
  }

  // Reports that no converters have to be supplied from outside, because the only converter used
  // is created directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Upserts all given flights inside one transaction. The adapter binds and executes its cached
  // statement once per entity. If any row throws, endTransaction runs without
  // setTransactionSuccessful, and every row written by this call is rolled back. An empty list
  // simply commits an empty transaction.
  @Override
  public void insertFlights(final List<FlightRoomEntity> flights) {
    // Throws if the calling thread is inside a transaction opened through Room's suspending
    // transaction API, which a blocking call like this one may not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlightRoomEntity.insert(flights);
      // Marking success before the finally block is what makes endTransaction commit. Skipping
      // this call would make it roll back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Streams the flights whose id is in the given set, each with its code shares, via airports and
  // check-ins, and re-runs whenever any of the four tables changes. Unlike the other flight
  // queries, it filters neither by base airport nor by isVisible, so hidden flights of any airport
  // are included. The list holds one model per matching row.
  @Override
  public Flowable<List<FlightDataModel>> observeFlightsByIds(final Set<String> flightIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM flight");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE id in(");
    // The IN list gets one placeholder per id, so the SQL text changes with the size of the set.
    // For example, three ids give "in(?,?,?)" and an argument count of 3. An empty set gives no
    // placeholders and no bound arguments.
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in the set's iteration order, starting at index 1. A null element binds NULL,
    // which is equal to no stored id, so it adds no rows.
    for (String _item : flightIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The true flag makes RxRoom run the callable on Room's transaction executor. The table list
    // makes it re-query when codeShare, viaAirport, checkIn or flight is written, so a change to
    // any child table also produces a new list.
    return RxRoom.createFlowable(__db, true, new String[]{"codeShare","viaAirport","checkIn","flight"}, new Callable<List<FlightDataModel>>() {
      @Override
      @SuppressWarnings({"unchecked", "cast"})
      public List<FlightDataModel> call() throws Exception {
        // The flight query and the three child loads run in one transaction, so they all see the
        // same data. Without it, a write landing between the flight query and readCodeShares could
        // attach children that do not match the flight rows already read.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are looked up by name once, before the loops. The lookup throws if
            // a name is missing, so a table lacking any of these 39 columns fails here rather than
            // producing partly filled entities.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfScheduledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDate");
            final int _cursorIndexOfArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival");
            final int _cursorIndexOfOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineFlightNumber");
            final int _cursorIndexOfOperatingAirlineTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineTrackNumber");
            final int _cursorIndexOfOperatingAirlineSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineSuffix");
            final int _cursorIndexOfIataOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirline");
            final int _cursorIndexOfIcaoOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirline");
            final int _cursorIndexOfBaseAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAirport");
            final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
            final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
            final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
            final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
            final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
            final int _cursorIndexOfPreviousGate = CursorUtil.getColumnIndexOrThrow(_cursor, "previousGate");
            final int _cursorIndexOfParkingStand = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingStand");
            final int _cursorIndexOfBaggageHall = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageHall");
            final int _cursorIndexOfBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageBelt");
            final int _cursorIndexOfPreviousBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "previousBaggageBelt");
            final int _cursorIndexOfTransferPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPoints");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfOriginalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStatus");
            final int _cursorIndexOfIsDelayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelayed");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfAircraftRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftRegistration");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
            final int _cursorIndexOfScheduledTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTimestamp");
            final int _cursorIndexOfEstimatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTimestamp");
            final int _cursorIndexOfActualTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTimestamp");
            final int _cursorIndexOfBestKnownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bestKnownTimestamp");
            final int _cursorIndexOfBoardingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimestamp");
            final int _cursorIndexOfGateClosingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateClosingTimestamp");
            final int _cursorIndexOfGateOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateOpenTimestamp");
            final int _cursorIndexOfOnBeltTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "onBeltTimestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTimestamp");
            final int _cursorIndexOfIataOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirlineFlightNumber");
            final int _cursorIndexOfIcaoOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirlineFlightNumber");
            final int _cursorIndexOfDatabaseCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseCreatedTimestamp");
            final int _cursorIndexOfDatabaseLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseLastUpdatedTimestamp");
            // One map per child table, keyed by flight id. Each value is the list that will be
            // handed to that flight's model, so the reader methods fill the models' lists by
            // adding to these.
            final ArrayMap<String, ArrayList<CodeShareRoomEntity>> _collectionCodeShares = new ArrayMap<String, ArrayList<CodeShareRoomEntity>>();
            final ArrayMap<String, ArrayList<ViaAirportRoomEntity>> _collectionViaAirports = new ArrayMap<String, ArrayList<ViaAirportRoomEntity>>();
            final ArrayMap<String, ArrayList<FlightCheckInRoomEntity>> _collectionCheckIns = new ArrayMap<String, ArrayList<FlightCheckInRoomEntity>>();
            // First pass: registers an empty list for every flight id in the result. A repeated id
            // reuses the list already registered, so rows with the same id would share one set of
            // child lists.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<CodeShareRoomEntity> _tmpCodeSharesCollection = _collectionCodeShares.get(_tmpKey);
              if (_tmpCodeSharesCollection == null) {
                _tmpCodeSharesCollection = new ArrayList<CodeShareRoomEntity>();
                _collectionCodeShares.put(_tmpKey, _tmpCodeSharesCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<ViaAirportRoomEntity> _tmpViaAirportsCollection = _collectionViaAirports.get(_tmpKey_1);
              if (_tmpViaAirportsCollection == null) {
                _tmpViaAirportsCollection = new ArrayList<ViaAirportRoomEntity>();
                _collectionViaAirports.put(_tmpKey_1, _tmpViaAirportsCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              ArrayList<FlightCheckInRoomEntity> _tmpCheckInsCollection = _collectionCheckIns.get(_tmpKey_2);
              if (_tmpCheckInsCollection == null) {
                _tmpCheckInsCollection = new ArrayList<FlightCheckInRoomEntity>();
                _collectionCheckIns.put(_tmpKey_2, _tmpCheckInsCollection);
              }
            }
            // Rewinds to before the first row. The first pass left the cursor after the last row,
            // so without this the second loop's moveToNext would return false at once and the
            // result would be empty.
            _cursor.moveToPosition(-1);
            // Children are loaded before any model is built, so each list is already filled when
            // it is attached. Each reader issues one query per chunk of up to 999 ids.
            readCodeShares(_collectionCodeShares);
            readViaAirports(_collectionViaAirports);
            readCheckIns(_collectionCheckIns);
            // Sized to the row count, so the list never needs to grow while rows are added.
            final List<FlightDataModel> _result = new ArrayList<FlightDataModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FlightRoomEntity _item_1;
              final boolean _tmpCursorIsNull;
              // The entity is null only when every one of the 39 columns in this row is NULL. Any
              // non-null column, such as id, leads to a full FlightRoomEntity. A null entity is
              // still wrapped in a FlightDataModel together with its child lists.
              _tmpCursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfScheduledDate) && _cursor.isNull(_cursorIndexOfArrival) && _cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineSuffix) && _cursor.isNull(_cursorIndexOfIataOperatingAirline) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirline) && _cursor.isNull(_cursorIndexOfBaseAirport) && _cursor.isNull(_cursorIndexOfDepartureAirport) && _cursor.isNull(_cursorIndexOfArrivalAirport) && _cursor.isNull(_cursorIndexOfDivertedAirport) && _cursor.isNull(_cursorIndexOfTerminal) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfPreviousGate) && _cursor.isNull(_cursorIndexOfParkingStand) && _cursor.isNull(_cursorIndexOfBaggageHall) && _cursor.isNull(_cursorIndexOfBaggageBelt) && _cursor.isNull(_cursorIndexOfPreviousBaggageBelt) && _cursor.isNull(_cursorIndexOfTransferPoints) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfOriginalStatus) && _cursor.isNull(_cursorIndexOfIsDelayed) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfAircraftRegistration) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfScheduledTimestamp) && _cursor.isNull(_cursorIndexOfEstimatedTimestamp) && _cursor.isNull(_cursorIndexOfActualTimestamp) && _cursor.isNull(_cursorIndexOfBestKnownTimestamp) && _cursor.isNull(_cursorIndexOfBoardingTimestamp) && _cursor.isNull(_cursorIndexOfGateClosingTimestamp) && _cursor.isNull(_cursorIndexOfGateOpenTimestamp) && _cursor.isNull(_cursorIndexOfOnBeltTimestamp) && _cursor.isNull(_cursorIndexOfLastUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfDatabaseCreatedTimestamp) && _cursor.isNull(_cursorIndexOfDatabaseLastUpdatedTimestamp);
              if (_tmpCursorIsNull) {
                _item_1 = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpScheduledDate;
                if (_cursor.isNull(_cursorIndexOfScheduledDate)) {
                  _tmpScheduledDate = null;
                } else {
                  _tmpScheduledDate = _cursor.getString(_cursorIndexOfScheduledDate);
                }
                // Reads the stored boolean back as getInt(...) != 0, so any non-zero value counts
                // as true.
                final boolean _tmpArrival;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfArrival);
                _tmpArrival = _tmp != 0;
                final String _tmpOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber)) {
                  _tmpOperatingAirlineFlightNumber = null;
                } else {
                  _tmpOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfOperatingAirlineFlightNumber);
                }
                final String _tmpOperatingAirlineTrackNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber)) {
                  _tmpOperatingAirlineTrackNumber = null;
                } else {
                  _tmpOperatingAirlineTrackNumber = _cursor.getString(_cursorIndexOfOperatingAirlineTrackNumber);
                }
                final String _tmpOperatingAirlineSuffix;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
                  _tmpOperatingAirlineSuffix = null;
                } else {
                  _tmpOperatingAirlineSuffix = _cursor.getString(_cursorIndexOfOperatingAirlineSuffix);
                }
                final String _tmpIataOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirline)) {
                  _tmpIataOperatingAirline = null;
                } else {
                  _tmpIataOperatingAirline = _cursor.getString(_cursorIndexOfIataOperatingAirline);
                }
                final String _tmpIcaoOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirline)) {
                  _tmpIcaoOperatingAirline = null;
                } else {
                  _tmpIcaoOperatingAirline = _cursor.getString(_cursorIndexOfIcaoOperatingAirline);
                }
                final String _tmpBaseAirport;
                if (_cursor.isNull(_cursorIndexOfBaseAirport)) {
                  _tmpBaseAirport = null;
                } else {
                  _tmpBaseAirport = _cursor.getString(_cursorIndexOfBaseAirport);
                }
                final String _tmpDepartureAirport;
                if (_cursor.isNull(_cursorIndexOfDepartureAirport)) {
                  _tmpDepartureAirport = null;
                } else {
                  _tmpDepartureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
                }
                final String _tmpArrivalAirport;
                if (_cursor.isNull(_cursorIndexOfArrivalAirport)) {
                  _tmpArrivalAirport = null;
                } else {
                  _tmpArrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
                }
                final String _tmpDivertedAirport;
                if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
                  _tmpDivertedAirport = null;
                } else {
                  _tmpDivertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
                }
                final String _tmpTerminal;
                if (_cursor.isNull(_cursorIndexOfTerminal)) {
                  _tmpTerminal = null;
                } else {
                  _tmpTerminal = _cursor.getString(_cursorIndexOfTerminal);
                }
                final String _tmpGate;
                if (_cursor.isNull(_cursorIndexOfGate)) {
                  _tmpGate = null;
                } else {
                  _tmpGate = _cursor.getString(_cursorIndexOfGate);
                }
                final String _tmpPreviousGate;
                if (_cursor.isNull(_cursorIndexOfPreviousGate)) {
                  _tmpPreviousGate = null;
                } else {
                  _tmpPreviousGate = _cursor.getString(_cursorIndexOfPreviousGate);
                }
                final String _tmpParkingStand;
                if (_cursor.isNull(_cursorIndexOfParkingStand)) {
                  _tmpParkingStand = null;
                } else {
                  _tmpParkingStand = _cursor.getString(_cursorIndexOfParkingStand);
                }
                final String _tmpBaggageHall;
                if (_cursor.isNull(_cursorIndexOfBaggageHall)) {
                  _tmpBaggageHall = null;
                } else {
                  _tmpBaggageHall = _cursor.getString(_cursorIndexOfBaggageHall);
                }
                // Each list column is read as a nullable string and decoded by the same converter
                // that encoded it on insert. A NULL column reaches toStringList as null.
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBaggageBelt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfBaggageBelt);
                }
                final List<String> _tmpBaggageBelt;
                _tmpBaggageBelt = __converters.toStringList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPreviousBaggageBelt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPreviousBaggageBelt);
                }
                final List<String> _tmpPreviousBaggageBelt;
                _tmpPreviousBaggageBelt = __converters.toStringList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTransferPoints)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfTransferPoints);
                }
                final List<String> _tmpTransferPoints;
                _tmpTransferPoints = __converters.toStringList(_tmp_3);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpOriginalStatus;
                if (_cursor.isNull(_cursorIndexOfOriginalStatus)) {
                  _tmpOriginalStatus = null;
                } else {
                  _tmpOriginalStatus = _cursor.getString(_cursorIndexOfOriginalStatus);
                }
                final boolean _tmpIsDelayed;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelayed);
                _tmpIsDelayed = _tmp_4 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_5 != 0;
                final String _tmpAircraftRegistration;
                if (_cursor.isNull(_cursorIndexOfAircraftRegistration)) {
                  _tmpAircraftRegistration = null;
                } else {
                  _tmpAircraftRegistration = _cursor.getString(_cursorIndexOfAircraftRegistration);
                }
                final boolean _tmpIsVisible;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible);
                _tmpIsVisible = _tmp_6 != 0;
                // The primitive timestamps are read with getLong and no null check. This matches
                // how they are always bound as numbers on insert.
                final long _tmpScheduledTimestamp;
                _tmpScheduledTimestamp = _cursor.getLong(_cursorIndexOfScheduledTimestamp);
                final long _tmpEstimatedTimestamp;
                _tmpEstimatedTimestamp = _cursor.getLong(_cursorIndexOfEstimatedTimestamp);
                // The boxed timestamps keep the NULL distinction: a NULL column becomes a null
                // Long rather than 0.
                final Long _tmpActualTimestamp;
                if (_cursor.isNull(_cursorIndexOfActualTimestamp)) {
                  _tmpActualTimestamp = null;
                } else {
                  _tmpActualTimestamp = _cursor.getLong(_cursorIndexOfActualTimestamp);
                }
                final Long _tmpBestKnownTimestamp;
                if (_cursor.isNull(_cursorIndexOfBestKnownTimestamp)) {
                  _tmpBestKnownTimestamp = null;
                } else {
                  _tmpBestKnownTimestamp = _cursor.getLong(_cursorIndexOfBestKnownTimestamp);
                }
                final Long _tmpBoardingTimestamp;
                if (_cursor.isNull(_cursorIndexOfBoardingTimestamp)) {
                  _tmpBoardingTimestamp = null;
                } else {
                  _tmpBoardingTimestamp = _cursor.getLong(_cursorIndexOfBoardingTimestamp);
                }
                final Long _tmpGateClosingTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateClosingTimestamp)) {
                  _tmpGateClosingTimestamp = null;
                } else {
                  _tmpGateClosingTimestamp = _cursor.getLong(_cursorIndexOfGateClosingTimestamp);
                }
                final Long _tmpGateOpenTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateOpenTimestamp)) {
                  _tmpGateOpenTimestamp = null;
                } else {
                  _tmpGateOpenTimestamp = _cursor.getLong(_cursorIndexOfGateOpenTimestamp);
                }
                final Long _tmpOnBeltTimestamp;
                if (_cursor.isNull(_cursorIndexOfOnBeltTimestamp)) {
                  _tmpOnBeltTimestamp = null;
                } else {
                  _tmpOnBeltTimestamp = _cursor.getLong(_cursorIndexOfOnBeltTimestamp);
                }
                final long _tmpLastUpdatedTimestamp;
                _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
                final String _tmpIataOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber)) {
                  _tmpIataOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIataOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIataOperatingAirlineFlightNumber);
                }
                final String _tmpIcaoOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber)) {
                  _tmpIcaoOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIcaoOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIcaoOperatingAirlineFlightNumber);
                }
                final long _tmpDatabaseCreatedTimestamp;
                _tmpDatabaseCreatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseCreatedTimestamp);
                final long _tmpDatabaseLastUpdatedTimestamp;
                _tmpDatabaseLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp);
                // All 39 values are passed by position, so this argument order must mirror the
                // entity constructor exactly. A swap between two fields of the same type would not
                // be caught at compile time.
                _item_1 = new FlightRoomEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp);
              }
              // Looks up the child lists by this row's id. The fallback to a new empty list
              // applies only when the id has no entry, which the first pass prevents for rows of
              // this same cursor.
              final ArrayList<CodeShareRoomEntity> _tmpCodeShareCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpCodeShareCollection = _collectionCodeShares.get(_tmpKey_3);
              final ArrayList<CodeShareRoomEntity> _tmpCodeshareCollection = _tmpCodeShareCollection != null ? _tmpCodeShareCollection : new ArrayList<CodeShareRoomEntity>();
              final ArrayList<ViaAirportRoomEntity> _tmpViaAirportCollection;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
              _tmpViaAirportCollection = _collectionViaAirports.get(_tmpKey_4);
              final ArrayList<ViaAirportRoomEntity> _tmpVIAAirportCollection = _tmpViaAirportCollection != null ? _tmpViaAirportCollection : new ArrayList<ViaAirportRoomEntity>();
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckInCollection;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpCheckInCollection = _collectionCheckIns.get(_tmpKey_5);
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckinCollection = _tmpCheckInCollection != null ? _tmpCheckInCollection : new ArrayList<FlightCheckInRoomEntity>();
              final FlightDataModel _item_2;
              // Each model gets the lists held in the maps, not copies of them, so models built
              // from rows with the same id share their child lists.
              _item_2 = new FlightDataModel(_item_1,_tmpCodeshareCollection,_tmpVIAAirportCollection,_tmpCheckinCollection);
              _result.add(_item_2);
            }
            // Even though this transaction only reads, it is marked successful so that
            // endTransaction commits. When it runs nested inside an outer transaction, an unmarked
            // inner transaction would stop the outer one from committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query object when the callable is garbage-collected. Until then the
      // query keeps its bound arguments, because every re-run after a table change reuses the same
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns, for one base airport, each scheduledDate with the newest databaseLastUpdatedTimestamp
  // among that date's visible flights. As a Single from createSingle, it reads when subscribed and
  // does not re-emit when tables change. Example: visible flights on date A stamped 10 and 40, and
  // one on date B stamped 25, give (A,40) and (B,25).
  @Override
  public Single<List<FlightDayLastUpdated>> observeLastUpdatedDays(
      final String baseAirport) {
    final String _sql = "\n"
            + "        SELECT scheduledDate, MAX(databaseLastUpdatedTimestamp) AS lastUpdatedTimestamp \n"
            + "        FROM flight\n"
            + "        WHERE baseAirport = ?\n"
            + "            AND isVisible = 1\n"
            + "        GROUP BY scheduledDate\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // A null base airport binds NULL, and baseAirport = NULL is never true in SQL. The result is
    // then an empty list, not every airport's dates. The same holds for every other base-airport
    // parameter in this class.
    if (baseAirport == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, baseAirport);
    }
    return RxRoom.createSingle(new Callable<List<FlightDayLastUpdated>>() {
      @Override
      public List<FlightDayLastUpdated> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position: 0 is scheduledDate and 1 is the MAX alias, matching the
          // order in the SELECT.
          final List<FlightDayLastUpdated> _result = new ArrayList<FlightDayLastUpdated>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FlightDayLastUpdated _item;
            final String _tmpScheduledDate;
            if (_cursor.isNull(0)) {
              _tmpScheduledDate = null;
            } else {
              _tmpScheduledDate = _cursor.getString(0);
            }
            final long _tmpLastUpdatedTimestamp;
            // Read as a primitive long. Each group has at least one row, and
            // databaseLastUpdatedTimestamp is always bound as a number on insert, so the maximum
            // comes from a stored value.
            _tmpLastUpdatedTimestamp = _cursor.getLong(1);
            _item = new FlightDayLastUpdated(_tmpScheduledDate,_tmpLastUpdatedTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the newest databaseLastUpdatedTimestamp among the visible flights of one base airport.
  // Only the flight table is watched, because the child tables play no part in this value. An
  // aggregate with no GROUP BY always yields exactly one row, and its value is NULL when no flight
  // matches.
  @Override
  public Flowable<Long> observeLastUpdatedTimestamp(final String baseAirport) {
    final String _sql = "\n"
            + "        SELECT MAX(databaseLastUpdatedTimestamp) \n"
            + "        FROM flight\n"
            + "        WHERE baseAirport = ?\n"
            + "            AND isVisible = 1\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (baseAirport == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, baseAirport);
    }
    // The false flag runs the callable on Room's ordinary query executor. A single aggregate needs
    // no transaction to stay consistent.
    return RxRoom.createFlowable(__db, false, new String[]{"flight"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // For this aggregate moveToFirst normally succeeds. The else branch still returns null
          // if the cursor turns out empty.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            // MAX over zero matching rows is NULL. It becomes a null Long rather than 0, so "no
            // flights" stays distinct from a stored timestamp of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes the flights of one base airport that meet all of these: not restamped since
  // lastUpdatedBefore, scheduled inside an inclusive range, and with an id neither in
  // flightIdsToKeep nor returned by the codeShare sub-query over that same set. The SQL is rebuilt
  // and compiled on every call, because its placeholder count depends on the size of the set.
  @Override
  public void deleteOutdatedFlights(final long scheduledFrom, final long scheduledTo,
      final long lastUpdatedBefore, final Set<String> flightIdsToKeep, final String baseAirport) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        DELETE ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM flight ");
    _stringBuilder.append("\n");
    // The comparison is strictly less than, so a flight stamped exactly at lastUpdatedBefore
    // survives. Example: a cutoff of 1000 deletes a row stamped 999 but keeps one stamped 1000.
    _stringBuilder.append("        WHERE flight.databaseLastUpdatedTimestamp < ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND flight.scheduledTimestamp BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _stringBuilder.append("\n");
    // First copy of the keep list. With n ids the statement has 4 + 2n placeholders in all: three
    // before this list, n here, n in the sub-query and one for the base airport.
    _stringBuilder.append("            AND flight.id NOT IN (");
    final int _inputSize = flightIdsToKeep.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    // Second exclusion: keeps the ids returned by codeShare rows whose flightId is in the keep
    // list. The sub-query's IN list repeats the same n placeholders.
    _stringBuilder.append("            AND flight.id NOT IN (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                SELECT DISTINCT codeShare.flightId ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                FROM codeShare ");
    _stringBuilder.append("\n");
    _stringBuilder.append("                WHERE codeShare.flightId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, flightIdsToKeep.size());
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND baseAirport = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than kept as a shared statement, because the SQL text differs for
    // each set size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Fixed positions 1 to 3 follow the SQL order: the cutoff, then scheduled from, then scheduled
    // to.
    _stmt.bindLong(1, lastUpdatedBefore);
    _stmt.bindLong(2, scheduledFrom);
    _stmt.bindLong(3, scheduledTo);
    // Keep ids fill positions 4 to 3 + n, in the set's iteration order. IN does not depend on
    // order, so the two loops over the set need not agree on it.
    int _argIndex = 4;
    for (String _item : flightIdsToKeep) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // the id list is bound a second time for the codeShare sub-query
    final int _subQueryStart = _inputSize + 4;
    // Restarts at n + 4, the first position after the first id list. With 3 ids, the first loop
    // filled 4 to 6 and this loop fills 7 to 9.
    _argIndex = _subQueryStart;
    for (String _item_1 : flightIdsToKeep) {
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The base airport takes the last position, n + 4 + n. With 3 ids that is 10, which equals the
    // total placeholder count 4 + 2·3.
    _argIndex = _subQueryStart + _inputSize;
    if (baseAirport == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, baseAirport);
    }
    // The delete runs in its own transaction, so it is applied as a unit. If executeUpdateDelete
    // throws, endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every flight of one base airport scheduled within [scheduledFrom, scheduledTo],
  // whatever its visibility or stamps, using the cached statement. If scheduledFrom is greater
  // than scheduledTo, BETWEEN is false for every value and nothing is deleted.
  @Override
  public void deleteFlightsInRange(final long scheduledFrom, final long scheduledTo,
      final String baseAirport) {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFlightsInRange.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, scheduledFrom);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scheduledTo);
    _argIndex = 3;
    if (baseAirport == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, baseAirport);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFlightsInRange.release(_stmt);
    }
  }

  // Stamps every flight of one base airport in the inclusive scheduled range, hidden rows
  // included, with databaseLastUpdatedTimestamp. A later deleteOutdatedFlights spares these rows
  // whenever its cutoff is at or below this stamp. Example: after stamping 500, a cutoff of 500
  // keeps them, while a cutoff of 501 deletes them unless their ids are kept.
  @Override
  public void updateDatabaseTimestamp(final long databaseLastUpdatedTimestamp,
      final long scheduledFrom, final long scheduledTo, final String baseAirport) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDatabaseTimestamp.acquire();
    int _argIndex = 1;
    // Bound by position in the SQL, not in parameter order: 1 is the stamp, 2 the base airport,
    // and 3 and 4 the range.
    _stmt.bindLong(_argIndex, databaseLastUpdatedTimestamp);
    _argIndex = 2;
    if (baseAirport == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, baseAirport);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, scheduledFrom);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, scheduledTo);
    // The update runs in its own transaction and commits only if executeUpdateDelete returns
    // normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDatabaseTimestamp.release(_stmt);
    }
  }

  // Works like observeFlightsByIds but is limited to one base airport and to visible rows.
  // Example: two ids give "baseAirport = ? AND id IN(?,?)" with three arguments.
  @Override
  public Flowable<List<FlightDataModel>> observeFlightsByIdsForBase(final Set<String> flightIds,
      final String baseAirport) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT *");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM flight");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE baseAirport = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND id IN(");
    final int _inputSize = flightIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            AND isVisible = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    // One argument for the base airport plus one per id.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (baseAirport == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseAirport);
    }
    // Ids start at position 2, because position 1 holds the base airport.
    _argIndex = 2;
    for (String _item : flightIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Watches the same four tables as observeFlightsByIds, so a change to any child row also
    // re-emits the filtered list.
    return RxRoom.createFlowable(__db, true, new String[]{"codeShare","viaAirport","checkIn","flight"}, new Callable<List<FlightDataModel>>() {
      @Override
      @SuppressWarnings({"unchecked", "cast"})
      public List<FlightDataModel> call() throws Exception {
        // Same transaction-wrapped two-pass assembly as observeFlightsByIds. Only the bound filter
        // differs, and the rows it admits are all visible and share one base airport.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfScheduledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDate");
            final int _cursorIndexOfArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival");
            final int _cursorIndexOfOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineFlightNumber");
            final int _cursorIndexOfOperatingAirlineTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineTrackNumber");
            final int _cursorIndexOfOperatingAirlineSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineSuffix");
            final int _cursorIndexOfIataOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirline");
            final int _cursorIndexOfIcaoOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirline");
            final int _cursorIndexOfBaseAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAirport");
            final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
            final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
            final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
            final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
            final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
            final int _cursorIndexOfPreviousGate = CursorUtil.getColumnIndexOrThrow(_cursor, "previousGate");
            final int _cursorIndexOfParkingStand = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingStand");
            final int _cursorIndexOfBaggageHall = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageHall");
            final int _cursorIndexOfBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageBelt");
            final int _cursorIndexOfPreviousBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "previousBaggageBelt");
            final int _cursorIndexOfTransferPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPoints");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfOriginalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStatus");
            final int _cursorIndexOfIsDelayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelayed");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfAircraftRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftRegistration");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
            final int _cursorIndexOfScheduledTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTimestamp");
            final int _cursorIndexOfEstimatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTimestamp");
            final int _cursorIndexOfActualTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTimestamp");
            final int _cursorIndexOfBestKnownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bestKnownTimestamp");
            final int _cursorIndexOfBoardingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimestamp");
            final int _cursorIndexOfGateClosingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateClosingTimestamp");
            final int _cursorIndexOfGateOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateOpenTimestamp");
            final int _cursorIndexOfOnBeltTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "onBeltTimestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTimestamp");
            final int _cursorIndexOfIataOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirlineFlightNumber");
            final int _cursorIndexOfIcaoOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirlineFlightNumber");
            final int _cursorIndexOfDatabaseCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseCreatedTimestamp");
            final int _cursorIndexOfDatabaseLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseLastUpdatedTimestamp");
            final ArrayMap<String, ArrayList<CodeShareRoomEntity>> _collectionCodeShares = new ArrayMap<String, ArrayList<CodeShareRoomEntity>>();
            final ArrayMap<String, ArrayList<ViaAirportRoomEntity>> _collectionViaAirports = new ArrayMap<String, ArrayList<ViaAirportRoomEntity>>();
            final ArrayMap<String, ArrayList<FlightCheckInRoomEntity>> _collectionCheckIns = new ArrayMap<String, ArrayList<FlightCheckInRoomEntity>>();
            // Collects the ids of the rows that pass the base-airport and visibility filter, so
            // only their children are queried.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<CodeShareRoomEntity> _tmpCodeSharesCollection = _collectionCodeShares.get(_tmpKey);
              if (_tmpCodeSharesCollection == null) {
                _tmpCodeSharesCollection = new ArrayList<CodeShareRoomEntity>();
                _collectionCodeShares.put(_tmpKey, _tmpCodeSharesCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<ViaAirportRoomEntity> _tmpViaAirportsCollection = _collectionViaAirports.get(_tmpKey_1);
              if (_tmpViaAirportsCollection == null) {
                _tmpViaAirportsCollection = new ArrayList<ViaAirportRoomEntity>();
                _collectionViaAirports.put(_tmpKey_1, _tmpViaAirportsCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              ArrayList<FlightCheckInRoomEntity> _tmpCheckInsCollection = _collectionCheckIns.get(_tmpKey_2);
              if (_tmpCheckInsCollection == null) {
                _tmpCheckInsCollection = new ArrayList<FlightCheckInRoomEntity>();
                _collectionCheckIns.put(_tmpKey_2, _tmpCheckInsCollection);
              }
            }
            // Rewind required before the second pass, as in observeFlightsByIds.
            _cursor.moveToPosition(-1);
            readCodeShares(_collectionCodeShares);
            readViaAirports(_collectionViaAirports);
            readCheckIns(_collectionCheckIns);
            final List<FlightDataModel> _result = new ArrayList<FlightDataModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FlightRoomEntity _item_1;
              final boolean _tmpCursorIsNull;
              // Since the query filters on isVisible = 1 and baseAirport = ?, both of those
              // columns are non-null in every row here, so this test is false and an entity is
              // always built.
              _tmpCursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfScheduledDate) && _cursor.isNull(_cursorIndexOfArrival) && _cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineSuffix) && _cursor.isNull(_cursorIndexOfIataOperatingAirline) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirline) && _cursor.isNull(_cursorIndexOfBaseAirport) && _cursor.isNull(_cursorIndexOfDepartureAirport) && _cursor.isNull(_cursorIndexOfArrivalAirport) && _cursor.isNull(_cursorIndexOfDivertedAirport) && _cursor.isNull(_cursorIndexOfTerminal) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfPreviousGate) && _cursor.isNull(_cursorIndexOfParkingStand) && _cursor.isNull(_cursorIndexOfBaggageHall) && _cursor.isNull(_cursorIndexOfBaggageBelt) && _cursor.isNull(_cursorIndexOfPreviousBaggageBelt) && _cursor.isNull(_cursorIndexOfTransferPoints) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfOriginalStatus) && _cursor.isNull(_cursorIndexOfIsDelayed) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfAircraftRegistration) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfScheduledTimestamp) && _cursor.isNull(_cursorIndexOfEstimatedTimestamp) && _cursor.isNull(_cursorIndexOfActualTimestamp) && _cursor.isNull(_cursorIndexOfBestKnownTimestamp) && _cursor.isNull(_cursorIndexOfBoardingTimestamp) && _cursor.isNull(_cursorIndexOfGateClosingTimestamp) && _cursor.isNull(_cursorIndexOfGateOpenTimestamp) && _cursor.isNull(_cursorIndexOfOnBeltTimestamp) && _cursor.isNull(_cursorIndexOfLastUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfDatabaseCreatedTimestamp) && _cursor.isNull(_cursorIndexOfDatabaseLastUpdatedTimestamp);
              if (_tmpCursorIsNull) {
                _item_1 = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpScheduledDate;
                if (_cursor.isNull(_cursorIndexOfScheduledDate)) {
                  _tmpScheduledDate = null;
                } else {
                  _tmpScheduledDate = _cursor.getString(_cursorIndexOfScheduledDate);
                }
                final boolean _tmpArrival;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfArrival);
                _tmpArrival = _tmp != 0;
                final String _tmpOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber)) {
                  _tmpOperatingAirlineFlightNumber = null;
                } else {
                  _tmpOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfOperatingAirlineFlightNumber);
                }
                final String _tmpOperatingAirlineTrackNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber)) {
                  _tmpOperatingAirlineTrackNumber = null;
                } else {
                  _tmpOperatingAirlineTrackNumber = _cursor.getString(_cursorIndexOfOperatingAirlineTrackNumber);
                }
                final String _tmpOperatingAirlineSuffix;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
                  _tmpOperatingAirlineSuffix = null;
                } else {
                  _tmpOperatingAirlineSuffix = _cursor.getString(_cursorIndexOfOperatingAirlineSuffix);
                }
                final String _tmpIataOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirline)) {
                  _tmpIataOperatingAirline = null;
                } else {
                  _tmpIataOperatingAirline = _cursor.getString(_cursorIndexOfIataOperatingAirline);
                }
                final String _tmpIcaoOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirline)) {
                  _tmpIcaoOperatingAirline = null;
                } else {
                  _tmpIcaoOperatingAirline = _cursor.getString(_cursorIndexOfIcaoOperatingAirline);
                }
                final String _tmpBaseAirport;
                if (_cursor.isNull(_cursorIndexOfBaseAirport)) {
                  _tmpBaseAirport = null;
                } else {
                  _tmpBaseAirport = _cursor.getString(_cursorIndexOfBaseAirport);
                }
                final String _tmpDepartureAirport;
                if (_cursor.isNull(_cursorIndexOfDepartureAirport)) {
                  _tmpDepartureAirport = null;
                } else {
                  _tmpDepartureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
                }
                final String _tmpArrivalAirport;
                if (_cursor.isNull(_cursorIndexOfArrivalAirport)) {
                  _tmpArrivalAirport = null;
                } else {
                  _tmpArrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
                }
                final String _tmpDivertedAirport;
                if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
                  _tmpDivertedAirport = null;
                } else {
                  _tmpDivertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
                }
                final String _tmpTerminal;
                if (_cursor.isNull(_cursorIndexOfTerminal)) {
                  _tmpTerminal = null;
                } else {
                  _tmpTerminal = _cursor.getString(_cursorIndexOfTerminal);
                }
                final String _tmpGate;
                if (_cursor.isNull(_cursorIndexOfGate)) {
                  _tmpGate = null;
                } else {
                  _tmpGate = _cursor.getString(_cursorIndexOfGate);
                }
                final String _tmpPreviousGate;
                if (_cursor.isNull(_cursorIndexOfPreviousGate)) {
                  _tmpPreviousGate = null;
                } else {
                  _tmpPreviousGate = _cursor.getString(_cursorIndexOfPreviousGate);
                }
                final String _tmpParkingStand;
                if (_cursor.isNull(_cursorIndexOfParkingStand)) {
                  _tmpParkingStand = null;
                } else {
                  _tmpParkingStand = _cursor.getString(_cursorIndexOfParkingStand);
                }
                final String _tmpBaggageHall;
                if (_cursor.isNull(_cursorIndexOfBaggageHall)) {
                  _tmpBaggageHall = null;
                } else {
                  _tmpBaggageHall = _cursor.getString(_cursorIndexOfBaggageHall);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBaggageBelt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfBaggageBelt);
                }
                final List<String> _tmpBaggageBelt;
                _tmpBaggageBelt = __converters.toStringList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPreviousBaggageBelt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPreviousBaggageBelt);
                }
                final List<String> _tmpPreviousBaggageBelt;
                _tmpPreviousBaggageBelt = __converters.toStringList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTransferPoints)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfTransferPoints);
                }
                final List<String> _tmpTransferPoints;
                _tmpTransferPoints = __converters.toStringList(_tmp_3);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpOriginalStatus;
                if (_cursor.isNull(_cursorIndexOfOriginalStatus)) {
                  _tmpOriginalStatus = null;
                } else {
                  _tmpOriginalStatus = _cursor.getString(_cursorIndexOfOriginalStatus);
                }
                final boolean _tmpIsDelayed;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelayed);
                _tmpIsDelayed = _tmp_4 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_5 != 0;
                final String _tmpAircraftRegistration;
                if (_cursor.isNull(_cursorIndexOfAircraftRegistration)) {
                  _tmpAircraftRegistration = null;
                } else {
                  _tmpAircraftRegistration = _cursor.getString(_cursorIndexOfAircraftRegistration);
                }
                final boolean _tmpIsVisible;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible);
                _tmpIsVisible = _tmp_6 != 0;
                final long _tmpScheduledTimestamp;
                _tmpScheduledTimestamp = _cursor.getLong(_cursorIndexOfScheduledTimestamp);
                final long _tmpEstimatedTimestamp;
                _tmpEstimatedTimestamp = _cursor.getLong(_cursorIndexOfEstimatedTimestamp);
                final Long _tmpActualTimestamp;
                if (_cursor.isNull(_cursorIndexOfActualTimestamp)) {
                  _tmpActualTimestamp = null;
                } else {
                  _tmpActualTimestamp = _cursor.getLong(_cursorIndexOfActualTimestamp);
                }
                final Long _tmpBestKnownTimestamp;
                if (_cursor.isNull(_cursorIndexOfBestKnownTimestamp)) {
                  _tmpBestKnownTimestamp = null;
                } else {
                  _tmpBestKnownTimestamp = _cursor.getLong(_cursorIndexOfBestKnownTimestamp);
                }
                final Long _tmpBoardingTimestamp;
                if (_cursor.isNull(_cursorIndexOfBoardingTimestamp)) {
                  _tmpBoardingTimestamp = null;
                } else {
                  _tmpBoardingTimestamp = _cursor.getLong(_cursorIndexOfBoardingTimestamp);
                }
                final Long _tmpGateClosingTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateClosingTimestamp)) {
                  _tmpGateClosingTimestamp = null;
                } else {
                  _tmpGateClosingTimestamp = _cursor.getLong(_cursorIndexOfGateClosingTimestamp);
                }
                final Long _tmpGateOpenTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateOpenTimestamp)) {
                  _tmpGateOpenTimestamp = null;
                } else {
                  _tmpGateOpenTimestamp = _cursor.getLong(_cursorIndexOfGateOpenTimestamp);
                }
                final Long _tmpOnBeltTimestamp;
                if (_cursor.isNull(_cursorIndexOfOnBeltTimestamp)) {
                  _tmpOnBeltTimestamp = null;
                } else {
                  _tmpOnBeltTimestamp = _cursor.getLong(_cursorIndexOfOnBeltTimestamp);
                }
                final long _tmpLastUpdatedTimestamp;
                _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
                final String _tmpIataOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber)) {
                  _tmpIataOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIataOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIataOperatingAirlineFlightNumber);
                }
                final String _tmpIcaoOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber)) {
                  _tmpIcaoOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIcaoOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIcaoOperatingAirlineFlightNumber);
                }
                final long _tmpDatabaseCreatedTimestamp;
                _tmpDatabaseCreatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseCreatedTimestamp);
                final long _tmpDatabaseLastUpdatedTimestamp;
                _tmpDatabaseLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp);
                _item_1 = new FlightRoomEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp);
              }
              // Attaches the preloaded child lists by id. A new empty list is created only if the
              // id was not registered in the first pass.
              final ArrayList<CodeShareRoomEntity> _tmpCodeShareCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpCodeShareCollection = _collectionCodeShares.get(_tmpKey_3);
              final ArrayList<CodeShareRoomEntity> _tmpCodeshareCollection = _tmpCodeShareCollection != null ? _tmpCodeShareCollection : new ArrayList<CodeShareRoomEntity>();
              final ArrayList<ViaAirportRoomEntity> _tmpViaAirportCollection;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
              _tmpViaAirportCollection = _collectionViaAirports.get(_tmpKey_4);
              final ArrayList<ViaAirportRoomEntity> _tmpVIAAirportCollection = _tmpViaAirportCollection != null ? _tmpViaAirportCollection : new ArrayList<ViaAirportRoomEntity>();
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckInCollection;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpCheckInCollection = _collectionCheckIns.get(_tmpKey_5);
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckinCollection = _tmpCheckInCollection != null ? _tmpCheckInCollection : new ArrayList<FlightCheckInRoomEntity>();
              final FlightDataModel _item_2;
              _item_2 = new FlightDataModel(_item_1,_tmpCodeshareCollection,_tmpVIAAirportCollection,_tmpCheckinCollection);
              _result.add(_item_2);
            }
            // Marked successful so that a read nested in an outer transaction does not stop that
            // transaction from committing.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query once the callable is garbage-collected, after which the stream
      // can no longer re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the newest databaseLastUpdatedTimestamp among the visible flights of one base airport
  // scheduled in an inclusive range. Maybe.fromCallable runs the query on each subscription. It
  // completes without a value when the callable returns null, which happens when no flight
  // matches.
  @Override
  public Maybe<Long> observeLastUpdatedTimestampInRange(final long scheduledFrom,
      final long scheduledTo, final String baseAirport) {
    final String _sql = "\n"
            + "        SELECT MAX(databaseLastUpdatedTimestamp) \n"
            + "        FROM flight\n"
            + "        WHERE baseAirport = ?\n"
            + "            AND scheduledTimestamp BETWEEN ? AND ? \n"
            + "            AND isVisible = 1\n"
            + "        ";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // The base airport is bound first and the range second, following the placeholder order in the
    // SQL.
    int _argIndex = 1;
    if (baseAirport == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseAirport);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, scheduledFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, scheduledTo);
    // Unlike the Flowable reads, this is not an RxRoom stream and watches no table. A new value
    // after a write is only obtained by subscribing again.
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The aggregate always yields one row. Its value is NULL when nothing matches, and that
          // null is what turns the Maybe empty.
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the visible flights of one base airport whose scheduled time falls in the range, plus,
  // when bestKnownFlag is true, those whose best-known time falls in it. Example with range
  // 100..200: a flight scheduled at 90 with best-known 150 appears only when the flag is true; one
  // scheduled at 150 appears either way; one scheduled at 90 with a NULL best-known time never
  // appears.
  @Override
  public Flowable<List<FlightDataModel>> observeFlightsInRange(final long scheduledFrom,
      final long scheduledTo, final boolean bestKnownFlag, final String baseAirport) {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM flight\n"
            + "        WHERE baseAirport = ?\n"
            + "            AND ((scheduledTimestamp BETWEEN ? AND ?) \n"
            + "                OR (bestKnownTimestamp BETWEEN ? AND ? AND ?)) \n"
            + "            AND isVisible = 1\n"
            + "        ";
    final int _argCount = 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (baseAirport == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseAirport);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, scheduledFrom);
    _argIndex = 3;
    _statement.bindLong(_argIndex, scheduledTo);
    // The range is bound a second time, at 4 and 5, because the bestKnownTimestamp BETWEEN needs
    // its own placeholders.
    _argIndex = 4;
    _statement.bindLong(_argIndex, scheduledFrom);
    _argIndex = 5;
    _statement.bindLong(_argIndex, scheduledTo);
    _argIndex = 6;
    // The flag is the sixth placeholder and stands alone as a condition. A value of 0 makes the
    // whole best-known branch false, while 1 leaves only the range test on bestKnownTimestamp.
    final int _tmp = bestKnownFlag ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Re-runs when any of the four tables changes, so a flight moving into or out of the range
    // through an upsert produces a new list.
    return RxRoom.createFlowable(__db, true, new String[]{"codeShare","viaAirport","checkIn","flight"}, new Callable<List<FlightDataModel>>() {
      @Override
      @SuppressWarnings({"unchecked", "cast"})
      public List<FlightDataModel> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfScheduledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDate");
            final int _cursorIndexOfArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival");
            final int _cursorIndexOfOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineFlightNumber");
            final int _cursorIndexOfOperatingAirlineTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineTrackNumber");
            final int _cursorIndexOfOperatingAirlineSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineSuffix");
            final int _cursorIndexOfIataOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirline");
            final int _cursorIndexOfIcaoOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirline");
            final int _cursorIndexOfBaseAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAirport");
            final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
            final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
            final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
            final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
            final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
            final int _cursorIndexOfPreviousGate = CursorUtil.getColumnIndexOrThrow(_cursor, "previousGate");
            final int _cursorIndexOfParkingStand = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingStand");
            final int _cursorIndexOfBaggageHall = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageHall");
            final int _cursorIndexOfBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageBelt");
            final int _cursorIndexOfPreviousBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "previousBaggageBelt");
            final int _cursorIndexOfTransferPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPoints");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfOriginalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStatus");
            final int _cursorIndexOfIsDelayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelayed");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfAircraftRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftRegistration");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
            final int _cursorIndexOfScheduledTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTimestamp");
            final int _cursorIndexOfEstimatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTimestamp");
            final int _cursorIndexOfActualTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTimestamp");
            final int _cursorIndexOfBestKnownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bestKnownTimestamp");
            final int _cursorIndexOfBoardingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimestamp");
            final int _cursorIndexOfGateClosingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateClosingTimestamp");
            final int _cursorIndexOfGateOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateOpenTimestamp");
            final int _cursorIndexOfOnBeltTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "onBeltTimestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTimestamp");
            final int _cursorIndexOfIataOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirlineFlightNumber");
            final int _cursorIndexOfIcaoOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirlineFlightNumber");
            final int _cursorIndexOfDatabaseCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseCreatedTimestamp");
            final int _cursorIndexOfDatabaseLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseLastUpdatedTimestamp");
            final ArrayMap<String, ArrayList<CodeShareRoomEntity>> _collectionCodeShares = new ArrayMap<String, ArrayList<CodeShareRoomEntity>>();
            final ArrayMap<String, ArrayList<ViaAirportRoomEntity>> _collectionViaAirports = new ArrayMap<String, ArrayList<ViaAirportRoomEntity>>();
            final ArrayMap<String, ArrayList<FlightCheckInRoomEntity>> _collectionCheckIns = new ArrayMap<String, ArrayList<FlightCheckInRoomEntity>>();
            // First pass over the range result, registering an empty child list for each id before
            // the batched child queries run.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<CodeShareRoomEntity> _tmpCodeSharesCollection = _collectionCodeShares.get(_tmpKey);
              if (_tmpCodeSharesCollection == null) {
                _tmpCodeSharesCollection = new ArrayList<CodeShareRoomEntity>();
                _collectionCodeShares.put(_tmpKey, _tmpCodeSharesCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<ViaAirportRoomEntity> _tmpViaAirportsCollection = _collectionViaAirports.get(_tmpKey_1);
              if (_tmpViaAirportsCollection == null) {
                _tmpViaAirportsCollection = new ArrayList<ViaAirportRoomEntity>();
                _collectionViaAirports.put(_tmpKey_1, _tmpViaAirportsCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              ArrayList<FlightCheckInRoomEntity> _tmpCheckInsCollection = _collectionCheckIns.get(_tmpKey_2);
              if (_tmpCheckInsCollection == null) {
                _tmpCheckInsCollection = new ArrayList<FlightCheckInRoomEntity>();
                _collectionCheckIns.put(_tmpKey_2, _tmpCheckInsCollection);
              }
            }
            // Rewinds so that the second loop sees every row again.
            _cursor.moveToPosition(-1);
            readCodeShares(_collectionCodeShares);
            readViaAirports(_collectionViaAirports);
            readCheckIns(_collectionCheckIns);
            final List<FlightDataModel> _result = new ArrayList<FlightDataModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FlightRoomEntity _item;
              final boolean _tmpCursorIsNull;
              // The same all-NULL test as in the other list queries. Rows here have a non-null
              // baseAirport and isVisible, so this test is false and an entity is always built.
              _tmpCursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfScheduledDate) && _cursor.isNull(_cursorIndexOfArrival) && _cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineSuffix) && _cursor.isNull(_cursorIndexOfIataOperatingAirline) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirline) && _cursor.isNull(_cursorIndexOfBaseAirport) && _cursor.isNull(_cursorIndexOfDepartureAirport) && _cursor.isNull(_cursorIndexOfArrivalAirport) && _cursor.isNull(_cursorIndexOfDivertedAirport) && _cursor.isNull(_cursorIndexOfTerminal) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfPreviousGate) && _cursor.isNull(_cursorIndexOfParkingStand) && _cursor.isNull(_cursorIndexOfBaggageHall) && _cursor.isNull(_cursorIndexOfBaggageBelt) && _cursor.isNull(_cursorIndexOfPreviousBaggageBelt) && _cursor.isNull(_cursorIndexOfTransferPoints) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfOriginalStatus) && _cursor.isNull(_cursorIndexOfIsDelayed) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfAircraftRegistration) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfScheduledTimestamp) && _cursor.isNull(_cursorIndexOfEstimatedTimestamp) && _cursor.isNull(_cursorIndexOfActualTimestamp) && _cursor.isNull(_cursorIndexOfBestKnownTimestamp) && _cursor.isNull(_cursorIndexOfBoardingTimestamp) && _cursor.isNull(_cursorIndexOfGateClosingTimestamp) && _cursor.isNull(_cursorIndexOfGateOpenTimestamp) && _cursor.isNull(_cursorIndexOfOnBeltTimestamp) && _cursor.isNull(_cursorIndexOfLastUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfDatabaseCreatedTimestamp) && _cursor.isNull(_cursorIndexOfDatabaseLastUpdatedTimestamp);
              if (_tmpCursorIsNull) {
                _item = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpScheduledDate;
                if (_cursor.isNull(_cursorIndexOfScheduledDate)) {
                  _tmpScheduledDate = null;
                } else {
                  _tmpScheduledDate = _cursor.getString(_cursorIndexOfScheduledDate);
                }
                final boolean _tmpArrival;
                final int _tmp_1;
                // Boolean columns decode as non-zero meaning true, exactly as in the other
                // readers.
                _tmp_1 = _cursor.getInt(_cursorIndexOfArrival);
                _tmpArrival = _tmp_1 != 0;
                final String _tmpOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber)) {
                  _tmpOperatingAirlineFlightNumber = null;
                } else {
                  _tmpOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfOperatingAirlineFlightNumber);
                }
                final String _tmpOperatingAirlineTrackNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber)) {
                  _tmpOperatingAirlineTrackNumber = null;
                } else {
                  _tmpOperatingAirlineTrackNumber = _cursor.getString(_cursorIndexOfOperatingAirlineTrackNumber);
                }
                final String _tmpOperatingAirlineSuffix;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
                  _tmpOperatingAirlineSuffix = null;
                } else {
                  _tmpOperatingAirlineSuffix = _cursor.getString(_cursorIndexOfOperatingAirlineSuffix);
                }
                final String _tmpIataOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirline)) {
                  _tmpIataOperatingAirline = null;
                } else {
                  _tmpIataOperatingAirline = _cursor.getString(_cursorIndexOfIataOperatingAirline);
                }
                final String _tmpIcaoOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirline)) {
                  _tmpIcaoOperatingAirline = null;
                } else {
                  _tmpIcaoOperatingAirline = _cursor.getString(_cursorIndexOfIcaoOperatingAirline);
                }
                final String _tmpBaseAirport;
                if (_cursor.isNull(_cursorIndexOfBaseAirport)) {
                  _tmpBaseAirport = null;
                } else {
                  _tmpBaseAirport = _cursor.getString(_cursorIndexOfBaseAirport);
                }
                final String _tmpDepartureAirport;
                if (_cursor.isNull(_cursorIndexOfDepartureAirport)) {
                  _tmpDepartureAirport = null;
                } else {
                  _tmpDepartureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
                }
                final String _tmpArrivalAirport;
                if (_cursor.isNull(_cursorIndexOfArrivalAirport)) {
                  _tmpArrivalAirport = null;
                } else {
                  _tmpArrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
                }
                final String _tmpDivertedAirport;
                if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
                  _tmpDivertedAirport = null;
                } else {
                  _tmpDivertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
                }
                final String _tmpTerminal;
                if (_cursor.isNull(_cursorIndexOfTerminal)) {
                  _tmpTerminal = null;
                } else {
                  _tmpTerminal = _cursor.getString(_cursorIndexOfTerminal);
                }
                final String _tmpGate;
                if (_cursor.isNull(_cursorIndexOfGate)) {
                  _tmpGate = null;
                } else {
                  _tmpGate = _cursor.getString(_cursorIndexOfGate);
                }
                final String _tmpPreviousGate;
                if (_cursor.isNull(_cursorIndexOfPreviousGate)) {
                  _tmpPreviousGate = null;
                } else {
                  _tmpPreviousGate = _cursor.getString(_cursorIndexOfPreviousGate);
                }
                final String _tmpParkingStand;
                if (_cursor.isNull(_cursorIndexOfParkingStand)) {
                  _tmpParkingStand = null;
                } else {
                  _tmpParkingStand = _cursor.getString(_cursorIndexOfParkingStand);
                }
                final String _tmpBaggageHall;
                if (_cursor.isNull(_cursorIndexOfBaggageHall)) {
                  _tmpBaggageHall = null;
                } else {
                  _tmpBaggageHall = _cursor.getString(_cursorIndexOfBaggageHall);
                }
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfBaggageBelt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfBaggageBelt);
                }
                final List<String> _tmpBaggageBelt;
                _tmpBaggageBelt = __converters.toStringList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPreviousBaggageBelt)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfPreviousBaggageBelt);
                }
                final List<String> _tmpPreviousBaggageBelt;
                _tmpPreviousBaggageBelt = __converters.toStringList(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfTransferPoints)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfTransferPoints);
                }
                final List<String> _tmpTransferPoints;
                _tmpTransferPoints = __converters.toStringList(_tmp_4);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpOriginalStatus;
                if (_cursor.isNull(_cursorIndexOfOriginalStatus)) {
                  _tmpOriginalStatus = null;
                } else {
                  _tmpOriginalStatus = _cursor.getString(_cursorIndexOfOriginalStatus);
                }
                final boolean _tmpIsDelayed;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDelayed);
                _tmpIsDelayed = _tmp_5 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_6 != 0;
                final String _tmpAircraftRegistration;
                if (_cursor.isNull(_cursorIndexOfAircraftRegistration)) {
                  _tmpAircraftRegistration = null;
                } else {
                  _tmpAircraftRegistration = _cursor.getString(_cursorIndexOfAircraftRegistration);
                }
                final boolean _tmpIsVisible;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsVisible);
                _tmpIsVisible = _tmp_7 != 0;
                final long _tmpScheduledTimestamp;
                _tmpScheduledTimestamp = _cursor.getLong(_cursorIndexOfScheduledTimestamp);
                final long _tmpEstimatedTimestamp;
                _tmpEstimatedTimestamp = _cursor.getLong(_cursorIndexOfEstimatedTimestamp);
                final Long _tmpActualTimestamp;
                if (_cursor.isNull(_cursorIndexOfActualTimestamp)) {
                  _tmpActualTimestamp = null;
                } else {
                  _tmpActualTimestamp = _cursor.getLong(_cursorIndexOfActualTimestamp);
                }
                final Long _tmpBestKnownTimestamp;
                if (_cursor.isNull(_cursorIndexOfBestKnownTimestamp)) {
                  _tmpBestKnownTimestamp = null;
                } else {
                  _tmpBestKnownTimestamp = _cursor.getLong(_cursorIndexOfBestKnownTimestamp);
                }
                final Long _tmpBoardingTimestamp;
                if (_cursor.isNull(_cursorIndexOfBoardingTimestamp)) {
                  _tmpBoardingTimestamp = null;
                } else {
                  _tmpBoardingTimestamp = _cursor.getLong(_cursorIndexOfBoardingTimestamp);
                }
                final Long _tmpGateClosingTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateClosingTimestamp)) {
                  _tmpGateClosingTimestamp = null;
                } else {
                  _tmpGateClosingTimestamp = _cursor.getLong(_cursorIndexOfGateClosingTimestamp);
                }
                final Long _tmpGateOpenTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateOpenTimestamp)) {
                  _tmpGateOpenTimestamp = null;
                } else {
                  _tmpGateOpenTimestamp = _cursor.getLong(_cursorIndexOfGateOpenTimestamp);
                }
                final Long _tmpOnBeltTimestamp;
                if (_cursor.isNull(_cursorIndexOfOnBeltTimestamp)) {
                  _tmpOnBeltTimestamp = null;
                } else {
                  _tmpOnBeltTimestamp = _cursor.getLong(_cursorIndexOfOnBeltTimestamp);
                }
                final long _tmpLastUpdatedTimestamp;
                _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
                final String _tmpIataOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber)) {
                  _tmpIataOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIataOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIataOperatingAirlineFlightNumber);
                }
                final String _tmpIcaoOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber)) {
                  _tmpIcaoOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIcaoOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIcaoOperatingAirlineFlightNumber);
                }
                final long _tmpDatabaseCreatedTimestamp;
                _tmpDatabaseCreatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseCreatedTimestamp);
                final long _tmpDatabaseLastUpdatedTimestamp;
                _tmpDatabaseLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp);
                _item = new FlightRoomEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp);
              }
              // Looks up the filled child lists by this row's id, falling back to a new empty list
              // when none was registered.
              final ArrayList<CodeShareRoomEntity> _tmpCodeShareCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpCodeShareCollection = _collectionCodeShares.get(_tmpKey_3);
              final ArrayList<CodeShareRoomEntity> _tmpCodeshareCollection = _tmpCodeShareCollection != null ? _tmpCodeShareCollection : new ArrayList<CodeShareRoomEntity>();
              final ArrayList<ViaAirportRoomEntity> _tmpViaAirportCollection;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
              _tmpViaAirportCollection = _collectionViaAirports.get(_tmpKey_4);
              final ArrayList<ViaAirportRoomEntity> _tmpVIAAirportCollection = _tmpViaAirportCollection != null ? _tmpViaAirportCollection : new ArrayList<ViaAirportRoomEntity>();
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckInCollection;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpCheckInCollection = _collectionCheckIns.get(_tmpKey_5);
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckinCollection = _tmpCheckInCollection != null ? _tmpCheckInCollection : new ArrayList<FlightCheckInRoomEntity>();
              final FlightDataModel _item_2;
              _item_2 = new FlightDataModel(_item,_tmpCodeshareCollection,_tmpVIAAirportCollection,_tmpCheckinCollection);
              _result.add(_item_2);
            }
            // Committed even though the transaction only reads, which keeps any enclosing
            // transaction commit-able.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the one visible flight with the given id and base airport, with its children,
  // re-querying when any of the four tables changes. Only the first cursor row becomes the result.
  // If no row matches, the callable returns null.
  @Override
  public Flowable<FlightDataModel> observeFlight(final String flightId, final String baseAirport) {
    final String _sql = "\n"
            + "        SELECT * \n"
            + "        FROM flight\n"
            + "        WHERE baseAirport = ?\n"
            + "            AND id = ? \n"
            + "            AND isVisible = 1\n"
            + "        ";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Position 1 is the base airport and position 2 the flight id, matching the WHERE order. A
    // null value in either matches no row.
    if (baseAirport == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, baseAirport);
    }
    _argIndex = 2;
    if (flightId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flightId);
    }
    // Watches the child tables as well, so editing a check-in or code share of this flight yields
    // a fresh model.
    return RxRoom.createFlowable(__db, true, new String[]{"codeShare","viaAirport","checkIn","flight"}, new Callable<FlightDataModel>() {
      @Override
      @SuppressWarnings({"unchecked", "cast"})
      public FlightDataModel call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfScheduledDate = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledDate");
            final int _cursorIndexOfArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival");
            final int _cursorIndexOfOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineFlightNumber");
            final int _cursorIndexOfOperatingAirlineTrackNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineTrackNumber");
            final int _cursorIndexOfOperatingAirlineSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAirlineSuffix");
            final int _cursorIndexOfIataOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirline");
            final int _cursorIndexOfIcaoOperatingAirline = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirline");
            final int _cursorIndexOfBaseAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "baseAirport");
            final int _cursorIndexOfDepartureAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "departureAirport");
            final int _cursorIndexOfArrivalAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalAirport");
            final int _cursorIndexOfDivertedAirport = CursorUtil.getColumnIndexOrThrow(_cursor, "divertedAirport");
            final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
            final int _cursorIndexOfGate = CursorUtil.getColumnIndexOrThrow(_cursor, "gate");
            final int _cursorIndexOfPreviousGate = CursorUtil.getColumnIndexOrThrow(_cursor, "previousGate");
            final int _cursorIndexOfParkingStand = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingStand");
            final int _cursorIndexOfBaggageHall = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageHall");
            final int _cursorIndexOfBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "baggageBelt");
            final int _cursorIndexOfPreviousBaggageBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "previousBaggageBelt");
            final int _cursorIndexOfTransferPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "transferPoints");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfOriginalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "originalStatus");
            final int _cursorIndexOfIsDelayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelayed");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfAircraftRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "aircraftRegistration");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
            final int _cursorIndexOfScheduledTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTimestamp");
            final int _cursorIndexOfEstimatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedTimestamp");
            final int _cursorIndexOfActualTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "actualTimestamp");
            final int _cursorIndexOfBestKnownTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bestKnownTimestamp");
            final int _cursorIndexOfBoardingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingTimestamp");
            final int _cursorIndexOfGateClosingTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateClosingTimestamp");
            final int _cursorIndexOfGateOpenTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "gateOpenTimestamp");
            final int _cursorIndexOfOnBeltTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "onBeltTimestamp");
            final int _cursorIndexOfLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedTimestamp");
            final int _cursorIndexOfIataOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "iataOperatingAirlineFlightNumber");
            final int _cursorIndexOfIcaoOperatingAirlineFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "icaoOperatingAirlineFlightNumber");
            final int _cursorIndexOfDatabaseCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseCreatedTimestamp");
            final int _cursorIndexOfDatabaseLastUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "databaseLastUpdatedTimestamp");
            final ArrayMap<String, ArrayList<CodeShareRoomEntity>> _collectionCodeShares = new ArrayMap<String, ArrayList<CodeShareRoomEntity>>();
            final ArrayMap<String, ArrayList<ViaAirportRoomEntity>> _collectionViaAirports = new ArrayMap<String, ArrayList<ViaAirportRoomEntity>>();
            final ArrayMap<String, ArrayList<FlightCheckInRoomEntity>> _collectionCheckIns = new ArrayMap<String, ArrayList<FlightCheckInRoomEntity>>();
            // This pass still walks every row, so children are loaded for all matching rows even
            // though only the first row becomes a model.
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<CodeShareRoomEntity> _tmpCodeSharesCollection = _collectionCodeShares.get(_tmpKey);
              if (_tmpCodeSharesCollection == null) {
                _tmpCodeSharesCollection = new ArrayList<CodeShareRoomEntity>();
                _collectionCodeShares.put(_tmpKey, _tmpCodeSharesCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<ViaAirportRoomEntity> _tmpViaAirportsCollection = _collectionViaAirports.get(_tmpKey_1);
              if (_tmpViaAirportsCollection == null) {
                _tmpViaAirportsCollection = new ArrayList<ViaAirportRoomEntity>();
                _collectionViaAirports.put(_tmpKey_1, _tmpViaAirportsCollection);
              }
              final String _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              ArrayList<FlightCheckInRoomEntity> _tmpCheckInsCollection = _collectionCheckIns.get(_tmpKey_2);
              if (_tmpCheckInsCollection == null) {
                _tmpCheckInsCollection = new ArrayList<FlightCheckInRoomEntity>();
                _collectionCheckIns.put(_tmpKey_2, _tmpCheckInsCollection);
              }
            }
            // Rewinds after the collection pass. The moveToFirst below would also reposition the
            // cursor, so the result does not depend on this step alone.
            _cursor.moveToPosition(-1);
            readCodeShares(_collectionCodeShares);
            readViaAirports(_collectionViaAirports);
            readCheckIns(_collectionCheckIns);
            final FlightDataModel _result;
            // moveToFirst both positions the cursor and tests for a row. The result is null when
            // nothing matched, and any rows after the first are ignored.
            if (_cursor.moveToFirst()) {
              final FlightRoomEntity _item_1;
              final boolean _tmpCursorIsNull;
              _tmpCursorIsNull = _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfScheduledDate) && _cursor.isNull(_cursorIndexOfArrival) && _cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber) && _cursor.isNull(_cursorIndexOfOperatingAirlineSuffix) && _cursor.isNull(_cursorIndexOfIataOperatingAirline) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirline) && _cursor.isNull(_cursorIndexOfBaseAirport) && _cursor.isNull(_cursorIndexOfDepartureAirport) && _cursor.isNull(_cursorIndexOfArrivalAirport) && _cursor.isNull(_cursorIndexOfDivertedAirport) && _cursor.isNull(_cursorIndexOfTerminal) && _cursor.isNull(_cursorIndexOfGate) && _cursor.isNull(_cursorIndexOfPreviousGate) && _cursor.isNull(_cursorIndexOfParkingStand) && _cursor.isNull(_cursorIndexOfBaggageHall) && _cursor.isNull(_cursorIndexOfBaggageBelt) && _cursor.isNull(_cursorIndexOfPreviousBaggageBelt) && _cursor.isNull(_cursorIndexOfTransferPoints) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfOriginalStatus) && _cursor.isNull(_cursorIndexOfIsDelayed) && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfAircraftRegistration) && _cursor.isNull(_cursorIndexOfIsVisible) && _cursor.isNull(_cursorIndexOfScheduledTimestamp) && _cursor.isNull(_cursorIndexOfEstimatedTimestamp) && _cursor.isNull(_cursorIndexOfActualTimestamp) && _cursor.isNull(_cursorIndexOfBestKnownTimestamp) && _cursor.isNull(_cursorIndexOfBoardingTimestamp) && _cursor.isNull(_cursorIndexOfGateClosingTimestamp) && _cursor.isNull(_cursorIndexOfGateOpenTimestamp) && _cursor.isNull(_cursorIndexOfOnBeltTimestamp) && _cursor.isNull(_cursorIndexOfLastUpdatedTimestamp) && _cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber) && _cursor.isNull(_cursorIndexOfDatabaseCreatedTimestamp) && _cursor.isNull(_cursorIndexOfDatabaseLastUpdatedTimestamp);
              // With the baseAirport and isVisible filters in the query, a matched row always has
              // non-null columns, so an entity is built.
              if (_tmpCursorIsNull) {
                _item_1 = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpScheduledDate;
                if (_cursor.isNull(_cursorIndexOfScheduledDate)) {
                  _tmpScheduledDate = null;
                } else {
                  _tmpScheduledDate = _cursor.getString(_cursorIndexOfScheduledDate);
                }
                final boolean _tmpArrival;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfArrival);
                _tmpArrival = _tmp != 0;
                final String _tmpOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineFlightNumber)) {
                  _tmpOperatingAirlineFlightNumber = null;
                } else {
                  _tmpOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfOperatingAirlineFlightNumber);
                }
                final String _tmpOperatingAirlineTrackNumber;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineTrackNumber)) {
                  _tmpOperatingAirlineTrackNumber = null;
                } else {
                  _tmpOperatingAirlineTrackNumber = _cursor.getString(_cursorIndexOfOperatingAirlineTrackNumber);
                }
                final String _tmpOperatingAirlineSuffix;
                if (_cursor.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
                  _tmpOperatingAirlineSuffix = null;
                } else {
                  _tmpOperatingAirlineSuffix = _cursor.getString(_cursorIndexOfOperatingAirlineSuffix);
                }
                final String _tmpIataOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirline)) {
                  _tmpIataOperatingAirline = null;
                } else {
                  _tmpIataOperatingAirline = _cursor.getString(_cursorIndexOfIataOperatingAirline);
                }
                final String _tmpIcaoOperatingAirline;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirline)) {
                  _tmpIcaoOperatingAirline = null;
                } else {
                  _tmpIcaoOperatingAirline = _cursor.getString(_cursorIndexOfIcaoOperatingAirline);
                }
                final String _tmpBaseAirport;
                if (_cursor.isNull(_cursorIndexOfBaseAirport)) {
                  _tmpBaseAirport = null;
                } else {
                  _tmpBaseAirport = _cursor.getString(_cursorIndexOfBaseAirport);
                }
                final String _tmpDepartureAirport;
                if (_cursor.isNull(_cursorIndexOfDepartureAirport)) {
                  _tmpDepartureAirport = null;
                } else {
                  _tmpDepartureAirport = _cursor.getString(_cursorIndexOfDepartureAirport);
                }
                final String _tmpArrivalAirport;
                if (_cursor.isNull(_cursorIndexOfArrivalAirport)) {
                  _tmpArrivalAirport = null;
                } else {
                  _tmpArrivalAirport = _cursor.getString(_cursorIndexOfArrivalAirport);
                }
                final String _tmpDivertedAirport;
                if (_cursor.isNull(_cursorIndexOfDivertedAirport)) {
                  _tmpDivertedAirport = null;
                } else {
                  _tmpDivertedAirport = _cursor.getString(_cursorIndexOfDivertedAirport);
                }
                final String _tmpTerminal;
                if (_cursor.isNull(_cursorIndexOfTerminal)) {
                  _tmpTerminal = null;
                } else {
                  _tmpTerminal = _cursor.getString(_cursorIndexOfTerminal);
                }
                final String _tmpGate;
                if (_cursor.isNull(_cursorIndexOfGate)) {
                  _tmpGate = null;
                } else {
                  _tmpGate = _cursor.getString(_cursorIndexOfGate);
                }
                final String _tmpPreviousGate;
                if (_cursor.isNull(_cursorIndexOfPreviousGate)) {
                  _tmpPreviousGate = null;
                } else {
                  _tmpPreviousGate = _cursor.getString(_cursorIndexOfPreviousGate);
                }
                final String _tmpParkingStand;
                if (_cursor.isNull(_cursorIndexOfParkingStand)) {
                  _tmpParkingStand = null;
                } else {
                  _tmpParkingStand = _cursor.getString(_cursorIndexOfParkingStand);
                }
                final String _tmpBaggageHall;
                if (_cursor.isNull(_cursorIndexOfBaggageHall)) {
                  _tmpBaggageHall = null;
                } else {
                  _tmpBaggageHall = _cursor.getString(_cursorIndexOfBaggageHall);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBaggageBelt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfBaggageBelt);
                }
                final List<String> _tmpBaggageBelt;
                _tmpBaggageBelt = __converters.toStringList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfPreviousBaggageBelt)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfPreviousBaggageBelt);
                }
                final List<String> _tmpPreviousBaggageBelt;
                _tmpPreviousBaggageBelt = __converters.toStringList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfTransferPoints)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfTransferPoints);
                }
                final List<String> _tmpTransferPoints;
                _tmpTransferPoints = __converters.toStringList(_tmp_3);
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final String _tmpOriginalStatus;
                if (_cursor.isNull(_cursorIndexOfOriginalStatus)) {
                  _tmpOriginalStatus = null;
                } else {
                  _tmpOriginalStatus = _cursor.getString(_cursorIndexOfOriginalStatus);
                }
                final boolean _tmpIsDelayed;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsDelayed);
                _tmpIsDelayed = _tmp_4 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_5 != 0;
                final String _tmpAircraftRegistration;
                if (_cursor.isNull(_cursorIndexOfAircraftRegistration)) {
                  _tmpAircraftRegistration = null;
                } else {
                  _tmpAircraftRegistration = _cursor.getString(_cursorIndexOfAircraftRegistration);
                }
                final boolean _tmpIsVisible;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible);
                _tmpIsVisible = _tmp_6 != 0;
                final long _tmpScheduledTimestamp;
                _tmpScheduledTimestamp = _cursor.getLong(_cursorIndexOfScheduledTimestamp);
                final long _tmpEstimatedTimestamp;
                _tmpEstimatedTimestamp = _cursor.getLong(_cursorIndexOfEstimatedTimestamp);
                final Long _tmpActualTimestamp;
                if (_cursor.isNull(_cursorIndexOfActualTimestamp)) {
                  _tmpActualTimestamp = null;
                } else {
                  _tmpActualTimestamp = _cursor.getLong(_cursorIndexOfActualTimestamp);
                }
                final Long _tmpBestKnownTimestamp;
                if (_cursor.isNull(_cursorIndexOfBestKnownTimestamp)) {
                  _tmpBestKnownTimestamp = null;
                } else {
                  _tmpBestKnownTimestamp = _cursor.getLong(_cursorIndexOfBestKnownTimestamp);
                }
                final Long _tmpBoardingTimestamp;
                if (_cursor.isNull(_cursorIndexOfBoardingTimestamp)) {
                  _tmpBoardingTimestamp = null;
                } else {
                  _tmpBoardingTimestamp = _cursor.getLong(_cursorIndexOfBoardingTimestamp);
                }
                final Long _tmpGateClosingTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateClosingTimestamp)) {
                  _tmpGateClosingTimestamp = null;
                } else {
                  _tmpGateClosingTimestamp = _cursor.getLong(_cursorIndexOfGateClosingTimestamp);
                }
                final Long _tmpGateOpenTimestamp;
                if (_cursor.isNull(_cursorIndexOfGateOpenTimestamp)) {
                  _tmpGateOpenTimestamp = null;
                } else {
                  _tmpGateOpenTimestamp = _cursor.getLong(_cursorIndexOfGateOpenTimestamp);
                }
                final Long _tmpOnBeltTimestamp;
                if (_cursor.isNull(_cursorIndexOfOnBeltTimestamp)) {
                  _tmpOnBeltTimestamp = null;
                } else {
                  _tmpOnBeltTimestamp = _cursor.getLong(_cursorIndexOfOnBeltTimestamp);
                }
                final long _tmpLastUpdatedTimestamp;
                _tmpLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfLastUpdatedTimestamp);
                final String _tmpIataOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIataOperatingAirlineFlightNumber)) {
                  _tmpIataOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIataOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIataOperatingAirlineFlightNumber);
                }
                final String _tmpIcaoOperatingAirlineFlightNumber;
                if (_cursor.isNull(_cursorIndexOfIcaoOperatingAirlineFlightNumber)) {
                  _tmpIcaoOperatingAirlineFlightNumber = null;
                } else {
                  _tmpIcaoOperatingAirlineFlightNumber = _cursor.getString(_cursorIndexOfIcaoOperatingAirlineFlightNumber);
                }
                final long _tmpDatabaseCreatedTimestamp;
                _tmpDatabaseCreatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseCreatedTimestamp);
                final long _tmpDatabaseLastUpdatedTimestamp;
                _tmpDatabaseLastUpdatedTimestamp = _cursor.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp);
                _item_1 = new FlightRoomEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp);
              }
              // Attaches the first row's child lists, falling back to new empty lists if its id
              // was not registered.
              final ArrayList<CodeShareRoomEntity> _tmpCodeShareCollection;
              final String _tmpKey_3 = _cursor.getString(_cursorIndexOfId);
              _tmpCodeShareCollection = _collectionCodeShares.get(_tmpKey_3);
              final ArrayList<CodeShareRoomEntity> _tmpCodeshareCollection_1 = _tmpCodeShareCollection != null ? _tmpCodeShareCollection : new ArrayList<CodeShareRoomEntity>();
              final ArrayList<ViaAirportRoomEntity> _tmpViaAirportCollection;
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfId);
              _tmpViaAirportCollection = _collectionViaAirports.get(_tmpKey_4);
              final ArrayList<ViaAirportRoomEntity> _tmpVIAAirportCollection_1 = _tmpViaAirportCollection != null ? _tmpViaAirportCollection : new ArrayList<ViaAirportRoomEntity>();
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckInCollection;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfId);
              _tmpCheckInCollection = _collectionCheckIns.get(_tmpKey_5);
              final ArrayList<FlightCheckInRoomEntity> _tmpCheckinCollection_1 = _tmpCheckInCollection != null ? _tmpCheckInCollection : new ArrayList<FlightCheckInRoomEntity>();
              // The single model wraps the entity and the three lists taken from the maps.
              _result = new FlightDataModel(_item_1,_tmpCodeshareCollection_1,_tmpVIAAirportCollection_1,_tmpCheckinCollection_1);
            } else {
              // No matching row, so the callable returns null instead of a model.
              _result = null;
            }
            // Committed even on the null path, so an enclosing transaction is not marked failed.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in the map with the checkIn rows whose flightId equals that list's key. Maps
  // with more than 999 keys are split into chunks of at most 999 and handled by recursive calls.
  // This keeps each IN list within 999 bound parameters, the default limit of older SQLite builds.
  private void readCheckIns(final ArrayMap<String, ArrayList<FlightCheckInRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means there are no flights to load for, so the method returns without building
    // a query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunk example: 2500 keys give three queries of 999, 999 and 502 keys. Each chunk holds the
    // same list objects as the outer map, so rows added through a chunk land in the caller's
    // lists. A recursive call gets at most 999 keys and so goes straight to the query below.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<FlightCheckInRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<FlightCheckInRoomEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and replaced by a new map. Reusing the old map would
        // send its keys again with the next chunk.
        if (_tmpIndex == 999) {
          readCheckIns(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<FlightCheckInRoomEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // The last chunk is queried only if it holds keys. With exactly 1998 keys the loop flushes
      // twice and nothing is left over.
      if (_tmpIndex > 0) {
        readCheckIns(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SELECT lists its columns explicitly, which is why the fixed positions 0 to 5 below can
    // be used instead of looking columns up by name.
    _stringBuilder.append("SELECT `id`,`flightId`,`checkInBeginTimestamp`,`checkInEndTimestamp`,`checkInLocation`,`additionalInfo` FROM `checkIn` WHERE `flightId` IN (");
    // The number of keys in this map, at most 999 here because larger maps took the chunking
    // branch above.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. A null key binds NULL, which no flightId
    // equals.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs on the shared database. When called from the observe callables, it runs inside their
    // open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the flightId column cannot be found, the method returns with every list still empty.
      // The finally block closes the cursor on that path too.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "flightId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfFlightId = 1;
      final int _cursorIndexOfCheckInBeginTimestamp = 2;
      final int _cursorIndexOfCheckInEndTimestamp = 3;
      final int _cursorIndexOfCheckInLocation = 4;
      final int _cursorIndexOfAdditionalInfo = 5;
      // Each row is matched to a list through its flightId, and a row whose key has no list is
      // skipped. The query has no ORDER BY, so check-ins appear in each list in whatever order
      // SQLite returns them.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<FlightCheckInRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final FlightCheckInRoomEntity _item_1;
          // The id, like the two check-in timestamps, is a boxed Long, so a NULL column yields
          // null rather than 0.
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpFlightId;
          if (_cursor.isNull(_cursorIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId);
          }
          final Long _tmpCheckInBeginTimestamp;
          if (_cursor.isNull(_cursorIndexOfCheckInBeginTimestamp)) {
            _tmpCheckInBeginTimestamp = null;
          } else {
            _tmpCheckInBeginTimestamp = _cursor.getLong(_cursorIndexOfCheckInBeginTimestamp);
          }
          final Long _tmpCheckInEndTimestamp;
          if (_cursor.isNull(_cursorIndexOfCheckInEndTimestamp)) {
            _tmpCheckInEndTimestamp = null;
          } else {
            _tmpCheckInEndTimestamp = _cursor.getLong(_cursorIndexOfCheckInEndTimestamp);
          }
          final String _tmpCheckInLocation;
          if (_cursor.isNull(_cursorIndexOfCheckInLocation)) {
            _tmpCheckInLocation = null;
          } else {
            _tmpCheckInLocation = _cursor.getString(_cursorIndexOfCheckInLocation);
          }
          final String _tmpAdditionalInfo;
          if (_cursor.isNull(_cursorIndexOfAdditionalInfo)) {
            _tmpAdditionalInfo = null;
          } else {
            _tmpAdditionalInfo = _cursor.getString(_cursorIndexOfAdditionalInfo);
          }
          _item_1 = new FlightCheckInRoomEntity(_tmpId,_tmpFlightId,_tmpCheckInBeginTimestamp,_tmpCheckInEndTimestamp,_tmpCheckInLocation,_tmpAdditionalInfo);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same chunked loading as readCheckIns, but for codeShare rows. Their eight columns are read by
  // fixed positions 0 to 7, and each row is appended to the list of its flightId.
  private void readCodeShares(final ArrayMap<String, ArrayList<CodeShareRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits maps larger than 999 keys into chunks, so no single IN list exceeds 999 parameters.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<CodeShareRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<CodeShareRoomEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          readCodeShares(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CodeShareRoomEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        readCodeShares(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes the positions used below. Adding a column to the SELECT means
    // shifting those constants as well.
    _stringBuilder.append("SELECT `id`,`flightId`,`codeShareFlightNumber`,`codeShareAirlineTrackNumber`,`iataCodeShareAirline`,`icaoCodeShareAirline`,`iataCodeShareFlightNumber`,`icaoCodeShareFlightNumber` FROM `codeShare` WHERE `flightId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If there is no flightId column, the method returns and the code share lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "flightId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfFlightId = 1;
      final int _cursorIndexOfCodeShareFlightNumber = 2;
      final int _cursorIndexOfCodeShareAirlineTrackNumber = 3;
      final int _cursorIndexOfIataCodeShareAirline = 4;
      final int _cursorIndexOfIcaoCodeShareAirline = 5;
      final int _cursorIndexOfIataCodeShareFlightNumber = 6;
      final int _cursorIndexOfIcaoCodeShareFlightNumber = 7;
      // Each row whose flightId has a registered list becomes one CodeShareRoomEntity. Every field
      // is nullable, including the Long id.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<CodeShareRoomEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows for ids missing from this map or chunk are skipped. With the IN filter every
        // returned key should be present.
        if (_tmpRelation != null) {
          final CodeShareRoomEntity _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpFlightId;
          if (_cursor.isNull(_cursorIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId);
          }
          final String _tmpCodeShareFlightNumber;
          if (_cursor.isNull(_cursorIndexOfCodeShareFlightNumber)) {
            _tmpCodeShareFlightNumber = null;
          } else {
            _tmpCodeShareFlightNumber = _cursor.getString(_cursorIndexOfCodeShareFlightNumber);
          }
          final String _tmpCodeShareAirlineTrackNumber;
          if (_cursor.isNull(_cursorIndexOfCodeShareAirlineTrackNumber)) {
            _tmpCodeShareAirlineTrackNumber = null;
          } else {
            _tmpCodeShareAirlineTrackNumber = _cursor.getString(_cursorIndexOfCodeShareAirlineTrackNumber);
          }
          final String _tmpIataCodeShareAirline;
          if (_cursor.isNull(_cursorIndexOfIataCodeShareAirline)) {
            _tmpIataCodeShareAirline = null;
          } else {
            _tmpIataCodeShareAirline = _cursor.getString(_cursorIndexOfIataCodeShareAirline);
          }
          final String _tmpIcaoCodeShareAirline;
          if (_cursor.isNull(_cursorIndexOfIcaoCodeShareAirline)) {
            _tmpIcaoCodeShareAirline = null;
          } else {
            _tmpIcaoCodeShareAirline = _cursor.getString(_cursorIndexOfIcaoCodeShareAirline);
          }
          final String _tmpIataCodeShareFlightNumber;
          if (_cursor.isNull(_cursorIndexOfIataCodeShareFlightNumber)) {
            _tmpIataCodeShareFlightNumber = null;
          } else {
            _tmpIataCodeShareFlightNumber = _cursor.getString(_cursorIndexOfIataCodeShareFlightNumber);
          }
          final String _tmpIcaoCodeShareFlightNumber;
          if (_cursor.isNull(_cursorIndexOfIcaoCodeShareFlightNumber)) {
            _tmpIcaoCodeShareFlightNumber = null;
          } else {
            _tmpIcaoCodeShareFlightNumber = _cursor.getString(_cursorIndexOfIcaoCodeShareFlightNumber);
          }
          _item_1 = new CodeShareRoomEntity(_tmpId,_tmpFlightId,_tmpCodeShareFlightNumber,_tmpCodeShareAirlineTrackNumber,_tmpIataCodeShareAirline,_tmpIcaoCodeShareAirline,_tmpIataCodeShareFlightNumber,_tmpIcaoCodeShareFlightNumber);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads viaAirport rows for the map's flight ids in chunks of at most 999 and appends each row
  // to its flight's list. No ORDER BY is applied, so the lists are not sorted by sequencePosition
  // here.
  private void readViaAirports(final ArrayMap<String, ArrayList<ViaAirportRoomEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<ViaAirportRoomEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ViaAirportRoomEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          readViaAirports(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ViaAirportRoomEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        readViaAirports(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eight explicit columns, read below at fixed positions 0 to 7.
    _stringBuilder.append("SELECT `id`,`flightId`,`airportIata`,`sequencePosition`,`scheduledTimestamp`,`estimatedTimestamp`,`actualTimestamp`,`bestKnownTimestamp` FROM `viaAirport` WHERE `flightId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If there is no flightId column, the method returns and the via-airport lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "flightId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfFlightId = 1;
      final int _cursorIndexOfAirportIata = 2;
      final int _cursorIndexOfSequencePosition = 3;
      final int _cursorIndexOfScheduledTimestamp = 4;
      final int _cursorIndexOfEstimatedTimestamp = 5;
      final int _cursorIndexOfActualTimestamp = 6;
      final int _cursorIndexOfBestKnownTimestamp = 7;
      // Matches rows to lists by flightId, the same way the other two readers do.
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ViaAirportRoomEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ViaAirportRoomEntity _item_1;
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          final String _tmpFlightId;
          if (_cursor.isNull(_cursorIndexOfFlightId)) {
            _tmpFlightId = null;
          } else {
            _tmpFlightId = _cursor.getString(_cursorIndexOfFlightId);
          }
          final String _tmpAirportIata;
          if (_cursor.isNull(_cursorIndexOfAirportIata)) {
            _tmpAirportIata = null;
          } else {
            _tmpAirportIata = _cursor.getString(_cursorIndexOfAirportIata);
          }
          // sequencePosition is read as a primitive int with no null check, unlike the four boxed
          // timestamps that follow.
          final int _tmpSequencePosition;
          _tmpSequencePosition = _cursor.getInt(_cursorIndexOfSequencePosition);
          final Long _tmpScheduledTimestamp;
          if (_cursor.isNull(_cursorIndexOfScheduledTimestamp)) {
            _tmpScheduledTimestamp = null;
          } else {
            _tmpScheduledTimestamp = _cursor.getLong(_cursorIndexOfScheduledTimestamp);
          }
          final Long _tmpEstimatedTimestamp;
          if (_cursor.isNull(_cursorIndexOfEstimatedTimestamp)) {
            _tmpEstimatedTimestamp = null;
          } else {
            _tmpEstimatedTimestamp = _cursor.getLong(_cursorIndexOfEstimatedTimestamp);
          }
          final Long _tmpActualTimestamp;
          if (_cursor.isNull(_cursorIndexOfActualTimestamp)) {
            _tmpActualTimestamp = null;
          } else {
            _tmpActualTimestamp = _cursor.getLong(_cursorIndexOfActualTimestamp);
          }
          final Long _tmpBestKnownTimestamp;
          if (_cursor.isNull(_cursorIndexOfBestKnownTimestamp)) {
            _tmpBestKnownTimestamp = null;
          } else {
            _tmpBestKnownTimestamp = _cursor.getLong(_cursorIndexOfBestKnownTimestamp);
          }
          // The entity is built from the eight values in SELECT order and added to the list the
          // flight's model will hold.
          _item_1 = new ViaAirportRoomEntity(_tmpId,_tmpFlightId,_tmpAirportIata,_tmpSequencePosition,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
