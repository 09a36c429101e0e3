/*
 * Room DAO for the booking_references table, whose rows hold a reference_number and an email and
 * map to BookingReferenceEntity. The constructor prepares statements bound to one RoomDatabase:
 * insert-or-replace, delete and update keyed by reference_number, and delete-all. save and
 * deleteByIds return a Completable and observeAll returns a Single. None of them touches the
 * database until subscribed, and each subscription runs the work again. Both writes run inside a
 * transaction that is opened and closed within the callable.
 */
package app.booking.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.booking.reference.BookingReferenceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookingReferenceDaoImpl implements ReferenceDao {
    /**
     * Shared database that every adapter and statement below compiles against; save and
     * deleteByIds also use it for their transactions, and observeAll uses it for its query.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<BookingReferenceEntity> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<BookingReferenceEntity> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<BookingReferenceEntity> updateAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    public BookingReferenceDaoImpl(final RoomDatabase db) {
        this.database = db;
        // INSERT OR REPLACE settles a uniqueness conflict by removing the clashing row and
        // inserting the new one, so saving an entity that has an existing key overwrites that row
        // instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<BookingReferenceEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `booking_references` (`reference_number`,`email`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final BookingReferenceEntity entity) {
                // Placeholders are 1-based and follow the column list: 1 is reference_number and 2
                // is email. A null field binds SQL NULL instead of passing null to bindString.
                if (entity.getReferenceNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getReferenceNumber());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmail());
                }
            }
        };
        // Deletes by reference_number alone; the entity's email plays no part in which row goes.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BookingReferenceEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `booking_references` WHERE `reference_number` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final BookingReferenceEntity entity) {
                if (entity.getReferenceNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getReferenceNumber());
                }
            }
        };
        // The third placeholder is the WHERE key and is bound from the same reference number as
        // the first. An update therefore rewrites only the email of the row with that key and
        // cannot change the key itself.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookingReferenceEntity>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `booking_references` SET `reference_number` = ?,`email` = ? WHERE `reference_number` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final BookingReferenceEntity entity) {
                if (entity.getReferenceNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getReferenceNumber());
                }
                if (entity.getEmail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEmail());
                }
                if (entity.getReferenceNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getReferenceNumber());
                }
            }
        };
        // One reusable statement with no placeholders that removes every row in the table.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM booking_references";
                return _query;
            }
        };
    }

    /**
     * Both columns are plain strings, so no type converters are needed and the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable save(final List<BookingReferenceEntity> references) {
        // The insert is deferred to subscription. The whole list goes in one transaction, so if
        // any row fails, endTransaction rolls back every row in that call.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(references);
                    // Marked successful only after insert returns; if insert throws, this is
                    // skipped and the finally block's endTransaction rolls back.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteByIds(final List<String> ids) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The SQL is rebuilt on every run because the placeholder count follows the list
                // size. For example, ids [A1, B2, C3] give IN (?,?,?) bound to positions 1 to 3.
                // An empty list gives IN () with nothing bound, which SQLite accepts and which
                // matches no rows.
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("\n");
                _stringBuilder.append("        DELETE FROM booking_references");
                _stringBuilder.append("\n");
                _stringBuilder.append("        WHERE reference_number IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                _stringBuilder.append("\n");
                _stringBuilder.append("    ");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
                int _argIndex = 1;
                // _argIndex starts at 1 and moves with the list, so the i-th id fills the i-th
                // placeholder. A null id binds NULL, which IN never matches, so it deletes
                // nothing.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The transaction opens only after compiling and binding, wrapping just the delete
                // itself.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<BookingReferenceEntity>> observeAll() {
        // Unlike the writes, this query is acquired once, when observeAll is called, and not per
        // subscription; it has zero bind arguments.
        final String _sql = "\n"
                + "            SELECT *\n"
                + "            FROM booking_references\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<BookingReferenceEntity>>() {
            @Override
            public List<BookingReferenceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so the column
                    // order of SELECT * does not matter; a missing column throws here.
                    final int _cursorIndexOfReferenceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_number");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // never null.
                    final List<BookingReferenceEntity> _result = new ArrayList<BookingReferenceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpReferenceNumber;
                        // The explicit isNull check keeps a NULL column as Java null instead of
                        // relying on how getString treats NULL.
                        if (_cursor.isNull(_cursorIndexOfReferenceNumber)) {
                            _tmpReferenceNumber = null;
                        } else {
                            _tmpReferenceNumber = _cursor.getString(_cursorIndexOfReferenceNumber);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        _result.add(new BookingReferenceEntity(_tmpReferenceNumber, _tmpEmail));
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
