/*
 * Writes batches of intermediate-stop rows into the viaAirport table: each stop's airport code,
 * its sequence position within a flight, and its scheduled, estimated, actual and best-known
 * times. The constructor builds an insertion adapter that binds eight entity fields to the INSERT
 * parameters in column order. insertAll pushes a whole list through that adapter inside one
 * transaction.
 */
package app.flight;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import java.util.Collections;
import java.util.List;

import flight.data.ViaAirportRoomEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ViaAirportDaoImpl implements ViaAirportDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ViaAirportRoomEntity> __insertionAdapterOfViaAirportRoomEntity;

  public ViaAirportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfViaAirportRoomEntity = new EntityInsertionAdapter<ViaAirportRoomEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that clashes on a unique or primary key overwrite the stored stop
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `viaAirport` (`id`,`flightId`,`airportIata`,`sequencePosition`,`scheduledTimestamp`,`estimatedTimestamp`,`actualTimestamp`,`bestKnownTimestamp`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ViaAirportRoomEntity value) {
        // Each nullable field becomes SQL NULL, and the parameter number must match the field's
        // place in the column list of createQuery.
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
        if (value.getAirportIata() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAirportIata());
        }
        // sequencePosition is the one column bound with no NULL branch, so every written row gets
        // a number there.
        statement.bindLong(4, value.getSequencePosition());
        if (value.getScheduledTimestamp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getScheduledTimestamp());
        }
        if (value.getEstimatedTimestamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getEstimatedTimestamp());
        }
        if (value.getActualTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getActualTimestamp());
        }
        if (value.getBestKnownTimestamp() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getBestKnownTimestamp());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<ViaAirportRoomEntity> viaAirports) {
    this.__db.assertNotSuspendingTransaction();
    // The transaction makes the list all-or-nothing: a failing row skips setTransactionSuccessful
    // and endTransaction rolls back the rows already inserted.
    __db.beginTransaction();
    try {
      __insertionAdapterOfViaAirportRoomEntity.insert(viaAirports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // No type converters are needed because every field binds as a long or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
