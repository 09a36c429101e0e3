/*
 * Writes batches of codeshare rows, alternate flight numbers and airline codes tied to a flightId,
 * into the codeShare table. The constructor builds an insertion adapter holding the INSERT
 * statement and a binder that maps eight entity fields to parameters 1 to 8. insertAll runs that
 * adapter over a list inside a single transaction. FlightSearchDaoImpl reads this table back when
 * it suggests flight numbers.
 */
package app.flight;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import java.util.Collections;
import java.util.List;

import flight.data.CodeShareRoomEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CodeShareDaoImpl implements CodeShareDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CodeShareRoomEntity> __insertionAdapterOfCodeShareRoomEntity;

  public CodeShareDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCodeShareRoomEntity = new EntityInsertionAdapter<CodeShareRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored one
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `codeShare` (`id`,`flightId`,`codeShareFlightNumber`,`codeShareAirlineTrackNumber`,`iataCodeShareAirline`,`icaoCodeShareAirline`,`iataCodeShareFlightNumber`,`icaoCodeShareFlightNumber`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CodeShareRoomEntity value) {
        // Only id binds as a long; the other seven fields bind as strings, and each null field
        // becomes SQL NULL at the index matching its place in the column list.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getFlightId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getFlightId());
        }
        if (value.getCodeShareFlightNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCodeShareFlightNumber());
        }
        if (value.getCodeShareAirlineTrackNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCodeShareAirlineTrackNumber());
        }
        if (value.getIataCodeShareAirline() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getIataCodeShareAirline());
        }
        if (value.getIcaoCodeShareAirline() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getIcaoCodeShareAirline());
        }
        if (value.getIataCodeShareFlightNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getIataCodeShareFlightNumber());
        }
        if (value.getIcaoCodeShareFlightNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getIcaoCodeShareFlightNumber());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<CodeShareRoomEntity> codeShares) {
    this.__db.assertNotSuspendingTransaction();
    // If any row in the list throws, setTransactionSuccessful is never reached and endTransaction
    // rolls back the whole batch, so a list is stored either whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCodeShareRoomEntity.insert(codeShares);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are required, since every column binds as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
