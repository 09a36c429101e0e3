/*
 * Keeps the recent searches. insert adds or replaces one row, deleteOldest drops the row with the
 * smallest id, clear empties the table and size counts the rows. Each write is a blocking call in
 * its own transaction. loadRecent instead returns a Flowable that Room runs again whenever one of
 * these writes changes recent_search.
 */
package airport;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.image.ImageEntity;

import com.jalsanix.dap.core.domain.search.model.SearchType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import recentsearch.RecentSearch;
import recentsearch2.ViaAirportDao;

/**
 * Room DAO over the `recent_search` table, which DAPCoreDatabase_Impl hands out as airportDao().
 * The image is stored inline in the `image_` columns and the search type by its ordinal.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AirportDaoImpl extends ViaAirportDao {
  // The database every statement runs on; its transactions and table invalidation tie the writes
  // to loadRecent's Flowable.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE for one RecentSearch; the same adapter serves every
  // insert.
  private final EntityInsertionAdapter<RecentSearch> __insertionAdapterOfRecentSearch;

  // SharedSQLiteStatement hands out one compiled statement and reuses it while it is free, so
  // every acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldest;

  public AirportDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSearch = new EntityInsertionAdapter<RecentSearch>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_search` (`id`,`searchTerm`,`display`,`searchType`,`image_id`,`image_url`,`image_title`,`image_description`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final RecentSearch entity) {
        // A null id is bound as NULL so the autoincrement key assigns one; a known id makes OR
        // REPLACE overwrite that row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // searchTerm, and below it the image's url, are bound without a null check, so both must
        // be set.
        statement.bindString(2, entity.getSearchTerm());
        if (entity.getDisplay() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplay());
        }
        // Stored by ordinal, so reordering or inserting SearchType constants changes what existing
        // rows read back as.
        statement.bindLong(4, entity.getSearchType().ordinal());
        // With no image all four image_ columns are NULL, and loadRecent reads that back as no
        // image.
        final ImageEntity _tmpImage = entity.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getId() == null) {
            statement.bindNull(5);
          } else {
            statement.bindLong(5, _tmpImage.getId());
          }
          statement.bindString(6, _tmpImage.getUrl());
          if (_tmpImage.getTitle() == null) {
            statement.bindNull(7);
          } else {
            statement.bindString(7, _tmpImage.getTitle());
          }
          if (_tmpImage.getDescription() == null) {
            statement.bindNull(8);
          } else {
            statement.bindString(8, _tmpImage.getDescription());
          }
        } else {
          statement.bindNull(5);
          statement.bindNull(6);
          statement.bindNull(7);
          statement.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM recent_search";
      }
    };
    this.__preparedStmtOfDeleteOldest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // On an empty table MIN(id) is NULL and id = NULL matches nothing, so no row goes; with
        // ids 3, 5 and 9 only row 3 is deleted.
        return "DELETE FROM recent_search WHERE id = (SELECT MIN(id) FROM recent_search)";
      }
    };
  }

  @Override
  public void insert(final RecentSearch recentSearch) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSearch.insert(recentSearch);
      // Without this mark endTransaction rolls the insert back, as happens when insert throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteOldest() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldest.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldest.release(_stmt);
    }
  }

  // Newest first: the autoincrement id grows with every insert.
  @Override
  public Flowable<List<RecentSearch>> loadRecent(final int count) {
    final String _sql = "SELECT * FROM recent_search ORDER BY id DESC LIMIT ?";
    // Acquired once and reused on every re-run of the query; finalize releases it when the
    // callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // count is the LIMIT: with 7 rows and a count of 5, the five highest ids come back.
    _statement.bindLong(1, count);
    // false means no transaction is needed for the read; naming recent_search makes the Flowable
    // query again and emit a new list after each write to that table.
    return RxRoom.createFlowable(__db, false, new String[]{"recent_search"}, new Callable<List<RecentSearch>>() {
      @Override
      public List<RecentSearch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerm");
          final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
          final int _cursorIndexOfImageDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "image_description");
          // An empty table gives an empty list, never null.
          final List<RecentSearch> _result = new ArrayList<RecentSearch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            final String _tmpSearchTerm = _cursor.getString(_cursorIndexOfSearchTerm);
            final String _tmpDisplay = _cursor.isNull(_cursorIndexOfDisplay) ? null : _cursor.getString(_cursorIndexOfDisplay);
            // The stored number must be a valid index into values(); any other number throws.
            final SearchType _tmpSearchType = SearchType.values()[_cursor.getInt(_cursorIndexOfSearchType)];
            final ImageEntity _tmpImage;
            // Like an @Embedded field: the image is present when its non-null column is set.
            if (!_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImage = new ImageEntity(
                  _cursor.isNull(_cursorIndexOfImageId) ? null : _cursor.getInt(_cursorIndexOfImageId),
                  _cursor.getString(_cursorIndexOfImageUrl),
                  _cursor.isNull(_cursorIndexOfImageTitle) ? null : _cursor.getString(_cursorIndexOfImageTitle),
                  _cursor.isNull(_cursorIndexOfImageDescription) ? null : _cursor.getString(_cursorIndexOfImageDescription));
            } else {
              _tmpImage = null;
            }
            _result.add(new RecentSearch(_tmpId, _tmpSearchTerm, _tmpDisplay, _tmpSearchType, _tmpImage));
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

  @Override
  public int size() {
    // Acquired and released within this call, unlike loadRecent's statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_search", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) returns one row even on an empty table, so the 0 only covers a cursor with no
      // rows.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks a DAO implementation for its type converters; none are needed because the enum and
  // the image are mapped by hand above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
