/*
 * Writes batches of flight check-in rows into the checkIn table. The constructor builds an
 * insertion adapter that holds the INSERT statement and a binder mapping each entity's six fields
 * to parameters 1 to 6, with SQL NULL for any null field. insertAll runs the adapter over the
 * whole list inside one database transaction.
 */
package app.flight;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import java.util.Collections;
import java.util.List;

import flight.data.FlightCheckInRoomEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CheckInDaoImpl implements CheckInDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FlightCheckInRoomEntity> __insertionAdapterOfFlightCheckInRoomEntity;

  public CheckInDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlightCheckInRoomEntity = new EntityInsertionAdapter<FlightCheckInRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a unique or primary key
        // replaces it instead of making the insert fail.
        return "INSERT OR REPLACE INTO `checkIn` (`id`,`flightId`,`checkInBeginTimestamp`,`checkInEndTimestamp`,`checkInLocation`,`additionalInfo`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FlightCheckInRoomEntity value) {
        // Parameter numbers follow the column order in createQuery, so adding or reordering a
        // column means renumbering every bind below.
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
        if (value.getCheckInBeginTimestamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getCheckInBeginTimestamp());
        }
        if (value.getCheckInEndTimestamp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getCheckInEndTimestamp());
        }
        if (value.getCheckInLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCheckInLocation());
        }
        if (value.getAdditionalInfo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAdditionalInfo());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<FlightCheckInRoomEntity> checkIns) {
    // Room checks here that this blocking call is not made inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    // One transaction makes the batch all-or-nothing: if any row throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlightCheckInRoomEntity.insert(checkIns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every field binds directly as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
