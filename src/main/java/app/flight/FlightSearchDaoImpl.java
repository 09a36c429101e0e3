/*
 * Serves flight-number search suggestions as live Rx streams. Each method binds its arguments into
 * a RoomSQLiteQuery in the order the ? placeholders appear in the SQL. It then gives RxRoom a
 * Callable that runs the query and turns each row's flightNumber, airlineIata and
 * isPrimaryFlightNumber into a FlightSearchSuggestion. The Flowable observes the flight and
 * codeShare tables, so it reruns the query and emits a fresh list whenever either changes. The
 * bound statement is reused by every rerun and released only when the Callable is finalized.
 */
package app.flight;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.jalsanix.dap.core.data.data.flight.model.local.FlightSearchSuggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FlightSearchDaoImpl implements FlightSearchDao {
  private final RoomDatabase __db;

  public FlightSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flowable<List<FlightSearchSuggestion>> searchFlightNumbers(final String partialFlightNumber,
      final String airportCode) {
    // Matching is case-insensitive because both sides go through UPPER, and no wildcard is added
    // here: "lh12%" finds LH123, while "lh12" finds only LH12 itself. Only the flight branch
    // filters on isVisible and baseAirport. The outer GROUP BY leaves one row per flightNumber, so
    // a number found in both tables appears once, and the query does not fix which branch's
    // airlineIata and isPrimaryFlightNumber that row keeps.
    final String _sql = "\n"
            + "            SELECT * FROM (\n"
            + "                SELECT DISTINCT operatingAirlineFlightNumber AS flightNumber, \n"
            + "                    iataOperatingAirline AS airlineIata, \n"
            + "                    1 as isPrimaryFlightNumber \n"
            + "                FROM flight \n"
            + "                WHERE UPPER(operatingAirlineFlightNumber) LIKE UPPER(?) \n"
            + "                    AND isVisible = 1\n"
            + "                    AND baseAirport = ?\n"
            + "                UNION \n"
            + "                SELECT DISTINCT codeShare.codeShareFlightNumber AS flightNumber, \n"
            + "                    codeShare.iataCodeShareAirline AS airlineIata, \n"
            + "                    0 as isPrimaryFlightNumber\n"
            + "                FROM codeShare \n"
            + "                WHERE UPPER(codeShare.codeShareFlightNumber) LIKE UPPER(?)\n"
            + "            ) GROUP BY flightNumber\n"
            + "        ";
    // Placeholders 1 and 3 both take partialFlightNumber, one for each side of the UNION, and
    // placeholder 2 takes airportCode.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null search term binds NULL, and LIKE against NULL is never true, so that branch then
    // returns no rows.
    if (partialFlightNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partialFlightNumber);
    }
    _argIndex = 2;
    if (airportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airportCode);
    }
    _argIndex = 3;
    if (partialFlightNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partialFlightNumber);
    }
    // The table names tell Room which tables to watch for changes that should trigger a new
    // emission.
    return RxRoom.createFlowable(this.__db, false, new String[] {"flight","codeShare"}, new Callable<List<FlightSearchSuggestion>>() {
      @Override
      public List<FlightSearchSuggestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
          final int _cursorIndexOfAirlineIata = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineIata");
          final int _cursorIndexOfIsPrimaryFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryFlightNumber");
          // The list is presized to the cursor's row count so it does not grow while rows are
          // added.
          final List<FlightSearchSuggestion> _result = new ArrayList<FlightSearchSuggestion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _item = null;
            } else {
              _item = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            final String _item_1;
            if (_cursor.isNull(_cursorIndexOfAirlineIata)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(_cursorIndexOfAirlineIata);
            }
            // The literal 1 from the flight branch becomes true and the literal 0 from the
            // codeShare branch becomes false.
            final boolean _item_2;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryFlightNumber);
            _item_2 = _tmp != 0;
            _result.add(new FlightSearchSuggestion(_item,_item_1,_item_2));
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound because later emissions
          // run it again.
          _cursor.close();
        }
      }

      // The statement returns to Room's pool only when this Callable is garbage-collected, because
      // every emission of the Flowable reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<FlightSearchSuggestion>> searchFlightNumbersByAirline(
      final String partialFlightNumber, final String airlineCode, final String partialTrackingNumber,
      final String airportCode) {
    // AND binds tighter than OR, so the flight branch keeps rows that either match the flight
    // number and visibility and airport, or match the tracking number and airline and visibility;
    // tracking-number matches therefore ignore baseAirport. In both branches "? IS NULL OR" turns
    // the airline test off when airlineCode is null. For example, a null airlineCode with tracking
    // "123%" matches any airline whose track number starts with 123. The codeShare branch applies
    // no visibility or airport filter.
    final String _sql = "\n"
            + "            SELECT * FROM (\n"
            + "                SELECT DISTINCT flight.operatingAirlineFlightNumber AS flightNumber, \n"
            + "                    flight.iataOperatingAirline AS airlineIata, \n"
            + "                    1 as isPrimaryFlightNumber \n"
            + "                FROM flight \n"
            + "                WHERE UPPER(operatingAirlineFlightNumber) LIKE UPPER(?) \n"
            + "                    AND isVisible = 1\n"
            + "                    AND baseAirport = ?\n"
            + "                OR (operatingAirlineTrackNumber LIKE ? \n"
            + "                AND (? IS NULL OR UPPER(iataOperatingAirline) LIKE UPPER(?)) \n"
            + "                AND isVisible = 1) \n"
            + "                GROUP BY flight.operatingAirlineFlightNumber \n"
            + "                UNION \n"
            + "                SELECT codeShare.codeShareFlightNumber AS flightNumber, \n"
            + "                    codeShare.iataCodeShareAirline AS airlineIata, \n"
            + "                    0 as isPrimaryFlightNumber\n"
            + "                FROM codeShare \n"
            + "                WHERE UPPER(codeShare.codeShareFlightNumber) LIKE UPPER(?) \n"
            + "                OR (codeShare.codeShareAirlineTrackNumber LIKE ? \n"
            + "                AND (? IS NULL OR UPPER(codeShare.iataCodeShareAirline) LIKE UPPER(?))) \n"
            + "                GROUP BY codeShare.codeShareFlightNumber\n"
            + "            ) GROUP BY flightNumber\n"
            + "        ";
    // Binding follows placeholder order, not parameter order: 1 and 6 take partialFlightNumber, 2
    // takes airportCode, 3 and 7 take partialTrackingNumber, and 4, 5, 8 and 9 take airlineCode.
    final int _argCount = 9;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (partialFlightNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partialFlightNumber);
    }
    _argIndex = 2;
    if (airportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airportCode);
    }
    _argIndex = 3;
    if (partialTrackingNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partialTrackingNumber);
    }
    _argIndex = 4;
    if (airlineCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airlineCode);
    }
    // airlineCode is bound twice in each branch because the SQL reads it once for the IS NULL test
    // and once for the LIKE.
    _argIndex = 5;
    if (airlineCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airlineCode);
    }
    _argIndex = 6;
    if (partialFlightNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partialFlightNumber);
    }
    _argIndex = 7;
    if (partialTrackingNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, partialTrackingNumber);
    }
    _argIndex = 8;
    if (airlineCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airlineCode);
    }
    _argIndex = 9;
    if (airlineCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airlineCode);
    }
    // As in searchFlightNumbers, changes to either table rerun the query on the same bound
    // statement.
    return RxRoom.createFlowable(this.__db, false, new String[] {"flight","codeShare"}, new Callable<List<FlightSearchSuggestion>>() {
      @Override
      public List<FlightSearchSuggestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "flightNumber");
          final int _cursorIndexOfAirlineIata = CursorUtil.getColumnIndexOrThrow(_cursor, "airlineIata");
          final int _cursorIndexOfIsPrimaryFlightNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimaryFlightNumber");
          final List<FlightSearchSuggestion> _result = new ArrayList<FlightSearchSuggestion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(_cursorIndexOfFlightNumber)) {
              _item = null;
            } else {
              _item = _cursor.getString(_cursorIndexOfFlightNumber);
            }
            final String _item_1;
            if (_cursor.isNull(_cursorIndexOfAirlineIata)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(_cursorIndexOfAirlineIata);
            }
            final boolean _item_2;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrimaryFlightNumber);
            // A nonzero value marks a suggestion that came from the flight table rather than from
            // codeShare.
            _item_2 = _tmp != 0;
            _result.add(new FlightSearchSuggestion(_item,_item_1,_item_2));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released here rather than after one run, because each rerun of the
      // Flowable needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column is read as a string or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
