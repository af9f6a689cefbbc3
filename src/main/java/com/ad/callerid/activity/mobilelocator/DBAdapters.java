package com.ad.callerid.activity.mobilelocator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The operator and location of each 4-digit number prefix, per country code. The rows ship as the
 * asset numbers.txt ("code,prefix,operator,location" a line) and are loaded into SQLite the first
 * time the database is created.
 */
public class DBAdapters extends SQLiteOpenHelper {
    private static final String TABLE = "numbers";
    private Context context;
    private SQLiteDatabase db;

    public DBAdapters(Context context) {
        super(context, "numbers.db", null, 1);
        this.context = context;
    }

    public void createDatabase() {
        // The first call runs onCreate, so the asset import happens here rather than on the first
        // lookup.
        getWritableDatabase();
    }

    public void open() {
        // Must come before get_details, since db is null until then.
        db = getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column 3 is the operator and column 4 the location, as the screens read them.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, code TEXT, prefix TEXT, operator TEXT, location TEXT)");
        // SQLiteOpenHelper runs onCreate in a transaction, so a failure here rolls back the table
        // and the next open tries again.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("numbers.txt"), "UTF-8"));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Each line needs at least four comma-separated fields, so no field may itself
                // contain a comma.
                String[] fields = line.split(",");
                ContentValues values = new ContentValues();
                values.put("code", fields[0]);
                values.put("prefix", fields[1]);
                values.put("operator", fields[2]);
                values.put("location", fields[3]);
                db.insert(TABLE, null, values);
            }
            reader.close();
        } catch (IOException e) {
            // Rethrown so creation fails instead of recording an empty table as done.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The rows for that prefix in that country; none when either is null.
     */
    public Cursor get_details(String prefix, String countryCode) {
        // E.g. prefix "9876" with code "91". String.valueOf(null) gives "null", which matches no
        // row.
        return db.query(TABLE, null, "prefix = ? AND code = ?", new String[]{String.valueOf(prefix), String.valueOf(countryCode)}, null, null, null);
    }
}
