/*
 * Stores string key/value pairs in a one-table SQLite database through an SQLiteOpenHelper.
 * Callers construct the manager, call open() to get the writable database before any read, write
 * or delete, and call close() afterwards. The db field is null until open() runs, so other calls
 * made before it throw NullPointerException. Writes delete the key and then insert it, keeping one
 * row per key although the table has no uniqueness constraint.
 */
package com.welsanix.sky.grabsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DBStateManager {
    public static final String TAG = "StateDBAdapter";
    /**
     * Raising this number makes onUpgrade drop and recreate the table, so all stored pairs are
     * lost on that upgrade.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "statemanager.db";

    //State table
    public static final String STATE_TABLE = "state";
    public static final String STATE = "state_object";
    public static final String STATE_VALUE = "state_value";

    public final Context context;
    public stateDBOpenHelper dbHelper;
    public SQLiteDatabase db;

    public DBStateManager(Context context) {
        this.context = context;
        dbHelper = new stateDBOpenHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    /**
     * Closes only the handle from open(); the helper remains, so open() can be called again.
     */
    public void close() {
        db.close();
    }

    public void open() throws SQLiteException {
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Returns true when at least one row was removed; an empty table gives false.
     */
    public boolean deleteAllStateItem(){
        return db.delete(STATE_TABLE, null, null) > 0;
    }

    /**
     * Returns false when no row had that key.
     */
    public boolean deleteStateItem(String key){
        String where = STATE + " = ?";
        return db.delete(STATE_TABLE, where, new String[] {key}) > 0;
    }

    /**
     * A missing key gives "" rather than null, so callers cannot tell an absent key from an empty
     * stored value. The cursor is closed before returning.
     */
    public String getStateValue(String key) throws SQLiteException {
        String where = STATE + " = ?";
        Cursor c =
                db.query(
                        STATE_TABLE,
                        new String[] {STATE_VALUE},
                        where, new String[] {key},
                        null, null, null);
        String result="";
        if ((c != null) && (c.getCount() > 0)) {
            // Only the first matching row is read; insertStateItem removes earlier rows for the
            // key before writing.
            c.moveToPosition(0);
            result = c.getString(0);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    public long insertStateItem(String key,String value){
        ContentValues newState = new ContentValues();
        newState.put(STATE, key);
        newState.put(STATE_VALUE, value);

        // Replace any existing entry for this key
        deleteStateItem(key);

        // SQLiteDatabase.insert returns the new row ID, or -1 on failure, and by then the old
        // value for the key has already been deleted.
        long id = db.insert(STATE_TABLE, null, newState);

        return id;
    }
    public static class stateDBOpenHelper extends SQLiteOpenHelper {

        public stateDBOpenHelper(Context context, String name,
                                    SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        // SQL Statement to create the state table.
        public static final String SQL_TABLE_CREATE = "CREATE TABLE "
                + STATE_TABLE + " (" + STATE + " TEXT, "
                + STATE_VALUE + " TEXT) ";

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_TABLE_CREATE);
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
           db.execSQL("DROP TABLE IF EXISTS " + STATE_TABLE);
            onCreate(db);
        }
    }
}
