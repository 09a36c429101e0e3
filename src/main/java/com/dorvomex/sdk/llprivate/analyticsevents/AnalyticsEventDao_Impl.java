/*
 * Implements the analytics event DAO over the Room database passed in. Three statement adapters,
 * built once in the constructor, bind an AnalyticsEvent's fields to insert, delete-by-id and
 * update-by-id SQL. insertAll, deleteAll and updateAll are suspending calls that run their adapter
 * over the whole array inside one transaction, so a failure on any element rolls the batch back.
 * getAll reads every row ordered by id and rebuilds the events. It converts the serverType text
 * back through the same AnalyticsDatabaseConverters instance that converts it on write.
 */
package com.dorvomex.sdk.llprivate.analyticsevents;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDao_Impl implements AnalyticsEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AnalyticsEvent> __insertionAdapterOfAnalyticsEvent;

  private final EntityDeletionOrUpdateAdapter<AnalyticsEvent> __deletionAdapterOfAnalyticsEvent;

  private final EntityDeletionOrUpdateAdapter<AnalyticsEvent> __updateAdapterOfAnalyticsEvent;

  // Converts AnalyticsServerType to and from the TEXT stored in serverType. Both write adapters
  // and getAll use it.
  private final AnalyticsDatabaseConverters __analyticsDatabaseConverters = new AnalyticsDatabaseConverters();

  public AnalyticsEventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnalyticsEvent = new EntityInsertionAdapter<AnalyticsEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a fresh id. Any
        // other id is inserted as given, and with OR ABORT a duplicate id throws. For example, an
        // event with id 0, inserted when the largest id ever used is 6, is stored with id 7.
        return "INSERT OR ABORT INTO `analyticsEvent` (`serverType`,`accountID`,`jsonString`,`retryCount`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AnalyticsEvent entity) {
        // Placeholder positions 1 to 5 follow the column order in the INSERT text. A null
        // converter result is bound as NULL.
        final String _tmp = __analyticsDatabaseConverters.analyticsServerTypeToString(entity.getServerType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getAccountID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountID());
        }
        if (entity.getJsonString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJsonString());
        }
        statement.bindLong(4, entity.getRetryCount());
        // Binding 0 here triggers the nullif in the INSERT, which gives the row a generated id.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfAnalyticsEvent = new EntityDeletionOrUpdateAdapter<AnalyticsEvent>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only. The event's other fields are ignored, and an id with no row
        // deletes nothing.
        return "DELETE FROM `analyticsEvent` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AnalyticsEvent entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAnalyticsEvent = new EntityDeletionOrUpdateAdapter<AnalyticsEvent>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder selects the row by id, and the fifth writes id back as the same
        // value, so the key stays unchanged.
        return "UPDATE OR ABORT `analyticsEvent` SET `serverType` = ?,`accountID` = ?,`jsonString` = ?,`retryCount` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final AnalyticsEvent entity) {
        final String _tmp = __analyticsDatabaseConverters.analyticsServerTypeToString(entity.getServerType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getAccountID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAccountID());
        }
        if (entity.getJsonString() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getJsonString());
        }
        statement.bindLong(4, entity.getRetryCount());
        statement.bindLong(5, entity.getId());
        // Both id bindings use the same getter, which keeps the SET and WHERE values equal.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public Object insertAll(final AnalyticsEvent[] events, final Continuation<? super Unit> continuation) {
    // The true flag runs the block in Room's transaction context. If insert throws on any element,
    // endTransaction runs without setTransactionSuccessful, so every row of the batch is rolled
    // back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnalyticsEvent.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final AnalyticsEvent[] events, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per event. The affected-row count it returns is
          // discarded.
          __deletionAdapterOfAnalyticsEvent.handleMultiple(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateAll(final AnalyticsEvent[] events, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Events whose id matches no row update nothing. A constraint failure on one event
          // aborts the statement and rolls back the whole array.
          __updateAdapterOfAnalyticsEvent.handleMultiple(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<AnalyticsEvent>> continuation) {
    final String _sql = "SELECT * FROM analyticsEvent ORDER BY id ASC";
    // The query takes zero bind arguments. The pooled query object is given back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets cancelling the calling coroutine also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AnalyticsEvent>>() {
      @Override
      public List<AnalyticsEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once, before the loop, so the column order of SELECT *
          // does not matter. A missing column throws.
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfAccountID = CursorUtil.getColumnIndexOrThrow(_cursor, "accountID");
          final int _cursorIndexOfJsonString = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonString");
          final int _cursorIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count. An empty table gives an empty list, not null.
          final List<AnalyticsEvent> _result = new ArrayList<AnalyticsEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AnalyticsServerType _tmpServerType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfServerType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfServerType);
            }
            _tmpServerType = __analyticsDatabaseConverters.fromString(_tmp);
            final String _tmpAccountID;
            if (_cursor.isNull(_cursorIndexOfAccountID)) {
              _tmpAccountID = null;
            } else {
              _tmpAccountID = _cursor.getString(_cursorIndexOfAccountID);
            }
            final String _tmpJsonString;
            if (_cursor.isNull(_cursorIndexOfJsonString)) {
              _tmpJsonString = null;
            } else {
              _tmpJsonString = _cursor.getString(_cursorIndexOfJsonString);
            }
            final int _tmpRetryCount;
            _tmpRetryCount = _cursor.getInt(_cursorIndexOfRetryCount);
            // The constructor takes no id, so id is read from its own column and set after
            // construction.
            final AnalyticsEvent _item = new AnalyticsEvent(_tmpServerType, _tmpAccountID, _tmpJsonString, _tmpRetryCount);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed and the statement released even if a column lookup or conversion
          // throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list: this DAO needs no converters from the database builder, because it
  // creates its converter instance directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
