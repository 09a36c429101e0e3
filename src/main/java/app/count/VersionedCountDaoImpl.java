/*
 * Stores per-type counters with the app version they were counted under. save writes or replaces
 * the row for its type, getCount reads it or gives null, and resetCount sets a row's count to
 * zero. Each suspend method hands a Callable to CoroutinesRoom.execute, which runs it on Room's
 * executors and resumes the caller's continuation with the result. The id column holds the enum's
 * name, mapped by the two switch helpers at the end.
 */
package app.count;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selnolin.count.model.VersionedCountType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the versioned_count table (id TEXT, version TEXT, count INTEGER), in Room's generated
 * style; the type is stored under its enum name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionedCountDaoImpl implements VersionedCountDao {
  // The database whose transactions and executors every call uses.
  private final RoomDatabase __db;

  // Binds one VersionedCountEntity into the INSERT OR REPLACE; the same adapter serves every save.
  private final EntityInsertionAdapter<VersionedCountEntity> __insertionAdapterOfVersionedCountEntity;

  // One compiled UPDATE, reused while free, so each acquire is paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfResetCount;

  public VersionedCountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVersionedCountEntity = new EntityInsertionAdapter<VersionedCountEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `versioned_count` (`id`,`version`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VersionedCountEntity value) {
        // A null type is bound as NULL and never reaches the switch helper.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, __VersionedCountType_enumToString(value.getId()));
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        // The int count is bound as a long.
        stmt.bindLong(3, value.getCount());
      }
    };
    this.__preparedStmtOfResetCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE versioned_count SET count = 0 WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object save(final VersionedCountEntity count, final Continuation<? super Unit> continuation) {
    // true runs the insert as a write in Room's transaction context, and the caller suspends until
    // it commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // REPLACE writes the whole row: with MAP_OPENED at count 4, saving MAP_OPENED with count
          // 5 overwrites both the count and the version.
          __insertionAdapterOfVersionedCountEntity.insert(count);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object resetCount(final VersionedCountType type, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired inside the callable, on the thread that runs it, and released in the outer
        // finally even if the transaction or the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetCount.acquire();
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __VersionedCountType_enumToString(type));
        }
        try {
          __db.beginTransaction();
          try {
            // Only rows with this id change; when the type has no row nothing is updated and no
            // row is created.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfResetCount.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getCount(final VersionedCountType type, final Continuation<? super VersionedCountEntity> continuation) {
    final String _sql = "SELECT * FROM versioned_count WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __VersionedCountType_enumToString(type));
    }
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VersionedCountEntity>() {
      @Override
      public VersionedCountEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final VersionedCountEntity _result;
          // Only the first row is read; with no row the result is null.
          if (_cursor.moveToFirst()) {
            final VersionedCountType _tmpId = __VersionedCountType_stringToEnum(_cursor.getString(_cursorIndexOfId));
            final String _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _result = new VersionedCountEntity(_tmpId, _tmpVersion, _tmpCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released once the cursor is closed, so each getCount call acquires its own statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  // No converters are needed, since the two helpers below convert the enum.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // A VersionedCountType constant without a case here makes save, getCount and resetCount throw
  // IllegalArgumentException for that type.
  private String __VersionedCountType_enumToString(final VersionedCountType _value) {
    switch (_value) {
      case FLIGHTS_BOOKMARKED: return "FLIGHTS_BOOKMARKED";
      case MAP_OPENED: return "MAP_OPENED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // A stored id that names no constant here throws IllegalArgumentException when getCount reads
  // it.
  private VersionedCountType __VersionedCountType_stringToEnum(final String _value) {
    switch (_value) {
      case "FLIGHTS_BOOKMARKED": return VersionedCountType.FLIGHTS_BOOKMARKED;
      case "MAP_OPENED": return VersionedCountType.MAP_OPENED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
