/*
 * Keeps a SQLite table of numbers keyed by the number text, each with two "1"/"0" flags. open()
 * must run before any query or write, because those methods use the database it opens, and close()
 * releases the helper's connection. createEntry writes a whole row, while EditMSG and EditCALL
 * change one flag of a row that already exists.
 */
package com.ad.callerid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The blocked numbers, each with a message flag and a call flag stored as "1" (on) or "0" (off).
 */
public class DatabaseClass {
    private static final String TABLE = "blocked";
    private static final String NUMBER = "number";
    private static final String MSG = "msg";
    private static final String CALL = "call";

    private SQLiteOpenHelper helper;
    private SQLiteDatabase db;

    public DatabaseClass(Context context) {
        helper = new SQLiteOpenHelper(context, "blocked.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The number is the primary key, so each number appears at most once, and
                // createEntry's conflict rule depends on that to replace a row rather than add a
                // second one.
                db.execSQL("CREATE TABLE " + TABLE + " (" + NUMBER + " TEXT PRIMARY KEY, " + MSG + " TEXT, " + CALL + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void open() {
        // This is the only place db is set, and getData, the edit methods and DeleteData all read
        // it, so they need open() to have run first.
        db = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    /**
     * The column names in the order BlockedList reads them: number, message flag, call flag.
     */
    public String[] columnName() {
        return new String[]{NUMBER, MSG, CALL};
    }

    public Cursor getData() {
        return db.query(TABLE, columnName(), null, null, null, null, null);
    }

    /**
     * Adds the number, or sets both flags again if it is already listed.
     */
    public void createEntry(String number, boolean msg, boolean call) {
        ContentValues values = new ContentValues();
        values.put(NUMBER, number);
        values.put(MSG, msg ? "1" : "0");
        values.put(CALL, call ? "1" : "0");
        // CONFLICT_REPLACE removes the row holding the same number and inserts this one. Adding
        // "555" with (true, false) and then with (false, true) leaves one row with msg "0" and
        // call "1".
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void EditMSG(String number, boolean msg) {
        edit(number, MSG, msg);
    }

    public void EditCALL(String number, boolean call) {
        edit(number, CALL, call);
    }

    private void edit(String number, String flag, boolean on) {
        ContentValues values = new ContentValues();
        values.put(flag, on ? "1" : "0");
        // Only the named flag column changes. A number that is not listed matches no row, and
        // nothing is written.
        db.update(TABLE, values, NUMBER + " = ?", new String[]{number});
    }

    public void DeleteData(String number) {
        db.delete(TABLE, NUMBER + " = ?", new String[]{number});
    }
}
